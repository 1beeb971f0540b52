/*
 * Opens the knowledge list from home, checks a title and a date, opens an article and verifies its
 * top bar title and the HTML given to the web view. It then returns to the list, whose two rows
 * must still be there. It reuses the web view finder from the tenders tests.
 */
package uni.UNI30FF611.page.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;

public class KnowledgeTest extends AppTestBase {

    @Test
    public void listOpensArticleAndBackKeepsTheList() {
        Activity activity = startApp();
        Host.click(activity, "防爆知识");
        View list = Host.top(activity).getView();
        assertNotNull(Host.find(activity, "防爆电气设备的分类"));
        // The expected date is computed rather than written out, because the calendar day for this
        // millisecond count depends on the default time zone.
        assertNotNull(Host.find(activity, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1700000000000L))));
        Host.click(activity, "防爆标志怎么看");
        View page = Host.top(activity).getView();
        assertTrue(Host.top(activity) instanceof KnowledgeInfoFragment);
        assertEquals("防爆标志怎么看", ((QMUITopBarLayout) page.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals("<h3>防爆标志怎么看</h3><p>Ex d IIB T4 表示隔爆型、IIB类、T4温度组别。</p>",
                shadowOf(TendersTest.webView(page)).getLastLoadDataWithBaseURL().data);
        activity.onBackPressed();
        Host.settle();
        assertTrue(Host.top(activity) instanceof KnowledgeFragment);
        // After going back, the list keeps both rows without a fresh open.
        assertEquals(2, ((EasyRecyclerView) Host.top(activity).getView().findViewById(R.id.ry_qualifications)).getRecyclerView().getAdapter().getItemCount());
    }
}
