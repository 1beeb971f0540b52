/*
 * Exercises the products tab as a user reaches it from app start, checking its banner, series and
 * category switching, keyword search, dial button, link to the merchant list, paging after a
 * search and the product detail. Each test starts the app and switches to tab 1 before doing
 * anything else. The tab's view is reached through the recursive fragment lookup, because the
 * tab's fragment sits inside other fragments' child managers. The search helper and the scroll
 * helper settle the host after acting, so every assertion sees the finished reload.
 */
package uni.UNI30FF611.page.cproducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Test;

import java.util.List;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.HomeBanner;
import uni.UNI30FF611.page.businesslist.BusinessListFragment;

/** J6: the products tab from the app's start. */
public class ProductsTabTest extends AppTestBase {

    /**
     * Depth-first search that returns the first fragment of the given type, checking each
     * manager's own fragments before their children, or null when none is found.
     */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Only added fragments are searched inside; any other fragment yields null here and
            // the loop moves on to its siblings.
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Types the word and fires the keyboard's search action, the same path a user's search key
     * takes, then settles so the filtered list has loaded.
     */
    private void search(View tab, String word) {
        EditText edit = tab.findViewById(R.id.edi_search);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();
    }

    @Test
    public void seriesCategoriesSearchAndEntries() {
        Activity a = startApp();
        tab(a, 1);
        // The tab must already be selected, or the lookup finds no fragment and getView throws on
        // null.
        View tab = fragment(((FragmentActivity) a).getSupportFragmentManager(), ProductMainFragment.class).getView();
        List<?> banner = ((BannerViewPager<?>) tab.findViewById(R.id.banner_view2)).getData();
        assertEquals(1, banner.size());
        // The banner holds exactly one entry, and its sid identifies which backend banner was
        // loaded.
        assertEquals(105, ((HomeBanner.DataDTO) banner.get(0)).sid);
        // series 1 (防爆产品): its two products and its category strip
        assertNotNull(Host.find(a, "LED防爆灯 BAD63"));
        assertNotNull(Host.find(a, "¥ 2380.00"));
        assertNotNull(Host.find(a, "防爆电机"));
        // A product of the other series is absent, which shows the grid lists only the first
        // series.
        assertNull(Host.find(a, "防爆网络摄像机"));

        Host.click(a, "智能防爆");
        assertNotNull(Host.find(a, "防爆网络摄像机"));
        assertNotNull(Host.find(a, "智能监控"));
        assertNull(Host.find(a, "LED防爆灯 BAD63"));

        // Switching back to the first series brings its category strip back, so the category tap
        // below can find 防爆电机.
        Host.click(a, "防爆产品");
        Host.click(a, "防爆电机");
        assertNotNull(Host.find(a, "隔爆型三相异步电动机"));
        assertNull(Host.find(a, "LED防爆灯 BAD63"));

        // a keyword searches within the chosen series; one that matches nothing empties the grid
        search(tab, "灯");
        assertNotNull(Host.find(a, "LED防爆灯 BAD63"));
        assertNull(Host.find(a, "隔爆型三相异步电动机"));
        search(tab, "不存在的商品");
        assertNull(Host.find(a, "LED防爆灯 BAD63"));
        // No price text is left either, so the grid has no rows at all rather than just lacking
        // this product.
        assertNull(Host.find(a, "¥ "));

        tab.findViewById(R.id.call_we).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().startsWith("tel:"));

        Host.click(a, "商家");
        assertTrue(Host.top(a) instanceof BusinessListFragment);
    }

    /** Scrolls the grid to its end until no further page comes; returns how many products it holds. */
    private static int scrollToEnd(RecyclerView grid) {
        // Five rounds, each scrolling to the current last row so the grid asks for the next page.
        // Once no page is left, the extra rounds change nothing.
        for (int i = 0; i < 5; i++) {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            Host.settle();
        }
        // getCount is used instead of getItemCount so only data items are counted, not any extra
        // rows the adapter adds.
        return ((RecyclerArrayAdapter<?>) grid.getAdapter()).getCount();
    }

    @Test
    public void aSearchAfterMorePagesStartsFromItsFirstPage() {
        Activity a = startApp();
        tab(a, 1);
        View tab = fragment(((FragmentActivity) a).getSupportFragmentManager(), ProductMainFragment.class).getView();
        RecyclerView grid = ((EasyRecyclerView) tab.findViewById(R.id.ry_product_list)).getRecyclerView();
        Host.click(a, "精选产品");
        // The count after the search equals the count before it only if the search reloads from
        // page 1. A search continuing from the last page reached would give a different total.
        assertEquals(11, scrollToEnd(grid));
        search(tab, "电缆");
        assertEquals(11, scrollToEnd(grid));
    }

    @Test
    public void productTapOpensItsDetail() {
        Activity a = startApp();
        tab(a, 1);
        Host.click(a, "工业配件");
        Host.click(a, "防爆接线盒 AH-G3/4");
        assertTrue(Host.top(a) instanceof ProductInfoFragment);
        assertNotNull(Host.find(a, "¥ 45.50"));
        assertNotNull(Host.find(a, "铝合金压铸，隔爆型"));
        // The detail lists the product without any 商家 text.
        assertFalse(Host.texts(a).contains("商家"));
    }
}
