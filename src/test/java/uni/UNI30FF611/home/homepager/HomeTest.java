/*
 * Home page tests. The banner holds two items, the notice shows, the self-run tile appears once,
 * and the message icon is hidden while logged out. Each of thirteen tiles opens its screen and
 * back returns home, and the call button dials the shop number. Search filters products and leaves
 * out the one marked 已下架. A logged-out product tap goes to login, after which the product page and
 * the message icon both work.
 */
package uni.UNI30FF611.home.homepager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import com.zhpan.bannerview.BannerViewPager;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.common.Constants;
import uni.UNI30FF611.home.HomeMainFragment;
import uni.UNI30FF611.page.cproducts.ProductInfoFragment;
import uni.UNI30FF611.page.homepage.BiddingNewFragment;
import uni.UNI30FF611.page.homepage.FBInfoFragment;
import uni.UNI30FF611.page.homepage.KnowledgeFragment;
import uni.UNI30FF611.page.homepage.LiveListFragment;
import uni.UNI30FF611.page.homepage.QualificationsListFragment;
import uni.UNI30FF611.page.homepage.secondpage.HomeHotSpecialFragment;
import uni.UNI30FF611.page.homepage.secondpage.HomeIndustrialFragment;
import uni.UNI30FF611.page.login.LoginFragment;

public class HomeTest extends AppTestBase {

    @Test
    public void bannerNoticeTilesAndCallUs() {
        Activity a = startApp();
        // The tile's text must appear exactly once on the screen.
        assertEquals(1, java.util.Collections.frequency(Host.texts(a), "网站自营"));
        // HomeFragment is one of the child pages of the fragment on top; its banner is read from
        // that page's view.
        View home = Host.top(a).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().getView();
        assertEquals(2, ((BannerViewPager<?>) home.findViewById(R.id.banner_view2)).getData().size());
        assertNotNull(Host.find(a, "欢迎来到防爆商城"));
        // While logged out the icon is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.bt_icon).getVisibility());

        // tiles[i] must open screens[i]; several tiles share HomeIndustrialFragment or
        // HomeHotSpecialFragment.
        String[] tiles = {"网站自营", "智能防爆", "全网热卖", "防爆产品", "工业配件", "库存易货", "限时特价", "绿电智能",
                "招标信息", "防爆资质", "防爆知识", "现场直播", "代理推广"};
        Class<?>[] screens = {HomeIndustrialFragment.class, HomeIndustrialFragment.class, HomeHotSpecialFragment.class,
                HomeIndustrialFragment.class, HomeIndustrialFragment.class, HomeIndustrialFragment.class, HomeHotSpecialFragment.class,
                HomeIndustrialFragment.class, BiddingNewFragment.class, QualificationsListFragment.class, KnowledgeFragment.class,
                LiveListFragment.class, FBInfoFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            Host.click(a, tiles[i]);
            assertEquals(tiles[i], screens[i], Host.top(a).getClass());
            // Back after each tile must return to HomeMainFragment before the next tile is tapped.
            back(a);
            assertTrue(tiles[i], Host.top(a) instanceof HomeMainFragment);
        }

        a.findViewById(R.id.call_we).performClick();
        // The call button asks the dialer for tel: plus WE_MOBILE rather than placing the call.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Constants.WE_MOBILE, dial.getDataString());
    }

    @Test
    public void searchListsMatchesAndAProductTapNeedsLogin() {
        Activity a = startApp();
        EditText search = a.findViewById(R.id.edi_search);
        // This first term matches only 防爆接线盒; the broader 防爆 below matches the lamp and the camera
        // too, while no 已下架 entry may appear.
        search.setText("接线盒");
        Host.click(a, "搜索");
        assertNotNull(Host.find(a, "防爆接线盒"));
        assertNull(Host.find(a, "LED防爆灯"));
        search.setText("防爆");
        Host.click(a, "搜索");
        assertNotNull(Host.find(a, "LED防爆灯"));
        assertNotNull(Host.find(a, "防爆网络摄像机"));
        assertNull(Host.find(a, "已下架"));

        Host.click(a, "防爆网络摄像机");
        // Logged out, tapping a result opens LoginFragment instead of the product.
        assertTrue(Host.top(a) instanceof LoginFragment);
        ((EditText) a.findViewById(R.id.edi_account)).setText("13800000001");
        ((EditText) a.findViewById(R.id.edi_password)).setText("abc123");
        a.findViewById(R.id.bt_login).performClick();
        Host.settle();
        // Logging in returns to HomeMainFragment.
        assertTrue(Host.top(a) instanceof HomeMainFragment);

        // Search is run again, and the same product tap now opens ProductInfoFragment.
        Host.click(a, "搜索");
        Host.click(a, "防爆网络摄像机");
        assertTrue(Host.top(a) instanceof ProductInfoFragment);
        assertNotNull(Host.find(a, "防爆网络摄像机"));
        back(a);
        // After login the message icon is visible and opens the unread list, which holds the 欢迎注册
        // message.
        assertEquals(View.VISIBLE, a.findViewById(R.id.bt_icon).getVisibility());
        a.findViewById(R.id.bt_icon).performClick();
        Host.settle();
        assertTrue(Host.top(a) instanceof MsgNoSeeListFragment);
        assertNotNull(Host.find(a, "欢迎注册"));
    }
}
