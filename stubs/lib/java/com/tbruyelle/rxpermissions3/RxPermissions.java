// Stand-in for RxPermissions (rxpermissions3): whether the fragment's app holds a permission.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class RxPermissions {

    private final Fragment mFragment;

    public RxPermissions(Fragment fragment) {
        mFragment = fragment;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mFragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
