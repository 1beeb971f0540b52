package uni.UNI30FF611.page.homepage;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.concurrent.ExecutionException;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.utils.DisplayUtil;

/**
 * Full-screen viewer that shows one remote image, chosen by the "index" argument, in a zoomable
 * view.
 */
public class FBInfoFragment extends BaseLazyFragment {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_info)
    SubsamplingScaleImageView iv_info;


    @Override
    protected int provideLayout() {
        setIsfull(true);
        return R.layout.info_layout_fragment;
    }

    @Override
    protected void initView(View view) {
        iv_back.setOnClickListener(v -> {
            popBackStack();
        });

        Bundle arguments = getArguments();
        if (arguments != null) {
            String url = "";
            int index = arguments.getInt("index");
            if (index == 2) {
                url = "http://app.example/static/images/ld_info.jpg";
            } else if (index == 3) {
                url = "http://app.example/static/images/dailis.jpg";
            }
            showDialog("加载中...", false);
            String imageUrl = url;
            // submit().get() blocks until the bitmap has loaded, so it runs on a worker thread.
            // The views are then set back on the UI thread through the image view's post, which
            // runs nothing while the view is off screen, so a page left meanwhile is not touched.
            // A failed load (no image for the index, no network) closes the dialog too.
            new Thread(() -> {
                try {
                    // asBitmap makes get() return a Bitmap. DiskCacheStrategy.NONE skips the disk
                    // cache, so every open downloads the image again.
                    Bitmap bitmap = Glide.with(this)
                            .asBitmap() //必须
                            .load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .submit()
                            .get();
                    iv_info.post(() -> {
                        setbitmap(bitmap);
                        closeDialog();
                    });
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    iv_info.post(this::closeDialog);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    /**
     * 设置图片
     *
     * @param bitmap
     */
    private void setbitmap(Bitmap bitmap) {
        // Opens at the fit-to-width scale, anchored at the top-left corner (0, 0) with no
        // rotation. A double tap zooms to that same scale.
        float scale = DisplayUtil.getFitWidthScale(getActivity(), bitmap);
        iv_info.setImage(ImageSource.bitmap(bitmap), new ImageViewState(scale, new PointF(0, 0), 0));
        iv_info.setDoubleTapZoomScale(scale);
    }

    @Override
    protected void initDagger() {

    }

    @Override
    public void onLazyLoadData() {

    }
}
