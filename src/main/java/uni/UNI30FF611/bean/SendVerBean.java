/*
 * Adds five string fields to BaseBean. Four use capitalised names; mobile_code does not.
 */
package uni.UNI30FF611.bean;

public class SendVerBean extends BaseBean {

    public String Message;
    public String RequestId;
    public String BizId;
    public String Code;
    public String mobile_code;
}
