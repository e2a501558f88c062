// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a full-screen ad that
// loads on the main looper's next turn, as a network load finishes later, and that nobody is
// there to look at, so it is closed as soon as it is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // Nothing is fetched, so the unit id is not needed.
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * This logs a show even when isLoaded() is false, unlike the SDK, which shows nothing then.
     */
    public void show() {
        Log.d("Ads", "interstitial shown");
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
