package com.VelvaNia.grunj_photo_effect;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher. Fetches the promoted-app list as Start_Activity.get_applist does and keeps the body in
 * response, so that Start_Activity can parse it without a second request. Start_Activity opens
 * either way; after an error it fetches the list by itself.
 */
public class Splash_activity extends AppCompatActivity {
    public static String response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        String url = getResources().getString(R.string.url_ads);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                response = body;
                open_start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                open_start();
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

    private void open_start() {
        startActivity(new Intent(Splash_activity.this, Start_Activity.class));
        finish();
    }
}
