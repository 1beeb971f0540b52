/*
 * Covers the tender list the app opens and the older list, which is started by hand. Both are
 * checked for paging, keyword search, type, region and time filters, clearing and the detail page.
 * Tests add tenders to the backend before starting the app, so the first load already includes
 * them. The filter popups keep their choices in SPUtils, so every test clears it first. The popups
 * are found as the latest PopupWindow, and rows are tapped by exact text, climbing to the nearest
 * clickable view. The older-list failure test stops the backend and puts a new one into the shared
 * field before it ends.
 */
package uni.UNI30FF611.page.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SPUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import standin.backend.BackendStandIn;
import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.utils.DeepLinkTest;

public class TendersTest extends AppTestBase {

    /** A fresh install: the popups' stored choices, which SPUtils keeps across tests in one run, are dropped. */
    @Before
    public void forgetStoredChoices() {
        // Without this, a choice saved by an earlier test would preselect filters here.
        SPUtils.getInstance().clear();
    }

    @Test
    public void listFiltersPagesAndOpensDetail() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        backend.addTender("今日防爆风机采购", "招标公告", today, "广东省", "广州市");
        // Twenty old tenders cycle through 2023-01-01 to 2023-01-09 via i % 9 + 1; for example, i
        // = 10 gives 2023-01-02.
        for (int i = 0; i < 20; i++) backend.addTender("历年配件采购" + i, "招标公告", "2023-01-0" + (i % 9 + 1), "河北省", "唐山市");
        Activity activity = startApp();
        Host.click(activity, "招标信息");
        View root = Host.top(activity).getView();
        RecyclerView list = root.findViewById(R.id.mRecyclerView);
        // The count of 25 is the 21 tenders added here plus 4 the backend already holds. The first
        // page shows 20 of them.
        assertTrue(Host.find(activity, "共找到25条数据") != null);
        assertEquals(20, list.getAdapter().getItemCount());
        // A scroll far past the end loads the next page, bringing the list to all 25.
        list.scrollBy(0, 100000);
        Host.settle();
        assertEquals(25, list.getAdapter().getItemCount());

        ((EditText) root.findViewById(R.id.edi_search)).setText("防爆");
        Host.click(activity, "搜索");
        // titles reads only attached rows, which is enough for three results.
        assertEquals(List.of("今日防爆风机采购", "某石化公司防爆灯具采购招标公告", "煤矿井下防爆电机中标公告"), titles(list));
        assertTrue(Host.find(activity, "共找到3条数据") != null);

        Host.click(activity, "类型");
        // This popup is a layout inside the fragment's view, not a PopupWindow, so it is searched
        // from root.
        tap(root.findViewById(R.id.mPopTypeRootLayout), "中标公告");
        Host.click(activity, "确定");
        assertEquals(List.of("煤矿井下防爆电机中标公告"), titles(list));
        // After a type is chosen, the filter's label reads 已选类型. Reset and confirm then remove the
        // type before the region filter is tried.
        assertTrue(Host.find(activity, "已选类型") != null);
        Host.click(activity, "已选类型");
        Host.click(activity, "重置");
        Host.click(activity, "确定");

        Host.click(activity, "地区");
        View area = root.findViewById(R.id.mPopAreaRootLayout);
        tap(area, "山西省");
        tap(area, "大同市");
        Host.click(activity, "确定");
        assertEquals(List.of("煤矿井下防爆电机中标公告"), titles(list));

        Host.click(activity, "地区");
        Host.click(activity, "重置");
        Host.click(activity, "确定");
        Host.click(activity, "发布时间");
        // Of the three matches, only the one dated today falls within the last seven days.
        tap(root.findViewById(R.id.mPopTimeRootLayout), "近7天");
        Host.click(activity, "确定");
        assertEquals(List.of("今日防爆风机采购"), titles(list));

        ((EditText) root.findViewById(R.id.edi_search)).setText("无此项目");
        Host.click(activity, "搜索");
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(Host.find(activity, "暂无数据") != null);
        // An empty result shows both the empty view and a count of 0.
        assertTrue(Host.find(activity, "共找到0条数据") != null);

        // Clearing the search removes the empty view. The row for today's tender is back and opens
        // its detail.
        root.findViewById(R.id.img_delete).performClick();
        Host.settle();
        assertTrue(Host.find(activity, "暂无数据") == null);
        Host.click(activity, "今日防爆风机采购");
        View detail = Host.top(activity).getView();
        assertTrue(Host.top(activity) instanceof BiddingDetailFragment);
        assertEquals("今日防爆风机采购", ((QMUITopBarLayout) detail.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals("<p>今日防爆风机采购</p>", shadowOf(webView(detail)).getLastLoadDataWithBaseURL().data);
    }

    /** The older list (BiddingFragment, which the app no longer opens) with its pages, paging and popups. */
    @Test
    public void olderListPagesAgainAfterRefreshFilterAndFailure() {
        // Forty-five more tenders, enough for three pages of 20.
        for (int i = 0; i < 45; i++) backend.addTender("旧版配件采购" + i, "招标公告", "2023-02-01", "河北省", "唐山市");
        Activity activity = startApp();
        View root = openOlderList(activity);
        EasyRecyclerView easy = root.findViewById(R.id.ry_profitlist);
        RecyclerView list = easy.getRecyclerView();
        // 21 is one page of 20 plus the adapter's footer row. 41 after a second page follows the
        // same count.
        assertEquals(21, list.getAdapter().getItemCount());
        Host.click(activity, "旧版配件采购0");
        // Going back from a detail keeps the list as it was.
        back(activity);
        assertTrue(Host.find(activity, "旧版配件采购0") != null);
        scrollDown(list);
        scrollDown(list);
        assertEquals(50, list.getAdapter().getItemCount());
        // a filter reloads page 1, then paging goes on with page 2
        Host.click(activity, "类型");
        tap(popup(), "招标公告");
        tap(popup(), "确定");
        assertEquals(21, list.getAdapter().getItemCount());
        scrollDown(list);
        assertEquals(41, list.getAdapter().getItemCount());
        // a search, a page more, a pull to refresh, then page 2 of the search again
        ((EditText) root.findViewById(R.id.edi_search)).setText("配件");
        Host.click(activity, "搜索");
        scrollDown(list);
        // Triggers the refresh listener as a pull would, which reloads from page 1 of the current
        // search.
        easy.setRefreshing(true, true);
        Host.settle();
        assertEquals(21, list.getAdapter().getItemCount());
        scrollDown(list);
        assertEquals(41, list.getAdapter().getItemCount());
        // no server: the failure is told and the footer and the spinner stop
        backend.stop();
        // With the backend stopped, an unreachable proxy on port 1 makes every request fail.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "1");
        scrollDown(list);
        assertEquals("网络连接异常！", ShadowToast.getTextOfLatestToast());
        // The failed page adds no rows, and the footer row is removed, leaving the 40 data rows.
        assertEquals(40, list.getAdapter().getItemCount());
        ShadowToast.reset();
        easy.setRefreshing(true, true);
        Host.settle();
        assertEquals("网络连接异常！", ShadowToast.getTextOfLatestToast());
        // The first child of the EasyRecyclerView is its SwipeRefreshLayout, whose spinner must
        // have stopped.
        assertFalse(((SwipeRefreshLayout) easy.getChildAt(0)).isRefreshing());
        // A new backend takes over the shared field and the proxy role for the rest of the test
        // and afterwards.
        backend = BackendStandIn.start().useAsProxy();
        // its pages went with it
        back(activity);
        assertNoneLeft(activity, BiddingListFragment.class);
    }

    @Test
    public void olderListRegionPopupOpensWhereItWasLeft() {
        backend.addTender("今日防爆风机采购", "招标公告", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "广东省", "广州市");
        Activity activity = startApp();
        RecyclerView list = ((EasyRecyclerView) openOlderList(activity).findViewById(R.id.ry_profitlist)).getRecyclerView();
        Host.click(activity, "地区");
        // The region popup has three columns: region, province and city. Picking in one column
        // fills the next.
        pick(R.id.region_left_list, "华南");
        pick(R.id.province_middle_list, "广东省");
        tick(R.id.city_right_list, "广州市");
        tap(popup(), "确定");
        assertEquals(List.of("今日防爆风机采购"), titles(list));
        Host.click(activity, "已选地区");
        // Reopened with a region chosen, the popup starts on that region, so its province is
        // listed.
        assertTrue(find(popup().findViewById(R.id.province_middle_list), "广东省") != null);
        // cleared, it starts at the first region
        tap(popup(), "重置");
        // After reset the popup is back at the first region, whose provinces include 山西省 and whose
        // cities include 太原市.
        pick(R.id.province_middle_list, "山西省");
        assertTrue(find(popup().findViewById(R.id.city_right_list), "太原市") != null);
        pick(R.id.region_left_list, "华南");
        tap(popup(), "确定");
        Host.click(activity, "地区");
        // The region picked last before confirming is where the popup reopens.
        assertTrue(find(popup().findViewById(R.id.city_right_list), "广州市") != null);
    }

    @Test
    public void olderListRegionTypeAndTimePopups() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        backend.addTender("今日防爆风机采购", "招标公告", today, "广东省", "广州市");
        backend.addTender("历年配件采购", "招标公告", "2023-02-01", "河北省", "唐山市");
        Activity activity = startApp();
        View root = openOlderList(activity);
        RecyclerView list = ((EasyRecyclerView) root.findViewById(R.id.ry_profitlist)).getRecyclerView();
        // a province ticked in the first region, shown before any region is tapped
        Host.click(activity, "地区");
        // The province is ticked straight away, without first tapping a region, using the province
        // column already shown for the first region.
        tick(R.id.province_middle_list, "山西省");
        tap(popup(), "确定");
        assertEquals(List.of("煤矿井下防爆电机中标公告"), titles(list));
        Host.click(activity, "地区");
        tap(popup(), "重置");
        tap(popup(), "确定");

        Host.click(activity, "类型");
        // 全部 is tapped first, then a single type is chosen in its place.
        tap(popup(), "全部");
        tap(popup(), "中标公告");
        tap(popup(), "确定");
        assertEquals(List.of("煤矿井下防爆电机中标公告"), titles(list));
        // the last type deselected is 全部 again
        Host.click(activity, "已选类型");
        tap(popup(), "中标公告");
        tap(popup(), "确定");
        // With no type selected any more, the label goes back to plain 类型.
        assertEquals("类型", ((TextView) root.findViewById(R.id.tv_type)).getText().toString());

        // 自定义 with one day, picked in the date picker
        Host.click(activity, "发布时间");
        tap(popup(), "自定义");
        // Months count from 0, so 2023, 1, 1 is 2023-02-01, the date of 历年配件采购, which makes it the
        // only match for a one-day range.
        pickDate(activity, popup().findViewById(R.id.tv_start_time), 2023, 1, 1);
        pickDate(activity, popup().findViewById(R.id.tv_end_time), 2023, 1, 1);
        tap(popup(), "确定");
        assertEquals(List.of("历年配件采购"), titles(list));
        // dates picked the wrong way round, then a preset is chosen instead: its own range, so older tenders drop out
        Host.click(activity, "已选时间");
        pickDate(activity, popup().findViewById(R.id.tv_start_time), 2024, 1, 1);
        pickDate(activity, popup().findViewById(R.id.tv_end_time), 2023, 1, 1);
        // The start date is later than the end date. Choosing the preset afterwards replaces the
        // custom range.
        tap(popup(), "近7天");
        tap(popup(), "确定");
        // Confirming a valid preset closes the popup.
        assertFalse(popupShown());
        assertEquals(List.of("今日防爆风机采购"), titles(list));
    }

    /**
     * The app no longer opens this list, so it is pushed directly onto the current top fragment.
     */
    private View openOlderList(Activity activity) {
        ((QMUIFragment) Host.top(activity)).startFragment(new BiddingFragment());
        Host.settle();
        return Host.top(activity).getView();
    }

    private static void scrollDown(RecyclerView list) {
        // The large offset is clamped to the end of the list, which triggers loading more.
        list.scrollBy(0, 100000);
        Host.settle();
    }

    private static View popup() {
        // Always the most recently shown PopupWindow, which is the one opened by the last filter
        // tap.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the row of a region popup column that shows the text. */
    private static void pick(int column, String text) {
        ListView rows = popup().findViewById(column);
        // The matched text's parent is taken as the list row, so this relies on the text sitting
        // directly in the row.
        View row = (View) find(rows, text).getParent();
        // The click goes through performItemClick with the row's position, as the column's item
        // listener expects.
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        Host.settle();
    }

    /** Ticks the box of that row. */
    private static void tick(int column, String text) {
        ((View) find(popup().findViewById(column), text).getParent()).findViewById(R.id.linear_select).performClick();
        Host.settle();
    }

    private static boolean popupShown() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing();
    }

    /** Opens the date picker from a field and confirms a date (month from 0). */
    private static void pickDate(Activity activity, View field, int year, int month, int day) {
        field.performClick();
        Host.settle();
        // The first dialog shown after tapping the field is taken to be the date picker.
        View picker = Host.dialogs(activity).get(0).getWindow().getDecorView();
        DeepLinkTest.find(picker, DatePicker.class).updateDate(year, month, day);
        Host.click(activity, "确定");
    }

    /**
     * Reads only attached child rows, so rows not laid out are not included.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        return out;
    }

    /** Taps the row of a popup list that shows exactly this text. */
    static void tap(View root, String text) {
        // A missing text fails here with its name instead of a null pointer further on.
        View v = find(root, text);
        assertFalse("no " + text, v == null);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        Host.settle();
    }

    private static View find(View v, String text) {
        // Depth-first, returning the first TextView whose whole text equals the argument; partial
        // matches are ignored.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Depth-first search for the first WebView under a view. It is package-visible so
     * KnowledgeTest can use it too.
     */
    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
