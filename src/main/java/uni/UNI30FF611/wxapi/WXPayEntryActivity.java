/*
 * Receives results from the WeChat Open SDK: onCreate and onNewIntent hand the launching intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. onResp posts an
 * EventPayCallBackMsg on the default EventBus for type 5 responses, shows toasts for non-zero type
 * 5 codes, share results and unmatched types, and then finishes the activity.
 */
package uni.UNI30FF611.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.apkfuns.logutils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import uni.UNI30FF611.bean.event.EventPayCallBackMsg;
import uni.UNI30FF611.utils.ToastUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    /**
     * Created in onCreate; onNewIntent relies on it already being set.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        try {
            //处理该intent所携带的信息并调用IWXAPIEventHandler中相应的回调函数
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the one that first
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

        LogUtils.d("dfadf--------", baseReq);


    }

    @Override
    public void onResp(BaseResp baseResp) {

        LogUtils.d("dfadf--------" + baseResp.errCode);
        if (baseResp.getType() == 5) { // 支付回调
            // Posted for every type 5 response, success included, before any toast, so subscribers
            // get the raw errCode.
            EventBus.getDefault().post(new EventPayCallBackMsg(baseResp.errCode));
            if (baseResp.errCode != 0) {
                if (baseResp.errCode == -2) {
                    ToastUtil.showShortToast("取消支付");
                } else {
                    ToastUtil.showShortToast("支付失败");
                }

            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) { //登录回调

        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) { //分享回调

            ToastUtil.showShortToast(baseResp.errCode == BaseResp.ErrCode.ERR_OK ? "分享成功" : "分享失败");


        } else {//失败

            ToastUtil.showShortToast("失败: " + baseResp.errCode);

        }
        // Runs after every branch, so the activity closes once any response has been handled.
        finish();
    }

}
