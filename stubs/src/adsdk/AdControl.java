// Stand-in for the ad SDK's per-screen ad helper (adsdk.AdControl), which cannot run here. It has no ad to
// show: the splash load reports a failure to its listener, the banner leaves its container empty, and
// release has nothing to free.
package adsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adcallback.AdListener;

public class AdControl {

    public void loadSplashAd(Activity activity, ViewGroup container, View skipView, AdListener listener) {
        listener.onAdFailed("no ad");
    }

    public void showBanner(ViewGroup container, Activity activity) {
    }

    public void release() {
    }
}
