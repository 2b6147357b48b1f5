/*
 * Shows a picked photo under a grunge texture overlay. The user can pan, pinch and rotate the
 * photo, apply one of twenty color filters or mirror it, and save the composed square layout as a
 * JPEG. onCreate loads the photo from the intent's "image_Uri", scaling and rotating it in
 * scaleImage, and SharedBitmap keeps a Base64 JPEG copy in default shared preferences. Each filter
 * in applyFilter first restores that stored copy through GetOrizinalImage and RetriveData, so
 * filters replace each other instead of stacking, and its result goes into the bitmap field that
 * the flip button mirrors. Touches on the photo update mScaleFactor, mRotationDegrees and
 * mFocusX/mFocusY, and onTouch rebuilds mMatrix from them on every event.
 */
package com.VelvaNia.grunj_photo_effect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Registered as the touch listener of the photo view in onCreate. It is also the click handler for
 * the grunge thumbnails, which reach onClick(View) through the switch on their ids R.id.grunge1 to
 * R.id.grunge20.
 */
public class FourthActivity_ApplyEffect extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult reacts to this code
     * only.
     */
    private static final int CHECK_PERMISSION_REQUEST_WRITE_STORAGE = 51;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    /**
     * Upper bound in pixels for either side of the decoded photo in scaleImage. onCreate sets it
     * to the screen width before checkImageRotation runs, and scaleImage divides by it, so that
     * order must be kept.
     */
    int MAX_IMAGE_DIMENSION;
    static final int FLIP_VERTICAL = 1, FLIP_HORIZONTAL = 2;
    static {
        // Runs once when the class is first loaded, before any Filter in applyFilter processes a
        // bitmap.
        System.loadLibrary("NativeImageProcessor");
    }
    public static String _url, _uri, _uri2;
    StickerView mCurrentView1;
    public static CustomTextView mCurrentView;
    Uri savedImageUri;

    private RelativeLayout rootrelative;
    /**
     * getMainFrameBitmap stores the captured layout in finalEditedImage, and create_Save_Image
     * keeps the same bitmap in bi. Both are public static, so they stay reachable from other
     * classes after this activity is gone.
     */
    public static Bitmap bi, finalEditedImage;
    Bitmap bim;
    private AdView adView;
    private LinearLayout banner_container;
    Matrix matrix;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_fourth_activity__apply_effect);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        got_img = findViewById(R.id.bottom);
        // home_activity.pickedPhoto must be non-null here. It is shown first and is dereferenced
        // below for its size and its copy into preferences.
        got_img.setImageBitmap(home_activity.pickedPhoto);
        frame_img = findViewById(R.id.top);
        flipview_btn = findViewById(R.id.flip_btn);
        effect_btn = findViewById(R.id.color_effect);
        grunge_btn = findViewById(R.id.grunge_effect);
        seek_opacity = findViewById(R.id.opaceity_btn);
        seekBar = findViewById(R.id.opacity);
        grunge_scrollView = findViewById(R.id.grunge_Scrool);
        effect_scrollView = findViewById(R.id.effect_Scrool);
        grunge_scrollView.setVisibility(View.INVISIBLE);
        effect_scrollView.setVisibility(View.INVISIBLE);
        // Content URI of the photo to edit. checkImageRotation decodes it and replaces the
        // pickedPhoto preview when decoding succeeds.
        String resumeData = getIntent().getStringExtra("image_Uri");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Ties the decode limit to the screen width, so on a 1080-pixel-wide screen a photo wider
        // or taller than 1080 is subsampled.
        MAX_IMAGE_DIMENSION = screenWidth;

        Ad_manager ad_manager=new Ad_manager(this);
        ad_manager.instratial_ad();
        adView=findViewById(R.id.adView);
        banner_container=findViewById(R.id.banner_container);
        ad_manager.showBannerAd(banner_container,adView);

        // Stores pickedPhoto first, so RetriveData still has an image if checkImageRotation fails
        // to decode the URI. A successful decode then overwrites the stored copy with the URI's
        // image.
        SharedBitmap(home_activity.pickedPhoto);
        mImageWidth = home_activity.pickedPhoto.getWidth();
        mImageHeight = home_activity.pickedPhoto.getHeight();

        checkImageRotation(resumeData);
        Display display = getWindowManager().getDefaultDisplay();
        // Starts the pan focus at the center of the display. onTouch later places the scaled
        // center of the image at this point.
        mFocusX = (float) (display.getWidth() / 2.0);
        mFocusY = (float) (display.getHeight() / 2.0);

        RelativeLayout layout = findViewById(R.id.rootrelative);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // The root layout is made square with side equal to the screen width, and
        // getMainFrameBitmap later captures this square as the saved image.
        params.width = screenWidth;
        params.height = screenWidth;
        got_img.setOnTouchListener(this);

        // Initial placement uses the same math as onTouch, without rotation. Example: a 1080x1440
        // image at scale 0.5 is 540x720, with center (270,360). On a 1080x1920 display the focus
        // is (540,960), so the translation is (270,600) and the image is centered.
        float focusX = mImageWidth * mScaleFactor / 2.0f;
        float focusY = mImageHeight * mScaleFactor / 2.0f;
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postTranslate(mFocusX - focusX, mFocusY - focusY);
        got_img.setImageMatrix(mMatrix);

        // Of these detectors, only mRotateDetector and mMoveDetector receive events in onTouch.
        // Their listeners write mRotationDegrees and mFocusX/mFocusY, which onTouch reads right
        // after.
        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        mShoveDetector = new ShoveGestureDetector(getApplicationContext(), new ShoveListener());
        matrix = new Matrix();
        // scaleGestureDetector is the detector that onTouch and onTouchEvent feed. Its
        // ScaleLitener keeps the cumulative mScaleFactor that onTouch uses.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleLitener());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            frame_img.setScrollBarFadeDuration(10);
        }
        // Applies the seek bar's layout progress as the overlay alpha before the listener is
        // attached, so this call triggers no listener callback.
        int progress = seekBar.getProgress();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            frame_img.setImageAlpha(progress);
        }
        seekBar.setOnSeekBarChangeListener(barOpacityOnSeekBarChangeListener);
        // Called after the listener is attached, so a change of progress runs onProgressChanged. A
        // SeekBar clamps the value to its max, and the listener reads getProgress(), so if the max
        // is 255, alphaValue becomes 255 rather than 300.
        seekBar.setProgress(alphaValue);
        seekBar.setVisibility(View.INVISIBLE);
        seek_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only INVISIBLE and VISIBLE are toggled; a GONE bar stays as it is.
                if (seekBar.getVisibility() == View.INVISIBLE) {
                    seekBar.setVisibility(View.VISIBLE);
                } else if (seekBar.getVisibility() == View.VISIBLE) {
                    seekBar.setVisibility(View.INVISIBLE);
                }
            }
        });

        flipview_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping always starts from bitmap, not from the drawable on screen, so a second
                // press shows bitmap again instead of flipping the flipped copy. unflipped is true
                // while the unflipped image is shown. applyFilter leaves unflipped as it is.
                if (got_img.getDrawable() != null)
                {
                    // unflipped is a boxed Boolean. Its initial true makes the first press show
                    // the mirrored image.
                    if (unflipped)
                    {
                        unflipped = false;
                        got_img.setImageBitmap(flip(bitmap, FLIP_HORIZONTAL));
                        flipview_btn.setImageResource(R.drawable.flip_1);
                    }
                    else
                    {   unflipped = true;
                        got_img.setImageBitmap(bitmap);
                        flipview_btn.setImageResource(R.drawable.flip_2);

                    }
                }
            }
        });

        grunge_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                effect_scrollView.setVisibility(View.INVISIBLE);
                // Opening one scroll view always hides the other, so at most one of the grunge and
                // effect strips is visible after a press.
                if (grunge_scrollView.getVisibility() == View.INVISIBLE)
                    grunge_scrollView.setVisibility(View.VISIBLE);
                else
                    grunge_scrollView.setVisibility(View.INVISIBLE);
            }
        });
        effect_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grunge_scrollView.setVisibility(View.INVISIBLE);
                if (effect_scrollView.getVisibility() == View.INVISIBLE)
                    effect_scrollView.setVisibility(View.VISIBLE);
                else
                    effect_scrollView.setVisibility(View.INVISIBLE);
            }
        });

        // Both calls ask for the same READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE
        // permissions. Only a result with CHECK_PERMISSION_REQUEST_WRITE_STORAGE is handled in
        // onRequestPermissionsResult.
        checkPermissionReadExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE);
        checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
        btn_save = findViewById(R.id.share_btn);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before create_Save_Image, so the layout is drawn with both views after
                // setInEdit(false).
                if (FourthActivity_ApplyEffect.mCurrentView != null) {

                    Log.e("okk", "onTouch: touch");
                    FourthActivity_ApplyEffect.mCurrentView.setInEdit(false);
                }
                if (FourthActivity_ApplyEffect.this.mCurrentView1 != null) {

                    Log.e("okk", "onTouch: touch");
                    FourthActivity_ApplyEffect.this.mCurrentView1.setInEdit(false);
                }
                create_Save_Image();
                // The save above runs synchronously. The next screen starts only when the file was
                // written; a failed write leaves _url null.
                if (_url == null) {
                    Toast.makeText(FourthActivity_ApplyEffect.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent=new Intent(FourthActivity_ApplyEffect.this,Save_ShareActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Takes the sticker view out of edit mode, captures the root layout into bi and writes it to a
     * JPEG. saveImage sets _url and _uri, or clears them on failure.
     */
    private void create_Save_Image() {
        if (this.mCurrentView1 != null) {

            Log.e("okk", "onTouch: touch");
            this.mCurrentView1.setInEdit(false);
        }
        // The bitmap is drawn from the views as they are on screen now, so the current filter,
        // flip, matrix and overlay alpha all appear in it.
        bi = getMainFrameBitmap();
        saveImage(bi);
    }
    private String FileName;
    /**
     * Builds the target path as the external storage root, then a folder named after the app_name
     * string, then a timestamped .jpg. It stores that path in _url and _uri before writing, and
     * the catch block clears both when compressing or closing throws.
     */
    private void saveImage(Bitmap bi) {
        Log.v("TAG", "saveImageInCache is called");
        File sd = Environment.getExternalStorageDirectory();
        File dest = new File(sd.getAbsolutePath() + "/" + this.getResources().getString(R.string.app_name));
        dest.mkdirs();
        // The pattern gives names such as yyyyMMdd_HHmmss.jpg with the local time, so the name
        // changes only once a second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = dateFormat.format(new Date());
        FileName = date + ".jpg";
        File imageFile = new File(dest, FileName);
        imageFile.renameTo(imageFile);
        _uri = "file://" + sd.getAbsolutePath() + "/" + this.getResources().getString(R.string.app_name) + "/" + FileName;
        _url = sd.getAbsolutePath() + "/" + this.getResources().getString(R.string.app_name) + "/" + FileName;
        Log.d("cache uri=", _uri);
        MediaScannerConnection.scanFile(this, new String[]{_url}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });
        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            // Quality is 80 of 100. A failure here clears _uri and _url, so no path is shared.
            boolean written = bi.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            if (!written) throw new IOException("JPEG not written");
        } catch (Exception e) {
            Log.e("tag", "saveImage: not comparesh");
            e.printStackTrace();
            _uri = _url = null;
        }
    }
    /**
     * Renders the whole root layout, including the photo view and the overlay view, into a new
     * ARGB_8888 bitmap of the layout's laid-out size. It keeps that bitmap in the static
     * finalEditedImage.
     */
    private Bitmap getMainFrameBitmap() {
        this.rootrelative = findViewById(R.id.rootrelative);
        this.rootrelative.setDrawingCacheEnabled(true);
        // createBitmap throws for a width or height of zero, so this needs a root layout that has
        // been measured. After onCreate's params it is screenWidth square, for example 1080x1080.
        Bitmap b = Bitmap.createBitmap(this.rootrelative.getWidth(), this.rootrelative.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.setBitmap(b);
        // JPEG keeps no alpha, so filling white first makes transparent parts of the layout save
        // as white.
        c.drawColor(Color.WHITE);
        // Draws onto a second Canvas over the same bitmap b, so the white fill from c stays
        // underneath the layout's pixels.
        this.rootrelative.draw(new Canvas(b));
        finalEditedImage = b;
        return finalEditedImage;
    }


    ImageButton flipview_btn, effect_btn, grunge_btn, seek_opacity, btn_save;
    HorizontalScrollView effect_scrollView, grunge_scrollView;
    ImageView got_img, frame_img;
    /**
     * Current overlay alpha. The seek bar listener updates it, and onClick(View) applies it after
     * each texture change. Its start value passes through setProgress in onCreate, which clamps it
     * to the bar's range.
     */
    int alphaValue = 300;
    SeekBar seekBar;
    SeekBar.OnSeekBarChangeListener barOpacityOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        // Uses the bar's current progress directly as the ImageView alpha. setImageAlpha works on
        // a 0 to 255 scale, so the bar's range decides how opaque the overlay can get.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            alphaValue = seekBar.getProgress();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                frame_img.setImageAlpha(alphaValue);
            }
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View view) {
        // Each case swaps the texture drawn in frame_img above the photo. A view id outside
        // grunge1 to grunge20 changes nothing but still re-applies the alpha.
        switch (view.getId()) {
            case R.id.grunge1:
                frame_img.setImageResource(R.drawable.img_1);
                break;
            case R.id.grunge2:
                frame_img.setImageResource(R.drawable.img_2);
                break;
            case R.id.grunge3:
                frame_img.setImageResource(R.drawable.img_3);
                break;
            case R.id.grunge4:
                frame_img.setImageResource(R.drawable.img_4);
                break;
            case R.id.grunge5:
                frame_img.setImageResource(R.drawable.img_5);
                break;
            case R.id.grunge6:
                frame_img.setImageResource(R.drawable.img_6);
                break;
            case R.id.grunge7:
                frame_img.setImageResource(R.drawable.img_7);
                break;
            case R.id.grunge8:
                frame_img.setImageResource(R.drawable.img_8);
                break;
            case R.id.grunge9:
                frame_img.setImageResource(R.drawable.img_9);
                break;
            case R.id.grunge10:
                frame_img.setImageResource(R.drawable.img_10);
                break;
            case R.id.grunge11:
                frame_img.setImageResource(R.drawable.img_11);
                break;
            case R.id.grunge12:
                frame_img.setImageResource(R.drawable.img_12);
                break;
            case R.id.grunge13:
                frame_img.setImageResource(R.drawable.img_13);
                break;
            case R.id.grunge14:
                frame_img.setImageResource(R.drawable.img_14);
                break;
            case R.id.grunge15:
                frame_img.setImageResource(R.drawable.img_15);
                break;
            case R.id.grunge16:
                frame_img.setImageResource(R.drawable.img_16);
                break;
            case R.id.grunge17:
                frame_img.setImageResource(R.drawable.img_17);
                break;
            case R.id.grunge18:
                frame_img.setImageResource(R.drawable.img_18);
                break;
            case R.id.grunge19:
                frame_img.setImageResource(R.drawable.img_19);
                break;
            case R.id.grunge20:
                frame_img.setImageResource(R.drawable.img_20);
                break;

        }
        // Applies the current seek bar alpha to the overlay after every click, whichever texture
        // was chosen. This line is the reason the method requires API 16.
        frame_img.setImageAlpha(alphaValue);
    }

    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;

    ScaleGestureDetector scaleGestureDetector;

    /**
     * Touches that reach the activity itself rather than a view that consumed them only go to the
     * pinch detector. Returning true marks each one as handled.
     */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }

    private int mAlpha = 255;
    private float mFocusX = 0.5f;
    private float mFocusY = 0.5f;
    private int mImageWidth;
    private int mImageHeight;
    private Matrix mMatrix = new Matrix();
    private float mRotationDegrees = 0.f;
    private float mScaleFactor = .5f;

    Bitmap bitmap;
    Boolean unflipped = true;

    /**
     * Feeds the event to the pinch, rotate and move detectors first, so their listeners update the
     * scale, angle and focus. It then rebuilds the whole matrix from those values, so nothing
     * accumulates in mMatrix itself between events.
     */
    public boolean onTouch(View view, MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        mRotateDetector.onTouchEvent(event);
        mMoveDetector.onTouchEvent(event);

        // Center of the image after scaling, in view coordinates before panning. It is the pivot
        // for the rotation and the point that ends up at (mFocusX, mFocusY).
        float focusX = mImageWidth * mScaleFactor / 2.f;
        float focusY = mImageHeight * mScaleFactor / 2.f;
        // Resetting first keeps the order scale, then rotate, then translate. Example: a 1000x800
        // image at mScaleFactor 0.5 has pivot (250,200). With focus (540,960), the image is moved
        // by (290,760).
        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);       // Scale.
        mMatrix.postRotate(mRotationDegrees, focusX, focusY);// Rotate.
        // Moves the scaled center onto the pan focus that MoveListener accumulates.
        mMatrix.postTranslate(mFocusX - focusX,              // Pan.
                mFocusY - focusY);
        ImageView view1 = (ImageView) view;
        view1.setImageMatrix(mMatrix);                       // Display.
        view1.setAlpha(mAlpha);                              // Set transparency.
        return true;
    }

    private class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Clamps the factor of this single gesture step to between 0.1 and 0.5 and uses it as
            // an absolute scale. A step factor of 1.05 therefore gives 0.5, and 0.05 gives 0.1.
            float scale = Math.max(.1f, Math.min(detector.getScaleFactor(), 0.5f));

            matrix.setScale(scale, scale);
            got_img.setImageMatrix(matrix);
            return true;
        }

    }

    private class RotateListener
            extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // The detector's delta is subtracted, so each rotate step turns the image the opposite
            // way to the sign of that delta. onTouch applies the summed angle around the scaled
            // center.
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    private class MoveListener
            extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF d = detector.getFocusDelta();
            // Adds each frame's finger movement to the focus point, so the image follows the drag.
            // For example, a delta of (10,-5) moves focus (540,960) to (550,955).
            mFocusX += d.x;
            mFocusY += d.y;
            return true;
        }

    }

    private class ShoveListener
            extends ShoveGestureDetector.SimpleOnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            return true;
        }
    }

    Uri temp;

    /**
     * Decodes the photo at the given URI with the size limit and orientation applied. It shows the
     * result, stores it through SharedBitmap, keeps it in bitmap for flipping and updates the size
     * that onTouch uses for its pivot.
     */
    public void checkImageRotation(String uri) {
        try {
            temp = Uri.parse(uri);
            bitmap = scaleImage(this, temp);
            SharedBitmap(bitmap);
            got_img.setImageBitmap(bitmap);
            mImageWidth = bitmap.getWidth();
            mImageHeight = bitmap.getHeight();
        } catch (Exception e) {
            // Any exception above, such as an unreadable URI or a failed query, lands here. The
            // view then shows the URI directly, and bitmap, the stored copy and the image size
            // keep whatever they held before.
            got_img.setImageURI(temp);
        }
    }

    /**
     * Makes two passes over the stream. The first reads only the bounds, and the second decodes
     * the pixels with a subsample factor derived from those bounds. The result is rotated upright
     * and finally re-encoded and decoded in memory.
     */
    private Bitmap scaleImage(FourthActivity_ApplyEffect context, Uri photoUri) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(photoUri);
        BitmapFactory.Options dbo = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight, so this
        // first pass allocates no pixels and the stream has to be opened again for the real
        // decode.
        dbo.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, dbo);
        is.close();
        int rotatedWidth, rotatedHeight;
        int orientation = getOrientation(context, photoUri);
        // For a quarter or three-quarter turn the sides swap, so the limit is checked against the
        // size the image will have once it is upright.
        if (orientation == 90 || orientation == 270) {
            rotatedWidth = dbo.outHeight;
            rotatedHeight = dbo.outWidth;
        } else {
            rotatedWidth = dbo.outWidth;
            rotatedHeight = dbo.outHeight;
        }

        Bitmap srcBitmap;
        is = context.getContentResolver().openInputStream(photoUri);
        // Example: a 4000x3000 photo with orientation 90 is 3000x4000 upright. With a limit of
        // 1080 the ratios are 2.78 and 3.70, and the cast turns maxRatio into inSampleSize 3. The
        // decoder may round that down to a power of two, and the result can stay larger than the
        // limit.
        if (rotatedWidth > MAX_IMAGE_DIMENSION || rotatedHeight > MAX_IMAGE_DIMENSION) {
            float widthRatio = ((float) rotatedWidth) / ((float) MAX_IMAGE_DIMENSION);
            float heightRatio = ((float) rotatedHeight) / ((float) MAX_IMAGE_DIMENSION);
            float maxRatio = Math.max(widthRatio, heightRatio);

            // Create the bitmap from file
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The cast truncates, so a ratio below 2 gives a sample size of 1, which decodes at
            // full size.
            options.inSampleSize = (int) maxRatio;
            srcBitmap = BitmapFactory.decodeStream(is, null, options);
        } else {
            srcBitmap = BitmapFactory.decodeStream(is);
        }
        is.close();

        /*
         * if the orientation is not 0 (or -1, which means we don't know), we
         * should rotate the bitmap to show it with a correct orientation
         */
        if (orientation > 0) {
            // Only positive orientations rotate. The value -1 from getOrientation and 0 both leave
            // the bitmap as decoded, and the final true argument filters pixels while it is
            // rotated.
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);

            srcBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
                    srcBitmap.getHeight(), matrix, true);
        }

        // Keeps PNG sources as PNG and encodes everything else as JPEG at quality 100. The bytes
        // are then decoded again, so the returned bitmap comes from that encoded form.
        String type = context.getContentResolver().getType(photoUri);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (type.equals("image/png")) {
            srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } else {
            srcBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }
        byte[] bMapArray = stream.toByteArray();
        stream.close();
        return BitmapFactory.decodeByteArray(bMapArray, 0, bMapArray.length);

    }

    /**
     * Reads the "orientation" column for the URI. A result with anything other than exactly one
     * row returns -1, which scaleImage treats as no rotation.
     */
    private int getOrientation(FourthActivity_ApplyEffect context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri,
                new String[]{"orientation"}, null, null, null);
        if (cursor.getCount() != 1) {
            cursor.close();
            return -1;
        }
        cursor.moveToFirst();
        int orientation = cursor.getInt(0);
        cursor.close();
        return orientation;
    }

    /**
     * Returns a mirrored copy of src: FLIP_VERTICAL flips top to bottom, FLIP_HORIZONTAL flips
     * left to right, and any other type returns null.
     */
    public static Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == FLIP_VERTICAL) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == FLIP_HORIZONTAL) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }
        // Bitmap.createBitmap maps the source bounds through the matrix and moves the result back
        // into positive coordinates, so the negative scale still yields a full copy with the same
        // width and height.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    Bitmap inputImage = null;

    /**
     * Runs the filter chosen by the clicked view's id on a fresh copy of the stored original. It
     * shows the output and keeps it in bitmap, so a later flip mirrors the filtered image. An id
     * that matches no case changes nothing.
     */
    public void applyFilter(View view) {

        switch (view.getId()) {
            case R.id.Filter1:
                // Must come before processFilter, because it sets inputImage from the stored
                // original. Without it the filter would read the previous inputImage or null.
                GetOrizinalImage();
                Filter myFilter1 = new Filter();
                myFilter1.addSubFilter(new SaturationSubFilter(2.3f));

                Bitmap output1 = myFilter1.processFilter(inputImage);
                got_img.setImageBitmap(output1);
                bitmap = output1;
                break;

            case R.id.Filter2:
                {
                    GetOrizinalImage();
                    Filter myFilter = new Filter();
                    // Color overlay with depth 100, followed by red, green and blue weights. This
                    // one tints toward red and blue with no green.
                    myFilter.addSubFilter(new ColorOverlaySubFilter(100, .7f, 0.0f, 1f));

                    Bitmap output = myFilter.processFilter(inputImage);
                    got_img.setImageBitmap(output);
                    bitmap = output;
                    break;
                }

            case R.id.Filter3: {
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubFilter(100, .2f, .2f, 0.0f));

                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);
                bitmap = output;

                break;
            }

            case R.id.Filter4: {
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new ContrastSubFilter(1.2f));

                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);
                bitmap = output;

                break;
            }

            case R.id.Filter5: {
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new BrightnessSubFilter(30));
                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);
                bitmap = output;

                break;
            }

            case R.id.Filter6: {
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubFilter(100, .0f, .4f, 1f));
                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);
                bitmap = output;

                break;
            }

            case R.id.Filter7: {
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubFilter(100, .5f, .5f, .5f));

                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);

                bitmap = output;
                break;
            }

            case R.id.Filter8: {
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubFilter(100, .1f, 1f, .8f));
                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);

                bitmap = output;
                break;
            }

            case R.id.Filter9: {
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubFilter(100, .3f, .5f, 0.0f));
                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);

                bitmap = output;
                break;
            }
            case R.id.Filter10: {
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubFilter(100, .8f, .0f, 0.5f));

                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);
                bitmap = output;

                break;
            }
            case R.id.Filter11: {
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubFilter(100, 1f, .5f, 0.0f));
                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);

                bitmap = output;
                break;
            }
            case R.id.Filter12: {
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubFilter(100, .0f, 0f, 1f));
                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);
                bitmap = output;

                break;
            }
            case R.id.Filter13: {
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubFilter(100, 1f, .5f, .0f));
                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);
                bitmap = output;

                break;
            }
            case R.id.Filter14: {
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubFilter(100, 0.3f, .0f, 0.8f));
                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);

                bitmap = output;
                break;
            }

            case R.id.Filter15: {
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new VignetteSubFilter(getApplicationContext(), 200));
                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);
                bitmap = output;

                break;
            }
            case R.id.Filter16:
                GetOrizinalImage();
                Filter myFilter16 = new Filter();
                // Tone curve applied to all RGB channels through three points, with no separate
                // red, green or blue curves. An input level of 100 maps to 159, while black and
                // white stay fixed, so the mid tones get brighter.
                myFilter16.addSubFilter(new ToneCurveSubFilter(new Point[]{
                        new Point(0, 0), new Point(100, 159), new Point(255, 255)}, null, null, null));
                Bitmap output16 = myFilter16.processFilter(inputImage);
                got_img.setImageBitmap(output16);
                bitmap = output16;

                break;
            case R.id.Filter17:{
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubFilter(100, .8f, .0f, 0.0f));
                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);

                bitmap = output;
                break;
            }
            case R.id.Filter18:{
                GetOrizinalImage();
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubFilter(100, .0f, .6f, 0.0f));
                Bitmap output = myFilter.processFilter(inputImage);
                got_img.setImageBitmap(output);

                bitmap = output;
                break;
            }
            case R.id.Filter19:
                GetOrizinalImage();
                Filter myFilter19 = new Filter();
                myFilter19.addSubFilter(new ToneCurveSubFilter(new Point[]{
                        new Point(0, 0), new Point(100, 200), new Point(255, 255)}, null, null, null));
                Bitmap output19 = myFilter19.processFilter(inputImage);
                got_img.setImageBitmap(output19);

                bitmap = output19;
                break;
            case R.id.Filter20:
                GetOrizinalImage();
                Filter myFilter20 = new Filter();
                // Same sub-filter as Filter1 with 4.3 instead of 2.3, so the colors get far more
                // saturated.
                myFilter20.addSubFilter(new SaturationSubFilter(4.3f));
                Bitmap output20 = myFilter20.processFilter(inputImage);
                got_img.setImageBitmap(output20);

                bitmap = output20;
                break;
        }


    }

    /**
     * Puts the stored original back on screen and then draws that drawable into a new ARGB_8888
     * bitmap of its intrinsic size. inputImage is therefore a separate bitmap that the filters can
     * process.
     */
    public void GetOrizinalImage() {
        got_img.setImageBitmap(RetriveData());
        Drawable drawable = got_img.getDrawable();

        if (drawable == null)
            System.out.println("Null *******");

        // A null drawable is only logged above. Execution reaches this line either way, and
        // getIntrinsicWidth needs a non-null drawable.
        inputImage = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        if (inputImage == null)
            System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@");

        // Drawable.draw paints into its current bounds on the new canvas, so the copy holds the
        // image as the drawable is set up to draw it.
        Canvas canvas = new Canvas(inputImage);
        drawable.draw(canvas);
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and stores it as Base64 text under "image_data".
     * RetriveData reads it back as the starting point for every filter.
     */
    public void SharedBitmap(Bitmap bitmap) {

        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putString("image_data", encodedImage);
        // commit writes synchronously, so a RetriveData call that follows at once sees the new
        // value.
        editor.commit();
    }

    /**
     * Sets R.id.bottom, the same view as got_img, back to home_activity.pickedPhoto. It returns the
     * photo that SharedBitmap stored under "image_data", so every filter starts from the original.
     */
    public Bitmap RetriveData() {
        ImageView imv = findViewById(R.id.bottom);
        imv.setImageBitmap(home_activity.pickedPhoto);
        byte[] b = Base64.decode(PreferenceManager.getDefaultSharedPreferences(this).getString("image_data", ""), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(b, 0, b.length);

    }

    @Override
    public void onDestroy() {
        // Ends the whole process whenever this activity is destroyed, so static state such as bi,
        // finalEditedImage, _uri and home_activity.pickedPhoto does not outlive it.
        super.onDestroy();
        System.out.println("back");
        this.finish();
        System.exit(1);
    }

    /**
     * Returns true below Android M, or when both the read and the write permissions are already
     * granted. Otherwise it requests both under REQUEST_CODE and returns false, and the answer
     * comes later in onRequestPermissionsResult.
     */
    @SuppressLint("WrongConstant")
    private boolean checkPermissionReadExtStorage(int REQUEST_CODE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // Only the first result is checked, which is READ_EXTERNAL_STORAGE because of the order
        // used in checkPermissionReadExtStorage. Any other request code is ignored.
        switch (requestCode) {
            case CHECK_PERMISSION_REQUEST_WRITE_STORAGE:
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Environment.getExternalStorageDirectory().canWrite();
                }
                break;
        }
    }

    /**
     * Listener of scaleGestureDetector. It multiplies the running mScaleFactor by each step's
     * factor, and onTouch then rebuilds mMatrix from mScaleFactor.
     */
    public class ScaleLitener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Keeps the cumulative scale between 0.1 and 10. For example, 0.5 times a step of 1.2
            // gives 0.6, while 0.5 times 30 would give 15 and is held at 10.
            mScaleFactor *= detector.getScaleFactor();
            mScaleFactor = Math.max(0.1f,
                    Math.min(mScaleFactor, 10.0f));
            matrix.setScale(mScaleFactor, mScaleFactor);
            got_img.setImageMatrix(matrix);
            return true;
        }

    }

}
