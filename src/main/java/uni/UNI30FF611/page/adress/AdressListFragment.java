/*
 * Shows the user's delivery addresses in a pull-to-refresh list loaded from
 * "/api/address/address". The adapter's button callbacks let the user add, edit, delete or mark an
 * address as default. Adding and editing open AddAdressFragment with a listener that reloads the
 * whole list once that screen reports back. When onAdressBackInfoListener is set, the screen works
 * as a picker: tapping a row hands that address to the listener, and onBack passes a sole address
 * on automatically. All callbacks read and rewrite the adapter, which exists only after initView
 * has run.
 */
package uni.UNI30FF611.page.adress;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.AdressItemBean;
import uni.UNI30FF611.bean.AdressListBean;
import uni.UNI30FF611.bean.BaseBean;
import uni.UNI30FF611.page.orderstatus.pager.OnAdressBackInfoListener;
import uni.UNI30FF611.utils.DisplayUtil;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.ToastUtil;

public class AdressListFragment extends BaseLazyFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ry_addresslist)
    EasyRecyclerView recyclerView;
    @BindView(R.id.bt_add_adress)
    Button bt_add_adress;


    /**
     * Built in initView and null before it, which is why onBack checks it.
     */
    AdressListRyAdapter tab1RyAdapter; //收货地址列表

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Non-null means picker mode; when it is null, row taps do nothing and back simply leaves.
     */
    public OnAdressBackInfoListener onAdressBackInfoListener;

    protected void initTopbar() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        topbar.setTitle("收货地址");
    }


    @Override
    protected void initDagger() {

    }

    @Override
    protected void initView(View view) {
        initTopbar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //15dp的间距
        SpaceDecoration itemDecoration = new SpaceDecoration(DisplayUtil.dip2px( 15));
        recyclerView.addItemDecoration(itemDecoration);

        tab1RyAdapter = new AdressListRyAdapter(getActivity());
        recyclerView.setAdapter(tab1RyAdapter);

        // Every pull refetches the full list with no parameters. Code 1 or -1 replaces all rows,
        // and any other code only toasts the server message and keeps the old rows. onError does
        // nothing.
        recyclerView.setRefreshListener(() -> {
            Map<String, String> params = new HashMap<>();
            HttpUtils.request("/api/address/address", params, new HttpUTilsRequestCallback<AdressListBean>(AdressListBean.class) {
                @Override
                public void success(AdressListBean bean) {
                    if (bean.code == 1 || bean.code==-1) {
                        tab1RyAdapter.clear();
                        List<AdressItemBean> data = bean.data;
                        tab1RyAdapter.addAll(data);
                    } else {
                        ToastUtil.showShortToast(bean.msg);
                    }
                }

                @Override
                public void onError(int i) {
                }
            });
        });
        //添加收货人信息

        bt_add_adress.setOnClickListener(v -> {
            AddAdressFragment fragment = new AddAdressFragment();
            // Runs when the add screen reports back. The list is replaced without checking the
            // response code. In picker mode onBack then runs, which returns a single address or
            // asks the user to choose among several.
            fragment.setListener(bundle -> {
                Map<String, String> params = new HashMap<>();
                HttpUtils.request("/api/address/address", params, new HttpUTilsRequestCallback<AdressListBean>(AdressListBean.class) {
                    @Override
                    public void success(AdressListBean bean) {
                            tab1RyAdapter.clear();
                            List<AdressItemBean> data = bean.data;
                            tab1RyAdapter.addAll(data);
                            if(onAdressBackInfoListener!=null){
                                onBack();
                            }
                    }
                });
            });
            startFragment(fragment);
        });
        // Row taps act only in picker mode: the tapped item goes to the listener and the screen
        // pops.
        tab1RyAdapter.setOnItemClickListener(i -> {
            if (onAdressBackInfoListener != null) {
                AdressItemBean item = tab1RyAdapter.getItem(i);
                onAdressBackInfoListener.onback(item);
                popBackStack();
            }
        });
        tab1RyAdapter.setListener(new AdressListRyAdapter.AdressListItembtClickListener() {


            // The adapter calls this after flipping the item's type, where 1 means default. A
            // resulting 0 means the user tried to clear the default, so it is set back to 1 and
            // the row is redrawn with no request. Otherwise every field of the item is sent to the
            // edit endpoint with type 1.
            @Override
            public void rbcomeClick(int position) {
                AdressItemBean tar = tab1RyAdapter.getItem(position);
                Integer type = tar.type;
                if (type == 0) {
                    //试图修改为不设置默认地址
                    tab1RyAdapter.getItem(position).type = 1;
                    showMessage("不能取消");
                    tab1RyAdapter.notifyItemChanged(position);
                    return;
                }
                showDialog("加载中...", true);
                Map<String, String> params = new HashMap<>();
                params.put("name", tar.name);
                params.put("mobile", tar.mobile);
                // The parts are joined with "-", so province "P", city "C" and area "A" give
                // "P-C-A", the same form fix() puts in the edit bundle.
                params.put("address", tar.province + "-" + tar.city + "-" + tar.area);
                params.put("info", tar.info);
                params.put("aid", tar.id + "");
                params.put("type", type + "");
                HttpUtils.request("/api/address/address_edit", params, new HttpUTilsRequestCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void success(BaseBean bean) {
                        closeDialog();
                        // On code 1 or 0, every other row gets type 0 locally so only the tapped
                        // row stays default. Nothing is refetched; a full redraw shows the change.
                        if (bean.code == 1 || bean.code == 0) {
                            showMessage("设置默认成功");
                            for (int i = 0; i < tab1RyAdapter.getCount(); i++) {
                                if (i != position) tab1RyAdapter.getItem(i).type = 0;
                            }
                            tab1RyAdapter.notifyDataSetChanged();

                        } else {
                            showMessage(bean.msg);

                        }

                    }
                });
            }

            @Override
            public void fix(int position) {
                // Opens the edit screen with "edi" set to "1" and the item's fields; its result
                // reloads the list the same way adding does.
                AdressItemBean tar = tab1RyAdapter.getItem(position);
                AddAdressFragment fragment = new AddAdressFragment();
                Bundle bundle = new Bundle();
                bundle.putString("edi", "1");
                bundle.putString("name", tar.name);
                bundle.putString("mobile", tar.mobile);
                bundle.putString("address", tar.province + "-" + tar.city + "-" + tar.area);
                bundle.putString("info", tar.info);
                bundle.putString("id", tar.id + "");
                bundle.putInt("type", tar.type);
                fragment.setListener(args -> {
                    Map<String, String> params = new HashMap<>();
                    HttpUtils.request("/api/address/address", params, new HttpUTilsRequestCallback<AdressListBean>(AdressListBean.class) {
                        @Override
                        public void success(AdressListBean bean) {
                            tab1RyAdapter.clear();
                            List<AdressItemBean> data = bean.data;
                            tab1RyAdapter.addAll(data);
                            if(onAdressBackInfoListener!=null){
                                onBack();
                            }
                        }
                    });
                });
                fragment.setArguments(bundle);
                startFragment(fragment);
            }

            // Deletes by id. On success the row at the position passed in is removed when the
            // response arrives, so the adapter is not reloaded.
            @Override
            public void delete(int position) {
                try {
                    AdressItemBean tar = tab1RyAdapter.getItem(position);
                    Map<String, String> params = new HashMap<>();
                    params.put("id", tar.id + "");
                    HttpUtils.request("/api/address/address_del", params, new HttpUTilsRequestCallback<BaseBean>(BaseBean.class) {
                        @Override
                        public void success(BaseBean bean) {
                            if (bean.code == 1 || bean.code == 0) {
                                //删除成功
                                showMessage("删除成功");
                                tab1RyAdapter.remove(position);
                            } else {
                                showMessage(bean.msg);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // With the second argument true this also invokes the refresh listener above, so the first
        // load happens here and not in onLazyLoadData.
        recyclerView.setRefreshing(true, true);
    }


    /**
     * In picker mode with one address, that address is returned and the screen leaves. With
     * several addresses a prompt is shown and the screen stays.
     */
    @Override
    public void onBack() {
        if (tab1RyAdapter != null && onAdressBackInfoListener != null) {
            int count = tab1RyAdapter.getCount();
            if (count > 0) {
                if (count == 1) {
                    onAdressBackInfoListener.onback(tab1RyAdapter.getItem(0));
                    super.onBack();
                } else {
                    showMessage("请点击选择送货地址");
                }
                return;
            }
        }

        // Outside picker mode, or with no address to pick, back leaves the screen.
        super.onBack();
    }

    @Override
    public void onLazyLoadData() {

    }


    @Override
    protected int provideLayout() {
        return R.layout.adresslist_layout;
    }

    /**
     * A non-null listener turns on the picker behaviour used by row taps, the add and edit
     * results, and onBack.
     */
    public void setOnAdressBackInfoListener(OnAdressBackInfoListener onAdressBackInfoListener) {
        this.onAdressBackInfoListener = onAdressBackInfoListener;
    }


}
