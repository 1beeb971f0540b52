/*
 * Keeps the logged-in user's profile and a few app flags in preferences through SPUtil, each value
 * under its own Constants key, always using the application context from JTAPPlication.
 * saveLoginbean copies a login response into the separate fields, plus the password passed
 * alongside it. clearLoginBean reuses saveLoginbean with an empty bean to overwrite those fields.
 * Each getter passes a default of an empty string or a fixed boolean. The login flag, QR code,
 * update flag, contact hash codes and first-launch flag are written only through their own
 * setters, so clearing the login bean leaves them as they were.
 */
package uni.UNI30FF611.utils;

import com.tencent.bugly.crashreport.CrashReport;

import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.bean.LoginBean;
import uni.UNI30FF611.common.Constants;
import uni.jz.frame.config.SPUtil;

/**
 * 用户工具类 
 */

public class UserUtils {

    //是否登陆
    public static boolean isLogin() {
        // The cast unboxes whatever SPUtil returns, so this key must hold a Boolean; false is
        // passed as the default.
        return (boolean) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), Constants.IsLogin, false);
    }

    public static void logined(boolean logined) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), Constants.IsLogin, logined);
    }

    public static void clearLoginBean() {
        // A freshly built DataDTO supplies the values that overwrite the stored id, token, name,
        // head URL, mobile and account, and the password becomes "".
        LoginBean bean = new LoginBean();
        bean.data = new LoginBean.DataDTO();
        saveLoginbean(bean, "");
    }

    public static void saveLoginbean(LoginBean bean, String pas) {
        // Fields are written one by one in this order. A null bean or bean.data throws on the
        // first line, and the exception is only printed. A failure later in the sequence leaves
        // the fields before it already written.
        try {
            // Concatenating with "" turns the id into the string form stored under UID.
            setId(bean.data.id + "");
            setToken(bean.data.token);
            setName(bean.data.nick);
            setHeadUrl(bean.data.headerurl);
            setMobile(bean.data.mobile);
            // The account comes from data.name, while the display name comes from data.nick.
            setAccount(bean.data.name);
            setPas(pas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAccount(String account) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), Constants.ACCOUNT, account);
    }

    public static String getAccount() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), Constants.ACCOUNT, "");
    }

    public static void setPas(String pas) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), Constants.PAS, pas);
    }

    public static String getPas() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), Constants.PAS, "");
    }

    public static void setName(String name) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), Constants.NAME, name);
    }

    public static String getName() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), Constants.NAME, "");
    }

    public static void setMobile(String mobile) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), Constants.MOBILE, mobile);
    }

    public static String getMobile() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), Constants.MOBILE, "");
    }


    public static String getToken() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), Constants.TOKEN, "");
    }

    public static void setToken(String token) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), Constants.TOKEN, token);
    }

    public static String getId() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), Constants.UID, "");
    }

    public static void setId(String uid) {
        // The same id is also set as the crash report user id, so later reports carry it,
        // including the value written when clearing.
        CrashReport.setUserId(uid);
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), Constants.UID, uid);
    }

    public static String getHeadUrl() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), Constants.HEADURL, "");
    }

    public static void setHeadUrl(String headurl) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), Constants.HEADURL, headurl);
    }

    public static String getQrcode() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), Constants.QRCODE, "");
    }

    public static void setQrcode(String qrcode) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), Constants.QRCODE, qrcode);
    }

    public static boolean getIsUpdate() {
        // The default is true, so this reads true until false has been stored.
        return (boolean) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), Constants.ISUPDATE, true);
    }

    public static void setIsUpdate(boolean isupdate) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), Constants.ISUPDATE, isupdate);
    }

    public static String getcontacthashcode() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), Constants.CONTACTSHASHCODE, "");
    }

    public static void setcontacthashcode(String hashcode) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), Constants.CONTACTSHASHCODE, hashcode);
    }

    public static String getcontacthashcodeNoMobile() {
        return (String) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), Constants.CONTACTSHASHCODENOMOBILE, "");
    }

    public static void setcontacthashcodeNoMobile(String hashcode) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), Constants.CONTACTSHASHCODENOMOBILE, hashcode);
    }

    public static boolean getIsFirstApp() {
        // This also defaults to true and stays true until setIsFirstApp(false) is written.
        return (boolean) SPUtil.getParam(JTAPPlication.getInstance().getApplicationContext(), Constants.ISFIRSTAPP, true);
    }

    public static void setIsFirstApp(boolean firstapp) {
        SPUtil.putParam(JTAPPlication.getInstance().getApplicationContext(), Constants.ISFIRSTAPP, firstapp);
    }

}
