/*
 * Empty marker type; it defines only a no-argument constructor and stores nothing.
 */
package uni.UNI30FF611.bean.event;

/**
 * 刷新商品界面出现刷新状态布局
 */
public class EventProductMainRefresh {
    public EventProductMainRefresh() {
    }
}
