/*
 * Carries one String key, stored as given at construction, null included, and returned unchanged
 * by getWordkey.
 */
package uni.UNI30FF611.bean.event;

/**
 * 刷新 订单 界面
 */
public class EventOrderPagerRefresh {
    private String wordkey;

    public EventOrderPagerRefresh(String wordkey) {
        this.wordkey = wordkey;
    }

    public String getWordkey() {
        return wordkey;
    }
}
