package com.VelvaNia.grunj_photo_effect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user pick a photo from the gallery. The picked photo is decoded into pickedPhoto, which
 * the editor shows first, and its Uri goes to the editor as the extra "image_Uri".
 */
public class home_activity extends AppCompatActivity {
    static final int PICK_IMAGE = 1;
    public static Bitmap pickedPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        Bitmap picked = null;
        try (InputStream is = getContentResolver().openInputStream(uri)) {
            picked = BitmapFactory.decodeStream(is);
        } catch (IOException | RuntimeException e) {
            Log.e("home_activity", "cannot read " + uri, e);
        }
        // A photo that cannot be read leaves the user here to pick another.
        if (picked == null) {
            return;
        }
        pickedPhoto = picked;
        Intent intent = new Intent(home_activity.this, FourthActivity_ApplyEffect.class);
        intent.putExtra("image_Uri", uri.toString());
        startActivity(intent);
    }
}
