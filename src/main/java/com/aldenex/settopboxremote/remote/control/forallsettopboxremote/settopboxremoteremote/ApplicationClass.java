package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote;

import android.app.Application;

/**
 * The app's Application; holds the Unity Ads game id and placement names that every screen
 * with ads reads.
 */
public class ApplicationClass extends Application {

    public static String GameID = "0000000";

    public static boolean testMode = true;

    public static String interstitialAdPlacement = "video";

    public static String bannerAdPlacement = "banner";
}
