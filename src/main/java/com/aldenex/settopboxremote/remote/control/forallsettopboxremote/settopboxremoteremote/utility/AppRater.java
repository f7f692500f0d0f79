/*
 * Prompts the user to rate the app, counting launches in the "apprater" preferences. app_launched
 * raises the launch count, records the first launch time once, and opens a dialog with three
 * buttons when the thresholds pass. The rate button sets dontshowagain and opens the app's store
 * page. That flag makes later calls return before counting.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;

/**
 * Contain Program for rating
 */

public class AppRater {
    /**
     * The store details address for this package, built in the constructor; only the rate button
     * opens it.
     */
    public String APP_PNAME;
    public Context mContext1;
    private String APP_TITLE;

    /**
     * Takes its own context for preferences, but the dialog uses the context given to the
     * constructor.
     */
    public void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();


        // A stored count of 4 becomes 5; with nothing stored it becomes 1.
        long launch_count = prefs.getLong("launch_count", 0) + 1;

        editor.putLong("launch_count", launch_count);


        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch time was recorded yet, so the current time is saved
        // once.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // With LAUNCHES_UNTIL_PROMPT at 0, any count of 1 or more passes. The time check passes on
        // the first run because both values are equal, so the dialog opens on each launch until
        // dontshowagain is set.
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            if (System.currentTimeMillis() >= date_firstLaunch) {


                showRateDialog(editor);


            }
        }


        // The dialog does not block, so this writes the count and first launch time at once; the
        // rate button later commits dontshowagain through the same editor.
        editor.apply();
    }

    public AppRater(Context context) {
        mContext1 = context;
        APP_TITLE = context.getString(R.string.app_name);
        APP_PNAME = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    private void showRateDialog(final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext1);
        dialog.setTitle("Rate " + APP_TITLE);

        LinearLayout ll = new LinearLayout(mContext1);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext1);
        tv.setText("If you enjoyed using " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!");
        tv.setPadding(70, 60, 50, 30);
        ll.addView(tv);

        Button b1 = new Button(mContext1);
        b1.setText("Rate Us 5 Star!!");

        // The color resources are read as strings and passed to Color.parseColor, which needs a
        // "#RRGGBB" or "#AARRGGBB" form.
        b1.setBackgroundColor(Color.parseColor(mContext1.getString(R.color.product2)));
        b1.setTextColor(Color.parseColor(mContext1.getString(R.color.product_list_item_bg)));
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only this button sets dontshowagain; the other two just dismiss, so the prompt
                // comes back on the next launch.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                    mContext1.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(APP_PNAME)));
                }
                dialog.dismiss();
            }
        });
        ll.addView(b1);


        Button bDont = new Button(mContext1);
        bDont.setText("Worst, Need Imporvement");

        bDont.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Calls DontHaveIr's sendEmail with an empty first argument and the dialog's
                // context, and does not stop later prompts.
                new DontHaveIr().sendEmail("", mContext1);
                dialog.dismiss();
            }
        });
        ll.addView(bDont);

        Button b2 = new Button(mContext1);
        b2.setText("Remind me later");

        b2.setBackgroundColor(Color.parseColor(mContext1.getString(R.color.product)));
        b2.setTextColor(Color.parseColor(mContext1.getString(R.color.product_list_item_bg)));
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        dialog.setContentView(ll);
        dialog.show();
    }

    private static final int LAUNCHES_UNTIL_PROMPT = 0;

}
