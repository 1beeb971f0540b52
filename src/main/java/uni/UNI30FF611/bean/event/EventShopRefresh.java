/*
 * Empty marker type carrying no fields, so only its type is meaningful.
 */
package uni.UNI30FF611.bean.event;

/**
 * 刷新购物车界面数据
 */
public class EventShopRefresh {
    public EventShopRefresh() {
    }
}
