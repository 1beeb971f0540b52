/*
 * Holds one tab position, fixed at construction and exposed read-only through getPosition; the
 * value is not range-checked.
 */
package uni.UNI30FF611.bean.event;

/**
 * 点击home 选择 tab
 */
public class EventHomeTab {
    private int position;

    public EventHomeTab(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
