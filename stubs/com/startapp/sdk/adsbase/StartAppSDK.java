/*
 * Stand-in for the Start.io SDK's entry point. The ad service is not rebuilt: init and consent
 * calls only record their arguments.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static String appId;
    public static boolean returnAds;
    public static String consentType;
    public static long consentTimestamp;
    public static boolean consentGiven;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
        StartAppSDK.returnAds = returnAds;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean given) {
        StartAppSDK.consentType = consentType;
        StartAppSDK.consentTimestamp = timestamp;
        StartAppSDK.consentGiven = given;
    }
}
