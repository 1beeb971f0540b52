package uni.UNI30FF611.utils;

import com.tencent.bugly.crashreport.CrashReport;

import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.bean.LoginBean;
import uni.jz.frame.config.SPUtil;

/**
 * 用户工具类 
 */

public class UserUtils {

    //是否登陆
    public static boolean isLogin() {
        return (boolean) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), "islogin", false);
    }

    public static void logined(boolean logined) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), "islogin", logined);
    }

    public static void clearLoginBean() {
        LoginBean bean = new LoginBean();
        bean.data = new LoginBean.DataDTO();
        saveLoginbean(bean, "");
    }

    public static void saveLoginbean(LoginBean bean, String pas) {
        try {
            setId(bean.data.id + "");
            setToken(bean.data.token);
            setName(bean.data.nick);
            setHeadUrl(bean.data.headerurl);
            setMobile(bean.data.mobile);
            setAccount(bean.data.name);
            setPas(pas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAccount(String account) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), "account", account);
    }

    public static String getAccount() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), "account", "");
    }

    public static void setPas(String pas) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), "pas", pas);
    }

    public static String getPas() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), "pas", "");
    }

    public static void setName(String account) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), "name", account);
    }

    public static String getName() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), "name", "");
    }

    public static void setMobile(String account) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), "mobile_", account);
    }

    public static String getMobile() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), "mobile_", "");
    }


    public static String getToken() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), "token", "");
    }

    public static void setToken(String token) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), "token", token);
    }

    public static String getId() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), "uid", "");
    }

    public static void setId(String cityid) {
        CrashReport.setUserId(cityid);
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), "uid", cityid);
    }

    public static String getHeadUrl() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), "headurl", "");
    }

    public static void setHeadUrl(String headurl) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), "headurl", headurl);
    }

    public static String getQrcode() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), "qrcode", "");
    }

    public static void setQrcode(String headurl) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), "qrcode", headurl);
    }

    public static boolean getIsUpdate() {
        return (boolean) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), "isupdate", true);
    }

    public static void setIsUpdate(boolean isupdate) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), "isupdate", isupdate);
    }

    public static String getcontacthashcode() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), "contacthanshcode", "");
    }

    public static void setcontacthashcode(String headurl) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), "contacthanshcode", headurl);
    }

    public static String getcontacthashcodeNoMobile() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), "contacthanshcodenomobile", "");
    }

    public static void setcontacthashcodeNoMobile(String headurl) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), "contacthanshcodenomobile", headurl);
    }

    public static boolean getIsFirstApp() {
        return (boolean) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), "isfirstapp", true);
    }

    public static void setIsFirstApp(boolean firstapp) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), "isfirstapp", firstapp);
    }

}
