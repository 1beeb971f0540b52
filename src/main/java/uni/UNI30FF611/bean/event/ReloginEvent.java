/*
 * Empty marker type with no fields and a single no-argument constructor.
 */
package uni.UNI30FF611.bean.event;

/**
 * 重新登录
 */
public class ReloginEvent {
    public ReloginEvent() {
    }
}
