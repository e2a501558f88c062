/*
 * Shows a grid of 25 labelled TV channel tiles and, when a tile is tapped, hands that channel's
 * web address to whatever installed app handles ACTION_VIEW for it. onCreate builds everything: it
 * loads a banner ad and an interstitial ad, fills gridArray in a fixed order, binds it to the
 * GridView and installs the click listener. The click listener maps the tapped position to a URL
 * through a switch, so the order of the gridArray additions and the switch cases must stay in
 * step. Every third tap across the process also tries to show the interstitial, and the lifecycle
 * overrides pass pause, resume and destroy on to the banner.
 */
package com.cv.sawan.tvvietnam;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    GridView gridView;
    ArrayList<Item> gridArray = new ArrayList<Item>();
    CustomGridViewAdapter customGridAdapter;
    private AdView mAdView;
    private InterstitialAd interstitialAd;
    /**
     * Static, so the tap count is shared by every instance of this activity and survives the
     * activity being recreated while the process lives. It is not saved anywhere, so it starts
     * again at 0 in a new process.
     */
    static public int INTERSTITIAL_TRACKER = 0;
    /**
     * Overwritten on every tap before it is passed to openWebsite, so it only ever holds the most
     * recent tap's address.
     */
    String url =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView adds content, which is why it comes ahead of the layout
        // being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is requested once up front so that it may already be loaded by the
        // third tap; showAd only shows it if loading has finished.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener() {
            // Requests a fresh ad as soon as the shown one is dismissed, because a shown
            // interstitial cannot be shown again, and the next third tap needs a loaded one.
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Each tile gets its own decode of the same launcher drawable, so every tile shows the
        // same image and only the label passed to Item tells the channels apart.
        Bitmap vtv1 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtc7 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap antv = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap thvl1 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap htv7 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap htv9 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtv2 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtc9 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap thvl2 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtv3 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtv4 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtv5 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtv6 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

        Bitmap htv3 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtv8 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtv9 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtc1 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtc3 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtc6 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap htvthao = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap phunu = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap htvphim = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtc4 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtc5 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        Bitmap vtc16 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

        // The index each item lands at here is the position the click switch below tests, for
        // example "VTV 1" at 0 and "VTC 16" at 24; inserting or reordering an entry means
        // renumbering the matching cases.
        gridArray.add(new Item(vtv1, "VTV 1"));
        gridArray.add(new Item(vtc7, "VTC 7"));
        gridArray.add(new Item(antv, "ANTV"));
        gridArray.add(new Item(thvl1, "THVL"));
        gridArray.add(new Item(htv7, "HTV 7"));
        gridArray.add(new Item(htv9, "HTV 9"));
        gridArray.add(new Item(vtv2, "VTV 2"));
        gridArray.add(new Item(vtc9, "VTC 9"));
        gridArray.add(new Item(thvl2, "THVL 2"));
        gridArray.add(new Item(vtv3, "VTV 3"));
        gridArray.add(new Item(vtv4, "VTV 4"));
        gridArray.add(new Item(vtv5, "VTV 5"));
        gridArray.add(new Item(vtv6, "VTV 6"));

        gridArray.add(new Item(htv3, "HTV 3"));
        gridArray.add(new Item(vtv8, "VTV 8"));
        gridArray.add(new Item(vtv9, "VTV 9"));
        gridArray.add(new Item(vtc1, "VTC 1"));
        gridArray.add(new Item(vtc3, "VTC 3"));
        gridArray.add(new Item(vtc6, "VTC 6"));
        gridArray.add(new Item(htvthao, "HTV Thao"));
        gridArray.add(new Item(phunu, "Phunu"));
        gridArray.add(new Item(htvphim, "HTV Movie"));
        gridArray.add(new Item(vtc4, "VTC 4"));
        gridArray.add(new Item(vtc5, "VTC 5"));
        gridArray.add(new Item(vtc16, "VTC 16"));

        gridView = (GridView) findViewById(R.id.gvGridView1);
        // Uses R.layout.row_grid for each cell and is given the list filled above.
        customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid, gridArray);
        gridView.setAdapter(customGridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    final int position, long id) {

                // Counts taps in order: taps 1 and 2 show nothing, tap 3 gives 3 % 3 == 0 and
                // calls showAd, then taps 6, 9 and so on. The ad check runs before the site is
                // opened, and a missing ad does not stop the site opening.
                INTERSTITIAL_TRACKER++;
                if (INTERSTITIAL_TRACKER % 3 == 0) {
                    // The limit is 2147483547. Multiples of 3 come every third tap, so one is
                    // always reached within the last 100 values before int overflow. At that point
                    // the counter drops to 0 and the count starts again.
                    if (INTERSTITIAL_TRACKER < Integer.MAX_VALUE - 100) {
                        showAd();
                    } else {
                        // Reset the counter before it can overflow.
                        INTERSTITIAL_TRACKER = 0;
                        showAd();
                    }
                }

                // Positions 0 to 24 match the 25 items added above. The default case sends any
                // other position to the same address as position 0; that can only happen if the
                // adapter reports more than 25 items.
                switch(position){
                    case 0:
                        url = "http://vtv.vn/truyen-hinh-truc-tuyen/vtv1.htm";
                        openWebsite(url);
                        break;
                    case 1:
                        url = "http://tv.101vn.com/livetv-xem-tivi-kenh-vtc7-menu-hot.html";
                        openWebsite(url);
                        break;
                    case 2:
                        url = "http://www.antv.gov.vn/truyen-hinh-truc-tuyen.html";
                        openWebsite(url);
                        break;
                    case 3:
                        url = "http://tv.101vn.com/livetv-xem-tivi-kenh-thvl1-menu-hot.html";
                        openWebsite(url);
                        break;
                    case 4:
                        url = "http://hplus.com.vn/xem-kenh-htv7-hd-256.html";
                        openWebsite(url);
                        break;
                    case 5:
                        url = "http://tv.101vn.com/livetv-xem-tivi-kenh-htv9-menu-hot.html";
                        openWebsite(url);
                        break;
                    case 6:
                        url = "http://vtv.vn/truyen-hinh-truc-tuyen/vtv2.htm";
                        openWebsite(url);
                        break;
                    case 7:
                        url = "http://tv.101vn.com/livetv-xem-tivi-kenh-vtc9-menu-vtv-vtc.html";
                        openWebsite(url);
                        break;
                    case 8:
                        url = "http://www.xemtvhd.com/2016/01/vinh-long-2-truc-tuyen-kenh-thvl2-online.html";
                        openWebsite(url);
                        break;
                    case 9:
                        url = "http://vtv.vn/truyen-hinh-truc-tuyen/vtv3.htm";
                        openWebsite(url);
                        break;
                    case 10:
                        url = "http://vtv.vn/truyen-hinh-truc-tuyen/vtv4.htm";
                        openWebsite(url);
                        break;
                    case 11:
                        url = "http://vtv.vn/truyen-hinh-truc-tuyen/vtv5.htm";
                        openWebsite(url);
                        break;
                    case 12:
                        url = "http://vtv.vn/truyen-hinh-truc-tuyen/vtv6.htm";
                        openWebsite(url);
                        break;
                    case 13:
                        url = "http://tv.101vn.com/livetv-xem-tivi-kenh-htv3-menu-sctv-htv.html";
                        openWebsite(url);
                        break;
                    case 14:
                        url = "http://vtv.vn/vtv8/truyen-hinh-truc-tuyen.htm";
                        openWebsite(url);
                        break;
                    case 15:
                        url = "http://vtv.vn/truyen-hinh-truc-tuyen/vtv9.htm";
                        openWebsite(url);
                        break;
                    case 16:
                        url = "http://tv.101vn.com/livetv-xem-tivi-kenh-vtc1-menu-vtv-vtc.html";
                        openWebsite(url);
                        break;
                    case 17:
                        url = "http://tv.101vn.com/livetv-xem-tivi-kenh-vtc3-menu-vtv-vtc.html";
                        openWebsite(url);
                        break;
                    case 18:
                        url = "http://tv.101vn.com/livetv-xem-tivi-kenh-vtc6-menu-vtv-vtc.html";
                        openWebsite(url);
                        break;
                    case 19:
                        url = "http://hplus.com.vn/xem-kenh-htv-the-thao-hd-4009.html";
                        openWebsite(url);
                        break;
                    case 20:
                        url = "http://hplus.com.vn/xem-kenh-htvc-phu-nu-full-hd-1080-2393.html";
                        openWebsite(url);
                        break;
                    case 21:
                        url = "http://tv.101vn.com/livetv-xem-tivi-kenh-htvphim-menu-sctv-htv.html";
                        openWebsite(url);
                        break;
                    case 22:
                        url = "http://tv.101vn.com/livetv-xem-tivi-kenh-vtc4-menu-vtv-vtc.html";
                        openWebsite(url);
                        break;
                    case 23:
                        url = "http://tv.101vn.com/livetv-xem-tivi-kenh-vtc5-menu-vtv-vtc.html";
                        openWebsite(url);
                        break;
                    case 24:
                        url = "http://tv.101vn.com/livetv-xem-tivi-kenh-vtc16-menu-vtv-vtc.html";
                        openWebsite(url);
                        break;
                    default:
                        url = "http://vtv.vn/truyen-hinh-truc-tuyen/vtv1.htm";
                        openWebsite(url);
                        break;
                }

            }

        });

    }

    /**
     * Wraps the string in a Uri and starts an implicit ACTION_VIEW intent, so the system picks the
     * handling app, usually a browser. If no installed app can handle the intent, startActivity
     * throws ActivityNotFoundException, and nothing in this method catches it.
     */
    private void openWebsite(String url) {
        Uri webpage = Uri.parse(url);
        Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
        startActivity(myIntent);
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, and in onResume below it is resumed after
        // super.onResume. This way ad activity is bracketed inside the activity's visible period.
        // The null check covers the case where onCreate did not get far enough to assign mAdView.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity itself is torn down. After this the AdView
        // should not be used again.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the interstitial only when loading has completed; otherwise it just logs and returns.
     * In that case the tap that triggered it goes by without an ad, and the count does not wait
     * for the next tap to retry.
     */
    public void showAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("MainActivity", "The interstitial wasn't loaded yet.");
        }
    }


}
