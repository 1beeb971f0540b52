/*
 * Sets up the application on top of MyApp. At startup it marks user data for refresh and
 * initializes swipe-back handling and toasts. initNetConfig builds the host, scheme, port, timeout
 * and token header interceptor into a NetConfig. Configuration changes keep the skin in step with
 * the system night mode.
 */
package uni.UNI30FF611;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;

import java.util.concurrent.TimeUnit;

import uni.UNI30FF611.mannger.QDSkinManager;
import uni.UNI30FF611.utils.TokenHeaderInterceptor;
import uni.UNI30FF611.utils.UserUtils;
import uni.jz.frame.MyApp;
import uni.jz.frame.config.NetConfig;

public class JTAPPlication extends MyApp {

    public static boolean isshowVideo = false;

    @Override
    public void onCreate() {
        // MyApp's own initialization runs before the app-specific setup below.
        super.onCreate();

        //是否更新用户数据  true=更新   false=不更新
        UserUtils.setIsUpdate(true);

        //初始化滑动返回管理器
        QMUISwipeBackActivityManager.init(this);

        ToastUtils.init(this);


    }

    @Override
    public NetConfig initNetConfig() {

        // A timeout of 60000 with the MILLISECONDS unit gives a 60-second limit.
        NetConfig config = new NetConfig.Builder()
                //baseUrl , 当第一次访问默认拼接到Retorfit的request之前
                .setUrl("backend.example")
                .setSchmes("http://")   //请求协议  http://
                .setPort(80)

                //超时时间
                .setTimeout(60000L)

                //超时单位
                .setUnit(TimeUnit.MILLISECONDS)

                //添加请求 Header拦截器
                .addInterceptor(new TokenHeaderInterceptor())
                .build();

        return config;
    }




    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //若系统模式已经设置为夜间模式，则切换；否则默认为日间模式
        if ((newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES) {
            QDSkinManager.changeSkin(2);
        } else if (QDSkinManager.getCurrentSkin() == 2){
            QDSkinManager.changeSkin(1);
        }
    }
}
