/*
 * Response whose data payload is a single string, extending BaseBean.
 */
package uni.UNI30FF611.bean;

public class InShopcartBean extends BaseBean{

    public String data;
}
