/*
 * Installs a downloaded APK and reads version data about the running app or about an APK archive.
 * tryInstallApk turns the file into a URI through getUri. On Android 8.0 and later it first checks
 * whether this app may install packages; if not, it opens the unknown-sources settings screen with
 * request code GET_UNKNOWN_APP_SOURCES and stops, and onActivityResult later reports the user's
 * choice with a toast. The version helpers query the package manager about this app's own package.
 */
package uni.UNI30FF611.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;

import uni.UNI30FF611.JTAPPlication;
import uni.UNI30FF611.base.BaseLazyFragment;

public class UpdateAppUtils {
    //未知来源标识
    public static final int GET_UNKNOWN_APP_SOURCES = 100;


    /**
     * 根据APK文件地址获取可打开的URI
     * @return APK文件的URI
     */
    public static Uri getUri(Context context, File file) {
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    /**
     * 安装APK，未授权安装未知来源应用时先跳转设置页
     */
    public static void tryInstallApk(BaseLazyFragment fragment, File apkFile) {

        // A missing file returns silently, with no message to the user.
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getActivity() is dereferenced here and below, so the fragment must be attached when this
        // runs.
        Uri fileUri = getUri(fragment.getActivity(),apkFile);
        //兼容8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean canRequestPackageInstalls = JTAPPlication.getInstance().getPackageManager().canRequestPackageInstalls();
                if (!canRequestPackageInstalls) {
                    Uri packageURI = Uri.parse("package:"+fragment.getActivity().getPackageName());
                    //8.0新API
                    Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
                    // Installation stops here. The settings result comes back to the fragment
                    // under request code 100, and nothing in this method resumes the install.
                    fragment.startActivityForResult(settingsIntent, GET_UNKNOWN_APP_SOURCES);
                    return;
                }
            }
            //授予临时读取文件权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Acts only on RESULT_OK with request code 100, and only on Android 8.0 and later. It
        // re-reads the permission and shows a toast for either outcome; it does not start the
        // install itself.
        if (Activity.RESULT_OK == resultCode) {
            if (UpdateAppUtils.GET_UNKNOWN_APP_SOURCES == requestCode) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean canRequestPackageInstalls = JTAPPlication.getInstance().getPackageManager().canRequestPackageInstalls();
                    if (canRequestPackageInstalls) {
                        ToastUtil.showShortToast("设置返回安装逻辑");
                    } else {
                        ToastUtil.showShortToast("您拒绝了安装未知来源应用，应用暂时无法更新");
                    }
                }
            }
        }

    }


    /**
     * 获取 VersionCode
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        PackageManager pm = ctx.getPackageManager();
        // If this app's own package cannot be found, the exception is printed and the initial 0 is
        // returned.
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取 VersionName
     */
    public static String getVersionName(Context ctx) {
        String versionName = null;
        PackageManager pm = ctx.getPackageManager();
        // On the same lookup failure the initial null is returned.
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取apk文件信息
     */
    public static ApplicationInfo apkInfo(String archiveFilePath, Context context) {
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo yields null when the path is not a parsable APK, and this method
        // then returns null too.
        PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Both source paths are pointed at the archive file so that label and icon lookups
            // read their resources from that file.
            appInfo.sourceDir = archiveFilePath;
            appInfo.publicSourceDir = archiveFilePath;
            String appName = pm.getApplicationLabel(appInfo).toString();
            String packageName = appInfo.packageName;
            String version = info.versionName;
            Drawable icon = pm.getApplicationIcon(appInfo);// 得到应用程序Icon
            Drawable icon2 = appInfo.loadIcon(pm);
            String format = String.format("PackageName:%s, Vesion: %s, AppName: %s", packageName, version, appName);
            return appInfo;
        }
        return null;
    }

}
