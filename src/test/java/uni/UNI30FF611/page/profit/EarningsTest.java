/*
 * Checks the earnings pages of a user who earns commission on another account's paid orders. It
 * covers the balance on the me tab, the commission list, the order in which the withdrawal form
 * rejects input, and the withdrawal list. It also checks that an expired token is reported by each
 * of the three loads. Finally, a type-7 jump link must open the withdrawal list and briefly flag
 * the withdrawal it names.
 */
package uni.UNI30FF611.page.profit;

import static org.junit.Assert.*;
import static uni.UNI30FF611.page.orderstatus.MyOrdersTest.*;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;


import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.host.Host;
import uni.UNI30FF611.AppTestBase;
import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.JumpBean;
import uni.UNI30FF611.utils.TypeJump;
import uni.UNI30FF611.utils.UserUtils;

public class EarningsTest extends AppTestBase {

    /**
     * Fills all four fields and submits, then settles so the resulting toast can be read.
     */
    private static void withdraw(Activity activity, String bank, String card, String name, String money) {
        ((EditText) activity.findViewById(R.id.tv_card_type)).setText(bank);
        ((EditText) activity.findViewById(R.id.tv_card_num)).setText(card);
        ((EditText) activity.findViewById(R.id.tv_card_name)).setText(name);
        ((EditText) activity.findViewById(R.id.tv_mon_count)).setText(money);
        activity.findViewById(R.id.bt_commit).performClick();
        Host.settle();
    }

    @Test
    public void commissionsAreWithdrawnWithinTheBalanceAndListed() {
        backend.payNotify(backend.placeOrder("13800000002", 101, 10101, 2));
        backend.payNotify(backend.placeOrder("13800000002", 105, 10502, 3));
        Activity activity = startLoggedIn("13800000001", "abc123");
        tab(activity, 3);
        // 20.50 is the sum of the two commissions, 13.30 and 7.20.
        assertNotNull(Host.find(activity, "20.50"));
        Host.click(activity, "收益提现");
        List<String> texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("¥ 20.50") && texts.contains("¥ +13.30") && texts.contains("¥ +7.20") && texts.contains("来源：小王"));

        activity.findViewById(R.id.bt_withdrawa).performClick();
        Host.settle();
        // Rejections come in order: a short card number, an empty amount, then more than the 20.50
        // balance. Only 12.5 passes, leaving 8.00.
        withdraw(activity, "工商银行", "62220202", "张三", "10");
        assertEquals("银行卡号不正确", toast());
        withdraw(activity, "工商银行", "6222020200112233", "张三", "");
        assertEquals("金额不能为空", toast());
        withdraw(activity, "工商银行", "6222020200112233", "张三", "30");
        assertEquals("可提现金额不足", toast());
        withdraw(activity, "工商银行", "6222020200112233", "张三", "12.5");
        assertEquals("提现成功", toast());
        later(600);
        assertTrue(Host.top(activity) instanceof ProfitFragment);
        assertNotNull(Host.find(activity, "¥ 8.00"));
        // A successful withdrawal lands on the withdrawals tab, index 1.
        assertEquals("提现记录 is shown", 1, ((QMUITabSegment) activity.findViewById(R.id.tab1)).getSelectedIndex());
        texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("提现金额：12.50") && texts.contains("提现中"));
        back(activity);
        assertNoneLeft(activity, ProfitListFragment.class);
        tab(activity, 3);
        assertNotNull(Host.find(activity, "8.00"));
    }

    @Test
    public void anExpiredLoginIsToldByTheBalanceAndBothLists() {
        Activity activity = startLoggedIn("13800000001", "abc123");
        tab(activity, 3);
        // The token is replaced after the me tab has loaded, so the next loads fail.
        UserUtils.setToken("expired");
        int shown = ShadowToast.shownToastCount();
        Host.click(activity, "收益提现");
        assertEquals("请先登录", toast());
        // Three toasts in all: the balance and both lists each report the expired login.
        assertEquals(shown + 3, ShadowToast.shownToastCount());
    }

    @Test
    public void aMessageLinkOpensTheWithdrawalsAndMarksTheOneItNames() {
                // 50.00 covers the three withdrawals below, 10 + 20 + 5 = 35.
                backend.creditCommission("13800000001", "50.00", "小王");
        Activity activity = startLoggedIn("13800000001", "abc123");
        tab(activity, 3);
        Host.click(activity, "收益提现");
        for (String money : new String[]{"10", "20", "5"}) {
            activity.findViewById(R.id.bt_withdrawa).performClick();
            Host.settle();
            withdraw(activity, "工商银行", "6222020200112233", "张三", money);
            later(600);
        }
        back(activity);
        JumpBean link = new JumpBean();
        link.type = 7;
        // Assuming consecutive ids, one less than the last withdrawal names the 20.00 one, which
        // the assertions expect at index 1.
        link.sid = backend.lastWithdrawal("13800000001") - 1;
        TypeJump.jump((QMUIFragment) Host.top(activity), link);
        Host.settle();
        assertTrue(Host.top(activity) instanceof ProfitFragment);
        View row = Host.find(activity, "提现金额：20.00");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        WithdrawalListRyAdapter rows = (WithdrawalListRyAdapter) ((RecyclerView) row.getParent()).getAdapter();
        boolean marked = false;
        // Polls 30 × 50 ms. It records whether item 1 was flagged at any point, and it fails if
        // items 0 or 2 are ever flagged.
        for (int i = 0; i < 30; i++) {
            later(50);
            marked |= rows.getItem(1).isbackblink;
            assertFalse(rows.getItem(0).isbackblink || rows.getItem(2).isbackblink);
        }
        assertTrue("the named withdrawal is marked", marked);
        // By the end the flag has been cleared again.
        assertFalse("the mark is drawn (the row blinks once)", rows.getItem(1).isbackblink);
        assertNotNull(Host.find(activity, "提现金额：5.00"));
    }

}
