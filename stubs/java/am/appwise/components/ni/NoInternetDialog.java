// Stand-in for the NoInternetDialog library (not served by any registry here): only what
// Start_Activity calls. A dialog on a gradient that shows itself while the device has no
// connection and goes away when the connection is back.
package am.appwise.components.ni;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.TextView;

public class NoInternetDialog extends Dialog {

    private NoInternetDialog(Builder builder) {
        super(builder.context);
        setCancelable(builder.cancelable);
        TextView message = new TextView(builder.context);
        message.setText("No internet connection.\nThe app goes on when you are back online.");
        message.setTextColor(0xffffffff);
        message.setGravity(Gravity.CENTER);
        int padding = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{builder.bgGradientStart, builder.bgGradientCenter, builder.bgGradientEnd}));
        setContentView(message);

        builder.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                follow_connection();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        follow_connection();
    }

    private void follow_connection() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            dismiss();
        } else {
            show();
        }
    }

    public static class Builder {
        private final Context context;
        private int bgGradientStart, bgGradientCenter, bgGradientEnd;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBgGradientStart(int color) {
            bgGradientStart = color;
            return this;
        }

        public Builder setBgGradientCenter(int color) {
            bgGradientCenter = color;
            return this;
        }

        public Builder setBgGradientEnd(int color) {
            bgGradientEnd = color;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public NoInternetDialog build() {
            return new NoInternetDialog(this);
        }
    }
}
