/*
 * Empty marker type with no state; constructing it requires no arguments.
 */
package uni.UNI30FF611.bean.event;

/**
 * 用户信息 刷新
 */
public class EventUserInfoRefresh {
    public EventUserInfoRefresh() {
    }

}
