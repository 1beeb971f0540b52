/*
 * A response carrying one data string.
 */
package uni.UNI30FF611.bean;

public class XiadanBean extends BaseBean {

    public String data;
}
