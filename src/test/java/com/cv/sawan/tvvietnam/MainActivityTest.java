/*
 * Checks MainActivity under Robolectric, with a freshly set-up activity for every test. Taps go
 * through performItemClick, and the ACTION_VIEW intent each one starts gives the page opened. Ad
 * behaviour is judged only from log messages under the "Ads" and "MainActivity" tags, which
 * ShadowLog keeps for the whole test.
 */
package com.cv.sawan.tvvietnam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private GridView grid;

    @Before
    public void start() {
        // The tracker is static, so it is reset before setup to keep each test's tap count from
        // depending on earlier tests.
        MainActivity.INTERSTITIAL_TRACKER = 0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        grid = (GridView) activity.findViewById(R.id.gvGridView1);
    }

    /** Taps the tile and returns the page that the tap opened. */
    private String tap(int position) {
        // No view is passed, so these tests rely on the click handling working from the position
        // alone.
        grid.performItemClick(null, position, position);
        // Popping the intent here means every tap must start an activity, and each call reads only
        // its own.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    private List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private int interstitialsShown() {
        return Collections.frequency(logs("Ads"), "interstitial shown");
    }

    @Test
    public void mainScreenShowsBannerAndTwentyFiveTilesWithoutTitleBar() {
        assertNull(activity.getSupportActionBar());
        // The banner's loadAd sets the text "Ad", so this shows the activity requested a banner.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        ListAdapter adapter = grid.getAdapter();
        assertEquals(25, adapter.getCount());
        assertEquals("VTV 1", ((Item) adapter.getItem(0)).getTitle());
        assertEquals("VTC 16", ((Item) adapter.getItem(24)).getTitle());
        View tile = adapter.getView(2, null, grid);
        assertEquals("ANTV", ((TextView) tile.findViewById(R.id.item_text)).getText().toString());
        assertNotNull(((ImageView) tile.findViewById(R.id.item_image)).getDrawable());
        // A recycled row is reused and shows its new tile.
        assertSame(tile, adapter.getView(24, tile, grid));
        assertEquals("VTC 16", ((TextView) tile.findViewById(R.id.item_text)).getText().toString());
    }

    @Test
    public void tapOpensTheChannelPageAndOutsideTheGridTheFirst() {
        assertEquals("http://www.antv.gov.vn/truyen-hinh-truc-tuyen.html", tap(2));
        // Position 25 lies one past the last tile (24) and still opens the page of tile 0.
        assertEquals("http://vtv.vn/truyen-hinh-truc-tuyen/vtv1.htm", tap(25));
    }

    @Test
    public void everyThirdTapShowsALoadedInterstitial() {
        // The interstitial only turns loaded when the main looper runs the task its loadAd posted,
        // so when the looper is idled decides which taps find an ad.
        Looper main = Looper.getMainLooper();
        tap(0);
        tap(1);
        assertEquals(0, interstitialsShown());
        tap(2);
        assertEquals(1, interstitialsShown());
        // Idling before taps four to six lets the load posted after the first interstitial finish,
        // so the sixth tap finds one ready.
        for (int position = 3; position < 6; position++) {
            shadowOf(main).idle();
            tap(position);
        }
        assertEquals(2, interstitialsShown());

        // The reload after the sixth tap has not finished: the ninth tap shows nothing.
        tap(6);
        tap(7);
        assertEquals("http://www.xemtvhd.com/2016/01/vinh-long-2-truc-tuyen-kenh-thvl2-online.html", tap(8));
        assertEquals(2, interstitialsShown());
        // Exactly one message shows that only the ninth tap reached the not-loaded branch.
        assertEquals(1, logs("MainActivity").size());
        assertEquals("The interstitial wasn't loaded yet.", logs("MainActivity").get(0));

        shadowOf(main).idle();
        // From a value just below Integer.MAX_VALUE, the next tap is expected to show an
        // interstitial and leave the counter at 0 instead of overflowing.
        MainActivity.INTERSTITIAL_TRACKER = Integer.MAX_VALUE - 101;
        tap(0);
        assertEquals(0, MainActivity.INTERSTITIAL_TRACKER);
        assertEquals(3, interstitialsShown());
    }

    @Test
    public void bannerFollowsTheActivity() {
        // The first "banner resumed" comes from setup's resume; stop adds nothing, and destroy
        // logs last.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("banner resumed", "banner paused", "banner resumed",
                "banner paused", "banner destroyed"), logs("Ads"));
    }
}
