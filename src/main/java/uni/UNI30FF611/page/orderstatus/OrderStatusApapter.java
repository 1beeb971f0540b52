/*
 * Gives the ViewPager one OrderPageFragment per title and passes each its page position as the
 * string argument "type". The size of the title list sets the page count; the list is held by
 * reference, so later changes to it change the count.
 */
package uni.UNI30FF611.page.orderstatus;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import uni.UNI30FF611.page.orderstatus.pager.OrderPageFragment;

public class OrderStatusApapter extends FragmentStatePagerAdapter {

    private ArrayList<String> titles;
    private OrderPageFragment fragment;

    public OrderStatusApapter(@NonNull FragmentManager fm, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Builds a new page on every call; position 2 gives the argument type "2".
        OrderPageFragment fragment = new OrderPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", position+"");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Remembers the page the pager currently shows; if the object is of another type the last
        // remembered page stays.
        if (object instanceof OrderPageFragment) {
            fragment = (OrderPageFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

}
