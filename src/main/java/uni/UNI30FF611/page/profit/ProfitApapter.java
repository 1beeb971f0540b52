/*
 * Feeds a fixed list of fragments to a ViewPager. The page count is the list size and each
 * position returns the fragment at that index, so the list order is the page order.
 */
package uni.UNI30FF611.page.profit;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ProfitApapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> mPages;

    public ProfitApapter(@NonNull FragmentManager fm, ArrayList<Fragment> mPages) {
        super(fm);
        this.mPages = mPages;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mPages.get(position);
    }
}
