/*
 * Base QMUI fragment activity. It installs the default skin manager, runs runtime permission
 * requests with callbacks, and hides the keyboard when a tap falls outside the focused EditText.
 * checkPermissions stores the listener in a SparseArray under a new request code before asking the
 * system. onRequestPermissionsResult then looks up and removes that listener. It calls onAllow
 * when nothing was denied; otherwise it calls onReject or offers the settings dialog for the first
 * denied permission. Request code 111 ties toAppDetailSetting to onActivityResult, which closes
 * that dialog on return.
 */
package uni.UNI30FF611.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import uni.UNI30FF611.page.PermisionsName;

public class BaseFragmentActivity extends QMUIFragmentActivity {

    protected final String TAG;
    public BaseFragmentActivity() {
        // The tag is built from the runtime subclass name, so "LoginActivity" gives "LoginAct".
        TAG = getClass().getSimpleName().replace("Activity", "Act");
    }

    /**
     * Created on the first registered listener and keyed by request code.
     */
    private SparseArray<OnPermissionResultListener> listenerMap;
    /**
     * 每次请求权限后加1，保证请求码唯一
     */
    private int requestCode = 1;

    private QMUIDialog.MessageDialogBuilder checkableDialogBuilder;
    private QMUIDialog qmuiDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSkinManager(QMUISkinManager.defaultInstance(this));
    }


    /**
     * 检查权限
     */
    public void checkPermissions(String[] permission, OnPermissionResultListener listener){
        // 如果是6.0以下或没有要请求的权限，判断为肯定有 权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permission.length == 0){
            if (listener != null){
                listener.onAllow();
            }
        }else {
            // A null listener still triggers the request, but nothing is stored, so the result is
            // ignored.
            if (listener != null){
                if (listenerMap == null){
                    listenerMap = new SparseArray<>();
                }
                // The listener is stored under the current code before the request. The code is
                // incremented afterwards, so the first call uses 1 and the second uses 2.
                listenerMap.put(requestCode,listener);
            }
            ActivityCompat.requestPermissions(this,permission,requestCode);
            requestCode ++;
        }
    }

    /**
     * 跳转到权限设置界面
     */
    protected void toAppDetailSetting(){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI built from this app's package name selects its own details page.
        intent.setData(Uri.fromParts("package",getPackageName(), null));
        startActivityForResult(intent,111);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the code used by toAppDetailSetting, so returning from the settings page closes
        // the dialog that sent the user there.
        if (requestCode == 111 && qmuiDialog != null){
            qmuiDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Once the map is null, results that arrive late stop at the first check in
        // onRequestPermissionsResult.
        if (listenerMap != null) listenerMap.clear();
        listenerMap = null;
        super.onDestroy();
        if (qmuiDialog != null){
            qmuiDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 没有找到对应的回调listener
        if (listenerMap == null) {
            return;
        }
        OnPermissionResultListener listener = listenerMap.get(requestCode);
        if (listener == null) {
            return;
        }
        // The listener is removed before any callback, so a repeated result for the same code
        // finds nothing.
        listenerMap.remove(requestCode);
        boolean isAllow = true;
        // 遍历查看是否有被拒绝的权限
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED){
                isAllow = false;
                // 判断是不是拒绝了并且不再提示，如果拒绝了并且不再提示将打开应用详情页面让用户再考虑一下
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    if (Manifest.permission.READ_CONTACTS.equals(permissions[i])){
                        //拒绝读取通讯录直接回调拒绝
                        listener.onReject();
                        return;
                    }
                    //用户拒绝了，弹出打开设置的对话框
                    checkableDialogBuilder =  new QMUIDialog.MessageDialogBuilder(this);
                    // The dialog is kept in a field so onActivityResult, onDestroy and its own
                    // actions can dismiss it.
                    qmuiDialog = checkableDialogBuilder
                            .setTitle("未开启"+ PermisionsName.getName(permissions[i]))
                            .addAction("到设置里打开权限", (dialog, index) -> {
                                toAppDetailSetting();
                                listener.onReject();
                                if (qmuiDialog!=null) qmuiDialog.dismiss();
                            })
                            .addAction("暂时不打开权限", (dialog, index) -> {
                                listener.onReject();
                                if (qmuiDialog!=null) qmuiDialog.dismiss();
                            })
                            .create();
                    qmuiDialog.show();
                    //写存储权限被拒绝时直接回调拒绝
                    if (TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE,permissions[i])){
                        listener.onReject();
                    }
                }else {
                    listener.onReject();
                }
                break;
            }
        }
        if (isAllow){
            listener.onAllow();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined; other actions pass through unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                hideKeyboard();
                if (view != null && view instanceof EditText) {
                    //不显示光标
                    ((EditText) view).setCursorVisible(false);
                }
            } else {
                if (view != null && view instanceof EditText) {
                    ((EditText) view).setCursorVisible(true);
                }
            }
        }
        // The event is always forwarded, so the tap still reaches its target view after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 隐藏键盘方法
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Nothing happens when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or the
        // service is unavailable.
        if (inputMethodManager != null && (getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)) {
            View view = getCurrentFocus();
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. For a field at top 200 with height 100, bottom is 300, so a tap at y 350 returns
     * true. The comparisons are strict, so a tap exactly on an edge also counts as outside.
     */
    private boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }




    /**
     * Callback registered through checkPermissions and called from onRequestPermissionsResult.
     */
    public interface OnPermissionResultListener{
        /**
         * 允许权限
         */
        void onAllow();

        /**
         *  不允许权限
         */
        void onReject();
    }
}
