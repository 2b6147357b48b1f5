// Stand-in for the Facebook Audience Network SDK (not rebuilt here): a native ad that never gets
// an ad, so every load ends in onError with NO_FILL.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd implements Ad {
    private NativeAdListener adListener;

    public NativeAd(Context context) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    public void registerViewForInteraction(View view) {
    }
}
