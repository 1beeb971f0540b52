/*
 * Form fragment with two modes set by the int "type" argument. With type 1 it sends a courier name
 * and tracking number for order "id" to /api/order/kuaidi; with any other value it sends a bank
 * withdrawal (bank, holder name, card number, amount) to /api/user/reflectApplication. initView
 * adjusts hints, visibility and input filters for the mode, then one click handler checks the
 * fields in order, stops at the first empty one, and sends the request. On code 1 it shows a
 * message, passes an empty Bundle to listener if one is set, and closes through onBack.
 */
package uni.UNI30FF611.page.profit;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.WithdrawaBean;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;

public class WithdrawaApplyFragment extends BaseLazyFragment {

    //银行卡所属行 或者 快递名称
    @BindView(R.id.tv_card_type)
    EditText tv_card_type;
    //姓名
    @BindView(R.id.tv_card_name)
    EditText tv_card_name;
    //银行卡号 或者 快递单号
    @BindView(R.id.tv_card_num)
    EditText tv_card_num;
    //提交金额
    @BindView(R.id.tv_mon_count)
    EditText tv_mon_count;
    @BindView(R.id.bt_commit)
    Button bt_commit;
    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.title)
    TextView title;
    //判断是提现  1 快递提交
    private int type = 0;
    /**
     * Order id; it is sent only in type 1.
     */
    private int id;

    @Override
    protected int provideLayout() {
        return R.layout.withdrawaapply_layout;
    }

    @Override
    protected void initDagger() {

    }

    @Override
    protected void initView(View view) {
        // Without arguments, type stays 0 and no digit-only key listener is put on tv_card_num.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
            id = arguments.getInt("id");
            LogUtils.d("type=" + type);
            if (type == 1) {
                tv_card_type.setHint("请输入快递名称");
                tv_card_num.setHint("请输入快递单号");
                // Name and amount are hidden in type 1, and the click handler does not check them
                // in that mode.
                tv_card_name.setVisibility(View.GONE);
                tv_mon_count.setVisibility(View.GONE);
                title.setText("提交快递信息");
                bt_commit.setText("提交");
                // Tracking number accepts Latin letters, digits and spaces, up to 30 characters.
                tv_card_num.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> regex2(source), new InputFilter.LengthFilter(30)});
            } else {
                // In withdrawal mode the card number accepts only digits 0–9 and asks for the
                // numeric keyboard.
                tv_card_num.setKeyListener(new NumberKeyListener() {
                    @Override
                    protected char[] getAcceptedChars() {
                        return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_CLASS_NUMBER;
                    }
                });
            }
        }
        iv_back.setOnClickListener(v -> onBack());
        // Set after the mode branch, so these apply in both modes: the bank or courier name allows
        // only characters matched by regex, up to 20, and the holder name the same, up to 7.
        tv_card_type.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> regex(source), new InputFilter.LengthFilter(20)});
        tv_card_name.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> regex(source), new InputFilter.LengthFilter(7)});
        bt_commit.setOnClickListener(v -> {
            // Values are read and trimmed at click time, so input of only spaces counts as empty.
            String card_type = tv_card_type.getText().toString().trim();
            String card_num = tv_card_num.getText().toString().trim();
            String card_name = tv_card_name.getText().toString().trim();
            String mon_count = tv_mon_count.getText().toString().trim();
            if (type == 1) {
                if (StringUtils.isEmpty(card_type)) {
                    showMessage("快递名称不能为空");
                    return;
                } else if (StringUtils.isEmpty(card_num)) {
                    showMessage("快递单号不能为空");
                    return;
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", id + "");
                    map.put("kuaidiName", card_type);
                    map.put("kuaidi", card_num);
                    HttpUtils.request("/api/order/kuaidi", map, new HttpUTilsRequestCallback<WithdrawaBean>(WithdrawaBean.class) {
                        @Override
                        public void success(WithdrawaBean result) {
                            if (result.code.intValue() == 1) {
                                showMessage("提交成功");
                                if (listener != null) {
                                    Bundle bundle = new Bundle();
                                    listener.back(bundle);
                                }
                                onBack();
                            } else {
                                showMessage(result.msg);
                            }
                        }
                    });
                }
            } else {
                if (StringUtils.isEmpty(card_type)) {
                    showMessage("银行卡所属行不能为空");
                    return;
                } else if (StringUtils.isEmpty(card_num)) {
                    showMessage("银行卡号不能为空");
                    return;
                } else if (StringUtils.isEmpty(card_name)) {
                    showMessage("姓名不能为空");
                    return;
                } else if (StringUtils.isEmpty(mon_count)) {
                    showMessage("金额不能为空");
                    return;
                }
                // After trimming, a length of 15 to 18 is accepted. For example, 16 digits are
                // sent, while 14 or 19 show a message and send nothing. The amount is sent exactly
                // as typed.
                if (card_num.length() > 18 || card_num.length() < 15) {
                    showMessage("银行卡号不正确");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("typename", card_type);
                    map.put("name", card_name);
                    map.put("card", card_num);
                    map.put("money", mon_count);
                    HttpUtils.request("/api/user/reflectApplication", map, new HttpUTilsRequestCallback<WithdrawaBean>(WithdrawaBean.class) {
                        @Override
                        public void success(WithdrawaBean result) {
                            if (result.code.intValue() == 1) {
                                showMessage("提现成功");
                                if (listener != null) {
                                    Bundle bundle = new Bundle();
                                    listener.back(bundle);
                                }
                                onBack();
                            } else {
                                showMessage(result.msg);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Follows the InputFilter contract: returning null keeps the inserted text, and "" drops it. A
     * chunk is rejected whole if any character falls outside U+4E00–U+9FA5, so pasting text with
     * one Latin letter inserts nothing.
     */
    @Nullable
    private String regex(CharSequence source) {
        // Deletions arrive as an empty source; replacing it with "" still lets the deletion
        // happen.
        if (StringUtils.isEmpty(source.toString())) return "";
        if (!Pattern.matches("^[\\u4E00-\\u9FA5]+$", source.toString())) {
            return "";
        }
        return null;
    }

    @Nullable
    private String regex2(CharSequence source) {
        // Same contract as regex, for Latin letters, digits and spaces.
        if (StringUtils.isEmpty(source.toString())) return "";
        if (!Pattern.matches("^[A-Za-z0-9 ]+$", source.toString())) {
            return "";
        }
        return null;
    }

    @Override
    public void onLazyLoadData() {

    }

    /**
     * Takes a total but does nothing with it.
     */
    public void setTotalMon(int totalMon) {

    }

    @Override
    public void onBack() {
        super.onBack();
    }
}
