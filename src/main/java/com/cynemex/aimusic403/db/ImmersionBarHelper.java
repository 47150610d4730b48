/*
 * Applies one status-bar style per activity through ImmersionBar's builder. Every entry point
 * makes the status bar transparent and turns off navigation-bar handling, and both title variants
 * share setupImmersionBarFull. Each chain is applied only by its closing init() call, so a setting
 * chained after init() would not take effect.
 */
package com.cynemex.aimusic403.db;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status-bar set-up on ImmersionBar: a transparent status bar over the content, the navigation bar left
 * alone, and a title bar (where given) padded down by the status bar's height.
 */
public class ImmersionBarHelper {

    public static void setupImmersionBar(Activity activity) {
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .navigationBarEnable(false)
                .init();
    }

    public static void setupImmersionBarWithTitle(Activity activity, View titleBar) {
        // Passes darkFont false, so the status-bar text stays light.
        setupImmersionBarFull(activity, false, titleBar);
    }

    /**
     * darkFont gives dark status-bar text, for light title bars.
     */
    public static void setupImmersionBarFull(Activity activity, boolean darkFont, View titleBar) {
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(darkFont)
                .titleBar(titleBar)
                .navigationBarEnable(false)
                .init();
    }
}
