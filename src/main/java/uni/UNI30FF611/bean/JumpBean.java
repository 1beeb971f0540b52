/*
 * Superclass fields; shopName starts as an empty string and the rest start as 0 or null.
 */
package uni.UNI30FF611.bean;

import uni.UNI30FF611.page.cproducts.OnClickHomeTab;

public class JumpBean {

    public int type;
    public String web;
    public int sid;
    public int tid;
    public OnClickHomeTab onClickHomeTab;
    public String shopName = "";
}
