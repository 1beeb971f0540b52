/*
 * Empty marker type; instances hold no state, so only their type carries meaning.
 */
package uni.UNI30FF611.bean.event;

/**
 * 刷新主界面数据
 */
public class EventHomeRefresh {
    public EventHomeRefresh() {
    }


}
