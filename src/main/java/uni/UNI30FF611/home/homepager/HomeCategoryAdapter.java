/*
 * Adapts a list of HomeCategoryBean items for a RecyclerArrayAdapter grid, where each cell shows
 * the item's title and loads its picture with Glide. The adapter creates one holder type, and that
 * holder fills its cell whenever an item is bound.
 */
package uni.UNI30FF611.home.homepager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.HomeCategoryBean;

/**
 * 首页分类网格（名称 + 图片）的适配器
 */
public class HomeCategoryAdapter extends RecyclerArrayAdapter<HomeCategoryBean> {


    public HomeCategoryAdapter(Context context, List<HomeCategoryBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type gets the same holder and layout; viewType does not change the layout
        // chosen.
        return new Tab1ViewHolder(parent,viewType);

    }



    class Tab1ViewHolder extends BaseViewHolder<HomeCategoryBean> {
        private TextView name;

        private ImageView iv_icon;

        public Tab1ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Inflates recycle_item_home_gride into parent and looks up both child views once, so
         * setData only has to assign content on each bind.
         */
        public Tab1ViewHolder(ViewGroup parent, int viewType) {
            super(parent,R.layout.recycle_item_home_gride);

            name = $(R.id.name);
            iv_icon = $(R.id.iv_icon);

        }

        @Override
        public void setData(HomeCategoryBean item) {
            name.setText(item.title);
            // Glide is tied to the application instance rather than a screen, so the image load
            // does not follow an activity or fragment lifecycle.
            Glide.with(JTAPPlication.getInstance()).load(item.pic).into(iv_icon);
        }
    }

}
