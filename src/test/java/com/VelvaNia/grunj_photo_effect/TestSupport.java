package com.VelvaNia.grunj_photo_effect;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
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

    /** The next activity that the given one started, waiting for it. */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("an activity to start", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
