package com.zalnenia.RajasthaniVideoStatus;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * AppLovin MAX banner and interstitial ads.
 */
public class AdsManager {

    public static void bannerAd(Activity activity, ViewGroup layout) {
        MaxAdView adView = new MaxAdView(activity.getString(R.string.banner_ad), activity);
        // A phone banner is 50dp high.
        layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(activity, 50)));
        adView.loadAd();
    }

    // Shows the interstitial as soon as it has loaded.
    public static void interAd(Activity activity) {
        final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(activity.getString(R.string.inter_ad), activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                interstitialAd.showAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        });
        interstitialAd.loadAd();
    }
}
