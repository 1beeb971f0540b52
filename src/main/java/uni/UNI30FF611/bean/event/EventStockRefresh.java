package uni.UNI30FF611.bean.event;

/**
 * 刷新 我的库存 界面
 */
public class EventStockRefresh {
    /**
     * No payload; posting this type alone asks for a stock refresh.
     */
    public EventStockRefresh() {
    }

}
