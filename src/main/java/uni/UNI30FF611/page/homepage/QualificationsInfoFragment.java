/*
 * Shows the details of one qualification entry, chosen by an integer id passed in the arguments.
 * initView only wires the two back controls. onLazyLoadData requests the detail by that id and
 * fills the text views with labelled fields. It loads the picture as a bitmap so that its size is
 * known before the image view is resized to fit the screen width.
 */
package uni.UNI30FF611.page.homepage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.Map;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.HomeQuaInfo;
import uni.UNI30FF611.utils.DisplayUtil;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;

public class QualificationsInfoFragment extends BaseLazyFragment {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.bt_back)
    Button bt_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_c)
    TextView tv_c;
    @BindView(R.id.tv_wordkey)
    TextView tv_wordkey;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_phone)
    TextView tv_phone;


    @Override
    protected void initDagger() {

    }

    @Override
    protected int provideLayout() {
        setIsfull(true);
        return R.layout.qualifications_info_layout;
    }

    /**
     * Bound like the views above, and resized once its bitmap arrives.
     */
    @BindView(R.id.iv_qua)
    ImageView iv_qua;

    @Override
    public void onLazyLoadData() {
        Bundle arguments = getArguments();
        // Without arguments no request is made and the page stays empty.
        if (arguments != null) {
            // A missing id falls back to 0, which is still sent, as the string "0".
            int id = arguments.getInt("id", 0);
            Map<String, String> map = new HashMap<>();
            map.put("id", id + "");
            HttpUtils.request("/api/index/zizhixiangqing", map, new HttpUTilsRequestCallback<HomeQuaInfo>(HomeQuaInfo.class) {
                @Override
                public void success(HomeQuaInfo homeQuaInfo) {
                    tv_title.setText(homeQuaInfo.data.name);
                    tv_c.setText("发布企业：" + homeQuaInfo.data.company);
                    tv_wordkey.setText("关键词：" + homeQuaInfo.data.keyword);
                    tv_adress.setText("所在地： " + homeQuaInfo.data.address);
                    tv_phone.setText("联系电话：" + homeQuaInfo.data.mobile);
                    String pic = homeQuaInfo.data.pic;

                    // Loaded as a Bitmap rather than straight into the view, so the callback can
                    // read its pixel size.
                    Glide.with(QualificationsInfoFragment.this).asBitmap()
                            .load(pic)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    iv_qua.setImageBitmap(resource);

                                    //根据屏幕宽度按图片比例重新设置图片的宽高
                                    float pw = DisplayUtil.getMobileWidth(getContext()) - DisplayUtil.dip2px(40f);

                                    // ratio scales the image so that its width fills pw, and the
                                    // height keeps the same proportion. For example, with pw at
                                    // 960 px and a 480 by 640 bitmap, ratio is 2 and the view
                                    // becomes 960 by 1280.
                                    float ratio = pw / resource.getWidth();
                                    int width = (int) (resource.getWidth() * ratio);
                                    int height = (int) (resource.getHeight() * ratio);
                                    // The view's existing layout params are edited and then set
                                    // back, so that the new size takes effect.
                                    ViewGroup.LayoutParams layoutParams = iv_qua.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = height;
                                    iv_qua.setLayoutParams(layoutParams);

                                }
                            });

                }
            });
        }
    }

    @Override
    protected void initView(View view) {
        // The icon and the button both go back the same way.
        iv_back.setOnClickListener(v -> onBack());
        bt_back.setOnClickListener(v -> onBack());
    }

}
