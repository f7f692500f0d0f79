/*
 * Shows the home grid of device categories. Each entry pairs a label and icon with the list
 * activity a tap starts, and the first entry leads to saved remotes. onCreate runs in order: Unity
 * Ads setup with interstitial and banner loading, then SQLite queries on fragment_menu_name, then
 * filling the grid. The row count from those queries labels the saved-remotes entry and decides
 * whether ModelsDevice is started on top. The count field is shared by model() and count(), and
 * each query overwrites it. Back, from the key or the back icon, opens a full-screen ad dialog
 * built from SplashHomeActivity.adslist instead of finishing.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.ConsumerIrManager;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.ApplicationClass;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter.WordAdapter;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DatabaseAccess;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DbHelper;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.firbase.FireBaseDataBaseInformation;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteACList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteAVReceiversList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteBluRayPlayersList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteCameraList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteDVDPlayersList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteHDMISwitchList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteHomeTheaterList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteProjectorsList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteSetTopBoxList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteSoundBarList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteStreamingMediaPlayersList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist.RemoteTvList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.ModelsDevice;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.Word;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    DbHelper mDbHelper;
    SQLiteDatabase db;
    Cursor cursor;
    ImageView back, gift;
    Intent intent;
    /**
     * Number of fragment_menu_name rows matched by the last query in model() or count(); each of
     * those calls overwrites it.
     */
    int count = 0;
    /**
     * Backs the grid adapter; grid positions index this list directly, so the order of the add
     * calls below decides what each tap opens.
     */
    ArrayList<Word> listItem = new ArrayList<Word>();
    FirebaseDatabase database;
    ArrayList<FireBaseDataBaseInformation> remote;
    private boolean isFirstBackPressed = false;

    /**
     * The back-press ad dialog, kept as a field so the cancel button's listener can dismiss it.
     */
    Dialog dialog1;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        // The on-screen back icon goes through onBackPressed, so it shows the same ad dialog as
        // the hardware back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        UnityAds.initialize(this, ApplicationClass.GameID, ApplicationClass.testMode);
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {

                // Implement functionality for an ad being ready to show.

            }
            @Override
            public void onUnityAdsStart(String placementId) {

                // Implement functionality for a user starting to watch an ad.

            }
            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

                // Implement functionality for a user finishing an ad.

            }
            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

                // Implement functionality for a Unity Ads service error occurring.
            }
        });
        // When the SDK is already initialized, the interstitial is requested and a show is tried
        // 100 ms later. Otherwise loading waits 100 ms and the show and banner load wait another
        // 100 ms. DisplayInterstitialAd shows only a ready ad, so if loading has not finished by
        // then, nothing appears.
        if (UnityAds.isInitialized()) {

            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(MainActivity.this, ApplicationClass.bannerAdPlacement);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 100);
        } else {

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(MainActivity.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100);
                }
            }, 100);
        }
        // A loaded banner view is removed from bannerAdLayout before being added, because
        // Android's addView throws if the view already has a parent; the banner is requested more
        // than once in this method.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                ((ViewGroup) findViewById(R.id.bannerAdLayout)).removeView(view);
                ((ViewGroup) findViewById(R.id.bannerAdLayout)).addView(view);
            }
            @Override
            public void onUnityBannerUnloaded(String placementId) { }
            @Override
            public void onUnityBannerShow(String placementId) { }
            @Override
            public void onUnityBannerClick(String placementId) { }
            @Override
            public void onUnityBannerHide(String placementId) { }
            @Override
            public void onUnityBannerError(String message) { }
        });
        // These calls run whichever branch was taken above, so the banner and interstitial are
        // requested again; the immediate show succeeds only if an ad is already ready.
        UnityBanners.loadBanner(MainActivity.this, ApplicationClass.bannerAdPlacement);
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        databaseAccess.close();
        checkAndSendLastFragmentString();
        // model() runs before the grid is built and may start ModelsDevice on top of this
        // activity; count() then repeats the same query to build the first label, e.g. 3 matching
        // rows give "(3) Saved Remotes".
        model();
        WordAdapter wordAdapter = new WordAdapter(this, listItem, R.layout.grade);
        GridView gridView = findViewById(R.id.gridview);
        // Position 0 is the saved-remotes entry; its count is read only here in onCreate, so the
        // label does not change on resume while this activity stays alive.
        listItem.add(new Word("(" + count() + ") Saved Remotes", R.drawable.save, SavedRemoteList.class));
        listItem.add(new Word("TV", R.drawable.ic_tv, RemoteTvList.class));
        listItem.add(new Word("AC", R.drawable.ic_ac, RemoteACList.class));
        listItem.add(new Word("Projector", R.drawable.projector, RemoteProjectorsList.class));
        listItem.add(new Word("Set-Top Box", R.drawable.settopbox, RemoteSetTopBoxList.class));
        listItem.add(new Word("DVD Player", R.drawable.ic_dvd, RemoteDVDPlayersList.class));
        listItem.add(new Word("Blu-Ray Player", R.drawable.blueray, RemoteBluRayPlayersList.class));
        listItem.add(new Word("AV Receiver", R.drawable.avreciver , RemoteAVReceiversList.class));
        listItem.add(new Word("Sound Bar", R.drawable.soundbar, RemoteSoundBarList.class));
        listItem.add(new Word("Home Theater", R.drawable.hometheater, RemoteHomeTheaterList.class));
        listItem.add(new Word("Camera", R.drawable.ic_photo_camera_black_24dp, RemoteCameraList.class));
        listItem.add(new Word("HDMI Switch", R.mipmap.hdmi, RemoteHDMISwitchList.class));
        listItem.add(new Word("Streaming Media", R.drawable.streaming, RemoteStreamingMediaPlayersList.class));


        // The adapter was given listItem before the entries were added, so it sees them through
        // the same list; notifyDataSetChanged makes the grid draw them.
        gridView.setAdapter(wordAdapter);
        wordAdapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position picks the Word whose stored class becomes the target, e.g.
                // position 1 starts RemoteTvList.
                intent = new Intent(MainActivity.this, listItem.get(position).retrieveClassName());
                startActivity(intent);
            }

        });

    }
    /**
     * Shows the interstitial only if the placement reports ready; otherwise it returns without
     * showing or retrying.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(MainActivity.this, ApplicationClass.interstitialAdPlacement);
        }
    }
    /**
     * Logs a value from the "Activity" preferences, then queries the remote table's _id, frequency
     * and main_frame columns. It closes the cursor and database without reading any row, so it
     * changes no field other than mDbHelper and db.
     */
    public void checkAndSendLastFragmentString() {
        SharedPreferences sharedPreferences =
                getSharedPreferences("Activity", MODE_PRIVATE);
        Log.v("MainActivity", "This is the Activity " + sharedPreferences.getString("", null));
        mDbHelper = new DbHelper(this);
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "_id",
                "frequency",
                "main_frame"
        };
        // The selection "_ID" is a bare column, so SQLite keeps rows whose _ID is non-null and
        // non-zero; this local cursor shadows the field of the same name.
        Cursor cursor = db.query(
                "remote",   // The table to query
                projection,            // The columns to return
                "_ID", // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                    // don't group the rows
                null,                    // don't filter by row groups
                null               // The sort order
        );
        db.close();
        cursor.close();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Counts saved remotes into count, then starts ModelsDevice in three cases: the device has no
     * IR emitter, it has one but count is 0, or the emitter check throws. If the system returns no
     * ConsumerIrManager, nothing is started and the grid stays in front.
     */
    public void model() {
        mDbHelper = new DbHelper(this);
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "_id",
                "remote_fragment",
                "device"
        };


        cursor = db.query(
                "fragment_menu_name",   // The table to query
                projection,            // The columns to return
                "_ID", // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                    // don't group the rows
                null,                    // don't filter by row groups
                null               // The sort order
        );
        // The row count is read before the cursor is closed, since a closed cursor can no longer
        // report it.
        count = cursor.getCount();
        db.close();
        cursor.close();
        ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        if (mCIR != null) {
            try {
                if (!mCIR.hasIrEmitter()) {
                    startActivity(new Intent(this, ModelsDevice.class));
                } else if (count == 0) {
                    startActivity(new Intent(this, ModelsDevice.class));
                }
            } catch (Exception e) {
                startActivity(new Intent(this, ModelsDevice.class));
            }
        }
    }

    /**
     * Runs the same fragment_menu_name query as model(), stores the row count in count and returns
     * it as text, e.g. 0 rows give "0".
     */
    public String count() {
        mDbHelper = new DbHelper(this);
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "_id",
                "remote_fragment",
                "device"
        };
        cursor = db.query(
                "fragment_menu_name",   // The table to query
                projection,            // The columns to return
                "_ID", // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                    // don't group the rows
                null,                    // don't filter by row groups
                null               // The sort order
        );
        count = cursor.getCount();
        db.close();
        cursor.close();
        return count + "";
    }

    /**
     * super.onBackPressed() is not called, so back never finishes this activity directly; leaving
     * goes through AdsDialog, which starts SplashHomeActivity.
     */
    @Override
    public void onBackPressed() {

        AdsDialog();

    }



    /**
     * Builds and shows a full-screen dialog for one randomly chosen entry of
     * SplashHomeActivity.adslist. With an empty list, or if any step throws, it starts
     * SplashHomeActivity instead. The dialog is not cancelable, so the back key cannot dismiss it;
     * the cancel button dismisses it and starts SplashHomeActivity.
     */
    private void AdsDialog() {
        try {
            if (SplashHomeActivity.adslist.size() > 0) {

                final int min = 0;
                // With min 0 the index runs from 0 to size - 1, e.g. 4 ads give 0 to 3; the size
                // check above keeps nextInt from receiving 0, which it rejects.
                final int max = SplashHomeActivity.adslist.size();
                // Random index into the ad list
                final int random = new Random().nextInt(max - min) + min;
                // Theme_Light with no title and a transparent window background makes the dialog
                // fill the screen with only the ad layout showing.
                dialog1 = new Dialog(MainActivity.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_full_screen_ads);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog1.setCancelable(false);


                final ImageView adImage = dialog1.findViewById(R.id.iv_ad_image);
                final RelativeLayout fl_ad_image = dialog1.findViewById(R.id.fl_ad_image);
                ImageView close = dialog1.findViewById(R.id.iv_corner_ad);
                final ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                final TextView tv_app_name = dialog1.findViewById(R.id.tv_app_name);
                final LinearLayout layout = dialog1.findViewById(R.id.sfl_main);
                final RelativeLayout rll_ad_image = dialog1.findViewById(R.id.rll_ad_image);
                final Button button = dialog1.findViewById(R.id.btn_cancel);
                final Button btn_download = dialog1.findViewById(R.id.btn_download);
                RelativeLayout fl_btn_layout = dialog1.findViewById(R.id.relative);

                // The image area stays hidden, with the progress bar showing, until Picasso
                // reports a successful load; onError changes no visibility.
                fl_ad_image.setVisibility(View.INVISIBLE);
                tv_app_name.setText(SplashHomeActivity.adslist.get(random).getName());

                // The listener removes itself on the first layout pass, using
                // removeOnGlobalLayoutListener from Jelly Bean on and the older
                // removeGlobalOnLayoutListener before that.
                rll_ad_image.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    rll_ad_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    rll_ad_image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                            }
                        });

                // Every listener below captures the same random index, so the image, name and link
                // all come from one ad entry.
                Picasso.with(this).load(SplashHomeActivity.adslist.get(random).getImgurl()).into(adImage, new Callback() {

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

                // Tapping the image or the download button opens that ad's playurl with
                // ACTION_VIEW, flagged to start in a new task.
                adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(SplashHomeActivity.adslist.get(random).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }

                });

                final Animation zoomin = AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoomin);
                final Animation zoomout = AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoomout);
                final Animation buttonanim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.shake);
                // The shake listener restarts the animation each time it ends, so once running it
                // loops on the download button.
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
                // The zoom listeners hand off to each other on the close icon, so once either runs
                // there, it alternates between zoom-in and zoom-out.
                zoomin.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        close.startAnimation(zoomout);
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
                        close.startAnimation(zoomin);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                btn_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(SplashHomeActivity.adslist.get(random).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        startActivity(new Intent(MainActivity.this, SplashHomeActivity.class));
                    }
                });

                dialog1.show();
            }
            else {

                startActivity(new Intent(this, SplashHomeActivity.class));}
        } catch (Exception e) {
            startActivity(new Intent(this, SplashHomeActivity.class));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
