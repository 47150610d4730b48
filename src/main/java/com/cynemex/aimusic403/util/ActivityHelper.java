/*
 * Small view and window helpers for ending text input and for dimming the screen behind a popup.
 */
package com.cynemex.aimusic403.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class ActivityHelper {

    /**
     * 输入结束：收起键盘并清除焦点
     */
    public static void finishInput(View view) {
        hideKeyboard(view);
        view.clearFocus();
    }

    //隐藏输入框键盘
    public static void hideKeyboard(View view) {
        // Hides the keyboard using the view's window token, so the view must be attached to a
        // window for the call to take effect.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 弹窗显示时背景变暗，再次调用恢复，所以成对调用
     */
    public static void toggleBackground(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Flips between full and half opacity: 1.0 becomes 0.5, and 0.5 becomes 1.0. Any value
        // below 1 is reset to 1.
        lp.alpha = lp.alpha < 1f ? 1f : 0.5f;
        window.setAttributes(lp);
    }
}
