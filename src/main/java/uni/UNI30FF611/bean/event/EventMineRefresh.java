/*
 * Empty marker type; it has no fields, so every instance is interchangeable.
 */
package uni.UNI30FF611.bean.event;

/**
 * 刷新 我的界面
 */
public class EventMineRefresh {
    public EventMineRefresh() {
    }

}
