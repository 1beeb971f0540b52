/*
 * Holds one category position, fixed at construction and readable through getPosition; the value
 * is not validated.
 */
package uni.UNI30FF611.bean.event;

/**
 * 选择商品分类
 */
public class EventProductMainSelect {
    private int position;

    public EventProductMainSelect(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
