/*
 * Empty marker type holding no data beyond its class identity.
 */
package uni.UNI30FF611.bean.event;

/**
 * 刷新 通知（消息）界面
 */
public class EventNotification {
    public EventNotification() {
    }

}
