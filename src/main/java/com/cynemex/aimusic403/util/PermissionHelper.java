/*
 * Asks for runtime permissions behind an explanation dialog. If the user accepts, a headless
 * PermissionFragment is added with the permissions and callback in plain fields. The fragment
 * launches the system request in onCreate, reports one combined result and then removes itself.
 * Permissions that are all granted already skip both the dialog and the fragment.
 */
package com.cynemex.aimusic403.util;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

public class PermissionHelper {

    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface ConsentCallback {
        void onConsent();

        void onReject();
    }

    /**
     * 已有权限直接回调 onConsent；否则先弹出说明用途的提示，用户同意后再申请运行时权限。
     */
    public static void requestPermissionWithTip(FragmentActivity activity, String tip, String[] permissions, ConsentCallback callback) {
        // Every permission must already be granted. An empty array counts as granted, so onConsent
        // runs at once.
        if (hasPermissions(activity, permissions)) {
            callback.onConsent();
            return;
        }
        // The dialog is not cancelable, so back and outside taps do nothing and the user must pick
        // a button.
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(tip)
                .setCancelable(false)
                .setPositiveButton("去开启", (dialog, which) -> {
                    PermissionFragment fragment = new PermissionFragment();
                    // These are passed in fields rather than arguments, so they exist only on this
                    // instance; a recreated fragment sees null and removes itself.
                    fragment.permissions = permissions;
                    fragment.callback = callback;
                    // Added with no container because the fragment has no view.
                    // commitAllowingStateLoss lets the add go through even after the activity has
                    // saved its state.
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(fragment, "PermissionHelper")
                            .commitAllowingStateLoss();
                })
                .setNegativeButton("取消", (dialog, which) -> callback.onReject())
                .show();
    }

    private static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 无界面的 Fragment，只负责申请权限并把结果交给回调，然后移除自己
     */
    public static class PermissionFragment extends Fragment {
        String[] permissions;
        ConsentCallback callback;

        /**
         * Registered in a field initializer, because the result API requires registration before
         * the fragment reaches the created state.
         */
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // 被系统重建时没有回调，直接移除
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Launched from onCreate, so the system request opens as soon as the fragment is
            // attached.
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            // An empty map, which is what comes back when the request is interrupted, counts as
            // refused. A map like {READ: true, WRITE: false} is also refused, because every entry
            // must be true.
            boolean granted = !result.isEmpty();
            for (Boolean value : result.values()) {
                if (!Boolean.TRUE.equals(value)) {
                    granted = false;
                }
            }
            if (granted) {
                callback.onConsent();
            } else {
                callback.onReject();
            }
            // Removes itself after reporting, so a later request adds a fresh fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
