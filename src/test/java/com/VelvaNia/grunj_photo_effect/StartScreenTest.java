/*
 * Checks the launch path from Splash_activity to Start_Activity and what the start screen opens,
 * against a PromoServer started before each test and closed after it. Most tests go through
 * launched(), which builds the splash, builds the start screen from the Intent the splash started
 * and idles the main looper. Results that depend on the network are polled with waitFor. The
 * static Splash_activity.response is cleared before each test, so a catalogue fetched in one test
 * cannot feed the next.
 */
package com.VelvaNia.grunj_photo_effect;

import static com.VelvaNia.grunj_photo_effect.TestSupport.nextStarted;
import static com.VelvaNia.grunj_photo_effect.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Collections;

import promo.PromoServer;

/** Launch, the start screen and what it opens, against the promotion server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Store page prefix: each promoted app is expected to open STORE followed by its package name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private PromoServer server;

    @Before
    public void startServer() throws Exception {
        // response is static and can outlast a test. Clearing it makes each splash fetch for
        // itself, and lets the no-server test see it stay null.
        Splash_activity.response = null;
        server = TestSupport.promoServer();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** The start screen as the splash opens it. */
    private Start_Activity launch() {
        return launched().get();
    }

    /** The splash, then the start screen it opens, with the main looper idle. */
    private ActivityController<Start_Activity> launched() {
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        ActivityController<Start_Activity> start = Robolectric.buildActivity(Start_Activity.class, nextStarted(splash)).setup();
        // Idling runs whatever setup posted to the main looper before the caller inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    /**
     * Clicks the view, takes the Intent the start screen started and returns its data, failing
     * unless it is ACTION_VIEW. Each call consumes one started Intent, so successive calls in a
     * test pair up with successive clicks.
     */
    private static String storePageOpened(Start_Activity start, View tapped) {
        tapped.performClick();
        Intent intent = nextStarted(start);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static void setOnline(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online is a connected Wi-Fi NetworkInfo. Offline is no active network at all, which
        // ConnectivityManager reports as null.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Changing the shadow alone notifies no receiver. The CONNECTIVITY_ACTION broadcast is
        // what listeners react to, and idling the looper delivers it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashFetchesTheCatalogueAndTheStartScreenShowsIt() {
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(Start_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNotNull(Splash_activity.response);

        Start_Activity start = Robolectric.buildActivity(Start_Activity.class, next).setup().get();
        assertEquals("Neon Sketch", start.app_name.getText().toString());
        assertEquals("Turn photos into glowing line drawings.", start.app_desc.getText().toString());
        assertEquals("Retro Frames", start.app_name1.getText().toString());
        assertEquals("Sky Swap", start.app_name3.getText().toString());
        RecyclerView[] banners = {start.viewPager, start.viewPager1, start.viewPager2, start.viewPager3};
        // Expected item count for each carousel, in the same order as banners.
        int[] counts = {3, 2, 1, 2};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(counts[i], banners[i].getAdapter().getItemCount());
        }
        // Four promoted apps: the fifth card hides; no native ad loads, so every ad card hides.
        assertEquals(View.VISIBLE, start.ad_4.getVisibility());
        assertEquals(View.GONE, start.ad_5.getVisibility());
        for (int id : new int[]{R.id.fb_ad1, R.id.fb_ad2, R.id.fb_ad3, R.id.fb_ad4}) {
            assertEquals(View.GONE, start.findViewById(id).getVisibility());
        }
    }

    @Test
    public void withoutTheServerTheSplashStillOpensTheStartScreen() {
        // With the server closed before launch, the splash's request fails. The splash must still
        // move on, leaving response null.
        server.close();
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        assertEquals(Start_Activity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertNull(Splash_activity.response);
    }

    @Test
    public void withoutASplashResponseTheStartScreenFetchesByItself() {
        // Built without the splash's Intent, and with response null from startServer, so the
        // screen has to request the catalogue itself.
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        waitFor("the catalogue", () -> start.app_name.getText().toString().equals("Neon Sketch"));
        assertEquals("Pixel Mosaic", start.app_name2.getText().toString());
        assertEquals(2, Start_Activity.back_activity_model.size());
    }

    @Test
    public void cardsBannersAndIconsOpenTheirStorePages() {
        Start_Activity start = launch();
        assertEquals(STORE + "com.promo.retroframes", storePageOpened(start, start.ad_2));
        assertEquals(STORE + "com.promo.skyswap", storePageOpened(start, start.ad_4));
        assertEquals(STORE + "com.promo.retroframes", storePageOpened(start, start.viewPager1.getChildAt(0)));
        assertEquals(STORE + "com.promo.blurstudio", storePageOpened(start, start.findViewById(R.id.ad_1_logo)));
        assertEquals(STORE + "com.promo.collagemaker", storePageOpened(start, start.findViewById(R.id.ad_2_logo)));
    }

    @Test
    public void plusOneIsStoredOnceTheServerConfirmsAndNotPostedAgain() {
        Start_Activity start = launch();
        // isadd_indownload in my_pref reads the default 0 until it becomes 1. The test takes that
        // change as the server's confirmation of the plus-one post.
        waitFor("the confirmation", () -> start.getSharedPreferences("my_pref", Context.MODE_PRIVATE)
                .getInt("isadd_indownload", 0) == 1);
        assertEquals(Collections.singletonList(start.getPackageName()), server.plusOnes);

        // A second start screen, built while the flag is already 1, loads its catalogue without
        // posting again, so plusOnes keeps one entry.
        Start_Activity again = Robolectric.buildActivity(Start_Activity.class).setup().get();
        waitFor("the second catalogue", () -> again.app_name.getText().length() > 0);
        assertEquals(1, server.plusOnes.size());
    }

    @Test
    public void bannerCarouselAdvancesEveryFourSecondsAndSnapsToTheStart() {
        ActivityController<Start_Activity> controller = launched();
        Start_Activity start = controller.get();
        LinearLayoutManager manager = (LinearLayoutManager) start.viewPager.getLayoutManager();
        assertEquals(0, manager.findFirstCompletelyVisibleItemPosition());
        // Four seconds reach the first advance. The twenty 100 ms steps (two seconds) then let the
        // smooth scroll run frame by frame and settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View second = manager.findViewByPosition(1);
        // A decorated left edge equal to the padding means item 1 snapped flush to the start,
        // rather than merely scrolling into view.
        assertEquals(start.viewPager.getPaddingLeft(), manager.getDecoratedLeft(second));

        // Once the screen is gone, its carousel stops.
        controller.pause().stop().destroy();
        // scroll_position1 is static, so it can still be read after destroy. An unchanged value
        // four seconds later shows that no further advance ran.
        int position = Start_Activity.scroll_position1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(position, Start_Activity.scroll_position1);
    }

    @Test
    public void noConnectionDialogShowsWhileOffline() {
        launch();
        setOnline(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        setOnline(true);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backOpensTheMoreAppsScreenOnlineAndTheExitDialogOffline() {
        Start_Activity start = launch();
        start.onBackPressed();
        Intent next = nextStarted(start);
        assertEquals(Back_Activity.class.getName(), next.getComponent().getClassName());
        Back_Activity back = Robolectric.buildActivity(Back_Activity.class, next).setup().get();
        RecyclerView list = back.findViewById(R.id.app_list);
        assertEquals(2, list.getChildCount());
        assertEquals("Blur Studio", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Collage Maker", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(STORE + "com.promo.collagemaker", nextStarted(back).getDataString());

        ConnectivityManager cm = (ConnectivityManager) start.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unlike setOnline, this sends no broadcast, so only code that queries
        // ConnectivityManager, as the back handling does, sees the device offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        start.onBackPressed();
        android.app.AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        // The neutral button must start the launcher, which is an Intent with CATEGORY_HOME.
        exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(nextStarted(start).hasCategory(Intent.CATEGORY_HOME));
    }
}
