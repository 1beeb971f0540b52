/*
 * Sends text, images, web links and mini-program cards to WeChat through its open SDK, and starts
 * WeChat app payments. One shared instance holds the IWXAPI handle and a Context. Each getInstance
 * call unregisters the old handle, stores the new context and registers again under
 * Constants.APPID. Most share methods build an SDK media object and go through the five-argument
 * share, which fills a WXMediaMessage, turns the thumbnail into JPEG bytes with bmpToByteArray and
 * sends a SendMessageToWX request for the given scene; sharePic builds its request inline. wxpay
 * uses its own IWXAPI and sends a PayReq from a background thread.
 */
package uni.UNI30FF611.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uni.UNI30FF611.bean.PayBean;
import uni.UNI30FF611.common.Constants;
import uni.UNI30FF611.bean.event.EventPayCallBackMsg;

public class WeChatShareUtils {

    public static WeChatShareUtils weChatShareUtils;
    private Context context;
    private IWXAPI api;
    //时间轴微信支持的版本
    private static final int TIMELINE_SUPPORTED_VERSION = 654314752;
    //小程序原始id
    private static final String id = "xxxxxx";
    //低版本兼容链接
    private static final String pageUrl = "xxxxxx";

    public static WeChatShareUtils getInstance(Context context) {
        if (weChatShareUtils == null) {
            weChatShareUtils = new WeChatShareUtils();
        }
        // The same object is returned every time, so references handed out earlier also see the
        // new context and handle.
        if (weChatShareUtils.api != null) {
            weChatShareUtils.api.unregisterApp();
        }
        weChatShareUtils.context = context;
        weChatShareUtils.regToWx();
        return weChatShareUtils;
    }

    private void regToWx() {
        //通过WXAPIFactory工厂，获得IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, Constants.APPID, true);
        //将应用的appId注册到微信
        api.registerApp(Constants.APPID);
    }

    //分享文字到朋友或朋友圈
    public boolean shareText(String shareText, int shareTo) {
        // Unlike sharePic and shareUrl, there is no install check here. The text goes through the
        // three-argument share, which places it in the message description and leaves the title
        // unset.
        WXTextObject textObject = new WXTextObject();
        textObject.text = shareText;
        return share(textObject, shareText, shareTo);
    }

    //分享图片到朋友或朋友圈
    public boolean sharePic(Bitmap bitmap, int shareTo) {
        if (!isWeChatAppInstalled()) {
            ToastUtil.showShortToast("请先安装微信");
            return false;
        }

        WXImageObject imageObject = new WXImageObject();
        // The thumbnail is scaled first because bmpToByteArray(bitmap, true) recycles its input. A
        // 1920x1080 picture gives a 160x90 thumbnail, and both bitmaps end up recycled, so the
        // caller's bitmap cannot be reused.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 160, 90, true);
        imageObject.imageData = bmpToByteArray(bitmap, true);

        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        mediaMessage.thumbData = bmpToByteArray(thumbBitmap, true);
        mediaMessage.description = "";
        mediaMessage.title = "";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = shareTo;

        return api.sendReq(req);
    }

    //H5的URL分享到朋友或朋友圈
    public boolean shareUrl(String url, String title, Bitmap thumb, String description, int shareTo) {
        if (!isWeChatAppInstalled()) {
            ToastUtil.showShortToast("请先安装微信");
            return false;
        }

        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;

        // If thumb is already 150x150, createScaledBitmap returns it unchanged, and the caller's
        // own bitmap is then recycled during encoding.
        Bitmap thumbPic = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        return share(object, title, thumbPic, description, shareTo);
    }

    //小程序分享
    public boolean shareMiniProgram(String url, String title, Bitmap thumb, String description, int scene) {

        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = pageUrl;//低版本兼容链接，非小程序的打开链接
        miniProgramObject.miniprogramType = 1;
        miniProgramObject.userName = id;//小程序原始id
        miniProgramObject.path = url;//小程序路径
        Bitmap pic = Bitmap.createScaledBitmap(thumb, 300, 300, true);
        // The caller's thumb is recycled right after scaling, so it must not be drawn or reused
        // after this call; the 300x300 copy is recycled inside bmpToByteArray.
        thumb.recycle();
        return share(miniProgramObject, title, pic, description, scene);
    }

    /**
     * Both short overloads pass null for the slots they lack. The String overload puts its
     * argument into description, not title.
     */
    private boolean share(WXMediaMessage.IMediaObject mediaObject, Bitmap bitmap, int shareTo) {
        return share(mediaObject, null, bitmap, null, shareTo);
    }

    private boolean share(WXMediaMessage.IMediaObject mediaObject, String title, int shareTo) {
        return share(mediaObject, null, null, title, shareTo);
    }

    private boolean share(WXMediaMessage.IMediaObject mediaObject, String title, Bitmap thumbPic, String description, int shareTo) {
        WXMediaMessage mediaMessage = new WXMediaMessage(mediaObject);
        if (title != null) {
            mediaMessage.title = title;
        }
        if (description != null) {
            mediaMessage.description = description;
        }
        if (thumbPic != null) {
            mediaMessage.thumbData = bmpToByteArray(thumbPic, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = shareTo;
        return api.sendReq(req);
    }

    public boolean isSupportWX() {
        // True when the API level reported by the installed WeChat is at or above
        // TIMELINE_SUPPORTED_VERSION.
        return api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
    }

    //将图片绘制到RGB_565位图后按JPEG压缩为字节数组
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int i = bmp.getWidth();
        int j = bmp.getHeight();
        // RGB_565 has no alpha channel, so transparent areas of the source come out black in the
        // JPEG.
        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);
        while (true) {
            localCanvas.drawBitmap(bmp, new Rect(0, 0, i, j), new Rect(0, 0, i, j), null);
            if (needRecycle) {
                // When needRecycle is true, the input is recycled only after it has been drawn, so
                // callers must not use it again.
                bmp.recycle();
            }
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream);
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                // The loop exits on this return; the catch branch only re-reads the dimensions and
                // goes round again.
                return arrayOfByte;
            } catch (Exception e) {
                i = bmp.getWidth();
                j = bmp.getHeight();
            }
        }
    }

    public boolean isWeChatAppInstalled() {
        // The SDK check comes first. If it says no, the installed packages are scanned for
        // com.tencent.mm, compared case-insensitively, and the first match returns true.
        if (api.isWXAppInstalled()) {
            return true;
        }
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void wxpay(PayBean.ResponseDataDTO.AppResponseDTO data){
        // A null order returns silently. When WeChat is not installed, a toast is shown and no
        // callback event is posted.
        if (data==null)
            return;
        if (!isWeChatAppInstalled()) {
            ToastUtil.showShortToast("取消支付");
            return;
        }


        // A separate IWXAPI is registered under the same APPID, so payment does not use the shared
        // api field.
        final IWXAPI wxapi  = WXAPIFactory.createWXAPI(context, Constants.APPID);
        wxapi.registerApp(Constants.APPID);//与上面同一个appID
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId			= data.appid;   	//应用appid
                req.partnerId		= data.partnerid;	   //商户号
                req.prepayId		= data.prepayid;  	//预支付交易会话ID
                req.packageValue	= data.packagestr;
                req.nonceStr		= data.noncestr ;	  	//随机字符串
                req.timeStamp		= data.timestamp+"";	  	//时间戳
                req.sign			= data.sign;  	//签名
                boolean sent = wxapi.sendReq(req);
                // Failure is reported only when context is an Activity; otherwise a false result
                // from sendReq passes silently. The toast and the EventBus event with code 666 are
                // posted through runOnUiThread because this code runs on payThread.
                if (context instanceof Activity){
                    if (!sent){
                        Activity activity=(Activity) context;
                        activity.runOnUiThread(() -> {
                            ToastUtil.showShortToast("检查微信是否登录！");
                            EventBus.getDefault().post(new EventPayCallBackMsg(666));
                        });
                    }
                }
            }
        };

        // The request is sent on a new plain thread, so wxpay returns before sendReq runs.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
