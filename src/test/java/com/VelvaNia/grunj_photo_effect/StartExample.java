/*
 * Runs the start flow inside Robolectric against the local promotion server. Start_Activity is
 * built from the Intent the splash started, then two polls of the main looper wait first for the
 * catalogue and then for the images. Once both are in, the decor view is drawn into a bitmap. The
 * try-with-resources closes the server even when a wait times out and fails the test.
 */
package com.VelvaNia.grunj_photo_effect;

import static com.VelvaNia.grunj_photo_effect.TestSupport.nextStarted;
import static com.VelvaNia.grunj_photo_effect.TestSupport.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import promo.PromoServer;

/**
 * The README's start example: Robolectric hosts the app. Starts the promotion server stand-in,
 * launches Splash_activity, waits for Start_Activity to show the promoted apps, prints their names
 * and writes a screenshot of the start screen to target/start_screen.png. Its name keeps it out of
 * the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        try (PromoServer server = TestSupport.promoServer()) {
            Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
            Start_Activity start = Robolectric.buildActivity(Start_Activity.class, nextStarted(splash)).setup().get();
            // The catalogue arrives after setup returns, so the list is polled. waitFor idles the
            // main looper on each try and fails after ten seconds.
            waitFor("the promoted apps", () -> !start.app_data_model.isEmpty());
            ImageView[] logos = {start.logo, start.logo1, start.logo2, start.logo3, start.logo4};
            ImageView bg = start.findViewById(R.id.bg);
            waitFor("their icons and the background", () -> {
                if (bg.getDrawable() == null) {
                    return false;
                }
                // Only the first app_data_model.size() logos are required. With fewer than five
                // apps the remaining logos stay empty and must not hold up the wait.
                for (int i = 0; i < start.app_data_model.size(); i++) {
                    if (logos[i].getDrawable() == null) {
                        return false;
                    }
                }
                return true;
            });
            System.out.println("Promoted apps:");
            for (app_data app : start.app_data_model) {
                System.out.println("  " + app.getApp_name() + " (" + app.getPackage_name() + ")");
            }
            View root = start.getWindow().getDecorView();
            // createBitmap throws on a zero width or height, so this capture depends on the decor
            // view having been measured and laid out by setup.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File file = new File("target", "start_screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        }
    }
}
