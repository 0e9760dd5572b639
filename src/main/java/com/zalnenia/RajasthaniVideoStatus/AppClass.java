package com.zalnenia.RajasthaniVideoStatus;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;

/**
 * The application. Holds the URL of the video that VideoDetailsActivity plays and downloads.
 */
public class AppClass extends Application {
    public static String strVideoUrlintent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The ads of AdsManager and VideoListViewAdapter come from AppLovin MAX.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, null);
    }
}
