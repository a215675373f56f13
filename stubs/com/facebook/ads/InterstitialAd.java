// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): no ad is ever to be had.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    // Posted, since the caller sets the listener only after loadAd.
    public void loadAd(EnumSet<CacheFlag> flags) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError());
                }
            }
        });
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
