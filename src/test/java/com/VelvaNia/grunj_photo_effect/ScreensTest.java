/*
 * Drives a photo from the gallery pick in home_activity into the editor, and from the editor's
 * save button to the share screen, under Robolectric. Photos come from TestSupport.galleryPhoto
 * through PhotoProvider, and picks are replayed by TestSupport.pick. Each following screen is
 * built from the Intent that nextStarted takes from the previous one, so the screens are checked
 * in the order the app opens them.
 */
package com.VelvaNia.grunj_photo_effect;

import static com.VelvaNia.grunj_photo_effect.TestSupport.galleryPhoto;
import static com.VelvaNia.grunj_photo_effect.TestSupport.nextStarted;
import static com.VelvaNia.grunj_photo_effect.TestSupport.openEditor;
import static com.VelvaNia.grunj_photo_effect.TestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The photo picker and the share screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void pickedPhotoOpensTheEditorShowingIt() throws Exception {
        Uri photo = galleryPhoto("1", true);
        home_activity home = pick(photo, Activity.RESULT_OK);
        Intent next = nextStarted(home);
        assertEquals(FourthActivity_ApplyEffect.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.toString(), next.getStringExtra("image_Uri"));
        FourthActivity_ApplyEffect editor = Robolectric.buildActivity(FourthActivity_ApplyEffect.class, next).setup().get();
        // sameAs compares size, config and pixels, so this holds when the editor shows a bitmap
        // equal to the static home_activity.pickedPhoto, even if it is a separate object.
        assertTrue(home_activity.pickedPhoto.sameAs(((BitmapDrawable) editor.got_img.getDrawable()).getBitmap()));
    }

    @Test
    public void cancelledOrUnreadablePickStaysOnThePicker() throws Exception {
        home_activity cancelled = pick(galleryPhoto("1", true), Activity.RESULT_CANCELED);
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        assertFalse(cancelled.isFinishing());
        // Name "2" is written as plain bytes rather than a PNG, so decoding it fails. The picker
        // must then neither start another screen nor finish.
        home_activity unreadable = pick(galleryPhoto("2", false), Activity.RESULT_OK);
        assertNull(shadowOf(unreadable).getNextStartedActivity());
        assertFalse(unreadable.isFinishing());
    }

    @Test
    public void shareScreenShowsTheSavedPictureAndSharesTheFile() throws Exception {
        FourthActivity_ApplyEffect editor = openEditor();
        editor.btn_save.performClick();
        Save_ShareActivity share = Robolectric.buildActivity(Save_ShareActivity.class, nextStarted(editor)).setup().get();
        ImageView picture = share.findViewById(R.id.saved_img);
        // Unlike the sameAs check in the first test, assertSame requires the share screen to
        // display the very Bitmap object held in the editor's static bi.
        assertSame(FourthActivity_ApplyEffect.bi, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        assertEquals(FourthActivity_ApplyEffect._url, ((TextView) share.findViewById(R.id.saved_path)).getText().toString());

        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = nextStarted(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream's path must name an existing file equal to _url, where the editor saved the
        // picture, so the file that is shared is the saved one.
        assertTrue(new File(stream.getPath()).isFile());
        assertEquals(new File(FourthActivity_ApplyEffect._url), new File(stream.getPath()));
    }
}
