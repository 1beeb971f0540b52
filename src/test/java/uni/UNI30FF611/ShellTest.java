package uni.UNI30FF611;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import standin.host.Host;
import uni.UNI30FF611.home.HomeMainFragment;

public class ShellTest extends JobTestBase {

    @Test
    public void startReachesHomeAndEachTabShowsItsScreen() {
        Activity activity = startApp();
        assertTrue(activity instanceof MainActivity);
        assertTrue(Host.top(activity) instanceof HomeMainFragment);
        String[] marks = {"公告", "商家", "去结算", "全部订单"};
        for (int i = 3; i >= 0; i--) {
            tab(activity, i);
            assertNotNull(marks[i], Host.find(activity, marks[i]));
            for (int j = 0; j < 4; j++)
                if (j != i) assertTrue(marks[j], Host.find(activity, marks[j]) == null);
        }
    }
}
