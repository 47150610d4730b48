// Stand-in for the ad SDK's splash-ad callback (adcallback.AdListener), implemented by SplashActivity.
package adcallback;

public interface AdListener {

    void onAdDismissed();

    void onAdPresent();

    void onAdTick(long time);

    void onAdFailed(String msg);

    void onAdClick();
}
