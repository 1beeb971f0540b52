/*
 * Tests that the unread badges on the mine and home pages follow the message list. Only the
 * logged-in account's messages count, and opening an unlinked message marks it read without
 * leaving the list. Reading from either page's entry lowers both badges, which are hidden at zero.
 */
package uni.UNI30FF611.home.homepager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;

public class MessagesTest extends AppTestBase {

    /** The unread badge of one of the home screen's pages ("" when hidden). */
    private static String badge(Activity a, Class<?> page) {
        // Finds the requested page among the top fragment's child fragments and reads its
        // tv_msg_count.
        View root = Host.top(a).getChildFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().get().getView();
        TextView count = root.findViewById(R.id.tv_msg_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void listTapMarksReadAndBothBadgesFollow() {
        backend.addMessage("13800000001", "订单提醒", "您有一笔订单待付款");
        backend.addMessage("13800000001", "活动通知", "限时特价已开始");
        backend.addMessage("13800000002", "他人消息", "不属于本账号");
        Activity a = startLoggedIn("13800000001", "abc123");
        // 3 = the two messages added for this number plus 欢迎注册; the third added message belongs to
        // another number.
        assertEquals("3", badge(a, MineFragment.class));
        assertEquals("3", badge(a, HomeFragment.class));

        a.findViewById(R.id.bt_me_msg).performClick();
        Host.settle();
        assertTrue(Host.top(a) instanceof MsgNoSeeListFragment);
        assertNotNull(Host.find(a, "欢迎注册"));
        assertNotNull(Host.find(a, "限时特价已开始"));
        assertEquals(null, Host.find(a, "他人消息"));
        Host.click(a, "活动通知");
        // a message without a link stays on the list, now read
        assertTrue(Host.top(a) instanceof MsgNoSeeListFragment);
        // A second tap on a message already read leaves the count alone, so only one is taken off:
        // 3 becomes 2.
        Host.click(a, "活动通知");
        a.onBackPressed();
        Host.settle();
        assertEquals("2", badge(a, MineFragment.class));
        assertEquals("2", badge(a, HomeFragment.class));

        // The list is opened again from the home page's icon; reading the last two brings both
        // badges to zero, shown as hidden.
        tab(a, 0);
        a.findViewById(R.id.bt_icon).performClick();
        Host.settle();
        Host.click(a, "订单提醒");
        Host.click(a, "欢迎注册");
        a.onBackPressed();
        Host.settle();
        assertEquals("", badge(a, HomeFragment.class));
        assertEquals("", badge(a, MineFragment.class));
    }
}
