package uni.UNI30FF611.page.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import standin.host.Host;
import uni.UNI30FF611.JobTestBase;
import uni.UNI30FF611.R;

public class TendersTest extends JobTestBase {

    @Test
    public void listFiltersPagesAndOpensDetail() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        backend.addTender("今日防爆风机采购", "招标公告", today, "广东省", "广州市");
        for (int i = 0; i < 20; i++) backend.addTender("历年配件采购" + i, "招标公告", "2023-01-0" + (i % 9 + 1), "河北省", "唐山市");
        Activity activity = startApp();
        Host.click(activity, "招标信息");
        View root = Host.top(activity).getView();
        RecyclerView list = root.findViewById(R.id.mRecyclerView);
        assertTrue(Host.find(activity, "共找到25条数据") != null);
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        Host.settle();
        assertEquals(25, list.getAdapter().getItemCount());

        ((EditText) root.findViewById(R.id.edi_search)).setText("防爆");
        Host.click(activity, "搜索");
        assertEquals(List.of("今日防爆风机采购", "某石化公司防爆灯具采购招标公告", "煤矿井下防爆电机中标公告"), titles(list));
        assertTrue(Host.find(activity, "共找到3条数据") != null);

        Host.click(activity, "类型");
        tap(root.findViewById(R.id.mPopTypeRootLayout), "中标公告");
        Host.click(activity, "确定");
        assertEquals(List.of("煤矿井下防爆电机中标公告"), titles(list));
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
        tap(root.findViewById(R.id.mPopTimeRootLayout), "近7天");
        Host.click(activity, "确定");
        assertEquals(List.of("今日防爆风机采购"), titles(list));

        ((EditText) root.findViewById(R.id.edi_search)).setText("无此项目");
        Host.click(activity, "搜索");
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(Host.find(activity, "暂无数据") != null);
        assertTrue(Host.find(activity, "共找到0条数据") != null);

        root.findViewById(R.id.img_delete).performClick();
        Host.settle();
        assertTrue(Host.find(activity, "暂无数据") == null);
        Host.click(activity, "今日防爆风机采购");
        View detail = Host.top(activity).getView();
        assertTrue(Host.top(activity) instanceof BiddingDetailFragment);
        assertEquals("今日防爆风机采购", ((QMUITopBarLayout) detail.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals("<p>今日防爆风机采购</p>", shadowOf(webView(detail)).getLastLoadDataWithBaseURL().data);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        return out;
    }

    /** Taps the row of a popup list that shows exactly this text. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertFalse("no " + text, v == null);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        Host.settle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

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
