package com.VelvaNia.grunj_photo_effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import promo.PromoServer;

/** What the tests share: the promotion server stand-in and waiting on the paused main looper. */
final class TestSupport {
    private TestSupport() {
    }

    static PromoServer promoServer() throws IOException {
        return new PromoServer(RuntimeEnvironment.getApplication().getString(R.string.url_ads),
                RuntimeEnvironment.getApplication().getString(R.string.url_plus_one));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The test photo's halves: 400 x 200, the left half LEFT and the right half RIGHT. */
    static final int LEFT = Color.rgb(200, 50, 50), RIGHT = Color.rgb(50, 50, 200);

    /**
     * Puts the test photo, or bytes that are no image, in the gallery that PhotoProvider plays and
     * returns its content Uri.
     */
    static Uri galleryPhoto(String name, boolean image) throws IOException {
        Robolectric.setupContentProvider(PhotoProvider.class, "media");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (image) {
                Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
                photo.eraseColor(LEFT);
                int[] right = new int[200 * 200];
                Arrays.fill(right, RIGHT);
                photo.setPixels(right, 0, 200, 200, 0, 200, 200);
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write("no image".getBytes());
            }
        }
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name);
    }

    /** Picks a photo in home_activity as the gallery hands it back; returns the screen. */
    static home_activity pick(Uri photo, int resultCode) {
        home_activity home = Robolectric.buildActivity(home_activity.class).setup().get();
        home.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(home).receiveResult(pick, resultCode, new Intent().setData(photo));
        return home;
    }

    /** The editor, opened on the test photo as home_activity opens it. */
    static FourthActivity_ApplyEffect openEditor() throws IOException {
        home_activity home = pick(galleryPhoto("1", true), Activity.RESULT_OK);
        FourthActivity_ApplyEffect editor =
                Robolectric.buildActivity(FourthActivity_ApplyEffect.class, nextStarted(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** The next activity that the given one started, waiting for it. */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("an activity to start", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
