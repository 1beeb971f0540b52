/*
 * Callback that hands an AdressItemBean back to the code that registered it.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import uni.UNI30FF611.bean.AdressItemBean;

public interface OnAdressBackInfoListener {

    void onback(AdressItemBean bean);
}
