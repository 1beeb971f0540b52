/*
 * Supplies the home screen's pages to a ViewPager by index, creating a home, product, shopping
 * cart or mine fragment for positions 0 to 3. The number of pages comes from the constructor, not
 * from this mapping.
 */
package uni.UNI30FF611.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import uni.UNI30FF611.home.homepager.HomeFragment;
import uni.UNI30FF611.home.homepager.MineFragment;
import uni.UNI30FF611.page.cproducts.ProductMainFragment;
import uni.UNI30FF611.page.shopcart.ShopCartFragment;

public class HomeApapter extends FragmentStatePagerAdapter {
    /**
     * getItem builds fragments only for positions 0 to 3, so this count is meant to stay within 4.
     */
    private int count;

    public HomeApapter(@NonNull FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }


    @Override
    public int getCount() {
        return count;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call; FragmentStatePagerAdapter decides when to ask for
        // one and keeps the saved state of pages it drops.
        if(position == 0){
            return new HomeFragment();
        }else if(position == 1){
            return new ProductMainFragment();
        }else if(position == 2){
            return new ShopCartFragment();

        }else if(position == 3){
            return new MineFragment();

        }
        return null;
    }
}
