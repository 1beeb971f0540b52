/*
 * Empty marker type with a single no-argument constructor and no fields.
 */
package uni.UNI30FF611.bean.event;

public class EventHomeVideoBtIsShow {
    public EventHomeVideoBtIsShow() {
    }

}
