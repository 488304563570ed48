/*
 * Stand-in for the Start.io SDK's StartAppAd. It serves no ad, as a device without the ad service
 * sees it: a load with a listener answers "failed to receive", a show with a listener answers "not
 * displayed", each posted to the main thread like the SDK's callbacks. Splash calls only record
 * their arguments.
 */
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public class StartAppAd extends Ad {

    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    public static SplashConfig splashConfig;
    public static boolean splashDisabled;
    public static boolean autoInterstitialDisabled;

    public final Context context;
    public AdMode mode;
    public VideoListener videoListener;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        splashConfig = config;
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    public static void disableAutoInterstitial() {
        autoInterstitialDisabled = true;
    }

    public void setVideoListener(VideoListener listener) {
        // Only stored; no video plays here, so it is never called.
        videoListener = listener;
    }

    public void loadAd(AdMode mode) {
        this.mode = mode;
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        this.mode = mode;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }

    public boolean showAd() {
        return false;
    }

    public boolean showAd(AdDisplayListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.adNotDisplayed(this));
        return false;
    }
}
