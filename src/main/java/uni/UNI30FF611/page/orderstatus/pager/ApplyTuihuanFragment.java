/*
 * Collects a return, return-and-refund or refund request for one order entry and submits it.
 * initView reads the id and type arguments and relabels the top bar and section titles by type. It
 * then requests returnGoodsInfo to show the item name and count and to keep the server's reason
 * list. Tapping the reason row opens a bottom sheet built from that list, and the picked entry is
 * written into tv_reason. The submit button refuses to send without a real reason, posts
 * returnGoods, and on success notifies the listener and leaves the page.
 */
package uni.UNI30FF611.page.orderstatus.pager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.ShareBean;
import uni.UNI30FF611.bean.TuihuanInfoBean;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.UserUtils;

public class ApplyTuihuanFragment extends BaseLazyFragment {

    @BindView(R.id.edi_tuikuan_reason)
    EditText edi_tuikuan_reason;
    @BindView(R.id.bt_commit_apply)
    Button bt_commit_apply;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.item_tuihuan_reason)
    LinearLayout item_tuihuan_reason;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Order entry id from the arguments, sent with both requests; an empty string if the key is
     * absent, and null if there are no arguments at all.
     */
    private String id;
    /**
     * Request kind from the arguments: "2", "11" and "15" pick the labels and prompts, and the
     * value is passed unchanged to returnGoods; any other value keeps the default title and the
     * layout's own section titles.
     */
    private String type;
    /**
     * Reason options from returnGoodsInfo; stays null until that call answers with code 1, so an
     * early tap opens an empty sheet.
     */
    private List<TuihuanInfoBean.DataDTO.ListDTO> list;

    @Override
    protected int provideLayout() {
        return R.layout.apply_tuihuan_layout;
    }

    @Override
    protected void initDagger() {

    }

    /**
     * Sets the generic title first; initView runs this before it reads the type, so the
     * type-specific title replaces it.
     */
    protected void initTopbar() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        topbar.setTitle("申请退换");
    }

    @Override
    public void onLazyLoadData() {

    }
    private String name;
    private String count;

    @Override
    protected void initView(View rootView) {
        initTopbar();
        Bundle bundle=getArguments();
        if(bundle!=null){
            id=bundle.getString("id","");
            type=bundle.getString("type","");
            if ("2".equals(type)){
                topbar.setTitle("申请退换");
                title1.setText("退换原因");
                title2.setText("退换说明");
            }else if ("11".equals(type)){
                topbar.setTitle("申请退货退款");
                title1.setText("退货退款原因");
                title2.setText("退货退款说明");
            }else if ("15".equals(type)){
                topbar.setTitle("申请退款");
                title1.setText("退款原因");
                title2.setText("退款说明");
            }
        }
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        map.put("token", UserUtils.getToken());
        HttpUtils.request("/api/user/returnGoodsInfo", map, new HttpUTilsRequestCallback<TuihuanInfoBean>(TuihuanInfoBean.class) {
            @Override
            public void success(TuihuanInfoBean bean) {
                // Only code 1 fills the view; any other code leaves the name, count and reason
                // list untouched.
                if (bean.code==1){
                    list=bean.data.list;
                    TuihuanInfoBean.DataDTO.InfoDTO info=bean.data.info;
                    tv_name.setText(info.name);
                    // Shown as a multiplier, e.g. num 3 gives "x3".
                    tv_count.setText("x"+info.num);
                }
            }
        });

        item_tuihuan_reason.setOnClickListener(v->{
            //点选退换原因
            QMUIBottomSheet.BottomListSheetBuilder builder =new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
            builder.setGravityCenter(true);
            builder.setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                    .setTitle("退换原因").setAddCancelBtn(true).setAllowDrag(true).setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                @Override
                public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                    dialog.dismiss();
                    tv_reason.setText(tag);
                }
            });
            // Marks the first entry as checked when the sheet opens.
            builder.setCheckedIndex(0);
            // the reason list is only present once returnGoodsInfo has answered
            if (list!=null){
                for (int i=0;i<list.size();i++){
                    builder.addItem(list.get(i).name);
                }
            }
            QMUIBottomSheet mBottomSheet =builder.build();
            mBottomSheet.show();
        });
        bt_commit_apply.setOnClickListener(v->{
            String content=edi_tuikuan_reason.getText().toString().trim();
            String reason=tv_reason.getText().toString().trim();
            // A blank reason or the unchanged prompt "请选择" counts as no choice; the prompt matches
            // the type, and an unknown type returns silently with no message.
            if (StringUtils.isEmpty(reason)||"请选择".equals(reason)){
                if ("2".equals(type)){
                    showMessage("请选择退换原因!!");
                }else if ("11".equals(type)){
                    showMessage("请选择退货退款原因!!");
                }else if ("15".equals(type)){
                    showMessage("请选择退款原因!!");
                }
                return;
            }
            // The note may be empty; only the reason is required.
            Map<String,String> map1=new HashMap<>();
            map1.put("id",id);
            map1.put("yuanyin",reason);
            map1.put("content",content);
            map1.put("type",type);
            HttpUtils.request("/api/user/returnGoods", map1, new HttpUTilsRequestCallback<ShareBean>(ShareBean.class) {
                @Override
                public void success(ShareBean bean) {
                    // On code 1 the caller is told through listener.back with an empty Bundle
                    // before this page closes; otherwise the server's msg is shown and the page
                    // stays open for another try.
                    if (bean.code==1){
                        showMessage("申请已提交，等待审核");
                        listener.back(new Bundle());
                        onBack();
                    }else {
                        showMessage(bean.msg);
                    }
                }
            });
        });
    }


}
