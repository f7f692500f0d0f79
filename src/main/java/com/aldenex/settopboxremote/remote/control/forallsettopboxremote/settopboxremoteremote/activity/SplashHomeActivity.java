/*
 * Runs the home screen shown after the splash: it starts Unity Ads, places a banner and tries to
 * show an interstitial, while fetching a promo list over Retrofit and showing it as a 3-column
 * grid. The list is kept in static fields, minus the entry that points at this app's own store
 * page, and the two full-screen promo dialogs each pick a random entry from it. Tapping the start
 * image opens the promo that leads to MainActivity. Back opens an exit confirmation whose "yes"
 * opens the promo that leads to ExitActivity. If the list is empty, or building a dialog throws,
 * the next screen opens directly.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.ApplicationClass;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter.SplashAdImageAdapter;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.api.APIClient;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.api.APIInterface;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.api.Datum;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DataResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashHomeActivity extends AppCompatActivity {
    public static Activity activity;
    private ImageView start;
    DataResponse dataResponse = new DataResponse();
    /**
     * Filtered promo list held in static state: LoadData refills it, it is handed to the grid
     * adapter, and both promo dialogs pick from it by index.
     */
    public static List<Datum> adslist = new ArrayList<>();
    /**
     * Unfiltered server list; it is cleared and refilled on each successful response before
     * adslist is rebuilt from it.
     */
    public static List<Datum> adslistold = new ArrayList<>();
    APIInterface apiInterface;
    /**
     * dialog holds the exit confirmation; dialog1 holds whichever promo dialog was built last and
     * is replaced each time one is built.
     */
    Dialog dialog, dialog1;
    private Handler handler;
    private Runnable runnable;
    /**
     * Shows the interstitial only if its placement reports ready, and otherwise does nothing. That
     * is why onCreate calls it at several moments: a call made before the ad has loaded is
     * silently skipped.
     */
    private void DisplayInterstitialAd(){
        if(UnityAds.isReady(ApplicationClass.interstitialAdPlacement)){
            UnityAds.show(this,ApplicationClass.interstitialAdPlacement);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_home);

        // The request is asynchronous, so the grid appears only when the response arrives,
        // independent of the ad setup that follows.
        LoadData();

        UnityAds.initialize(this,ApplicationClass.GameID, ApplicationClass.testMode);
        // Every callback is empty, so ad events never change the flow; readiness is checked
        // through UnityAds.isReady instead.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {

            }

            @Override
            public void onUnityAdsStart(String placementId) {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

            }
        });

        // If the SDK already reports initialized, the interstitial and banner load now and a show
        // is tried after 100 ms. Otherwise the load waits 100 ms and the show and banner wait 100
        // ms more, so the show is tried at about 200 ms.
        if(UnityAds.isInitialized()){
            UnityAds.load(ApplicationClass.interstitialAdPlacement);

            UnityBanners.loadBanner(this,ApplicationClass.bannerAdPlacement);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            },100);

        }else{
            // This local handler shadows the field, and the nested post reuses the same local
            // instance.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(SplashHomeActivity.this,ApplicationClass.bannerAdPlacement);
                        }
                    },100);

                }
            },100);
        }

        // Removing the view before adding it keeps a repeated load callback with the same view
        // from failing in addView because the view already has this layout as its parent.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                ((ViewGroup) findViewById(R.id.bannerAdLayout)).removeView(view);
                ((ViewGroup)findViewById(R.id.bannerAdLayout)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {

            }

            @Override
            public void onUnityBannerShow(String placementId) {

            }

            @Override
            public void onUnityBannerClick(String placementId) {

            }

            @Override
            public void onUnityBannerHide(String placementId) {

            }

            @Override
            public void onUnityBannerError(String message) {

            }
        });

        // These calls run whichever branch was taken above, so the banner and interstitial can be
        // requested more than once. The show here succeeds only if the placement is already ready
        // at this moment.
        UnityBanners.loadBanner(this,ApplicationClass.bannerAdPlacement);
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();

        // The start image opens the promo dialog whose exits lead to MainActivity.
        start = findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsDialog1();
            }
        });
    }
    /**
     * Loads the promo list. On failure, or an answer without a body (an error status), nothing
     * changes: the progress bar keeps spinning and the grid stays hidden.
     */
    private void LoadData() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.doGetListResources().enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.body() == null) {
                    return;
                }
                // Both lists are emptied first, so a repeated response does not duplicate entries.
                adslistold.clear();
                adslist.clear();

                Log.e("MMM", "onResponse: " + response.body().toString());
                dataResponse = response.body();
                adslistold.addAll(dataResponse.getData());
                // Leave out the ad that links to this app's own store page
                for (int i = 0; i < adslistold.size(); i++) {
                    if (!adslistold.get(i).getPlayurl().equals("https://play.google.com/store/apps/details?id=" + getPackageName())) {
                        adslist.add(adslistold.get(i));
                    }
                }
                RecyclerView rcv_category = findViewById(R.id.list_ads_app);
                // Three columns per row, so for example 7 promos fill rows of 3, 3 and 1.
                rcv_category.setLayoutManager(new GridLayoutManager(SplashHomeActivity.this, 3));
                SplashAdImageAdapter adapter = new SplashAdImageAdapter(getApplicationContext(), adslist);
                rcv_category.setAdapter(adapter);
                LinearLayout loutad = findViewById(R.id.loutad);
                ProgressBar progressBar = findViewById(R.id.progressBar);
                // The spinner gives way to the promo area only on this success path.
                progressBar.setVisibility(View.GONE);
                loutad.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
            }
        });

    }
    /**
     * Builds a confirmation that back and outside taps cannot dismiss, so only its buttons close
     * it. "No" just closes it; "yes" closes it and moves on to the promo dialog that ends in
     * ExitActivity.
     */
    private void ExitDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_dialog);
        Button btn_no = dialog.findViewById(R.id.btn_no);
        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                nextScreen_();
            }
        });
        dialog.show();
    }
    private void nextScreen_() {
        AdsDialog();
    }
    /**
     * Shows a full-screen promo for one random entry of adslist; cancelling it opens ExitActivity.
     * The image, the name, and both tap targets all use the same chosen index.
     */
    private void AdsDialog() {
        try {
            // An empty list, for example when the promo request failed or has not answered yet,
            // skips the promo and opens ExitActivity.
            if (adslist.size() > 0) {
                int minimum = 0;
                int maximum = adslist.size();
                Random rn = new Random();
                int range = maximum - minimum;
                // nextInt(range) returns 0 to size-1, and minimum is 0, so the offset adds
                // nothing: with 5 entries the index is 0 to 4. The index is final so the click
                // handlers below reuse it.
                final int random = rn.nextInt(range) + minimum;
                // Theme_Light gives a full-screen window, and the background is then made
                // transparent. Because the dialog is not cancelable, only its cancel button closes
                // it.
                dialog1 = new Dialog(SplashHomeActivity.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_full_screen_ads);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog1.setCancelable(false);
                ImageView iv_ad_image = dialog1.findViewById(R.id.iv_ad_image);
                RelativeLayout fl_ad_image = dialog1.findViewById(R.id.fl_ad_image);
                ImageView iv_corner_ad = dialog1.findViewById(R.id.iv_corner_ad);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                TextView tv_app_name = dialog1.findViewById(R.id.tv_app_name);
                LinearLayout sfl_main = dialog1.findViewById(R.id.sfl_main);
                RelativeLayout rll_ad_image = dialog1.findViewById(R.id.rll_ad_image);
                Button btn_cancel = dialog1.findViewById(R.id.btn_cancel);
                Button btn_download = dialog1.findViewById(R.id.btn_download);
                RelativeLayout relative = dialog1.findViewById(R.id.relative);
                // The image area stays hidden until Picasso reports success. If the image fails to
                // load, the spinner keeps showing and the area stays invisible.
                fl_ad_image.setVisibility(View.INVISIBLE);
                tv_app_name.setText(adslist.get(random).getName());
                // The listener unregisters itself on the first layout pass. The version check
                // picks removeOnGlobalLayoutListener from API 16 and the older method name before
                // that.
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
                // The image loads asynchronously, and the success callback is what reveals the
                // image area and the app name.
                Picasso.with(this)
                        .load(adslist.get(random).getImgurl())
                        .into(iv_ad_image, new com.squareup.picasso.Callback() {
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
                        });
                // Both the image and the download button open the entry's play URL with
                // ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK starts it in a separate task, while the
                // dialog stays open behind it.
                iv_ad_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adslist.get(random).getPlayurl()))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
                // The two zoom animations start each other when they end, so once either one runs,
                // the corner icon alternates between them.
                final Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
                final Animation zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
                final Animation buttonanim = AnimationUtils.loadAnimation(this, R.anim.shake);
                btn_download.setAnimation(buttonanim);
                // The shake animation restarts itself each time it ends, so it repeats for as long
                // as the button animates.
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
                zoomin.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        iv_corner_ad.startAnimation(zoomout);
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
                        iv_corner_ad.startAnimation(zoomin);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                btn_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adslist.get(random).getPlayurl()))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
                // Cancel closes the dialog and opens ExitActivity; this activity itself is not
                // finished.
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        startActivity(new Intent(SplashHomeActivity.this, ExitActivity.class));
                    }
                });
                dialog1.show();
            } else {
                startActivity(new Intent(SplashHomeActivity.this, ExitActivity.class));
            }
        } catch (Exception e) {
            startActivity(new Intent(SplashHomeActivity.this, ExitActivity.class));
        }
    }
    /**
     * Does the same as AdsDialog, but every exit path, including an empty list and an exception,
     * leads to MainActivity instead of ExitActivity.
     */
    private void AdsDialog1() {
        try {
            // Tapping start before the promo response arrives lands here with an empty list and
            // goes straight to MainActivity.
            if (adslist.size() > 0) {
                int minimum = 0;
                int maximum = adslist.size();
                Random rn = new Random();
                int range = maximum - minimum;
                final int random = rn.nextInt(range) + minimum;
                dialog1 = new Dialog(SplashHomeActivity.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_full_screen_ads);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog1.setCancelable(false);
                ImageView iv_ad_image = dialog1.findViewById(R.id.iv_ad_image);
                RelativeLayout fl_ad_image = dialog1.findViewById(R.id.fl_ad_image);
                ImageView iv_corner_ad = dialog1.findViewById(R.id.iv_corner_ad);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                TextView tv_app_name = dialog1.findViewById(R.id.tv_app_name);
                LinearLayout sfl_main = dialog1.findViewById(R.id.sfl_main);
                RelativeLayout rll_ad_image = dialog1.findViewById(R.id.rll_ad_image);
                Button btn_cancel = dialog1.findViewById(R.id.btn_cancel);
                Button btn_download = dialog1.findViewById(R.id.btn_download);
                RelativeLayout relative = dialog1.findViewById(R.id.relative);
                fl_ad_image.setVisibility(View.INVISIBLE);
                tv_app_name.setText(adslist.get(random).getName());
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
                Picasso.with(this)
                        .load(adslist.get(random).getImgurl())
                        .into(iv_ad_image, new com.squareup.picasso.Callback() {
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
                        });
                iv_ad_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adslist.get(random).getPlayurl()))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
                final Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
                final Animation zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
                final Animation buttonanim = AnimationUtils.loadAnimation(this, R.anim.shake);
                btn_download.setAnimation(buttonanim);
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
                zoomin.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        iv_corner_ad.startAnimation(zoomout);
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
                        iv_corner_ad.startAnimation(zoomin);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                btn_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adslist.get(random).getPlayurl()))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
                // Cancel closes the promo and opens MainActivity, leaving this activity on the
                // back stack.
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        startActivity(new Intent(SplashHomeActivity.this, MainActivity.class));
                    }
                });
                dialog1.show();
            } else {
                startActivity(new Intent(SplashHomeActivity.this, MainActivity.class));
            }
        } catch (Exception e) {
            startActivity(new Intent(SplashHomeActivity.this, MainActivity.class));
        }
    }

    /**
     * super is not called, so back never finishes this activity; it only opens the exit
     * confirmation.
     */
    @Override
    public void onBackPressed() {
        ExitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
