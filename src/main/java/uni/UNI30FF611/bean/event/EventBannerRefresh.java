/*
 * Empty marker type; it stores nothing, so only its type carries meaning.
 */
package uni.UNI30FF611.bean.event;

/**
 * banner 刷新
 */
public class EventBannerRefresh{
    public EventBannerRefresh() {
    }

}
