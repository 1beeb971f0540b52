/*
 * Turns a JumpBean into navigation. A switch on its type picks a target fragment and fills a
 * Bundle of arguments, then the calling fragment starts it. Type 5 only calls the bean's home-tab
 * callback, and unknown types return without effect. Types 2, 6 and 7 go to the login screen
 * instead when no user is logged in.
 */
package uni.UNI30FF611.utils;

import android.os.Bundle;

import com.qmuiteam.qmui.arch.QMUIFragment;

import uni.UNI30FF611.bean.JumpBean;
import uni.UNI30FF611.page.businesslist.BusinessListFragment;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;
import uni.UNI30FF611.page.customerservice.QDWebExplorerFragment;
import uni.UNI30FF611.page.homepage.secondpage.HomeIndustrialFragment;
import uni.UNI30FF611.page.login.LoginFragment;
import uni.UNI30FF611.page.orderstatus.OrderStatusFragment;
import uni.UNI30FF611.page.profit.ProfitFragment;

/**
 * Opens the screen a banner or message points to. JumpBean.type: 1 web page (web, title shopName),
 * 2 product (sid), 3 merchant (sid, shopName), 4 category (tid, title shopName), 5 home tab (tid),
 * 6 my orders (tab tid, order sid), 7 earnings (withdrawal sid). Other types open nothing.
 */
public class TypeJump {

    public static void jump(QMUIFragment fragment, JumpBean bean) {
        Bundle bundle = new Bundle();
        QMUIFragment target;
        switch (bean.type) {
            case 1:
                target = new QDWebExplorerFragment();
                bundle.putString("EXTRA_TITLE", bean.shopName);
                bundle.putString("EXTRA_URL", bean.web);
                break;
            case 2:
                target = new ProductInfoFragment();
                bundle.putString("type", "1");
                // The product screen reads its id as a string, so sid is turned into text here,
                // while type 3 passes it as an int.
                bundle.putString("id", bean.sid + "");
                break;
            case 3:
                target = new BusinessListFragment();
                bundle.putBoolean("isinfo", true);
                bundle.putInt("id", bean.sid);
                bundle.putString("name", bean.shopName);
                break;
            case 4:
                target = new HomeIndustrialFragment();
                bundle.putInt("type", bean.tid);
                bundle.putString("title", bean.shopName);
                break;
            case 5:
                // No fragment is started here; without a callback the jump does nothing.
                if (bean.onClickHomeTab != null) {
                    bean.onClickHomeTab.click(bean.tid);
                }
                return;
            case 6:
                target = new OrderStatusFragment();
                bundle.putInt("index", bean.tid);
                // Inside this case the type is always 6, so msgtype is "6".
                bundle.putString("msgtype", bean.type + "");
                bundle.putString("sid", bean.sid + "");
                break;
            case 7:
                target = new ProfitFragment();
                bundle.putInt("type", 1);
                bundle.putInt("id", bean.sid);
                break;
            default:
                return;
        }
        // Products, orders and earnings need a login first; the tap is repeated after it.
        if ((bean.type == 2 || bean.type == 6 || bean.type == 7) && !UserUtils.isLogin()) {
            // The target and bundle built above are not used on this path; only the login screen
            // is started.
            LoginFragment login = new LoginFragment();
            login.setListener(b -> {
            });
            fragment.startFragment(login);
            return;
        }
        // Arguments are attached only after the login check, just before the start.
        target.setArguments(bundle);
        fragment.startFragment(target);
    }
}
