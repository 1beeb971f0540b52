/*
 * Shows a full-screen vertical list of images whose paths are fetched once from the server while
 * the view is being built. initView wires the back button and sets up an adapter in which each row
 * loads one image with Glide. It then requests the image paths. The success callback opens a
 * loading dialog and adds the paths, and the image targets close that dialog when a load ends.
 * Each row releases its Glide request when it is recycled.
 */
package uni.UNI30FF611.page.homepage;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.LvDBean;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;

public class LvDInfoFragment extends BaseLazyFragment {

    /**
     * Created in initView before the request is sent, so the success callback always has an
     * adapter to add rows to.
     */
    private RecyclerArrayAdapter<String> recyclerAdatper;
    @BindView(R.id.ry_imgs)
    EasyRecyclerView ry_imgs;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected void initDagger() {

    }

    @Override
    protected int provideLayout() {
        setIsfull(true);
        return R.layout.info_lvd_layout_fragment;
    }

    @Override
    protected void initView(View view) {
        iv_back.setOnClickListener(v -> popBackStack());
        ry_imgs.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row holds one path string from the response.
        recyclerAdatper = new RecyclerArrayAdapter<String>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(parent, viewType);
            }

            @Override
            public void onViewRecycled(@NonNull BaseViewHolder holder) {
                super.onViewRecycled(holder);

                // The cast holds because OnCreateViewHolder above returns only this ViewHolder
                // type.
                ImageView iv_icon = ((ViewHolder) holder).iv_icon;
                if (iv_icon != null) {
                    // Clearing the request stops a load that is still running from later filling a
                    // view that now shows another row.
                    Glide.with(LvDInfoFragment.this).clear(iv_icon);
                }
            }

            class ViewHolder extends BaseViewHolder<String> {
                private ImageView iv_icon;

                public ViewHolder(View itemView) {
                    super(itemView);
                }

                /**
                 * The layout_id argument is not used. Every row inflates the same item layout and
                 * finds its image view once here.
                 */
                public ViewHolder(ViewGroup viewGroup, int layout_id) {
                    super(viewGroup, R.layout.recycle_item_home_product_info);
                    iv_icon = $(R.id.iv_icon);
                }

                @Override
                public void setData(String s) {
                    // Each path is appended to a fixed base address. The placeholder shows until
                    // the load ends in one of the two callbacks below.
                    Glide.with(LvDInfoFragment.this)
                            .load("http://app.example" + s)
                            .placeholder(R.drawable.ic_loading)
                            .into(new DrawableImageViewTarget(iv_icon) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    iv_icon.setImageDrawable(resource);
                                    // This runs for every image that finishes, so the loading
                                    // dialog closes as soon as the first one is ready or fails.
                                    closeDialog();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    // Calling super lets the target apply its error drawable
                                    // before the dialog is closed.
                                    super.onLoadFailed(errorDrawable);
                                    closeDialog();
                                }
                            });
                }
            }

        };
        ry_imgs.setAdapter(recyclerAdatper);
        // Sent with no parameters; the path list arrives in imgs.data.
        HttpUtils.request("/api/index/lvdian", new HashMap<>(), new HttpUTilsRequestCallback<LvDBean>(LvDBean.class) {
            @Override
            public void success(LvDBean imgs) {
                // The dialog is opened before any rows are added, so each image callback that
                // follows finds it open and can close it.
                showDialog("加载中...", false);
                recyclerAdatper.addAll(imgs.data);
                // An empty list adds no rows and loads no image, so the adapter is notified
                // explicitly to still refresh the list state, and the dialog is closed here.
                if (imgs.data == null || imgs.data.size() <= 0) {
                    recyclerAdatper.notifyDataSetChanged();
                    closeDialog();
                }
            }
        });

    }

    /**
     * Left empty because all loading starts in initView.
     */
    @Override
    public void onLazyLoadData() {
    }
}
