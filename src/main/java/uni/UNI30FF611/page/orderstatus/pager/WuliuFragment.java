/*
 * Shows the tracking steps of a shipment: initView builds the top bar and an empty list, then,
 * when arguments exist, reads the tracking number "num" and carrier code "name" and requests them
 * as query values. The entries under data.last_result.data fill the list, one row per step with
 * its text and time. Tapping a phone number, mail address or web link in a step's text copies it
 * to the clipboard instead of opening it. Destroying the page points a named domain in
 * RetrofitUrlManager at a fixed base address.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import java.util.HashMap;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.WuliuBean;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.ToastUtil;

public class WuliuFragment extends BaseLazyFragment {
    private RecyclerArrayAdapter<WuliuBean.DataDTO.LastResultDTO.DTO> recyclerAdatper;
    @BindView(R.id.ry_list)
    EasyRecyclerView ry_list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Tracking number from the "num" argument, sent as the "order" query value.
     */
    private String ordernum = "";
    private String num;
    /**
     * Carrier code from the "name" argument, sent as the "bianma" query value.
     */
    private String name;

    @Override
    protected int provideLayout() {
        return R.layout.fragment_wuliu;
    }

    @Override
    protected void initDagger() {

    }

    protected void initTopbar() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        topbar.setTitle("查看物流");
    }

    @Override
    protected void initView(View view) {
        initTopbar();
        initry();

        Bundle arguments = getArguments();
        if (arguments != null) {
             ordernum = arguments.getString("num");
             name = arguments.getString("name");
            request();
        }
    }

    public void initry() {
        ry_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Anonymous adapter whose inner ViewHolder binds one tracking step per row.
        recyclerAdatper = new RecyclerArrayAdapter<WuliuBean.DataDTO.LastResultDTO.DTO>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(parent, viewType);
            }

            class ViewHolder extends BaseViewHolder<WuliuBean.DataDTO.LastResultDTO.DTO> {
                private ImageView order_logistisc_dot_1;
                private View order_logistisc_line;
                private QMUILinkTextView order_logistisc_title;
                private TextView order_logistisc_time;


                public ViewHolder(View itemView) {
                    super(itemView);
                }


                /**
                 * The res argument is ignored; every row inflates wuliu_ry_item and looks up its
                 * four views once here.
                 */
                public ViewHolder(ViewGroup parent, int res) {
                    super(parent, R.layout.wuliu_ry_item);
                    order_logistisc_dot_1 = $(R.id.order_logistisc_dot_1);
                    order_logistisc_line = $(R.id.order_logistisc_line);
                    order_logistisc_title = $(R.id.order_logistisc_title);
                    order_logistisc_time = $(R.id.order_logistisc_time);
                }


                @Override
                public void setData(WuliuBean.DataDTO.LastResultDTO.DTO data) {

                    order_logistisc_title.setText(data.context);
                    order_logistisc_time.setText(data.f_time);
                    String status = data.status;


                    // A new listener is set on each bind, replacing the one from the row's
                    // previous step; all three link kinds share copy.
                    order_logistisc_title.setOnLinkClickListener(new QMUILinkTextView.OnLinkClickListener() {
                        @Override
                        public void onTelLinkClick(String phoneNumber) {
                            copy(phoneNumber);
                        }

                        private void copy(String text) {
                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText(null, text);
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                            ToastUtil.showShortToast("复制成功");
                        }

                        @Override
                        public void onMailLinkClick(String mailAddress) {
                            copy(mailAddress);
                        }

                        @Override
                        public void onWebUrlLinkClick(String url) {
                            copy(url);
                        }
                    });
                }
            }
        };
        ry_list.setAdapter(recyclerAdatper);

    }


    public void request() {
        HashMap<String, String> map = new HashMap<>();
        // Both values are concatenated into the path as a query string, so the parameter map stays
        // empty.
        HttpUtils.request("app/kuaidi/chakuaidiDanhao?order=" + ordernum + "&bianma=" + name, map, new HttpUTilsRequestCallback<WuliuBean>(WuliuBean.class) {
            @Override
            public void success(WuliuBean bean) {
                // Only the step list nested under data.last_result is shown; other response fields
                // are not used.
                List<WuliuBean.DataDTO.LastResultDTO.DTO> data = bean.data.last_result.data;
                recyclerAdatper.addAll(data);
            }

            @Override
            public void onError(int code) {
                recyclerAdatper.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onLazyLoadData() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the RetrofitUrlManager domain key to a fixed base address when this page is
        // destroyed.
        RetrofitUrlManager.getInstance().putDomain("douban", "http://shop.example");
    }

}
