/*
 * Carries a boxed Integer count, which unlike a primitive int may be null.
 */
package uni.UNI30FF611.bean.event;

public class EventNoSeeMsg {
    private Integer count;

    public EventNoSeeMsg(Integer count) {
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }
}
