/*
 * Lets the user change their nickname and avatar, then submits both to the server in one request.
 * initView wires the UI: tapping the avatar asks for storage permission and opens a single-image
 * picker, and the commit button calls upload. The picked image comes back through
 * onActivityResult, which shows it and stores it as JPEG Base64 in picBase64. upload reads that
 * field, so a picture only goes with the request if one was picked first. On success the stored
 * user name and head URL are updated and onBack notifies the listener.
 */
package uni.UNI30FF611.page.edinameicon;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import uni.UNI30FF611.R;
import uni.UNI30FF611.base.BaseFragmentActivity;
import uni.UNI30FF611.base.BaseLazyFragment;
import uni.UNI30FF611.bean.EdiNamePic;
import uni.UNI30FF611.utils.HttpUTilsRequestCallback;
import uni.UNI30FF611.utils.HttpUtils;
import uni.UNI30FF611.utils.StringUtils;
import uni.UNI30FF611.utils.UserUtils;

public class EdiNameIconFragment extends BaseLazyFragment {

    @BindView(R.id.bt_commit)
    Button bt_commit;

    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    @BindView(R.id.edi_name)
    EditText edi_name;

    /**
     * 权限允许布局
     */
    @BindView(R.id.permissionInfoLayout)
    View permissionInfoLayout;

    /**
     * Titlebar
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Created in initView and used only by the avatar click handler to check whether storage
     * permission is already granted.
     */
    private RxPermissions rxPermissions;

    protected void initTopbar() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> {
            popBackStack();
        });
        topbar.setTitle("修改昵称/头像");
    }



    @Override
    protected int provideLayout() {
        return R.layout.edi_name_icon_layout;
    }

    @Override
    protected void initDagger() {

    }

    /**
     * Loads the current user's head image into the avatar view and shows the current name in the
     * hint, e.g. a stored name "Tom" gives the hint "修改昵称-Tom".
     */
    @Override
    protected void initView(View view) {
        initTopbar();
        String userName = UserUtils.getName();
        if(!StringUtils.isEmpty(userName)){
            edi_name.setHint("修改昵称-"+userName);
        }
        rxPermissions = new RxPermissions(this);
        iv_icon.setOnClickListener(v -> {

            // The permission info layout is shown only while the permission is missing, so it
            // stays visible while the request is pending; both callbacks below hide it again.
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfoLayout.setVisibility(View.GONE);
            } else {
                permissionInfoLayout.setVisibility(View.VISIBLE);
            }

            checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new BaseFragmentActivity.OnPermissionResultListener() {

                @Override
                public void onAllow() {
                    permissionInfoLayout.setVisibility(View.GONE);

                    // maxSelectable(1) means the result holds at most one image, which is why
                    // onActivityResult reads only index 0.
                    Matisse.from(EdiNameIconFragment.this)
                            .choose(MimeType.ofImage())
                            .showSingleMediaType(true)
                            .countable(true)
                            .maxSelectable(1)
                            .gridExpectedSize(400)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .theme(R.style.Matisse_Zhihu)
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                }

                @Override
                public void onReject() {
                    permissionInfoLayout.setVisibility(View.GONE);
                    LogUtils.d("有权限拒绝");
                }
            });

        });

        // The nickname is trimmed first, so a name of only spaces counts as empty. The request is
        // refused only when both the name and the picture are empty; either one alone is enough to
        // submit.
        bt_commit.setOnClickListener(v->{
            String name = edi_name.getText().toString().trim();
            if (StringUtils.isEmpty(name)&&StringUtils.isEmpty(picBase64)){
                showMessage("不能都为空");
                return;
            }
            upload(name,picBase64);
        });

        HttpUtils.intoNoHttp(this, UserUtils.getHeadUrl(),iv_icon);
    }



    /**
     * Both fields are always put into the map, so the server receives an empty nick when only the
     * avatar changes.
     */
    private void upload(String name, String base64){
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("nick",name);
        // The data-URI prefix declares JPEG, which matches the format used to compress the picked
        // image. With no picture picked the field is empty, as an empty nick is.
        mapParams.put("pic",StringUtils.isEmpty(base64)?"":"data:image/jpeg;base64,"+base64);
        HttpUtils.request("/api/user/headerurl", mapParams, new HttpUTilsRequestCallback<EdiNamePic>(EdiNamePic.class) {
            @Override
            public void success(EdiNamePic data) {
                // A code of 1 means success. Only the values that are non-empty are written back
                // locally, so an empty nick or an empty returned URL leaves the stored value as it
                // was.
                if(data.code==1){
                    if(!StringUtils.isEmpty(data.data.url)){
                        UserUtils.setHeadUrl(data.data.url);
                    }if (!StringUtils.isEmpty(name)){
                        UserUtils.setName(name);
                    }
                    showMessage("修改成功！");
                    onBack();
                }else {
                    showMessage(data.msg);
                }
            }
        });
    }

    @Override
    public void onLazyLoadData() {

    }

    /**
     * Request code matched in onActivityResult to tell the picker result apart from other results.
     */
    int REQUEST_CODE_CHOOSE = 100;
    private MultipartBody requestBody;
    private MultipartBody.Part multipartFile;
    /**
     * Set only by onActivityResult and then read by the commit handler, so it keeps the last
     * picked image until the fragment is gone.
     */
    private String picBase64;
    private Bitmap mBitmap;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored, and picBase64 keeps its earlier value.
        if(data!=null) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                List<Uri> images = Matisse.obtainResult(data);

                try {
                    try {
                        mBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), images.get(0));
                        iv_icon.setImageBitmap(mBitmap);
                        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                        // Quality 40 out of 100 keeps the Base64 payload small. The format must
                        // stay JPEG to match the data-URI prefix that upload adds.
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 40, bStream);
                        // NO_WRAP leaves out line breaks, so the string can be appended to the
                        // data-URI prefix without changes.
                        picBase64 = Base64.encodeToString(bStream.toByteArray(), Base64.NO_WRAP);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }
    }


    /**
     * The listener gets an empty Bundle before the page closes, so it can refresh the name or
     * avatar it shows.
     */
    @Override
    public void onBack() {
        if (listener != null) {
            listener.back(new Bundle());
        }
        super.onBack();
    }


}
