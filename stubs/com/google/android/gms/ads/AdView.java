// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a banner that shows a
// placeholder bar, fetches nothing and logs its lifecycle under "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setTextSize(20);
        setPadding(0, 12, 0, 12);
        setText("Ad");
    }

    public void pause() {
        Log.d("Ads", "banner paused");
    }

    public void resume() {
        Log.d("Ads", "banner resumed");
    }

    public void destroy() {
        Log.d("Ads", "banner destroyed");
    }
}
