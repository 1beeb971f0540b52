/*
 * Starts the app's main activity and pushes HomeMainFragment as its first screen.
 */
package uni.UNI30FF611;

import android.os.Bundle;

import uni.UNI30FF611.base.BaseFragmentActivity;
import uni.UNI30FF611.home.HomeMainFragment;

/**
 * 主界面：以 HomeMainFragment 为第一个界面
 */
public class MainActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores its fragments
        // itself.
        if (savedInstanceState == null) {
            startFragment(new HomeMainFragment());
        }
    }
}
