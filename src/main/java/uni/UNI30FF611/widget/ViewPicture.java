/*
 * A QMUI fragment page that shows one image in a zoomable PhotoView. onCreateView inflates the
 * layout, binds it with ButterKnife, then loads the image named by the "viewimgurikey" argument
 * through Glide. Tapping the image goes back, and the Glide request is cleared when the view is
 * destroyed.
 */
package uni.UNI30FF611.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.arch.QMUIFragment;

import uni.UNI30FF611.R;

public class ViewPicture extends QMUIFragment {

    @BindView(R.id.photo_view)
    PhotoView photoView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_view_picture_layout, null);
        // Binding must run before initview, which uses photoView.
        ButterKnife.bind(this, mView);
        initview();
        return mView;
    }

    private void initview() {
        photoView.setOnClickListener(v -> onBackPressed());
        Bundle args = getArguments();
        // Without arguments nothing is loaded and the view stays empty.
        if (args != null) {
            String imguri = args.getString("viewimgurikey");
            Glide.with(this)
                    .load(imguri)
                    .skipMemoryCache(true) //跳过内存缓存
                    .into(photoView);
        }
    }

    @Override
    protected void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Glide.with(this).clear(photoView);
    }

    @Override
    public TransitionConfig onFetchTransitionConfig() {
        // The page opens and closes with a scale transition.
        return SCALE_TRANSITION_CONFIG;
    }

}
