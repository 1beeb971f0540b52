/*
 * Single-method callback that reports a click with an int position.
 */
package uni.UNI30FF611.base;

public interface ItembtClickListener {
    void itemBtClick(int postion);
}
