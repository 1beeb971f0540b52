/*
 * Base class for QMUI fragments that act as MVP views. Subclasses supply a layout id, Dagger setup
 * and view initialization. onCreate runs initDagger and then registers the injected presenter as a
 * lifecycle observer. onCreateView inflates and binds the layout only once and reuses the cached
 * root afterwards. The class also shows toasts and a lazily built loading dialog, starts
 * activities, and passes permission checks to a hosting BaseFragmentActivity.
 */
package uni.UNI30FF611.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.QMUILog;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import javax.inject.Inject;

import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.home.HomeMainFragment;
import uni.jz.frame.help.ToastHelper;
import uni.jz.frame.mvp.p.IPresenter;
import uni.jz.frame.mvp.v.IView;

/**
 * 定制自己需求的Fragment基类
 */
public abstract class BaseFragment<P extends IPresenter> extends QMUIFragment implements IView {

    /**
     * Cached across onCreateView calls so the same view tree is returned each time.
     */
    private View rootview;
    @Inject protected P presenter;

    private QMUITipDialog dialog;


    @Override
    protected View onCreateView() {
        // Only the first call inflates and binds with ButterKnife. initView runs on every call, so
        // it must cope with being applied again to an already set-up view.
        if (rootview == null) {
            rootview = LayoutInflater.from(getActivity()).inflate(provideLayout(), null);
            ButterKnife.bind(this,rootview);
        }
        initView(rootview);
        return rootview;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDagger has to fill presenter before the null check below. A subclass that injects
        // nothing leaves it null, and then no lifecycle observer is added.
        initDagger();
        if (presenter != null) getLifecycle().addObserver(presenter);
        D("tag-lifecycle onCreate()  " +getClass().toString());
    }


    /**
     * 初始化Dagger2
     */
    protected abstract void initDagger();

    /**
     * 初始化View
     */
    protected abstract void initView(View view);

    /**
     * 显示布局文件
     */
    protected abstract int provideLayout();



    @Override
    public void gotoLogin() {

    }

    @Override
    public void showMessage(String message) {
        ToastHelper.showMsg(message,getActivity());
    }

    @Override
    public void showMessage(int messageId) {
        ToastHelper.showMsg(messageId,getActivity());
    }

    /**
     * 创建Dialog
     */
    private void createDialogAndShow(String str,boolean touchable){
        // The dialog is built once and reused by later calls; only its touch-outside setting is
        // updated each time.
        if(dialog==null){
            dialog = new QMUITipDialog.Builder(getActivity())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(str)
                    .create();
        }
        dialog.setCanceledOnTouchOutside(touchable);
        dialog.show();
    }

    /**
     * 创建 QMUI-Dialog
     */
    @Override
    public void showDialog(int resID,boolean touchable) {
        createDialogAndShow(getString(resID),touchable);
    }

    @Override
    public void showDialog(String message,boolean touchable) {
        createDialogAndShow(message,touchable);
    }

    @Override
    public void closeDialog() {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss() ;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both references are dropped after destruction, so a later showDialog would build a new
        // dialog.
        dialog = null;
        presenter = null;
        D("tag-lifecycleonDestroy()  " + getClass().toString());

    }


    protected JTAPPlication getMyApp(){
        // The cast assumes the host activity's application is a JTAPPlication; any other
        // Application class throws ClassCastException.
        return (JTAPPlication) getActivity().getApplication();
    }

    @Override
    public void gotoActivity(Class target) {
        startActivity(new Intent(getActivity(),target));
    }

    public void D(String msg) {
        QMUILog.d(getClass().getSimpleName(), "--\n ---msg---: " + msg);
    }


    @Override
    protected int backViewInitOffset(Context context, int dragDirection, int moveEdge) {
        //滑动返回时背景视图的初始偏移，从上/下边缘(4/8)拖动时为0
        int offset = QMUIDisplayHelper.dp2px(context, 100);
        if (moveEdge == 8 || moveEdge == 4) {
            return 0;
        }
        return offset;
    }

    //最后一个Fragment结束时打开首页
    @Override
    public Object onLastFragmentFinish() {
        return new HomeMainFragment();
    }

    /**
     * 检查权限
     */
    public void checkPermissions(String[] permission, BaseFragmentActivity.OnPermissionResultListener listener){
        FragmentActivity activity = getActivity();
        // Fails fast when the host cannot handle permission requests, because the request and its
        // callbacks live in that activity.
        if (!(activity instanceof BaseFragmentActivity)){
            throw new ClassCastException("Want to use checkPermissions, The fragment's Activity must extends PermissionBaseActivity");
        }
        BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) activity;
        baseFragmentActivity.checkPermissions(permission,listener);
    }
}
