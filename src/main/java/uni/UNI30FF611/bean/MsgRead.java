/*
 * Response that adds a nullable Integer count to BaseBean's fields.
 */
package uni.UNI30FF611.bean;

public class MsgRead extends BaseBean{

    public Integer count;
}
