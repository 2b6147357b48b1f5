/*
 * Start screen that promotes other apps: it turns a JSON app list into up to five store cards,
 * each with its own banner carousel, plus two icon links. The list comes from the string held in
 * Splash_activity.response when one exists, otherwise from a Volley POST. Parsing fills
 * app_data_model, banner1 to banner5 and the static back_activity_model. The five adapters and
 * every click handler read those lists at bind or click time. Each parse posts a Handler tick that
 * advances the static scroll positions every 4000 ms until onDestroy removes it. On launch,
 * plus_one reports the install until the server answers with a true status.
 */
package com.VelvaNia.grunj_photo_effect;

import am.appwise.components.ni.NoInternetDialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Start_Activity extends AppCompatActivity {
    /**
     * Log tag used only by the request-URL log in get_applist.
     */
    String TAG = "start_activity";
    /**
     * Holds one entry per element of the "data2" array, in server order. Entry i feeds card i for
     * i from 0 to 4, and the click handlers of cards and carousels look up indices 0 to 4 at click
     * time.
     */
    List<app_data> app_data_model = new ArrayList<>();
    /**
     * Filled from the "data1" array; entries 0 and 1 feed ad_1_logo and ad_2_logo. Because it is
     * public and static it outlives this activity, which is why both load paths clear it before
     * parsing again.
     */
    public  static List<app_data> back_activity_model = new ArrayList<>();
    /**
     * banner1 to banner5 hold the banner image URLs of data2 entries 0 to 4 respectively; adapter
     * k reads only bannerk.
     */
    List<String> banner1 = new ArrayList<>();
    List<String> banner2 = new ArrayList<>();
    List<String> banner3 = new ArrayList<>();
    List<String> banner4 = new ArrayList<>();
    List<String> banner5 = new ArrayList<>();
    /**
     * Next index each carousel scrolls to. They start at 1 so the first tick moves from the
     * initially shown item 0 to item 1. Being static, they are not reset in onCreate, so a new
     * instance of this activity continues from the values an earlier one left.
     */
    public static int scroll_position1 = 1;
    public static int scroll_position2 = 1;
    public static int scroll_position3 = 1;
    public static int scroll_position4 = 1;
    public static int scroll_position5 = 1;
    /** Runs the carousel ticks; onDestroy removes them. */
    final Handler refreshHandler = new Handler();
    /**
     * Numbering is offset by one against the data: logo, app_name, app_desc and viewPager belong
     * to data2 entry 0, logo1 and friends to entry 1, up to logo4 for entry 4.
     */
    ImageView logo,logo1,logo2,logo3,logo4;
    private ImageView ad_1_logo ,ad_2_logo;
    /**
     * Despite the names these are RecyclerViews, each given a horizontal LinearLayoutManager in
     * onCreate.
     */
    RecyclerView viewPager,viewPager1,viewPager2,viewPager3,viewPager4;
    LinearLayout btn_start ;
    LinearLayout ad1, ad2;
    /**
     * Store cards for data2 entries 0 to 4. The parse code shows the first n of them, n being the
     * entry count, and each opens the store page of its entry.
     */
    CardView ad_1,ad_2,ad_3,ad_4,ad_5;
    TextView app_name,app_desc,app_name1,app_desc1,app_name2,app_desc2,app_name3,app_desc3,app_name4,app_desc4;
    CardView install,install1,install2,install3,install4;
    private ImageView bg;

    /**
     * Builds the screen in a fixed order: layout and fullscreen, background, install ping, offline
     * dialog, view lookups, adapters and layout managers, then the data load, which needs all
     * views and adapters already in place. The annotation silences lint about a version check that
     * may be redundant for the app's minimum SDK.
     */
    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_);

        // Before API 16 fullscreen is set through a window flag; from API 16 on, the decor view's
        // system UI visibility hides the status bar instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        bg = findViewById(R.id.bg);
        Glide.with(Start_Activity.this).load(Uri.parse("file:///android_asset/bg1.png")).into(bg);

        // The stored flag is 1 only after plus_one got a true status from the server; any other
        // outcome leaves the default 0, so the ping is sent again on the next launch.
        SharedPreferences sharedPreferences = getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        int isMarket_added = sharedPreferences.getInt("isadd_indownload", 0);

        if (isMarket_added == 0) {
            plus_one();
        }


        // Sets up the library's no-connection dialog. All three gradient stops get the same
        // colour, so its background is flat. setCancelable(false) keeps the user from dismissing
        // it.
        NoInternetDialog.Builder builder = new NoInternetDialog
                .Builder(this);

        builder.setBgGradientStart(Color.parseColor("#066fcc"));
        builder.setBgGradientCenter(Color.parseColor("#066fcc"));
        builder.setBgGradientEnd(Color.parseColor("#066fcc"));
        builder.setCancelable(false);
        builder.build();

        // fb_adk and the matching native ad container form one pair; pair k is handed to one
        // Ad_manager when at least k cards are shown.
        fb_ad1 = findViewById(R.id.fb_ad1);
        fb_ad2 = findViewById(R.id.fb_ad2);
        fb_ad3 = findViewById(R.id.fb_ad3);
        fb_ad4 = findViewById(R.id.fb_ad4);
        fb_ad5 = findViewById(R.id.fb_ad5);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        nativeAdLayout2 = findViewById(R.id.native_ad_container2);
        nativeAdLayout3 = findViewById(R.id.native_ad_container3);
        nativeAdLayout4 = findViewById(R.id.native_ad_container4);
        nativeAdLayout5 = findViewById(R.id.native_ad_container5);
        btn_start = findViewById(R.id.btn_start);
        ad1 = findViewById(R.id.ad1);
        ad2 = findViewById(R.id.ad2);
        ad_1_logo= findViewById(R.id.ad_1_logo);
        ad_2_logo= findViewById(R.id.ad_2_logo);
        ad_1 = findViewById(R.id.ad_1);
        ad_2 = findViewById(R.id.ad_2);
        ad_3 = findViewById(R.id.ad_3);
        ad_4 = findViewById(R.id.ad_4);
        ad_5 = findViewById(R.id.ad_5);
        app_name = findViewById(R.id.app_name);
        app_desc = findViewById(R.id.app_desc);
        install = findViewById(R.id.install);
        logo = findViewById(R.id.logo);
        viewPager = findViewById(R.id.viewpager);
        app_name2 = findViewById(R.id.app_name2);
        app_desc2 = findViewById(R.id.app_desc2);
        install2 = findViewById(R.id.install2);
        logo2 = findViewById(R.id.logo2);
        viewPager2 = findViewById(R.id.viewpager2);
        app_name3 = findViewById(R.id.app_name3);
        app_desc3 = findViewById(R.id.app_desc3);
        install3 = findViewById(R.id.install3);
        logo3 = findViewById(R.id.logo3);
        viewPager3 = findViewById(R.id.viewpager3);
        app_name4 = findViewById(R.id.app_name4);
        app_desc4 = findViewById(R.id.app_desc4);
        install4 = findViewById(R.id.install4);
        logo4 = findViewById(R.id.logo4);
        viewPager4 = findViewById(R.id.viewpager4);
        app_name1 = findViewById(R.id.app_name1);
        app_desc1 = findViewById(R.id.app_desc1);
        install1 = findViewById(R.id.install1);
        logo1 = findViewById(R.id.logo1);
        viewPager1 = findViewById(R.id.viewpager1);

        // Adapters are created before setAdapter and before any parsing, because both parse paths
        // call notifyDataSetChanged on them.
        adpter1 = new banner1_adpter();
        adpter2 = new banner2_adpter();
        adpter3 = new banner3_adpter();
        adpter4 = new banner4_adpter();
        adpter5 = new banner5_adpter();


        // A LinearLayoutManager can belong to one RecyclerView only, so each list gets its own
        // horizontal instance.
        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        viewPager.setLayoutManager(manager1);
        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        viewPager1.setLayoutManager(manager2);
        LinearLayoutManager manager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        viewPager2.setLayoutManager(manager3);
        LinearLayoutManager manager4 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        viewPager3.setLayoutManager(manager4);
        LinearLayoutManager manager5 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        viewPager4.setLayoutManager(manager5);



        // Adapter k goes to the list of card k−1: adpter1 on viewPager, adpter2 on viewPager1, up
        // to adpter5 on viewPager4.
        viewPager.setAdapter(adpter1);
        viewPager1.setAdapter(adpter2);
        viewPager2.setAdapter(adpter3);
        viewPager3.setAdapter(adpter4);
        viewPager4.setAdapter(adpter5);

        // With nested scrolling off, these horizontal lists do not pass scroll events to an
        // enclosing scrolling parent.
        viewPager.setNestedScrollingEnabled(false);
        viewPager1.setNestedScrollingEnabled(false);
        viewPager2.setNestedScrollingEnabled(false);
        viewPager3.setNestedScrollingEnabled(false);
        viewPager4.setNestedScrollingEnabled(false);
        // A SnapHelper tracks a single RecyclerView, so each carousel gets its own
        // StartSnapHelper.
        StartSnapHelper startSnapHelper1 = new StartSnapHelper();
        startSnapHelper1.attachToRecyclerView(viewPager);
        StartSnapHelper startSnapHelper2 = new StartSnapHelper();
        startSnapHelper2.attachToRecyclerView(viewPager1);
        StartSnapHelper startSnapHelper3 = new StartSnapHelper();
        startSnapHelper3.attachToRecyclerView(viewPager2);
        StartSnapHelper startSnapHelper4 = new StartSnapHelper();
        startSnapHelper4.attachToRecyclerView(viewPager3);
        StartSnapHelper startSnapHelper5 = new StartSnapHelper();
        startSnapHelper5.attachToRecyclerView(viewPager4);
        // With a response already held by Splash_activity, it is parsed at once on the main
        // thread. Otherwise a network request is made. get_app_list_with_response does not clear
        // anything itself, so the clearing here keeps the static back_activity_model and the other
        // lists from collecting entries twice.
        if(Splash_activity.response!=null){
            app_data_model.clear();
            banner5.clear();
            banner4.clear();
            banner3.clear();
            banner1.clear();
            banner2.clear();
            back_activity_model.clear();
            get_app_list_with_response(Splash_activity.response);
        }else {
            get_applist();
        }


        // Opens home_activity without finishing this one, so back from there returns to this
        // screen.
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Start_Activity.this, home_activity.class);
                startActivity(intent);
            }
        });




    }


    /**
     * Posts the app's package name to the ads URL and, in the response callback, which Volley runs
     * on the main thread, does the same parse, card setup, click wiring and carousel start as
     * get_app_list_with_response. A network error is ignored, leaving the cards as the layout
     * defines them.
     */
    void get_applist() {
        String url = getResources().getString(R.string.url_ads);
        Log.e(TAG, "get_applist: " + url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Clearing happens inside the callback, right before parsing, so a response
                    // that arrives after other data was loaded replaces it instead of appending to
                    // it.
                    app_data_model.clear();
                    banner5.clear();
                    banner4.clear();
                    banner3.clear();
                    banner1.clear();
                    banner2.clear();
                    back_activity_model.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    // Every data2 element needs app_name, package_name, app_icon, description and
                    // a banner array. Any missing key throws JSONException, which skips the rest
                    // of the parse, including data1, the click handlers and the carousel tick.
                    JSONArray jsonArray1 = jsonObject.getJSONArray("data2");

                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                        app_data app_data1 = new app_data();
                        // The stored banner size is the number of data2 entries, not the number of
                        // banner images, and every entry gets the same value.
                        app_data1.setBanner_size(jsonArray1.length());

                        String name = jsonObject1.getString("app_name");
                        app_data1.setApp_name(name);
                        app_data1.setPackage_name(jsonObject1.getString("package_name"));
                        String app_icon = jsonObject1.getString("app_icon");
                        app_data1.setApp_icon(app_icon);
                        String description = jsonObject1.getString("description");
                        app_data1.setDescription(description);

                        // Only entries 0 to 4 fill a card's texts and icon. Later entries still
                        // reach app_data_model but have no card.
                        if (i == 0) {

                            app_name.setText(name);
                            app_desc.setText(description);
                            Glide.with(Start_Activity.this).load(app_icon).into(logo);
                        } else if (i == 1) {
                            app_name1.setText(name);
                            app_desc1.setText(description);
                            Glide.with(Start_Activity.this).load(app_icon).into(logo1);
                        } else if (i==2) {
                            app_name2.setText(name);
                            app_desc2.setText(description);
                            Glide.with(Start_Activity.this).load(app_icon).into(logo2);
                        } else if (i==3) {
                            app_name3.setText(name);
                            app_desc3.setText(description);
                            Glide.with(Start_Activity.this).load(app_icon).into(logo3);
                        } else if (i==4) {
                            app_name4.setText(name);
                            app_desc4.setText(description);
                            Glide.with(Start_Activity.this).load(app_icon).into(logo4);
                        }
                        JSONArray banner_array = jsonObject1.getJSONArray("banner");

                        // Each banner image of entry i is added to the list of carousel i; for i
                        // above 4 the images are dropped.
                        for (int j = 0; j < banner_array.length(); j++) {

                            JSONObject jsonObject3 = banner_array.getJSONObject(j);
                            String banner_img = jsonObject3.getString("banner_img");

                            if (i == 0) {
                                banner1.add(banner_img);
                            } else if (i == 1) {
                                banner2.add(banner_img);
                            } else if (i ==2) {
                                banner3.add(banner_img);
                            } else if (i ==3) {
                                banner4.add(banner_img);
                            } else if (i ==4) {
                                banner5.add(banner_img);
                            }
                        }

                        // The entry is added before the count is read back, so get(0) below always
                        // exists inside this loop.
                        app_data_model.add(app_data1);

                        // This count is the full data2 length on every pass, so the same branch
                        // runs once per entry. With 3 entries, the three-card branch runs three
                        // times, each time creating new Ad_manager objects into the same fields
                        // and loading ads into pairs 1 to 3 again.
                        int banner_size = app_data_model.get(0).getBanner_size();

                        // Count n shows ad_1 to ad_n and hides the rest, loads native ads into
                        // pairs 1 to n and refreshes adapters 1 to n. Counts above 5 match no
                        // branch, leaving the cards as the layout set them.
                        if (banner_size == 0) {
                            ad_1.setVisibility(View.GONE);
                            ad_2.setVisibility(View.GONE);
                            ad_3.setVisibility(View.GONE);
                            ad_4.setVisibility(View.GONE);
                            ad_5.setVisibility(View.GONE);
                            ad_manager = new Ad_manager(Start_Activity.this);
                            ad_manager.load_nativ_start(nativeAdLayout,fb_ad1);
                        } else if (banner_size == 1) {
                            ad_manager = new Ad_manager(Start_Activity.this);
                            ad_manager.load_nativ_start(nativeAdLayout,fb_ad1);
                            ad_1.setVisibility(View.VISIBLE);
                            ad_2.setVisibility(View.GONE);
                            ad_3.setVisibility(View.GONE);
                            ad_4.setVisibility(View.GONE);
                            ad_5.setVisibility(View.GONE);
                            // notifyDataSetChanged makes the carousel read getItemCount again, so
                            // the banner URLs added above appear.
                            adpter1.notifyDataSetChanged();
                        } else if (banner_size == 2) {
                            ad_manager = new Ad_manager(Start_Activity.this);
                            ad_manager.load_nativ_start(nativeAdLayout,fb_ad1);
                            ad_manager1 = new Ad_manager(Start_Activity.this);
                            ad_manager1.load_nativ_start(nativeAdLayout2,fb_ad2);
                            ad_1.setVisibility(View.VISIBLE);
                            ad_2.setVisibility(View.VISIBLE);
                            ad_3.setVisibility(View.GONE);
                            ad_4.setVisibility(View.GONE);
                            ad_5.setVisibility(View.GONE);
                            adpter1.notifyDataSetChanged();
                            adpter2.notifyDataSetChanged();
                        } else if (banner_size == 3) {
                            ad_manager = new Ad_manager(Start_Activity.this);
                            ad_manager.load_nativ_start(nativeAdLayout,fb_ad1);
                            ad_manager1 = new Ad_manager(Start_Activity.this);
                            ad_manager1.load_nativ_start(nativeAdLayout2,fb_ad2);
                            ad_manager2 = new Ad_manager(Start_Activity.this);
                            ad_manager2.load_nativ_start(nativeAdLayout3,fb_ad3);
                            ad_1.setVisibility(View.VISIBLE);
                            ad_2.setVisibility(View.VISIBLE);
                            ad_3.setVisibility(View.VISIBLE);
                            ad_4.setVisibility(View.GONE);
                            ad_5.setVisibility(View.GONE);
                            adpter1.notifyDataSetChanged();
                            adpter2.notifyDataSetChanged();
                            adpter3.notifyDataSetChanged();
                        } else if (banner_size == 4) {
                            ad_manager = new Ad_manager(Start_Activity.this);
                            ad_manager.load_nativ_start(nativeAdLayout,fb_ad1);
                            ad_manager1 = new Ad_manager(Start_Activity.this);
                            ad_manager1.load_nativ_start(nativeAdLayout2,fb_ad2);
                            ad_manager2 = new Ad_manager(Start_Activity.this);
                            ad_manager2.load_nativ_start(nativeAdLayout3,fb_ad3);
                            ad_manager3 = new Ad_manager(Start_Activity.this);
                            ad_manager3.load_nativ_start(nativeAdLayout4,fb_ad4);
                            ad_1.setVisibility(View.VISIBLE);
                            ad_2.setVisibility(View.VISIBLE);
                            ad_3.setVisibility(View.VISIBLE);
                            ad_4.setVisibility(View.VISIBLE);
                            ad_5.setVisibility(View.GONE);
                            adpter1.notifyDataSetChanged();
                            adpter2.notifyDataSetChanged();
                            adpter3.notifyDataSetChanged();
                            adpter4.notifyDataSetChanged();
                        } else if (banner_size == 5) {
                            ad_manager = new Ad_manager(Start_Activity.this);
                            ad_manager.load_nativ_start(nativeAdLayout,fb_ad1);
                            ad_manager1 = new Ad_manager(Start_Activity.this);
                            ad_manager1.load_nativ_start(nativeAdLayout2,fb_ad2);
                            ad_manager2 = new Ad_manager(Start_Activity.this);
                            ad_manager2.load_nativ_start(nativeAdLayout3,fb_ad3);
                            ad_manager3 = new Ad_manager(Start_Activity.this);
                            ad_manager3.load_nativ_start(nativeAdLayout4,fb_ad4);
                            ad_manager4 = new Ad_manager(Start_Activity.this);
                            ad_manager4.load_nativ_start(nativeAdLayout5,fb_ad5);
                            ad_1.setVisibility(View.VISIBLE);
                            ad_2.setVisibility(View.VISIBLE);
                            ad_3.setVisibility(View.VISIBLE);
                            ad_4.setVisibility(View.VISIBLE);
                            ad_5.setVisibility(View.VISIBLE);
                            adpter1.notifyDataSetChanged();
                            adpter2.notifyDataSetChanged();
                            adpter3.notifyDataSetChanged();
                            adpter4.notifyDataSetChanged();
                            adpter5.notifyDataSetChanged();
                        }
                    }
                    // data1 entries carry the same four fields but no banners; they go only to
                    // back_activity_model.
                    JSONArray jsonArray2 = jsonObject.getJSONArray("data1");

                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject jsonObject1 = jsonArray2.getJSONObject(i);
                        app_data app_data1 = new app_data();
                        app_data1.setApp_name(jsonObject1.getString("app_name"));
                        app_data1.setPackage_name(jsonObject1.getString("package_name"));
                        app_data1.setApp_icon(jsonObject1.getString("app_icon"));
                        app_data1.setDescription(jsonObject1.getString("description"));
                        back_activity_model.add(app_data1);
                    }

                    // The catch covers fewer than two data1 entries: with one, only ad_1_logo is
                    // loaded; with none, the first get throws and neither icon is loaded. Until an
                    // icon loads, the logo drawable is shown as a placeholder.
                    try {
                        Glide.with(Start_Activity.this)
                                .load(back_activity_model.get(0).getApp_icon()).placeholder(R.drawable.logo).into(ad_1_logo);
                        Glide.with(Start_Activity.this)
                                .load(back_activity_model.get(1).getApp_icon()).placeholder(R.drawable.logo).into(ad_2_logo);
                    } catch (Exception e) {
                    }

                    // Every store link is built as the Play Store details URL plus the entry's
                    // package name. The list is read when the user taps, not now, and an
                    // out-of-range index or a missing viewer is swallowed, so the tap simply does
                    // nothing.
                    ad_1_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String url = "https://play.google.com/store/apps/details?id=" + back_activity_model.get(0).getPackage_name();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }

                        }
                    });

                    ad_2_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String url ="https://play.google.com/store/apps/details?id=" + back_activity_model.get(1).getPackage_name();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }

                        }
                    });

                    // Card k opens the store page of app_data_model entry k−1, the same entry its
                    // carousel items open.
                    ad_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String url = "https://play.google.com/store/apps/details?id=" + app_data_model.get(0).getPackage_name();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }

                        }
                    });

                    ad_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String url = "https://play.google.com/store/apps/details?id=" + app_data_model.get(1).getPackage_name();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }

                        }
                    });
                    ad_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String url = "https://play.google.com/store/apps/details?id=" + app_data_model.get(2).getPackage_name();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }

                        }
                    });
                    ad_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String url ="https://play.google.com/store/apps/details?id=" + app_data_model.get(3).getPackage_name();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }

                        }
                    });
                    ad_5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String url ="https://play.google.com/store/apps/details?id=" + app_data_model.get(4).getPackage_name();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    });

                    // The first tick runs 4000 ms after parsing and then reposts itself every 4000
                    // ms. Each carousel has its own try block, so an error in one neither stops
                    // the others nor skips the repost at the end.
                    try {
                        refreshHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("aaaaaa", "enter");

                                try {
                                    Log.e("aaaaaa", scroll_position1 + "    " + banner1.size());
                                    // Worked cycle for three banners: the tick scrolls to 1 and
                                    // stores 2, then scrolls to 2 and stores 3. On the next tick 3
                                    // equals the size, so it resets to 0, scrolls to 0 and stores
                                    // 1. With an empty list the size is 0, which a position
                                    // starting at 1 never equals, so the counter only keeps
                                    // growing.
                                    if (scroll_position1 == banner1.size()) {
                                        scroll_position1 = 0;
                                        viewPager.smoothScrollToPosition(scroll_position1);
                                    } else viewPager.smoothScrollToPosition(scroll_position1);

                                } catch (Exception e) {
                                }

                                try {
                                    if (scroll_position2 == banner2.size()) {
                                        scroll_position2 = 0;
                                        viewPager1.smoothScrollToPosition(scroll_position2);
                                    } else viewPager1.smoothScrollToPosition(scroll_position2);

                                } catch (Exception e) {
                                }

                                try {
                                    if (scroll_position3 == banner3.size()) {
                                        scroll_position3 = 0;
                                        viewPager2.smoothScrollToPosition(scroll_position3);
                                    } else viewPager2.smoothScrollToPosition(scroll_position3);

                                } catch (Exception e) {
                                }

                                try {
                                    if (scroll_position4 == banner4.size()) {
                                        scroll_position4 = 0;
                                        viewPager3.smoothScrollToPosition(scroll_position4);
                                    } else viewPager3.smoothScrollToPosition(scroll_position4);

                                } catch (Exception e) {
                                }

                                try {
                                    if (scroll_position5 == banner5.size()) {
                                        scroll_position5 = 0;
                                        viewPager4.smoothScrollToPosition(scroll_position5);
                                    } else viewPager4.smoothScrollToPosition(scroll_position5);

                                } catch (Exception e) {
                                }


                                // Increments run after the scroll calls, so each stored value is
                                // the next tick's target.
                                scroll_position1++;
                                scroll_position2++;
                                scroll_position3++;
                                scroll_position4++;
                                scroll_position5++;

                                // Reposting the same runnable keeps the loop going until onDestroy
                                // removes all callbacks from refreshHandler.
                                refreshHandler.postDelayed(this, 4000);
                            }
                        }, 4000);
                    } catch (Exception e) {
                    }


                } catch (JSONException e) {
                    // A parse failure only logs; whatever was set before the failing key stays on
                    // screen.
                    e.printStackTrace();
                    Log.e("Error", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("package_name", getPackageName());
                return params;
            }
        };
        // The request is queued on the shared queue that ApplicationClass hands out.
        ApplicationClass.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Parses a response string synchronously on the calling thread. It relies on the caller having
     * cleared the lists, because it only appends. The card mapping, banner split, visibility
     * branches, click targets and carousel loop match get_applist exactly, so any change must be
     * made in both.
     */
    void get_app_list_with_response(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A JSONException from any missing key here aborts the whole method, so no click
            // handlers are set and no carousel starts.
            JSONArray jsonArray1 = jsonObject.getJSONArray("data2");

            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                app_data app_data1 = new app_data();
                // Every entry records the data2 length; with 5 entries each holds 5.
                app_data1.setBanner_size(jsonArray1.length());

                String name = jsonObject1.getString("app_name");
                app_data1.setApp_name(name);
                app_data1.setPackage_name(jsonObject1.getString("package_name"));
                String app_icon = jsonObject1.getString("app_icon");
                app_data1.setApp_icon(app_icon);
                String description = jsonObject1.getString("description");
                app_data1.setDescription(description);

                // Index i picks card fields with suffix i, except entry 0, which uses the
                // unsuffixed fields.
                if (i == 0) {

                    app_name.setText(name);
                    app_desc.setText(description);
                    Glide.with(Start_Activity.this).load(app_icon).into(logo);
                } else if (i == 1) {
                    app_name1.setText(name);
                    app_desc1.setText(description);
                    Glide.with(Start_Activity.this).load(app_icon).into(logo1);
                } else if (i==2) {
                    app_name2.setText(name);
                    app_desc2.setText(description);
                    Glide.with(Start_Activity.this).load(app_icon).into(logo2);
                } else if (i==3) {
                    app_name3.setText(name);
                    app_desc3.setText(description);
                    Glide.with(Start_Activity.this).load(app_icon).into(logo3);
                } else if (i==4) {
                    app_name4.setText(name);
                    app_desc4.setText(description);
                    Glide.with(Start_Activity.this).load(app_icon).into(logo4);
                }
                // The banner array of entry i is split into list i+1; images of entries past 4 are
                // not kept.
                JSONArray banner_array = jsonObject1.getJSONArray("banner");

                for (int j = 0; j < banner_array.length(); j++) {

                    JSONObject jsonObject3 = banner_array.getJSONObject(j);
                    String banner_img = jsonObject3.getString("banner_img");

                    if (i == 0) {
                        banner1.add(banner_img);
                    } else if (i == 1) {
                        banner2.add(banner_img);
                    } else if (i ==2) {
                        banner3.add(banner_img);
                    } else if (i ==3) {
                        banner4.add(banner_img);
                    } else if (i ==4) {
                        banner5.add(banner_img);
                    }
                }

                app_data_model.add(app_data1);

                // Worked case with five entries: the five-card branch runs five times, showing all
                // five cards, refreshing all five adapters and loading ads into all five container
                // pairs on every pass.
                int banner_size = app_data_model.get(0).getBanner_size();

                if (banner_size == 0) {
                    ad_1.setVisibility(View.GONE);
                    ad_2.setVisibility(View.GONE);
                    ad_3.setVisibility(View.GONE);
                    ad_4.setVisibility(View.GONE);
                    ad_5.setVisibility(View.GONE);
                    ad_manager = new Ad_manager(Start_Activity.this);
                    ad_manager.load_nativ_start(nativeAdLayout,fb_ad1);
                } else if (banner_size == 1) {
                    ad_manager = new Ad_manager(Start_Activity.this);
                    ad_manager.load_nativ_start(nativeAdLayout,fb_ad1);
                    ad_1.setVisibility(View.VISIBLE);
                    ad_2.setVisibility(View.GONE);
                    ad_3.setVisibility(View.GONE);
                    ad_4.setVisibility(View.GONE);
                    ad_5.setVisibility(View.GONE);
                    // Only the adapters of visible cards are refreshed; hidden cards' adapters
                    // keep whatever item count they last reported.
                    adpter1.notifyDataSetChanged();
                } else if (banner_size == 2) {
                    ad_manager = new Ad_manager(Start_Activity.this);
                    ad_manager.load_nativ_start(nativeAdLayout,fb_ad1);
                    ad_manager1 = new Ad_manager(Start_Activity.this);
                    ad_manager1.load_nativ_start(nativeAdLayout2,fb_ad2);
                    ad_1.setVisibility(View.VISIBLE);
                    ad_2.setVisibility(View.VISIBLE);
                    ad_3.setVisibility(View.GONE);
                    ad_4.setVisibility(View.GONE);
                    ad_5.setVisibility(View.GONE);
                    adpter1.notifyDataSetChanged();
                    adpter2.notifyDataSetChanged();
                } else if (banner_size == 3) {
                    ad_manager = new Ad_manager(Start_Activity.this);
                    ad_manager.load_nativ_start(nativeAdLayout,fb_ad1);
                    ad_manager1 = new Ad_manager(Start_Activity.this);
                    ad_manager1.load_nativ_start(nativeAdLayout2,fb_ad2);
                    ad_manager2 = new Ad_manager(Start_Activity.this);
                    ad_manager2.load_nativ_start(nativeAdLayout3,fb_ad3);
                    ad_1.setVisibility(View.VISIBLE);
                    ad_2.setVisibility(View.VISIBLE);
                    ad_3.setVisibility(View.VISIBLE);
                    ad_4.setVisibility(View.GONE);
                    ad_5.setVisibility(View.GONE);
                    adpter1.notifyDataSetChanged();
                    adpter2.notifyDataSetChanged();
                    adpter3.notifyDataSetChanged();
                } else if (banner_size == 4) {
                    ad_manager = new Ad_manager(Start_Activity.this);
                    ad_manager.load_nativ_start(nativeAdLayout,fb_ad1);
                    ad_manager1 = new Ad_manager(Start_Activity.this);
                    ad_manager1.load_nativ_start(nativeAdLayout2,fb_ad2);
                    ad_manager2 = new Ad_manager(Start_Activity.this);
                    ad_manager2.load_nativ_start(nativeAdLayout3,fb_ad3);
                    ad_manager3 = new Ad_manager(Start_Activity.this);
                    ad_manager3.load_nativ_start(nativeAdLayout4,fb_ad4);
                    ad_1.setVisibility(View.VISIBLE);
                    ad_2.setVisibility(View.VISIBLE);
                    ad_3.setVisibility(View.VISIBLE);
                    ad_4.setVisibility(View.VISIBLE);
                    ad_5.setVisibility(View.GONE);
                    adpter1.notifyDataSetChanged();
                    adpter2.notifyDataSetChanged();
                    adpter3.notifyDataSetChanged();
                    adpter4.notifyDataSetChanged();
                } else if (banner_size == 5) {
                    ad_manager = new Ad_manager(Start_Activity.this);
                    ad_manager.load_nativ_start(nativeAdLayout,fb_ad1);
                    ad_manager1 = new Ad_manager(Start_Activity.this);
                    ad_manager1.load_nativ_start(nativeAdLayout2,fb_ad2);
                    ad_manager2 = new Ad_manager(Start_Activity.this);
                    ad_manager2.load_nativ_start(nativeAdLayout3,fb_ad3);
                    ad_manager3 = new Ad_manager(Start_Activity.this);
                    ad_manager3.load_nativ_start(nativeAdLayout4,fb_ad4);
                    ad_manager4 = new Ad_manager(Start_Activity.this);
                    ad_manager4.load_nativ_start(nativeAdLayout5,fb_ad5);
                    ad_1.setVisibility(View.VISIBLE);
                    ad_2.setVisibility(View.VISIBLE);
                    ad_3.setVisibility(View.VISIBLE);
                    ad_4.setVisibility(View.VISIBLE);
                    ad_5.setVisibility(View.VISIBLE);
                    adpter1.notifyDataSetChanged();
                    adpter2.notifyDataSetChanged();
                    adpter3.notifyDataSetChanged();
                    adpter4.notifyDataSetChanged();
                    adpter5.notifyDataSetChanged();
                }
            }

            // back_activity_model is public and static, so after this loop other classes can read
            // these entries even after this activity is gone.
            JSONArray jsonArray2 = jsonObject.getJSONArray("data1");

            for (int i = 0; i < jsonArray2.length(); i++) {
                JSONObject jsonObject1 = jsonArray2.getJSONObject(i);
                app_data app_data1 = new app_data();
                app_data1.setApp_name(jsonObject1.getString("app_name"));
                app_data1.setPackage_name(jsonObject1.getString("package_name"));
                app_data1.setApp_icon(jsonObject1.getString("app_icon"));
                app_data1.setDescription(jsonObject1.getString("description"));
                back_activity_model.add(app_data1);
            }

            // Index 1 exists only with two or more data1 entries; the catch keeps a short list
            // from stopping the click wiring below.
            try {
                Glide.with(Start_Activity.this)
                        .load(back_activity_model.get(0).getApp_icon()).placeholder(R.drawable.logo).into(ad_1_logo);
                Glide.with(Start_Activity.this)
                        .load(back_activity_model.get(1).getApp_icon()).placeholder(R.drawable.logo).into(ad_2_logo);
            } catch (Exception e) {
            }

            // The icon links open the first two data1 entries; taps while the list is shorter are
            // swallowed.
            ad_1_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String url = "https://play.google.com/store/apps/details?id=" + back_activity_model.get(0).getPackage_name();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }

                }
            });

            ad_2_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String url ="https://play.google.com/store/apps/details?id=" + back_activity_model.get(1).getPackage_name();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }

                }
            });

            // The five card handlers read app_data_model by fixed index, so card order must stay
            // aligned with data2 order.
            ad_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String url = "https://play.google.com/store/apps/details?id=" + app_data_model.get(0).getPackage_name();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }

                }
            });

            ad_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String url = "https://play.google.com/store/apps/details?id=" + app_data_model.get(1).getPackage_name();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }

                }
            });
            ad_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String url = "https://play.google.com/store/apps/details?id=" + app_data_model.get(2).getPackage_name();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }

                }
            });
            ad_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String url ="https://play.google.com/store/apps/details?id=" + app_data_model.get(3).getPackage_name();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }

                }
            });
            ad_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String url ="https://play.google.com/store/apps/details?id=" + app_data_model.get(4).getPackage_name();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });

            try {
                // Each call posts its own tick runnable on refreshHandler, and onDestroy removes
                // them all together.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("aaaaaa", "enter");

                        try {
                            Log.e("aaaaaa", scroll_position1 + "    " + banner1.size());
                            // Worked cycle for a single banner: the position starts at 1, which
                            // equals the size, so it resets to 0, scrolls to 0 and stores 1; every
                            // later tick repeats this and the carousel stays on its only item.
                            if (scroll_position1 == banner1.size()) {
                                scroll_position1 = 0;
                                viewPager.smoothScrollToPosition(scroll_position1);
                            } else viewPager.smoothScrollToPosition(scroll_position1);

                        } catch (Exception e) {
                        }

                        try {
                            if (scroll_position2 == banner2.size()) {
                                scroll_position2 = 0;
                                viewPager1.smoothScrollToPosition(scroll_position2);
                            } else viewPager1.smoothScrollToPosition(scroll_position2);

                        } catch (Exception e) {
                        }

                        try {
                            if (scroll_position3 == banner3.size()) {
                                scroll_position3 = 0;
                                viewPager2.smoothScrollToPosition(scroll_position3);
                            } else viewPager2.smoothScrollToPosition(scroll_position3);

                        } catch (Exception e) {
                        }

                        try {
                            if (scroll_position4 == banner4.size()) {
                                scroll_position4 = 0;
                                viewPager3.smoothScrollToPosition(scroll_position4);
                            } else viewPager3.smoothScrollToPosition(scroll_position4);

                        } catch (Exception e) {
                        }

                        try {
                            if (scroll_position5 == banner5.size()) {
                                scroll_position5 = 0;
                                viewPager4.smoothScrollToPosition(scroll_position5);
                            } else viewPager4.smoothScrollToPosition(scroll_position5);

                        } catch (Exception e) {
                        }




                        // All five counters advance together on every tick, whatever the size of
                        // their lists.
                        scroll_position1++;
                        scroll_position2++;
                        scroll_position3++;
                        scroll_position4++;
                        scroll_position5++;

                        // The delay of 4000 ms both spaces the ticks and sets how long each banner
                        // stays in view.
                        refreshHandler.postDelayed(this, 4000);
                    }
                }, 4000);
            } catch (Exception e) {
            }

        } catch (JSONException e) {
            // Same failure handling as the network path: a log entry and a partly filled screen.
            e.printStackTrace();
            Log.e("Error", e.getMessage());
        }
    }












    /**
     * Created in onCreate before either load path runs; adpterk serves the carousel of card k−1.
     */
    banner1_adpter adpter1;
    banner2_adpter adpter2;
    banner3_adpter adpter3;
    banner4_adpter adpter4;
    banner5_adpter adpter5;

    /**
     * Container pairs for the native ads, passed as fb_adk with its native_ad_container of the
     * same number.
     */
    private CardView fb_ad1,fb_ad2,fb_ad3,fb_ad4,fb_ad5;
    private NativeAdLayout nativeAdLayout ,nativeAdLayout2,nativeAdLayout3,nativeAdLayout4,nativeAdLayout5;

    /**
     * One manager per ad pair; the parse loop replaces them with new instances on each pass.
     */
    private Ad_manager ad_manager;
    private Ad_manager ad_manager1;
    private Ad_manager ad_manager2;
    private Ad_manager ad_manager3;
    private Ad_manager ad_manager4;


    /**
     * Carousel adapter for card 0. Items are the URLs in banner1, read live, so the item count
     * follows the list after notifyDataSetChanged, and every item opens the store page of
     * app_data_model entry 0.
     */
    class banner1_adpter extends RecyclerView.Adapter<banner1_adpter.View_holder> {


        @NonNull
        @Override
        public View_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against the parent with attach set to false gives the item the parent's
            // layout params and leaves adding the view to RecyclerView.
            LayoutInflater inflater = getLayoutInflater();
            View itemview = inflater.inflate(R.layout.ad_banner_custom, parent, false);
            return new View_holder(itemview);
        }

        @Override
        public void onBindViewHolder(@NonNull View_holder holder, int position) {

            // Glide is given the application context, so these loads follow the app's lifecycle
            // rather than this activity's.
            Glide.with(getApplicationContext()).load(banner1.get(position)).into(holder.img);

            // A new listener is set on each bind; all items of this carousel share one target, so
            // position is not used.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        String url = "https://play.google.com/store/apps/details?id=" + app_data_model.get(0).getPackage_name();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return banner1.size();
        }

        public class View_holder extends RecyclerView.ViewHolder {
            ImageView img;

            public View_holder(@NonNull View itemView) {
                super(itemView);
                // Holders marked non-recyclable are not returned to the recycled pool when they
                // leave the screen, so items scrolled back into view are inflated and bound
                // afresh.
                setIsRecyclable(false);
               img = itemView.findViewById(R.id.img);

            }
        }
    }


    /**
     * Carousel adapter for card 1: images from banner2, and every item opens app_data_model entry
     * 1.
     */
    class banner2_adpter extends RecyclerView.Adapter<banner2_adpter.View_holder> {


        @NonNull
        @Override
        public View_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = getLayoutInflater();
            View itemview = inflater.inflate(R.layout.ad_banner_custom, parent, false);
            return new View_holder(itemview);
        }

        @Override
        public void onBindViewHolder(@NonNull View_holder holder, int position) {

            Glide.with(getApplicationContext()).load(banner2.get(position)).into(holder.img);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Entry 1 is read at tap time; with fewer than two entries the
                        // IndexOutOfBoundsException is swallowed.
                        String url = "https://play.google.com/store/apps/details?id=" + app_data_model.get(1).getPackage_name();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return banner2.size();
        }

        public class View_holder extends RecyclerView.ViewHolder {
            ImageView img;

            public View_holder(@NonNull View itemView) {
                super(itemView);
                setIsRecyclable(false);
               img = itemView.findViewById(R.id.img);

            }
        }
    }

    /**
     * Carousel adapter for card 2: images from banner3, and every item opens app_data_model entry
     * 2.
     */
    class banner3_adpter extends RecyclerView.Adapter<banner3_adpter.View_holder> {


        @NonNull
        @Override
        public View_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = getLayoutInflater();
            View itemview = inflater.inflate(R.layout.ad_banner_custom, parent, false);
            return new View_holder(itemview);
        }

        @Override
        public void onBindViewHolder(@NonNull View_holder holder, int position) {

            Glide.with(getApplicationContext()).load(banner3.get(position)).into(holder.img);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String url = "https://play.google.com/store/apps/details?id=" + app_data_model.get(2).getPackage_name();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return banner3.size();
        }

        public class View_holder extends RecyclerView.ViewHolder {
            ImageView img;

            public View_holder(@NonNull View itemView) {
                super(itemView);

                // Same non-recyclable holder setup as the other carousels, so each visible banner
                // keeps its own view.
                setIsRecyclable(false);
               img = itemView.findViewById(R.id.img);

            }
        }
    }

    /**
     * Carousel adapter for card 3: images from banner4, and every item opens app_data_model entry
     * 3.
     */
    class banner4_adpter extends RecyclerView.Adapter<banner4_adpter.View_holder> {


        @NonNull
        @Override
        public View_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = getLayoutInflater();
            View itemview = inflater.inflate(R.layout.ad_banner_custom, parent, false);
            return new View_holder(itemview);
        }

        @Override
        public void onBindViewHolder(@NonNull View_holder holder, int position) {
            // The image URL is looked up by position in banner4, which must still hold at least
            // position+1 items when binding.
            Glide.with(getApplicationContext()).load(banner4.get(position)).into(holder.img);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        String url = "https://play.google.com/store/apps/details?id=" + app_data_model.get(3).getPackage_name();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return banner4.size();
        }

        public class View_holder extends RecyclerView.ViewHolder {
            ImageView img;

            public View_holder(@NonNull View itemView) {
                super(itemView);
                setIsRecyclable(false);
               img = itemView.findViewById(R.id.img);

            }
        }
    }
    /**
     * Carousel adapter for card 4: images from banner5, and every item opens app_data_model entry
     * 4.
     */
    class banner5_adpter extends RecyclerView.Adapter<banner5_adpter.View_holder> {


        @NonNull
        @Override
        public View_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = getLayoutInflater();
            View itemview = inflater.inflate(R.layout.ad_banner_custom, parent, false);
            return new View_holder(itemview);
        }

        @Override
        public void onBindViewHolder(@NonNull View_holder holder, int position) {
            Glide.with(getApplicationContext()).load(banner5.get(position)).into(holder.img);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Entry 4 is the fifth data2 element; the card and its carousel show only
                        // when data2 has exactly five entries.
                        String url = "https://play.google.com/store/apps/details?id=" + app_data_model.get(4).getPackage_name();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return banner5.size();
        }

        public class View_holder extends RecyclerView.ViewHolder {
            ImageView img;

            public View_holder(@NonNull View itemView) {
                super(itemView);
                setIsRecyclable(false);
               img = itemView.findViewById(R.id.img);

            }
        }
    }

    /**
     * Drops the drawing caches of the five store cards and stops the carousel ticks before the
     * base class tears the activity down.
     */
    @Override
    public void onDestroy() {
        ad_1.destroyDrawingCache();
        ad_2.destroyDrawingCache();
        ad_3.destroyDrawingCache();
        ad_4.destroyDrawingCache();
        ad_5.destroyDrawingCache();
        // A null token matches every callback and message, so this removes all tick runnables,
        // including the one that reposts itself.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Back never calls the superclass, so this activity is not finished here. When online it opens
     * Back_Activity; when offline it asks in a dialog instead.
     */
    @Override
    public void onBackPressed() {
        if (isNetworkAvailable()) {
            Intent intent = new Intent(Start_Activity.this, Back_Activity.class);
            startActivity(intent);
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(Start_Activity.this);
            alert.setTitle("Exit");
            alert.setMessage("Are You Sure To Exit Or Not ?");

            // OK sends the user to the home screen with a main/home intent, leaving this activity
            // in its task rather than finishing it.
            alert.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent a = new Intent();
                    a.setAction(Intent.ACTION_MAIN);
                    a.addCategory(Intent.CATEGORY_HOME);
                    startActivity(a);
                }
            });
            // The empty listener still adds a Cancel button; an AlertDialog closes itself when any
            // of its buttons is pressed.
            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            // Rate Us opens this app's page through the market scheme; the catch covers devices
            // with no app that handles that scheme.
            alert.setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +  getPackageName()));
                        startActivity(rateIntent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            });
            alert.show();
        }
    }

    /**
     * True only when an active network exists and reports connected; with no default network
     * getActiveNetworkInfo returns null, which gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }

    /**
     * Reports this install once: posts the package name to the plus-one URL and sets the stored
     * flag to 1 only on a true status. Parse errors and network errors are ignored, leaving the
     * flag at 0, so onCreate sends the ping again next launch.
     */
    void plus_one() {
        String url = getResources().getString(R.string.url_plus_one);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // org.json's getString coerces a JSON boolean to its text, so both true and
                    // "True" pass the case-insensitive check below.
                    String str = jsonObject.getString("status");
                    if (str.equalsIgnoreCase("true")) {
                        SharedPreferences sharedPreferences = getSharedPreferences("my_pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("isadd_indownload", 1);
                        // commit writes the flag synchronously, so it is stored before this
                        // callback returns.
                        editor.commit();
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("package_name", getPackageName());
                return params;
            }
        };
        ApplicationClass.getInstance().addToRequestQueue(stringRequest);
    }






}
