/*
 * Callback for a tap on a home tab; it receives the tapped position.
 */
package uni.UNI30FF611.page.cproducts;

public interface OnClickHomeTab {
    void click(int position);
}
