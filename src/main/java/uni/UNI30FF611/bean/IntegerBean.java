/*
 * Response whose data is a primitive int, so an absent value reads as 0.
 */
package uni.UNI30FF611.bean;

public class IntegerBean extends BaseBean{

    public int data;
}
