/*
 * Holds the status code and message common to server replies, and prints both in toString.
 */
package uni.UNI30FF611.bean;

import java.io.Serializable;

/**
 * Common reply envelope: code (1 = success) and msg.
 */
public class BaseBean implements Serializable {
    public Integer code;
    public String msg;

    public Integer getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "BaseBean{code=" + code + ", msg='" + msg + "'}";
    }
}
