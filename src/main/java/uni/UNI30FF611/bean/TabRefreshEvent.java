/*
 * Event carrying a type string fixed at construction; no setter exists.
 */
package uni.UNI30FF611.bean;

public class TabRefreshEvent {
    private String type;

    public TabRefreshEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
