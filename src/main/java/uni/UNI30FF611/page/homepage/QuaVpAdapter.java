/*
 * Supplies a prebuilt list of pager fragments to a ViewPager, with one page per list entry in list
 * order.
 */
package uni.UNI30FF611.page.homepage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class QuaVpAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds the caller's list itself, so the page count follows any change the caller makes to
     * that list.
     */
    private ArrayList<QualificationsItemPagerFragment> mPages;

    public QuaVpAdapter(@NonNull FragmentManager fm, ArrayList<QualificationsItemPagerFragment> pagerFragments) {
        super(fm);
        mPages = pagerFragments;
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
