/*
 * Form for adding or editing an address. initView adds a default-address switch, reads optional
 * arguments, installs input filters and wires up the region picker and the submit button. An edi
 * argument of "1" means edit mode, and then the old values are shown as hints. On submit, a blank
 * field falls back to its hint in edit mode, or stops the submit with a message in add mode. The
 * phone number is then checked and the fields are posted to address_edit. On success the fragment
 * leaves and the listener gets an empty Bundle.
 */
package uni.UNI30FF611.page.adress;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.BaseBean;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;

/**
 * 新增地址
 */
public class AddAdressFragment extends BaseLazyFragment {

    @Override
    protected int provideLayout() {
        return R.layout.addadress_layout;
    }

    @Override
    protected void initDagger() {

    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.tv_phonenum)
    EditText tv_phonenum;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_adress_info)
    EditText tv_adress_info;
    @BindView(R.id.bt_adress)
    Button bt_adress;
    @BindView(R.id.item_group)
    QMUIGroupListView item_group;
    private boolean checked;
    /**
     * Address id taken from the arguments and sent as aid only in edit mode. It is empty when no
     * id was passed.
     */
    private String aid="";

    protected void initTopbar() {

        topbar.addLeftBackImageButton().setOnClickListener(v -> {

            popBackStack();
        });
        topbar.setTitle("新增地址");

    }

    /**
     * Mode flag from the arguments. "1" means edit, and anything else means add, including null
     * when there are no arguments.
     */
    String edi;

    @Override
    protected void initView(View parent) {

        initTopbar();

        QMUICommonListItemView customItem = item_group.createItemView("是否设置为默认地址");
        customItem.setBackgroundColor(getResources().getColor(R.color.white));
        customItem.getTextView().setTextColor(Color.BLACK);
        customItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        item_group.addView(customItem);
        Bundle bundle = getArguments();
        if (bundle != null) {

            edi = bundle.getString("edi");
            String name = bundle.getString("name");
            String mobile = bundle.getString("mobile");
            String info = bundle.getString("info");
            String address = bundle.getString("address");
            aid = bundle.getString("id", "");

            // In edit mode only, type 1 turns the switch on. Any other value, including the
            // default 0 when type is missing, turns it off.
            int type = bundle.getInt("type", 0);

            if ("1".equals(edi)) {
                topbar.setTitle("修改地址");
                if (type == 1) {
                    (customItem.getSwitch()).setChecked(true);
                } else {
                    (customItem.getSwitch()).setChecked(false);
                }
                // Old values go in as hints, not text, so the fields look filled but read as
                // empty. Submit relies on this by falling back to getHint for each blank field.
                tv_name.setHint(name);
                tv_phonenum.setHint(mobile);
                tv_adress.setHint(address);
                tv_adress_info.setHint(info);

            }


        }

        // Returning "" drops the inserted chunk, and returning null keeps it. A chunk must consist
        // wholly of CJK characters, ASCII letters, digits or spaces, so pasting "A1," is rejected
        // whole. The length filter then caps the text at 30 characters.
        tv_adress_info.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {

            return regex2(source);


        }, new InputFilter.LengthFilter(30)});
        // A name chunk passes only if it is entirely CJK, entirely lowercase, entirely digits or a
        // single uppercase letter. Single typed characters of any of these kinds can be mixed, but
        // a pasted "ab1" is dropped whole. Length is capped at 12.
        tv_name.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {

            // An empty source, as in a deletion, gives an empty replacement, so the deletion goes
            // through unchanged.
            if (StringUtils.isEmpty(source.toString())) {
                return "";
            }
            return regex(source);


        }, new InputFilter.LengthFilter(12)});
        tv_adress.setOnClickListener(v -> click());
        bt_adress.setOnClickListener(v -> {
            String name = tv_name.getText().toString().trim();
            String mobile = tv_phonenum.getText().toString().trim();
            String info = tv_adress_info.getText().toString().trim();
            String address = tv_adress.getText().toString().trim();
            // Read at submit time so that the latest toggle is sent. Checked becomes type "1" and
            // unchecked becomes "0".
            checked = customItem.getSwitch().isChecked();
            String type = "0";
            if (checked) {
                type = "1";
            } else {
                type = "0";
            }
            // Fields are checked in this order. In add mode the first blank one shows its message
            // and ends the submit. In edit mode a blank field takes the old value from its hint.
            if (StringUtils.isEmpty(name)) {
                if ("1".equals(edi)) {
                    name = tv_name.getHint().toString().trim();
                } else {
                    showMessage("姓名不能为空");
                    return;
                }
            }
            if (StringUtils.isEmpty(mobile)) {
                if ("1".equals(edi)) {
                    mobile = tv_phonenum.getHint().toString().trim();
                } else {
                    showMessage("手机号不能为空");
                    return;
                }
            }
            if (StringUtils.isEmpty(info)) {
                if ("1".equals(edi)) {
                    info = tv_adress_info.getHint().toString().trim();
                } else {
                    showMessage("详细地址不能为空");
                    return;
                }
            }
            if (StringUtils.isEmpty(address)) {

                if ("1".equals(edi)) {
                    address = tv_adress.getHint().toString().trim();
                } else {
                    showMessage("省市区不能为空");
                    return;
                }
            }
            // Requires exactly 11 digits starting with 1, so a 10-digit number or one starting
            // with 2 is rejected. The check also applies to a value taken from a hint.
            if (!mobile.matches("^1\\d{10}$")) {

                showMessage("请检查手机号是否正确！");
                return;
            }
            // The same endpoint handles both add and edit, and the two are told apart only by
            // whether aid is present in the form.
            Map<String, String> maps = new HashMap<>();
            maps.put("name", name);
            maps.put("mobile", mobile);
            if ("1".equals(edi)) {
                maps.put("aid", aid);

            }
            maps.put("type", type);  //地址类型(0 普通  1默认地址)
            maps.put("address", address);
            maps.put("info", info);
            LogUtils.d(maps);
            HttpUtils.request("/api/address/address_edit", maps, new HttpUTilsRequestCallback<BaseBean>(BaseBean.class) {
                @Override
                public void success(BaseBean response) {

                    // Code 1 means success. Any other code shows the server's msg and keeps the
                    // form open so the user can retry.
                    if (response.code == 1) {
                        if ("1".equals(edi)) {
                            showMessage("修改成功");
                        } else {
                            showMessage("新增成功");
                        }

                        // onBack runs first, and then the listener, if one is set, gets an empty
                        // Bundle. The Bundle carries no data, only the signal that a save
                        // succeeded.
                        onBack();
                        if (listener != null) {
                            listener.back(new Bundle());
                        }
                    } else {
                        showMessage(response.msg);
                    }
                }
            });


        });
    }

    public boolean isStartwith(String word) {

        if (word.startsWith("请")) {

            return true;
        }
        return false;
    }

    /**
     * Filter helper following the InputFilter contract: it returns "" to reject the chunk and null
     * to accept it. regex2 follows the same contract.
     */
    @Nullable
    private String regex(CharSequence source) {
        String regex = "^[\\u4E00-\\u9FA5]+$|[a-z]+|[0-9]+|[A-Z]";
        if (!Pattern.matches(regex, source.toString())) {

            return "";
        }
        return null;
    }

    @Nullable
    private String regex2(CharSequence source) {
        String regex = "^[\\u4E00-\\u9FA5A-Za-z0-9 ]+$";
        if (!Pattern.matches(regex, source.toString())) {

            return "";
        }
        return null;
    }

    /**
     * Hides the keyboard, then opens a three-level province, city and district picker. A selection
     * overwrites tv_adress, and cancel leaves the previous text as it was.
     */
    public void click() {

       hideKeyboard();

        //通过JD进行加载，3种类型布局的显示 ShowType（省 、省市、省市区)
        JDCityPicker cityPicker = new JDCityPicker();

        JDCityConfig cityConfig = new JDCityConfig.Builder()
                .build();
        cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);

        cityPicker.init(getContext());
        cityPicker.setConfig(cityConfig);

        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // For example, picking Guangdong, Guangzhou and Tianhe gives
                // "Guangdong-Guangzhou-Tianhe", which becomes the address field on submit.
                tv_adress.setText(province.getName() + "-" +
                        city.getName() + "-" +
                        district.getName());
            }
            @Override
            public void onCancel() {
            }
        });

        //显示
        cityPicker.showCityPicker();


    }

    @Override
    public void onLazyLoadData() {

    }
}
