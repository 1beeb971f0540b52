/*
 * Maps an Android permission constant to a Chinese label for use in user-facing permission
 * prompts.
 */
package uni.UNI30FF611.page;

import android.Manifest;

public class PermisionsName {

    public static String getName(String name) {
        switch (name) {
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                return "外部存储权限";
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位权限";
            case Manifest.permission.CALL_PHONE:
                return "拨打电话权限";
            case Manifest.permission.READ_CONTACTS:
                return "通讯录权限";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return "读取权限";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储权限";
            // Any permission not listed here, such as CAMERA, gets the generic unknown label. A
            // null name would throw, because a String switch cannot take null.
            default:
                return "未知权限";
        }
    }
}
