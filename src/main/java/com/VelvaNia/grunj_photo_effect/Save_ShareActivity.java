/*
 * Reads three static fields that the editor sets before it starts this screen: the bitmap to show,
 * the saved file's path as text, and a Uri string to share. Nothing comes through the intent, so
 * all three must be set first.
 */
package com.VelvaNia.grunj_photo_effect;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the picture the editor has just saved (FourthActivity_ApplyEffect.bi, written to _url) and
 * shares the file at _uri.
 */
public class Save_ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);
        ImageView saved_img = findViewById(R.id.saved_img);
        saved_img.setImageBitmap(FourthActivity_ApplyEffect.bi);
        TextView saved_path = findViewById(R.id.saved_path);
        saved_path.setText(FourthActivity_ApplyEffect._url);
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser offers every app that accepts an image/jpeg stream, which matches
                // the JPEG file the editor writes.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(FourthActivity_ApplyEffect._uri));
                startActivity(Intent.createChooser(share, "Share image via"));
            }
        });
    }
}
