package com.VelvaNia.grunj_photo_effect;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Asks the ad SDKs for the app's ads: an interstitial and a banner in the editor, the native ads
 * on the start screen. A slot whose ad does not load is hidden.
 */
public class Ad_manager {
    private static final String TAG = "Ad_manager";
    private final Context context;

    public Ad_manager(Context context) {
        this.context = context;
    }

    /** Shows an interstitial as soon as one loads. */
    public void instratial_ad() {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e(TAG, "interstitial not loaded: " + errorCode);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Loads a banner into adView; the container hides when none loads. */
    public void showBannerAd(final LinearLayout container, AdView adView) {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e(TAG, "banner not loaded: " + errorCode);
                container.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Loads a native ad into nativeAdLayout; its card hides when none loads. */
    public void load_nativ_start(final NativeAdLayout nativeAdLayout, final CardView cardView) {
        final NativeAd nativeAd = new NativeAd(context);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                nativeAd.registerViewForInteraction(nativeAdLayout);
                cardView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "native ad not loaded: " + adError.getErrorMessage());
                cardView.setVisibility(View.GONE);
            }
        });
        nativeAd.loadAd();
    }
}
