/*
 * Each test opens the editor through TestSupport.openEditor and drives it as a user would, by
 * clicking its public buttons or by dispatching synthetic touch events to got_img. It then checks
 * the result: the image matrix for position, turn and scale; pixel colours of the shown bitmap for
 * flips and filters; and the saved file, the next started activity and the latest toast for
 * saving. LEFT and RIGHT are the colours the tests expect in the photo's left and right halves.
 */
package com.VelvaNia.grunj_photo_effect;

import static com.VelvaNia.grunj_photo_effect.TestSupport.LEFT;
import static com.VelvaNia.grunj_photo_effect.TestSupport.RIGHT;
import static com.VelvaNia.grunj_photo_effect.TestSupport.nextStarted;
import static com.VelvaNia.grunj_photo_effect.TestSupport.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

/** The editor's jobs, on a 400 x 200 photo picked as home_activity passes it. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** A touch event with one pointer per x, y pair, pointer i having id i. */
    private static MotionEvent touch(int action, float... xy) {
        // Pairs the coordinates two by two, so an odd trailing value is dropped. Ids equal
        // indices, which keeps the pointer index packed into a POINTER_DOWN or POINTER_UP action
        // pointing at the intended finger.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Times, meta and button state, device id, edge flags and flags are all zero and both
        // precisions are 1, so the events differ only in action and pointers.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /**
     * Sends the events in order through dispatchTouchEvent, the path a real touch takes, so the
     * view's own touch handling sees them.
     */
    private static void gesture(View view, MotionEvent... events) {
        for (MotionEvent event : events) {
            view.dispatchTouchEvent(event);
        }
    }

    private static float[] matrix(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    /**
     * For a matrix that scales evenly by s and turns by a, MSCALE_X is s·cos a and MSKEW_Y is
     * s·sin a. The atan2 of the two therefore returns a whatever the scale, e.g. 30 for a
     * 30-degree turn at scale 0.5.
     */
    private static float rotation(ImageView view) {
        float[] m = matrix(view);
        return (float) Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Checks each of the three channels on its own within the tolerance, and ignores alpha.
     */
    private static void assertColor(int expected, int actual, int tolerance) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertEquals(message, Color.red(expected), Color.red(actual), tolerance);
        assertEquals(message, Color.green(expected), Color.green(actual), tolerance);
        assertEquals(message, Color.blue(expected), Color.blue(actual), tolerance);
    }

    /**
     * Maps the photo's own centre, (200, 100), through the image matrix and expects it to land on
     * the display's centre.
     */
    @Test
    public void photoOpensCentredOnTheDisplay() throws Exception {
        FourthActivity_ApplyEffect editor = openEditor();
        assertEquals(400, shown(editor.got_img).getWidth());
        float[] centre = {200, 100};
        editor.got_img.getImageMatrix().mapPoints(centre);
        assertEquals(editor.getWindowManager().getDefaultDisplay().getWidth() / 2f, centre[0], 0.01);
        assertEquals(editor.getWindowManager().getDefaultDisplay().getHeight() / 2f, centre[1], 0.01);
    }

    /**
     * Two moves of (15, 20) each add up to (30, 40), so the translation must follow the summed
     * drag exactly.
     */
    @Test
    public void oneFingerDragMovesThePhotoByTheDrag() throws Exception {
        FourthActivity_ApplyEffect editor = openEditor();
        float[] before = matrix(editor.got_img);
        gesture(editor.got_img, touch(MotionEvent.ACTION_DOWN, 100, 100),
                touch(MotionEvent.ACTION_MOVE, 115, 120), touch(MotionEvent.ACTION_MOVE, 130, 140),
                touch(MotionEvent.ACTION_UP, 130, 140));
        float[] after = matrix(editor.got_img);
        assertEquals(30, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.01);
        assertEquals(40, after[Matrix.MTRANS_Y] - before[Matrix.MTRANS_Y], 0.01);
    }

    @Test
    public void twoFingerTurnRotatesThePhotoTheWayTheFingersTurn() throws Exception {
        FourthActivity_ApplyEffect editor = openEditor();
        // Pointer index 1 goes into the action's index bits, so these are the down and up of the
        // second finger, whose id is also 1.
        int second = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int lift = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The second finger turns 30 degrees clockwise on screen about the first.
        float x = (float) (100 + 100 * Math.cos(Math.toRadians(30)));
        float y = (float) (200 + 100 * Math.sin(Math.toRadians(30)));
        // The second finger's angle about the first goes from 0 to 30 degrees. It is lifted before
        // the first finger, and the photo must end up turned by +30.
        gesture(editor.got_img, touch(MotionEvent.ACTION_DOWN, 100, 200), touch(second, 100, 200, 200, 200),
                touch(MotionEvent.ACTION_MOVE, 100, 200, x, y), touch(lift, 100, 200, x, y),
                touch(MotionEvent.ACTION_UP, 100, 200));
        assertEquals(30, rotation(editor.got_img), 0.01);

        // Left of the first finger, the second moves down across the -180/180 line: a small
        // anticlockwise turn, not a jump of 360 degrees.
        gesture(editor.got_img, touch(MotionEvent.ACTION_DOWN, 200, 200), touch(second, 200, 200, 100, 198),
                touch(MotionEvent.ACTION_MOVE, 200, 200, 100, 202), touch(lift, 200, 200, 100, 202),
                touch(MotionEvent.ACTION_UP, 200, 200));
        // The angle goes from atan2(-2, -100), about -178.85, to atan2(2, -100), about 178.85. The
        // raw difference of about -357.7 wraps to about 2.29, which takes the rotation from 30 to
        // about 27.71.
        assertEquals(30 - Math.toDegrees(2 * Math.atan2(2, 100)), rotation(editor.got_img), 0.01);
    }

    @Test
    public void twoFingerPinchScalesThePhotoByTheSpreadUpToTen() throws Exception {
        FourthActivity_ApplyEffect editor = openEditor();
        assertEquals(0.5, matrix(editor.got_img)[Matrix.MSCALE_X], 0.001);
        int second = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // About a fixed centre, the fingers' span goes 400, 600 (the pinch starts), then 1200.
        gesture(editor.got_img, touch(MotionEvent.ACTION_DOWN, 300, 500),
                touch(second, 300, 500, 700, 500), touch(MotionEvent.ACTION_MOVE, 200, 500, 800, 500),
                touch(MotionEvent.ACTION_MOVE, -100, 500, 1100, 500));
        // The span goes from 600 to 1200, a factor of 2, so the scale goes from 0.5 to 1.0; the
        // 400 to 600 step does not count.
        assertEquals(1.0, matrix(editor.got_img)[Matrix.MSCALE_X], 0.001);
        // Spreading thirty times as far again stops at ten.
        gesture(editor.got_img, touch(MotionEvent.ACTION_MOVE, -17500, 500, 18500, 500));
        // A span of 36000 is 30 times 1200, which would give scale 30; the result is held at 10.
        assertEquals(10.0, matrix(editor.got_img)[Matrix.MSCALE_X], 0.001);
    }

    /**
     * After the first press, x 50 mirrors to x 349 of the 400-wide photo, so it shows the right
     * half's colour, and x 350 shows the left's.
     */
    @Test
    public void flipMirrorsThePhotoAndASecondPressBringsItBack() throws Exception {
        FourthActivity_ApplyEffect editor = openEditor();
        editor.flipview_btn.performClick();
        assertColor(RIGHT, shown(editor.got_img).getPixel(50, 100), 3);
        assertColor(LEFT, shown(editor.got_img).getPixel(350, 100), 3);
        editor.flipview_btn.performClick();
        assertColor(LEFT, shown(editor.got_img).getPixel(50, 100), 3);
    }

    @Test
    public void colourFilterChangesThePixelsAndTheNextStartsFromTheOriginal() throws Exception {
        FourthActivity_ApplyEffect editor = openEditor();
        // Filter5: brightness +30.
        editor.findViewById(R.id.Filter5).performClick();
        // Both halves gain 30 in every channel, which fits halves near (200, 50, 50) and (50, 50,
        // 200).
        assertColor(Color.rgb(230, 80, 80), shown(editor.got_img).getPixel(50, 100), 3);
        assertColor(Color.rgb(80, 80, 230), shown(editor.got_img).getPixel(350, 100), 3);
        // Filter4: contrast 1.2 about 128, on the original photo: 200 -> 214, 50 -> 34.
        editor.findViewById(R.id.Filter4).performClick();
        // 128 + (200 - 128) × 1.2 = 214.4 and 128 + (50 - 128) × 1.2 = 34.4. From the brightened
        // 230 the red would be 250.4, so 214 shows that the filter started from the original.
        assertColor(Color.rgb(214, 34, 34), shown(editor.got_img).getPixel(50, 100), 3);
    }

    /**
     * Opening one strip makes the other INVISIBLE rather than GONE, so it keeps its space.
     * Choosing grunge3 puts img_3 into frame_img at full alpha, and a bar progress of 100 gives
     * alpha 100, so the progress is used as the alpha.
     */
    @Test
    public void grungeOverlayShowsWithTheBarsOpacityAndOneStripShowsAtATime() throws Exception {
        FourthActivity_ApplyEffect editor = openEditor();
        View grunges = editor.findViewById(R.id.grunge_Scrool), effects = editor.findViewById(R.id.effect_Scrool);
        editor.grunge_btn.performClick();
        assertEquals(View.VISIBLE, grunges.getVisibility());
        editor.effect_btn.performClick();
        assertEquals(View.VISIBLE, effects.getVisibility());
        assertEquals(View.INVISIBLE, grunges.getVisibility());

        editor.findViewById(R.id.grunge3).performClick();
        Bitmap overlay = BitmapFactory.decodeResource(editor.getResources(), R.drawable.img_3);
        assertTrue(shown(editor.frame_img).sameAs(overlay));
        assertEquals(255, editor.frame_img.getImageAlpha());
        editor.seek_opacity.performClick();
        assertEquals(View.VISIBLE, editor.seekBar.getVisibility());
        editor.seekBar.setProgress(100);
        assertEquals(100, editor.frame_img.getImageAlpha());
    }

    /**
     * The file must sit in the "Grunge Photo Effect" folder of external storage, start with the
     * JPEG marker bytes FF D8 FF, and be a square as wide as the display.
     */
    @Test
    public void saveWritesTheSquareAsAJpegAndOpensTheShareScreen() throws Exception {
        FourthActivity_ApplyEffect editor = openEditor();
        editor.btn_save.performClick();
        File saved = new File(FourthActivity_ApplyEffect._url);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Grunge Photo Effect"), saved.getParentFile());
        byte[] head = new byte[3];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(3, in.read(head));
        }
        assertEquals(0xffd8ff, (head[0] & 0xff) << 16 | (head[1] & 0xff) << 8 | head[2] & 0xff);
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The pixel 50 left of the display centre, on the centre line, falls in the photo's left
        // half; the tolerance of 12 allows for JPEG compression.
        int side = editor.getResources().getDisplayMetrics().widthPixels;
        assertEquals(side, jpeg.getWidth());
        assertEquals(side, jpeg.getHeight());
        // The photo's left half, placed about the display's centre, is in the picture.
        assertColor(LEFT, jpeg.getPixel(side / 2 - 50, editor.getWindowManager().getDefaultDisplay().getHeight() / 2), 12);
        Intent next = nextStarted(editor);
        assertEquals(Save_ShareActivity.class.getName(), next.getComponent().getClassName());
        // Writing there needs the write permission, which the editor asks for with the read one.
        assertTrue(Arrays.asList(shadowOf(editor).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /**
     * A plain file with the folder's name keeps the folder from being created, so the save cannot
     * write there.
     */
    @Test
    public void saveThatCannotWriteSaysSoAndStays() throws Exception {
        FourthActivity_ApplyEffect editor = openEditor();
        // A file where the picture folder should be.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Grunge Photo Effect").createNewFile());
        // Starts recorded while the editor opened are cleared, so only a start caused by the save
        // would show. Idling the main looper lets posted work, such as the toast, run before the
        // checks.
        shadowOf(editor).clearNextStartedActivities();
        editor.btn_save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(editor.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Expects the banner container to be GONE right after the editor opens, before any banner has
     * loaded.
     */
    @Test
    public void bannerSlotHidesWhenNoAdLoads() throws Exception {
        FourthActivity_ApplyEffect editor = openEditor();
        assertEquals(View.GONE, editor.findViewById(R.id.banner_container).getVisibility());
    }
}
