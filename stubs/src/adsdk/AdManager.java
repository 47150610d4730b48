// Stand-in for the ad SDK's start-up entry (adsdk.AdManager; the Pangle/GroMore ad SDK), which cannot
// run here. No ad network is reached: initAd does nothing and isAdReady never reports ready, so the
// splash screen goes straight on without an ad.
package adsdk;

import android.content.Context;

public class AdManager {

    public static void initAd(Context context, String appName, String application) {
    }

    public static boolean isAdReady() {
        return false;
    }
}
