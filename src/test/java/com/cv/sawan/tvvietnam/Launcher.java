/*
 * Drives the app inside Robolectric with native graphics, so views lay out and draw as on a
 * device. The launch intent from the package manager names the activity class, which is then taken
 * through create, start, resume and visible by one ActivityController. The tile titles are read
 * from the grid's adapter, the window's decor view is drawn into a bitmap, and each requested
 * position is clicked on the grid before the same controller tears the activity down.
 */
package com.cv.sawan.tvvietnam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * The host's part, which a phone would do: starts the manifest's launcher activity, prints the
 * grid, saves a screenshot to target/screen.png, taps the tiles given as -Dtaps=0,2,24 and
 * prints the page that each tap opened, then leaves the app.
 * Run: mvn -q test -Dtest=Launcher -Dtaps=0,2,24
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Sends every Log call, such as the "Ads" lines, to standard output along with the printed
        // titles and pages.
        ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cv.sawan.tvvietnam");
        // Loading the class by name starts whichever activity the manifest marks as launcher;
        // visible() attaches the window so the decor view gets a real size.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .create().start().resume().visible();
        Activity activity = controller.get();

        GridView grid = (GridView) activity.findViewById(R.id.gvGridView1);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println(((Item) grid.getAdapter().getItem(i)).getTitle());
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on the layout done by
        // visible() above.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which under Maven is the project root.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // With no property the default "" splits into one empty string, which the check below
        // skips; "0,,2" likewise skips its empty part.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            int position = Integer.parseInt(tap.trim());
            // The adapter gives a fresh row view for the click, and the position doubles as the
            // row id.
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
            // Runs tasks posted to the main looper, such as an interstitial load, before the
            // started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each tap prints only the
            // page it opened.
            System.out.println(position + " " + shadowOf(activity).getNextStartedActivity().getDataString());
        }
        controller.pause().stop().destroy();
    }
}
