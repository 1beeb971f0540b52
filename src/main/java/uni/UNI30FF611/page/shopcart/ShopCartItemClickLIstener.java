/*
 * Callbacks from the cart list to its fragment for checks, taps and count changes.
 */
package uni.UNI30FF611.page.shopcart;

public interface ShopCartItemClickLIstener {
    void checkCLick(int groupIndex, int position);

    void itemCLick(int groupIndex, int position);

    void btCountChangeCLick(int position);
}
