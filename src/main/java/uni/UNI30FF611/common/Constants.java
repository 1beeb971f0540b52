/*
 * Gathers shared constants: storage and intent key names, server addresses, contact numbers,
 * service identifiers and a fixed error message. Because they are interface fields they are
 * implicitly public static final, so other types read them directly through Constants without
 * creating anything.
 */
package uni.UNI30FF611.common;

public interface Constants {



    String VIEWPICTURE_URIKEY = "viewimgurikey";

    String SPLASH_VIDEO = "http://video.example/MP4/1.mp4";
    Boolean ISOPENPERMISSION = true;
    String ISLOGINFRAGMENT = "isloginfragment";
    String BASE_URL = "app.example";
    String BASE_HTTP_URL = "http://app.example";

    /**
     * Ends with a question mark so query parameters can be appended straight after it.
     */
    String BIDD_LIST_URL = "http://203.0.113.10:9000/fangbao/bid/list?";

    String ISPROFIT = "isProfit";

    String ZHIZI_MOBILE = "0000-0000000";
    String WE_MOBILE = "0000-0000000";
    String MOBILE = "mobile_";
    String ISFIRST = "isfirst";
    String ISINFO = "isinfo";
    String PAS = "pas";
    String NAME = "name";
    String IsLogin = "islogin";  //登录状态
    String UID = "uid";  //用户id
    String ADDRESSID = "addressid";  //收货地址id
    String TOKEN = "token";  //Token
    String HEADURL = "headurl";
    /**
     * Built from BASE_HTTP_URL when the interface is initialized, so changing that base address
     * changes both the privacy policy and user agreement addresses together.
     */
    String PRIVACY_POLICY_URL = BASE_HTTP_URL + "/privacy_policy.html";
    String USER_AGREEMENT_URL = BASE_HTTP_URL + "/user_agreement.html";
    String QRCODE = "qrcode";  // qr的地址

    String ISFINDPASSWORD = "isFindPassword";
    String ISFIRSTAPP = "isfirstapp";
    // 网络请求出现异常
    String NET_CONN_ERROR = "网络连接异常！";

    String LOGIN = "login";

    String ACCOUNT = "account";

    String CONTACTSHASHCODE = "contacthanshcode";
    String CONTACTSHASHCODENOMOBILE = "contacthanshcodenomobile";

    String BUGLY_ID = "YOUR_BUGLY_APP_ID";

    String ISUPDATE = "isupdate";//选择是否升级
    String APPID = "YOUR_WECHAT_APP_ID";
    // 微信支付回调广播
    String action_paycallback = "com.fangbao.wxpaylistener";

    // 竞标详情
    String  BIDD_DETAIL_WEB_URL = "http://203.0.113.10:9000/fangbao/bid/detail/";
    String  BIDD_DETAIL_CONTENT_ID = "bidd_content_id";

    // 应用内部网络接口
    String  BIDD_URL = "http://203.0.113.10:9000/";


    /* 在线客服页面 */
    String CSH5 = "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1";


}
