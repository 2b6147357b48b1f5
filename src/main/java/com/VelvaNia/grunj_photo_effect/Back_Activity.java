/*
 * Builds a vertical list whose rows are read straight from the static
 * Start_Activity.back_activity_model on every bind and count, so that list must be filled before
 * this screen opens and must not change while it shows. Each row loads its icon with Glide and
 * opens a Play Store details link built from the package name. The exit button sends a home intent
 * rather than finishing, so this activity is left in the back stack.
 */
package com.VelvaNia.grunj_photo_effect;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Opened by back on the start screen while online: lists the "data1" apps of
 * Start_Activity.back_activity_model, each opening its store page, and offers a way out.
 */
public class Back_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        RecyclerView app_list = findViewById(R.id.app_list);
        app_list.setLayoutManager(new LinearLayoutManager(this));
        app_list.setAdapter(new app_adpter());

        // Goes home as the start screen's offline exit dialog does.
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ACTION_MAIN intent in CATEGORY_HOME brings up the launcher; nothing here
                // calls finish(), so this screen and the ones below it remain.
                Intent a = new Intent();
                a.setAction(Intent.ACTION_MAIN);
                a.addCategory(Intent.CATEGORY_HOME);
                startActivity(a);
            }
        });
    }

    class app_adpter extends RecyclerView.Adapter<app_adpter.View_holder> {

        @NonNull
        @Override
        public View_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new View_holder(getLayoutInflater().inflate(R.layout.back_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull View_holder holder, int position) {
            // The position indexes the shared static list directly, so getItemCount must read the
            // same list for every position to stay in range.
            final app_data app = Start_Activity.back_activity_model.get(position);
            // The logo shows while the icon URL loads.
            Glide.with(Back_Activity.this).load(app.getApp_icon()).placeholder(R.drawable.logo).into(holder.icon);
            holder.name.setText(app.getApp_name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startActivity throws ActivityNotFoundException when no app can open the
                    // link; the catch turns that into a tap that does nothing instead of a crash.
                    try {
                        String url = "https://play.google.com/store/apps/details?id=" + app.getPackage_name();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return Start_Activity.back_activity_model.size();
        }

        /**
         * Looks up the icon and name views once per row view, so binding only sets their contents.
         */
        class View_holder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;

            View_holder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                name = itemView.findViewById(R.id.name);
            }
        }
    }
}
