/*
 * Base fragment for QMUI pages that holds back data loading until the fragment's view exists and
 * the fragment is the visible page. onCreateView inflates the subclass layout once, wraps it in a
 * container with a hidden notification banner, and binds views. Visibility changes from
 * setUserVisibleHint, onCreateView, onResume and onPause all pass through dispatchUserVisibleHint,
 * which remembers the last dispatched state, so onLazyLoadData and onStopLazyLoadData run only
 * when that state flips. In onCreate the subclass's initDagger injects the presenter, which is
 * then registered as a lifecycle observer. It also supplies toasts, a loading dialog, an in-app
 * update check with APK download, and a re-login request.
 */
package uni.UNI30FF611.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.qmuiteam.qmui.QMUILog;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.LoginBean;
import uni.UNI30FF611.bean.UpdateAppBean;
import uni.UNI30FF611.page.PageService;
import uni.UNI30FF611.page.login.LoginFragment;
import uni.UNI30FF611.utils.DisplayUtil;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.ToastUtil;
import uni.UNI30FF611.utils.UpdateAppUtils;
import uni.UNI30FF611.utils.UserUtils;
import uni.jz.frame.help.ToastHelper;
import uni.jz.frame.mvp.p.IPresenter;
import uni.jz.frame.mvp.v.IActivityView;
import uni.jz.frame.mvp.v.IView;

public abstract class BaseLazyFragment<P extends IPresenter> extends QMUIFragment implements IView, IActivityView {
    /**
     * Filled by the subclass's initDagger during onCreate and set back to null in onDestroy, so it
     * is null before onCreate and after destroy.
     */
    @Inject
    protected P presenter;

    /**
     * Wrapped page view, kept across onCreateView calls until onDestroyView clears it, so
     * inflation and ButterKnife binding happen once per view lifetime.
     */
    private View rootview;
    public OnbackListener listener;
    private TextView progresstext;

    /**
     * Time in milliseconds of the most recent dispatch to visible.
     */
    private long preloadtime;
    /**
     * Gates setUserVisibleHint: hint changes are ignored until onCreateView has run.
     */
    private boolean isViewCreate = false;
    /**
     * Last visibility actually dispatched; dispatchUserVisibleHint compares against it to drop
     * repeats.
     */
    private boolean pretVisibleState = false;
    /**
     * Read only while the wrapper is built, so setIsfull must be called before the first
     * onCreateView to get the window-inset container.
     */
    private boolean isfull = false;
    private QMUITipDialog dialog;
    private QMUIDialog qmuiDialog;
    private File downloadFile;
    private Dialog updateProDialog;
    private LinearLayout msg_notification;
    /**
     * Messages that arrive while the banner is showing, held in arrival order and polled one at a
     * time as each banner hides.
     */
    Queue<String> loopDatas = new ConcurrentLinkedQueue<>();
    /**
     * Created by the first notification and reused; each shown message restarts it.
     */
    private CountDownTimer timer = null;
    private boolean isStartLogin = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    protected abstract int provideLayout();

    @Override
    protected View onCreateView() {
        // Inflating with a null parent drops the layout root's own layout params; the wrapper
        // supplies MATCH_PARENT sizing instead.
        if(null==rootview) {
            rootview = addNotification(LayoutInflater.from(getActivity()).inflate(provideLayout(), null));
            ButterKnife.bind(this, rootview);
        }
        isViewCreate = true;
        // If the fragment is already the visible page when its view is made, the first load is
        // dispatched here instead of waiting for a hint change.
        if (getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
        return rootview;
    }

    public void setIsfull(boolean isfull) {
        this.isfull = isfull;
    }

    /**
     * Returns a container holding the page view with the banner added after it, so the banner
     * draws over the top of the page; the page background is copied onto the container.
     */
    private View addNotification(View rootview) {
        LogUtils.d("rootview:>>>>>>>>" + rootview);
        ViewGroup contentlayout;
        if (isfull) {
            contentlayout = new QMUIWindowInsetLayout(getActivity());
        } else {
            contentlayout = new FrameLayout(getActivity());
        }
        contentlayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentlayout.setBackgroundDrawable(rootview.getBackground());

        msg_notification = new LinearLayout(getActivity());
        // The banner is 100dp tall with 10dp margins on the left, top and right, converted to
        // pixels by DisplayUtil.dip2px.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(100));
        ViewGroup.MarginLayoutParams lp_param= new ViewGroup.MarginLayoutParams(layoutParams);
        lp_param.leftMargin = DisplayUtil.dip2px(10);
        lp_param.topMargin = DisplayUtil.dip2px(10);
        lp_param.rightMargin = DisplayUtil.dip2px(10);

        msg_notification.setLayoutParams(lp_param);
        msg_notification.setBackgroundResource(R.drawable.yinying_with_bg);
        msg_notification.setOrientation(LinearLayout.VERTICAL);

        TextView head = new TextView(getActivity());
        head.setTextSize(20);
        head.setText("通知消息");
        head.setTextColor(Color.BLACK);
        head.setPadding(DisplayUtil.dip2px(15),DisplayUtil.dip2px(15),DisplayUtil.dip2px(15),0);

         tv_notification = new TextView(getActivity());
        tv_notification.setTextSize(16);
        tv_notification.setPadding(DisplayUtil.dip2px(15),DisplayUtil.dip2px(10),DisplayUtil.dip2px(15),0);
        tv_notification.setTextColor(getResources().getColor(R.color.colorff555555));

        // Starts hidden; notification() treats GONE as meaning no message is on screen.
        msg_notification.setVisibility(View.GONE);
        msg_notification.addView(head);
        msg_notification.addView(tv_notification);

        contentlayout.addView(rootview);
        contentlayout.addView(msg_notification);
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        return contentlayout;
    }

    private TextView tv_notification;

    public void setNotificationContent(String s) {
        notification(s);
    }

    /**
     * When no banner is showing, sets the text, slides the banner in over 500 ms and starts the
     * 3-second timer; otherwise the message is queued. When the timer ends, the banner slides out
     * and 500 ms later is hidden and the next queued message, if any, is shown the same way, so
     * messages play one after another in arrival order.
     */
    public void notification(String s) {
        if(msg_notification.getVisibility() == View.GONE){
            if (tv_notification != null) {
                tv_notification.setText(s);
            }
            msg_notification.setVisibility(View.VISIBLE);
            QMUIViewHelper.slideIn(msg_notification, 500, null, true, QMUIDirection.TOP_TO_BOTTOM);
            if (timer == null) {
                // 3000 ms in total with ticks every 500 ms; only onFinish does any work.
                timer = new CountDownTimer(3000, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        QMUIViewHelper.slideOut(msg_notification, 500, null, true, QMUIDirection.BOTTOM_TO_TOP);
                        // hide after the slide-out, then show the next queued message
                        msg_notification.postDelayed(() -> {
                            msg_notification.setVisibility(View.GONE);
                            String next = loopDatas.poll();
                            if (next!=null){
                                notification(next);
                            }
                        }, 500);
                    }
                };
            }
            timer.start();
            // Tapping the banner ends the display early by running onFinish directly and then
            // cancelling the countdown so the timer does not finish a second time.
            msg_notification.setOnClickListener((v -> {
                if (timer != null) {
                    timer.onFinish();
                    timer.cancel();
                }
            }));
        }else {
            // A message arriving while another is visible waits at the tail of the queue.
            loopDatas.offer(s);
        }
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        // Registers a named domain with RetrofitUrlManager each time a view is created.
        RetrofitUrlManager.getInstance().putDomain("douban", "http://api.example");
        // initView gets the wrapping container, not the raw layout; the page's views are still
        // reachable through it with findViewById.
        initView(rootview);
    }

    protected abstract void initView(View rootview);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        D("lazyfragment setUserVisibleHint() :" + isVisibleToUser);
        if (isViewCreate) {
            if (!pretVisibleState && isVisibleToUser) {
                dispatchUserVisibleHint(true);
            } else if (pretVisibleState && !isVisibleToUser) {
                dispatchUserVisibleHint(false);
            }
        }

    }

    /**
     * Repeated calls with the same value do nothing; for example, onResume after
     * setUserVisibleHint(true) has already loaded does not load again.
     */
    public void dispatchUserVisibleHint(boolean isVisibleToUser) {
        if (pretVisibleState == isVisibleToUser) {
            return;
        }
        pretVisibleState = isVisibleToUser;
        if (isVisibleToUser) {
            preloadtime = System.currentTimeMillis();
            onLazyLoadData();
            D("lazyfragment onLazyLoadData");
        } else {
            onStopLazyLoadData();
            D("lazyfragment onLazyStopLoadData");
        }
    }

    /**
     * Called each time the page becomes visible, not only the first time; a hide followed by a
     * show loads again.
     */
    public abstract void onLazyLoadData();

    /**
     * Optional hook for when the page stops being visible; empty by default.
     */
    public void onStopLazyLoadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fallback: a fragment whose hint is true but which has not yet dispatched visible gets
        // its load on resume.
        if (!pretVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
        D("lazyfragment onresume()");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dispatches hidden only when the hint is also false, so a fragment that is merely paused
        // while still the visible page keeps its visible state and does not reload on resume.
        if (pretVisibleState && !getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
        D("lazyfragment onPause()");
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the state reset, the next onCreateView for a visible fragment dispatches a fresh
        // load; clearing rootview forces re-inflation and rebinding.
        isViewCreate = false;
        pretVisibleState = false;
        rootview = null;
        D("lazyfragment onDestroyView()");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDagger() injects the presenter, so the check runs after it.
        initDagger();
        // As an observer the presenter receives this fragment's lifecycle events; this step is
        // skipped when injection left it null.
        if (presenter != null) getLifecycle().addObserver(presenter);
        D("tag-lifecycle onCreate()  " + this.getClass().toString());
    }

    protected abstract void initDagger();


    @Override
    public void showMessage(String message) {
        LogUtils.d("tip: " + message);
        ToastUtil.showShortToast(message);
    }

    @Override
    public void showMessage(int resid) {
        ToastHelper.showMsg(resid, getActivity());
    }

    private void createDialogAndShow(String msg, boolean outTOuchCancel) {
        // Built on first use with that message and reused afterwards; only the outside-touch
        // setting is applied again on each call.
        if (dialog == null)
            dialog = new QMUITipDialog.Builder(getActivity())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(msg)
                    .create();
        dialog.setCanceledOnTouchOutside(outTOuchCancel);
        dialog.show();
    }

    @Override
    public void showDialog(int resid, boolean outTOuchCancel) {
        createDialogAndShow(getString(resid), outTOuchCancel);
    }

    @Override
    public void showDialog(String message, boolean outTOuchCancel) {
        createDialogAndShow(message, outTOuchCancel);
    }

    @Override
    public void closeDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public void gotoLogin() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        dialog = null;
        presenter = null;
        D("tag-lifecycleonDestroy()  " + this.getClass().toString());
    }

    protected JTAPPlication getMyApp() {
        // The cast requires the application object to be JTAPPlication, and getActivity requires
        // the fragment to be attached.
        return (JTAPPlication) getActivity().getApplication();
    }

    @Override
    public void gotoActivity(Class clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    public void D(String msg) {
        QMUILog.d(getClass().getSimpleName(), "--" + "\n" + " ---msg---: " + msg);
    }

    @Override
    public Object onLastFragmentFinish() {
        return null;
    }

    @Override
    protected int backViewInitOffset(Context context, int dragDirection, int moveTo) {
        int backViewOffset;
        // no offset when moving to the top (4) or bottom (8) edge
        if (moveTo == 4 || moveTo == 8) {
            backViewOffset = 0;
        } else {
            backViewOffset = QMUIDisplayHelper.dp2px(context, 100);
        }
        return backViewOffset;
    }

    /**
     * Delegates to the hosting BaseFragmentActivity; any other host throws ClassCastException
     * instead of skipping the check.
     */
    public void checkPermissions(String[] permissions, BaseFragmentActivity.OnPermissionResultListener onPermissionResultListener) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) activity;
            baseFragmentActivity.checkPermissions(permissions, onPermissionResultListener);
        } else
            throw new ClassCastException("Want to use checkPermissions, The fragment's Activity must extends PermissionBaseActivity");
    }


    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            int softInputMode = getActivity().getWindow().getAttributes().softInputMode;
            // Skips hiding when the window's soft input state is set to hidden or nothing has
            // focus, since without a focused view there is no window token to hide from.
            if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void onBack() {
        // The keyboard is hidden first so it does not stay open over the page shown after the pop.
        hideKeyboard();
        popBackStack();
    }

    public void setListener(OnbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the unknown-sources setting: install the downloaded file once it is allowed.
        UpdateAppUtils.onActivityResult(requestCode, resultCode, data);
        // Installs only if this fragment has downloaded a file and the system now allows install
        // requests; returning with permission still denied does nothing.
        if (requestCode == UpdateAppUtils.GET_UNKNOWN_APP_SOURCES && downloadFile != null
                && getActivity().getPackageManager().canRequestPackageInstalls()) {
            UpdateAppUtils.tryInstallApk(this, downloadFile);
        }
    }

    /**
     * 检查更新：服务端版本比本应用新时询问是否升级。升级则下载安装包（显示进度）后交给安装程序；
     * 暂不升级则本次运行不再询问（每次启动时 isupdate 重置为 true）
     */
    public void checkUpdate() {
        // Once the "not now" choice has stored false in UserUtils, no further request is made.
        if (!UserUtils.getIsUpdate()) return;
        // The service comes from the application's component, so the fragment must be attached
        // here.
        PageService service = getMyApp().getComponent().serviceCreator().createService(PageService.class);
        // The body is parsed with Gson on the IO thread; the dialog is built on the main thread.
        service.updates()
                .map(body -> new Gson().fromJson(body.string(), UpdateAppBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Stops if the fragment was detached while the request ran or the server
                    // version is not strictly newer; for example, 1.2 against an installed 1.2.0
                    // is not newer.
                    if (getActivity() == null || !isNewer(bean.newversion, UpdateAppUtils.getVersionName(getActivity()))) return;
                    qmuiDialog = new QMUIDialog.MessageDialogBuilder(getActivity())
                            .setTitle("发现新版本 " + bean.newversion)
                            .setMessage(bean.note)
                            .addAction("暂不升级", (d, index) -> {
                                UserUtils.setIsUpdate(false);
                                d.dismiss();
                            })
                            .addAction("立即升级", (d, index) -> {
                                d.dismiss();
                                downloadApk(service, bean.url);
                            })
                            .create();
                    qmuiDialog.show();
                }, Throwable::printStackTrace);
    }

    /** Dotted versions compared part by part as numbers: 1.0.10 is newer than 1.0.9. */
    private static boolean isNewer(String remote, String local) {
        String[] r = String.valueOf(remote).split("\\."), l = String.valueOf(local).split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            // Missing parts count as 0, so 1.2 equals 1.2.0; the first unequal part decides, e.g.
            // 2.0 against 1.9.9 returns true at index 0 because 2 > 1.
            int a = i < r.length ? Integer.parseInt(r[i]) : 0, b = i < l.length ? Integer.parseInt(l[i]) : 0;
            if (a != b) return a > b;
        }
        // All parts equal means not newer.
        return false;
    }

    /**
     * Shows a non-cancelable dialog with a percentage, streams the APK to update.apk in the app's
     * external files folder on the IO thread, then hands it to the installer on the main thread.
     * The file is kept in downloadFile so onActivityResult can install it after install permission
     * is granted.
     */
    private void downloadApk(PageService service, String url) {
        progresstext = new TextView(getActivity());
        progresstext.setPadding(DisplayUtil.dip2px(30), DisplayUtil.dip2px(20), DisplayUtil.dip2px(30), DisplayUtil.dip2px(20));
        progresstext.setText("正在下载 0%");
        updateProDialog = new Dialog(getActivity());
        updateProDialog.setCancelable(false);
        updateProDialog.setContentView(progresstext);
        updateProDialog.show();
        downloadFile = new File(getActivity().getExternalFilesDir(null), "update.apk");
        service.download(url)
                .map(body -> {
                    // When the reported length is not positive, the text stays at 0%.
                    long total = body.contentLength(), done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(downloadFile)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // Multiplying before dividing keeps integer division from rounding
                            // every partial value to 0: 4,096,000 of 8,192,000 bytes gives
                            // 409,600,000 / 8,192,000 = 50.
                            String percent = "正在下载 " + (total > 0 ? done * 100 / total : 0) + "%";
                            // Posted to the view because this loop runs on the IO thread.
                            progresstext.post(() -> progresstext.setText(percent));
                        }
                    }
                    return downloadFile;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    updateProDialog.dismiss();
                    UpdateAppUtils.tryInstallApk(this, file);
                }, e -> {
                    // Any failure in the request or the file write closes the dialog and shows a
                    // toast.
                    updateProDialog.dismiss();
                    showMessage("下载失败");
                });
    }

    /**
     * Sends the stored account and the UserUtils.getPas value under the keys name and mima to the
     * login endpoint. On code 1 the new login data is saved along with mima; any other code shows
     * the server's message and opens the login page.
     */
    public void reLogin() {
        Map<String, String> params = new HashMap<>();
        String name = UserUtils.getAccount();
        String mima = UserUtils.getPas();
        params.put("name", name);
        params.put("mima", mima);
        HttpUtils.request("/api/user/login", params, new HttpUTilsRequestCallback<LoginBean>(LoginBean.class) {
            @Override
            public void success(LoginBean loginBean) {
                if (loginBean.code == 1) {
                    UserUtils.saveLoginbean(loginBean, mima);
                } else {
                    showMessage(loginBean.msg + ",请重新登录");
                    startFragment(LoginFragment.getInstance());
                }
            }
        });
    }
}
