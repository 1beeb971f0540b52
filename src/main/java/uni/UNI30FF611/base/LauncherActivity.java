/*
 * Entry screen that either shows a first-run consent dialog or goes straight to MainActivity. On
 * first run, checkConsent fetches the consent text from the server, makes each occurrence of two
 * bracketed titles a tappable span that opens UserPrivateActivity, and shows a non-cancelable
 * dialog. Agreeing clears the first-run flag, starts crash reporting and QbSdk, and opens
 * MainActivity; declining finishes. The all-files-access dialog sends the user to system settings,
 * and onActivityResult reruns checkConsent on return. onDestroy dismisses both dialogs.
 */
package uni.UNI30FF611.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import uni.UNI30FF611.MainActivity;
import uni.UNI30FF611.R;
import uni.UNI30FF611.bean.StringBean;
import uni.UNI30FF611.common.Constants;
import uni.UNI30FF611.home.UserPrivateActivity;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.UserUtils;

public class LauncherActivity extends BaseFragmentActivity {
    /**
     * Created once per activity; a later checkConsent call shows it again instead of fetching the
     * text again.
     */
    QMUIDialog consentDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkConsent();
    }

    /**
     * Finds every occurrence of each title and attaches a touchable span covering exactly its
     * characters. The first title is 8 characters long and opens UserPrivateActivity with type 0;
     * the second is 6 characters and uses type 1. For example, the first title found at index 12
     * gets a span from 12 to 20.
     */
    private SpannableString getSPan(QMUISpanTouchFixTextView content, String data) {
        SpannableString spanString = new SpannableString(data);
        int at_startIndex=0;
        int at_endIndex=0;
        while ((at_startIndex=data.indexOf("《用户服务协议》",at_startIndex))>-1){
            at_endIndex = at_startIndex+8;
            spanString.setSpan(new QMUITouchableSpan(content,R.attr.app_skin_span_normal_text_color,R.attr.app_skin_span_pressed_text_color,R.attr.app_skin_span_normal_bg_color,R.attr.app_skin_span_pressed_bg_color) {
                @Override
                public void onSpanClick(View widget) {
                    Intent intent = new Intent(getBaseContext(), UserPrivateActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            },at_startIndex,at_endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Searching resumes at the span's end so the same occurrence is not matched again.
            at_startIndex=at_endIndex;
        }
        // Reset so the second title is searched from the start of the text.
        at_startIndex=0;
        while ((at_startIndex=data.indexOf("《隐私政策》",at_startIndex))>-1){
            at_endIndex = at_startIndex+6;
            spanString.setSpan(new QMUITouchableSpan(content,R.attr.app_skin_span_normal_text_color,R.attr.app_skin_span_pressed_text_color,R.attr.app_skin_span_normal_bg_color,R.attr.app_skin_span_pressed_bg_color) {
                @Override
                public void onSpanClick(View widget) {
                    Intent intent = new Intent(getBaseContext(), UserPrivateActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            },at_startIndex,at_endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            at_startIndex=at_endIndex;
        }

        return spanString;
    }

        private void checkConsent() {
        // The flag is cleared only by agreeing, so declining shows the dialog again on the next
        // launch.
        boolean isFirstApp = UserUtils.getIsFirstApp();
        if (isFirstApp) {
            if (consentDialog == null) {
                consentDialog = new QMUIDialog(this);
                consentDialog.setSkinManager(QMUISkinManager.defaultInstance(this));
                View inflate = LayoutInflater.from(LauncherActivity.this).inflate(R.layout.dialog_user_private, null);
                QMUISpanTouchFixTextView content = inflate.findViewById(R.id.content);
                content.setMovementMethodDefault();
                content.setNeedForceEventToParent(true);
            // The dialog is not shown until this text request succeeds.
            HttpUtils.request("/api/index/geren", new HashMap<>(), new HttpUTilsRequestCallback<StringBean>(StringBean.class) {
                @Override
                public void success(StringBean stringBean) {
                    // Back may have finished the activity before the text arrived.
                    if (isFinishing()) return;
                    SpannableString spanString=getSPan(content,stringBean.data);
                    content.setText(spanString);
                    inflate.findViewById(R.id.bt_unagree).setOnClickListener(v -> {
                        finish();
                    });
                    inflate.findViewById(R.id.bt_agree).setOnClickListener(v -> {
                        UserUtils.setIsFirstApp(false);
                        // Crash reporting starts only after consent has been given.
                        CrashReport.initCrashReport(LauncherActivity.this, Constants.BUGLY_ID, true);
                        //x5内核初始化
                        inittbs();
                        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    });
                    consentDialog.setContentView(inflate);
                    // Neither back nor an outside tap closes it, so the user must choose one of
                    // the two buttons.
                    consentDialog.setCancelable(false);
                    consentDialog.setCanceledOnTouchOutside(false);
                    consentDialog.show();
                }
            });
            } else {
                // Reached when checkConsent runs again, such as from onActivityResult, after the
                // dialog was already created.
                if (!consentDialog.isShowing())
                    consentDialog.show();
            }
        } else {
            // Consent was already given, so the launcher goes straight to the main screen and
            // removes itself.
            startActivity(new Intent(LauncherActivity.this, MainActivity.class));
            finish();
        }
    }

    private void QFilepro() {
        // On Android 11 and later, proceeds only with all-files access granted and otherwise asks
        // for it; earlier versions proceed directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            showdialog();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.d("kecode:");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d("kecode:" + keyCode);
        // Back finishes the activity here; returning true stops the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        LogUtils.d("kecode:" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private QMUIDialog allFilesAccessDialog;

    private void showdialog() {
        // Built once; later calls show the same dialog again.
        if (allFilesAccessDialog == null) {
            QMUIDialog.MessageDialogBuilder dialogBuilder = new QMUIDialog.MessageDialogBuilder(this);
            dialogBuilder.setTitle("请打开所有文件访问权限");
            dialogBuilder.addAction("取消", (dialog, index) -> {
                finish();
            });
            dialogBuilder.addAction("确定", (dialog, index) -> {
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Request code 666 is matched in onActivityResult to rerun checkConsent.
                startActivityForResult(intent, 666);
            });
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.setCancelable(false);
            allFilesAccessDialog = dialogBuilder.show();
        } else if (allFilesAccessDialog != null) {
            allFilesAccessDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so neither dialog is left attached to the finished activity's window.
        if (allFilesAccessDialog != null) {
            allFilesAccessDialog.dismiss();
        }
        if (consentDialog != null) {
            consentDialog.dismiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666) {
            checkConsent();
        }
    }

    /**
     * Starts QbSdk environment initialization; the callbacks only log whether the kernel is in use
     * and when core initialization finishes.
     */
    private void inittbs() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
// x5内核初始化完成的回调
                LogUtils.d("app", "onViewInitFinished -->是否使用X5内核：" + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                LogUtils.d("app", "onCoreInitFinished X5-->初始化完成：");
            }
        };
//x5内核初始化接口
        QbSdk.initX5Environment(this, cb);
    }
}
