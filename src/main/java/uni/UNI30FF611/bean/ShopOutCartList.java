/*
 * Groups cart items under a name, with a choice flag and freight starting at "0.00".
 */
package uni.UNI30FF611.bean;

import java.util.List;

public class ShopOutCartList {
    public String name;
    public boolean ischoice = false;
    public String freight = "0.00";
    public List<ShopCartList.DataDTO> data;
}
