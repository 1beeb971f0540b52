/*
 * Serves a list of BiddingListFragment pages to a ViewPager through FragmentStatePagerAdapter,
 * which keeps saved state for pages that are off screen.
 */
package uni.UNI30FF611.page.homepage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class BiddingVpApapter extends FragmentStatePagerAdapter {

    /**
     * Holds the caller's list itself, not a copy; each position maps one-to-one onto a list index.
     */
    private ArrayList<BiddingListFragment> mPages;

    public BiddingVpApapter(@NonNull FragmentManager fm,  ArrayList<BiddingListFragment> pages) {
        super(fm);
        mPages = pages;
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
