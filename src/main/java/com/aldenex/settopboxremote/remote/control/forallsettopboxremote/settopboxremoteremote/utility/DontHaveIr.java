/*
 * Screen shown when an IR code cannot be sent. It lists the ad entries in
 * SplashHomeActivity.adslist in a three-column grid and lets the user email the phone's device
 * name with a typed model number. The email button calls sendEmail with a body built from
 * getDeviceName and the field text. Back does not close the screen directly: it runs AdsDialog,
 * which shows one random entry of the same list in a full-screen dialog.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.SplashHomeActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter.SplashAdImageAdapter;

import java.util.Random;

public class DontHaveIr extends AppCompatActivity {

    boolean doubleBackToExitPressedOnce = false;
    Intent intent;
    Dialog dialog1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_device_model_name);

        RecyclerView adslist_list = findViewById(R.id.list_ads_app);
        adslist_list.setLayoutManager(new GridLayoutManager(this, 3));
        // Entries come from the static list held by SplashHomeActivity, as it stands when onCreate
        // runs.
        SplashAdImageAdapter adImageAdapter = new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist);
        adslist_list.setAdapter(adImageAdapter);

        LinearLayout linearLayout = findViewById(R.id.loutad);
        ProgressBar progressBar = findViewById(R.id.progressBar);

        // The list is used directly and nothing here waits for a load, so the progress bar is
        // hidden and the ad area shown at once.
        progressBar.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);

        findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so an empty field still sends a message with
                // nothing after " Model : ". Example: device "Acme X1" and field "ab12" give
                // "Device Name : Acme X1", a blank line, then the R.string.device text followed by
                // " Model : ab12".
                EditText etModelNo = findViewById(R.id.modelNo);
                String modelno = etModelNo.getText().toString();
                sendEmail("Device Name : " + getDeviceName() + "\n\n" + getString(R.string.device) + " Model : " + modelno, DontHaveIr.this);
            }

        });



    }



    /**
     * Opens an email composer addressed to R.string.email, with subject R.string.email_title and
     * values as the body. ACTION_SENDTO with a mailto URI matches email apps. resolveActivity is
     * checked first because startActivity with no matching app throws ActivityNotFoundException;
     * in that case a short toast is shown instead. Strings, the package manager and the start call
     * all come from the context argument.
     */
    public void sendEmail(String values, Context context) {

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", context.getString(R.string.email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_title));
        intent.putExtra(Intent.EXTRA_TEXT, values);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, "Send email..."));
        } else {
            Toast.makeText(context, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a label from Build.MANUFACTURER and Build.MODEL. When the model already begins with
     * the manufacturer text, only the capitalized model is used; otherwise the capitalized
     * manufacturer is put in front. Example: "acme" and "acme x1" give "Acme X1". "acme" and "x1"
     * give "Acme x1", because the model is not capitalized on that branch.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Upper-cases the first letter at the start and after each whitespace character, and leaves
     * null or empty input unchanged. A non-letter does not use up the pending capital, so "x 2b"
     * becomes "X 2B": the 2 is copied and the following b is upper-cased.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // The continue skips the shared append below, so the upper-cased character is not
            // added a second time.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Shows a full-screen dialog for one random entry of SplashHomeActivity.adslist, with its
     * name, its image and two buttons. The image and the download button open the entry's play
     * URL; cancel dismisses the dialog and finishes the activity. With an empty list, or when any
     * step throws, the activity finishes without a dialog.
     */
    private void AdsDialog() {

        try {
            if (SplashHomeActivity.adslist.size() > 0) {
                final int min = 0;
                final int max = SplashHomeActivity.adslist.size();
                // With min at 0 this is nextInt(size), an index from 0 to size - 1; a list of 5
                // entries gives 0 to 4. The size check above keeps nextInt from receiving 0, which
                // it rejects.
                final int random1 = new Random().nextInt(max - min) + min;

                dialog1 = new Dialog(this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_full_screen_ads);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Because the dialog is not cancelable, back presses and outside touches do not
                // dismiss it; the cancel button is what closes it here.
                dialog1.setCancelable(false);

                final ImageView iv_image = dialog1.findViewById(R.id.iv_ad_image);
                final RelativeLayout fl_ad_image = dialog1.findViewById(R.id.fl_ad_image);
                final ImageView iv_corner_ad = dialog1.findViewById(R.id.iv_corner_ad);
                final ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                final TextView tv_app_name = dialog1.findViewById(R.id.tv_app_name);
                final LinearLayout sfl_ad_image = dialog1.findViewById(R.id.sfl_main);
                final RelativeLayout rll_ad_image = dialog1.findViewById(R.id.rll_ad_image);
                final Button btn_cancel = dialog1.findViewById(R.id.btn_cancel);
                final Button btn_download = dialog1.findViewById(R.id.btn_download);
                final RelativeLayout relativeLayout = dialog1.findViewById(R.id.relative);
                // The image container stays invisible until onSuccess in the callback reveals it
                // with the app name and hides the progress bar.
                fl_ad_image.setVisibility(View.INVISIBLE);

                tv_app_name.setText(SplashHomeActivity.adslist.get(random1).getName());

                // The listener removes itself on the first layout pass, so it runs once.
                // removeOnGlobalLayoutListener exists only from Jelly Bean; older versions use the
                // removeGlobalOnLayoutListener name.
                rll_ad_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            rll_ad_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            rll_ad_image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
                Callback callback = new Callback() {
                    @Override
                    public void onSuccess() {
                        System.gc();
                        fl_ad_image.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                        tv_app_name.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {

                    }
                };

                Picasso.with(DontHaveIr.this)
                        .load(SplashHomeActivity.adslist.get(random1).getImgurl())
                        .into(iv_image, callback);
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // random1 is final and captured, so the image and the download button both
                        // open the same entry whose name the dialog shows. FLAG_ACTIVITY_NEW_TASK
                        // starts the viewer in its own task.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashHomeActivity.adslist.get(random1).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });

                // Load the animation like this
                Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
                Animation zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
                final Animation buttonanim = AnimationUtils.loadAnimation(this, R.anim.shake);


                btn_download.setAnimation(buttonanim);
                // Restart the shake each time it ends so it keeps looping
                buttonanim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        btn_download.startAnimation(buttonanim);


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // zoomin and zoomout each start the other on iv_image when they end, so once
                // either runs the image keeps zooming in and out.
                zoomin.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        iv_image.startAnimation(zoomout);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                zoomout.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        iv_image.startAnimation(zoomin);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });


                btn_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashHomeActivity.adslist.get(random1).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before finish keeps the activity from ending while its dialog
                        // window is still attached.
                        dialog1.dismiss();
                        finish();
                    }
                });
                dialog1.show();
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Every back press goes through AdsDialog. Back therefore leaves this screen through the
     * dialog's cancel button, an empty ad list or an exception inside AdsDialog.
     */
    @Override
    public void onBackPressed() {
        AdsDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
