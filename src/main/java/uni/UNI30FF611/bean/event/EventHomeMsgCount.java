/*
 * Carries one int message count, set in the constructor and read back through getCount.
 */
package uni.UNI30FF611.bean.event;

public class EventHomeMsgCount {
    private int count;

    public EventHomeMsgCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
