/*
 * Stand-in for the Start.io SDK's Ad: the object the ad listeners receive. Ads are not served
 * here, so it carries nothing.
 */
package com.startapp.sdk.adsbase;

public class Ad {
}
