/*
 * Stand-in for the Start.io SDK's VideoListener, implemented by InterstitialAdListener.
 */
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
