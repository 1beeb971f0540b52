/*
 * A response whose data is a single string.
 */
package uni.UNI30FF611.bean;

public class StringBean extends BaseBean{

    public String data;
}
