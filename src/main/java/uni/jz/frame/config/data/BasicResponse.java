package uni.jz.frame.config.data;

/**
 * Envelope read by CustomGsonResponseBodyConverter: code, msg and data.
 */
public class BasicResponse {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
