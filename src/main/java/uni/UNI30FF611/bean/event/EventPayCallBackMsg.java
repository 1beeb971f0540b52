/*
 * Carries one int error code, assigned in the constructor and readable afterwards only through
 * getErrorcode.
 */
package uni.UNI30FF611.bean.event;

public class EventPayCallBackMsg {
    public EventPayCallBackMsg(int errorcode) {
        this.errorcode = errorcode;
    }

    private int errorcode;
    public int getErrorcode() {
        return errorcode;
    }
}
