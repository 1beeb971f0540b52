/*
 * Hosts the four main tabs in a ViewPager bound to a QMUI tab bar, with a floating video player
 * above them. initView registers with EventBus, wires the pager and tabs, and plays the promo
 * video unless JTAPPlication.isshowVideo is already true. Closing the player sets that flag and
 * posts EventHomeVideoBtIsShow. Other screens switch tabs through the OnClickHomeTab callback or
 * an EventHomeTab event, and reopen the video with EventHomevideoPlayer. onDestroy removes the
 * EventBus registration.
 */
package uni.UNI30FF611.home;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.event.EventHomeTab;
import uni.UNI30FF611.bean.event.EventHomeVideoBtIsShow;
import uni.UNI30FF611.bean.event.EventHomevideoPlayer;
import uni.UNI30FF611.common.Constants;
import uni.UNI30FF611.home.homepager.HomeFragment;
import uni.UNI30FF611.page.cproducts.OnClickHomeTab;
import uni.UNI30FF611.utils.DisplayUtil;

/**
 * 首页框架：首页、产品、购物车、我的四个 tab，以及悬浮的视频窗口
 */
public class HomeMainFragment extends BaseLazyFragment implements OnClickHomeTab {
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    QMUITabSegment mTabSegment;
    @BindView(R.id.player)
    VideoView player;
    @BindView(R.id.bt_player_close)
    ImageView bt_player_close;
    @BindView(R.id.ll_full)
    FrameLayout ll_full;
    @BindView(R.id.ll_player)
    RelativeLayout ll_player;

    /**
     * True while the player box fills its parent; each click on ll_full flips it, and false
     * selects the 200×120 dp size.
     */
    private boolean isFull = false;

    @Override
    protected int provideLayout() {
        return R.layout.home_main_fragment;
    }

    @Override
    protected void initDagger() {
    }

    @Override
    protected void initView(View rootview) {
        // Registering a subscriber that is already registered makes EventBus throw, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        checkUpdate();
        // HomeApapter builds the pages; the override only hooks each HomeFragment page to this
        // fragment, so tab requests from that page reach click().
        mViewPager.setAdapter(new HomeApapter(getChildFragmentManager(), 4) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = super.getItem(position);
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).setOnClickHomeTab(HomeMainFragment.this);
                }
                return fragment;
            }
        });
        // 四个页面都保留，"我的"页在后台也能收到未读消息数
        mViewPager.setOffscreenPageLimit(3);
        // The colours are for unselected and selected text. The same builder is reused, and only
        // the text changes per tab.
        QMUITabBuilder builder = mTabSegment.tabBuilder()
                .setColor(getResources().getColor(R.color.colorff555555), getResources().getColor(R.color.colorffff301b));
        String[] titles = {"首页", "产品", "购物车", "我的"};
        for (String title : titles) {
            mTabSegment.addTab(builder.setText(title).build(getContext()));
        }
        // Fixed mode splits the width evenly among the four tabs.
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // Links tab selection and paging both ways; false keeps the four tabs added above instead
        // of rebuilding them from adapter page titles.
        mTabSegment.setupWithViewPager(mViewPager, false);

        bt_player_close.setOnClickListener(v -> closePlayer());
        // Width and height switch together in one layout params update, between MATCH_PARENT and
        // 200×120 dp.
        ll_full.setOnClickListener(v -> {
            isFull = !isFull;
            ViewGroup.LayoutParams lp = ll_player.getLayoutParams();
            lp.width = isFull ? ViewGroup.LayoutParams.MATCH_PARENT : DisplayUtil.dip2px(200);
            lp.height = isFull ? ViewGroup.LayoutParams.MATCH_PARENT : DisplayUtil.dip2px(120);
            ll_player.setLayoutParams(lp);
        });
        // 启动时播放一次宣传视频，关闭后首页显示视频按钮
        if (!JTAPPlication.isshowVideo) {
            // A null event has no button to hide, so this only shows and starts the player.
            playVideo(null);
        }
    }

    /**
     * Selecting a tab also pages the ViewPager, because of setupWithViewPager.
     */
    @Override
    public void click(int position) {
        mTabSegment.selectTab(position);
    }

    /**
     * Lets screens without a reference to this fragment switch tabs; by default EventBus delivers
     * on the posting thread.
     */
    @Subscribe
    public void selectTab(EventHomeTab eventHomeTab) {
        click(eventHomeTab.getPosition());
    }

    /**
     * Hides the sender's video button if one was passed, then shows the player and starts the
     * splash video from its URL. initView also calls this directly with null.
     */
    @Subscribe
    public void playVideo(EventHomevideoPlayer eventHomevideoPlayer) {
        if (eventHomevideoPlayer != null && eventHomevideoPlayer.getBt_isshowvideo() != null) {
            eventHomevideoPlayer.getBt_isshowvideo().setVisibility(View.GONE);
        }
        ll_player.setVisibility(View.VISIBLE);
        player.setVideoURI(Uri.parse(Constants.SPLASH_VIDEO));
        player.start();
    }

    /**
     * Stops playback before hiding the player. It then records the video as seen, so initView will
     * not autoplay it again, and asks the home page to show its video button.
     */
    private void closePlayer() {
        player.stopPlayback();
        ll_player.setVisibility(View.GONE);
        JTAPPlication.isshowVideo = true;
        EventBus.getDefault().post(new EventHomeVideoBtIsShow());
    }

    @Override
    public void onLazyLoadData() {
    }

    /**
     * EventBus holds strong references to subscribers, so without this it would keep delivering to
     * a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
