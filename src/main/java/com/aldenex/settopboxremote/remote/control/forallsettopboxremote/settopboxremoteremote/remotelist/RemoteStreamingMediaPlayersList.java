/*
 * Shows a searchable list of remotes for streaming media players, with interstitial and banner
 * ads, and opens the chosen remote's activity. onCreate starts the ad SDK, schedules ad loads and
 * shows, builds the list with one entry, "RCA" mapped to LocalPowerActivity, and then calls
 * bindRemoteList. Typing in the search box filters the list. Tapping a row calls AdsDialog, which
 * finds the entry by the row's displayed text and starts its activity. If
 * SplashHomeActivity.adslist has entries, the activity starts only after the user closes a grid of
 * ad apps. The static index i is shared by all instances and carries the lookup position from one
 * tap to the next.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.ApplicationClass;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.LocalPowerActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.SplashHomeActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter.SplashAdImageAdapter;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter.WordAdapter;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DbHelper;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.Word;

import java.util.ArrayList;

public class RemoteStreamingMediaPlayersList extends AppCompatActivity {


    /**
     * Built in bindRemoteList over remote; its filter narrows the visible rows as the search text
     * changes.
     */
    WordAdapter remoteListAdapter;
    /**
     * Each Word pairs a display name with the activity class opened for it; AdsDialog matches
     * tapped rows against these names.
     */
    ArrayList<Word> remote;
    SQLiteDatabase db;
    DbHelper mDbHelper;

    Intent intent;
    Cursor cursor;
    /**
     * Read in onCreate from preferences "IrC" under key "nmmber", false when never saved; nothing
     * else in this class reads it.
     */
    Boolean haveIR;

    /**
     * Static start index for matching a tapped row's name in remote; the lookup loops only
     * increment it, so its value carries across taps and across instances of this activity.
     */
    public static int i;
    /**
     * Set to true before every launch path in AdsDialog; this class never reads it.
     */
    Boolean checkError = false;
    Fragment mFragment;

    FirebaseDatabase database;
    DatabaseReference myRef;
    int restoredText;
    /**
     * Kept as a field so the cancel button's listener can dismiss the same dialog it was created
     * with.
     */
    Dialog dialog1;
    String userId;

    int adNumber;


    // Video Ads ...........................................................................

    private void DisplayInterstitialAd() {
        // Shows the interstitial only if the placement is ready right now; otherwise the call does
        // nothing and does not retry, which is why onCreate schedules it more than once.
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(this, ApplicationClass.interstitialAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);

        SharedPreferences r1 = getSharedPreferences("IrC", MODE_PRIVATE);
        haveIR = r1.getBoolean("nmmber", false);

        // The game id and test mode come from ApplicationClass; loads and shows below depend on
        // this initialization.
        UnityAds.initialize(RemoteStreamingMediaPlayersList.this, ApplicationClass.GameID, ApplicationClass.testMode);

        // Every callback is empty, so ad events are received but ignored; no navigation waits on
        // an ad finishing.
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
        // If initialization has already completed, both ads load now and the interstitial is tried
        // 100 ms later. Otherwise the interstitial load waits 100 ms, and the show and banner load
        // wait a further 100 ms, 200 ms in total, giving initialization time to finish.
        if ((UnityAds.isInitialized())) {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);

            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            DisplayInterstitialAd();
                        }
                    },
                    100);
        } else {
            // A Handler created here posts to the main thread's looper, so the delayed ad calls
            // run on the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(RemoteStreamingMediaPlayersList.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100);
                }
            }, 100);
        }


        // A loaded banner view is placed in bannerAdLayout. Removing it first keeps addView from
        // throwing when the same view is already a child of that layout.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {


                ((ViewGroup) findViewById(R.id.bannerAdLayout)).removeView(view);
                ((ViewGroup) findViewById(R.id.bannerAdLayout)).addView(view);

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

        // These run whatever branch was taken above, so the interstitial may be tried up to three
        // times; each try succeeds only if the placement is ready at that moment.
        UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();

        // The list must hold its entries before bindRemoteList hands it to the adapter.
        remote = new ArrayList<>();
        remote.add(new Word("RCA", LocalPowerActivity.class));
        bindRemoteList();

    }
    // Video Ads End ............................................................................................

    private void bindRemoteList() {


        // The adapter inflates remote_list_item for each Word in remote.
        remoteListAdapter = new WordAdapter(this, remote, R.layout.remote_list_item);
        final ListView listView = findViewById(R.id.list_product);
        EditText editsearch = findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);

        editsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change refilters with the whole current text, not just the changed
                // characters.
                remoteListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The clicked position is not used; AdsDialog finds the entry from the text in the row's
        // txt_pdt_name view.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int i, long arg3) {
                AdsDialog(v);
            }
        });


    }


    /**
     * Three paths end in the same launch. If adslist has entries, a full-screen dialog shows them
     * and the remote opens only after cancel is pressed. If adslist is empty, the remote opens at
     * once. If anything in the try block throws, for example size() on a null list, the catch
     * block opens it directly. An exception inside the catch block is not caught here.
     */
    private void AdsDialog(View v) {

        Class newactivity = null;
        try {

            if (SplashHomeActivity.adslist.size() > 0) {
                // The dialog uses a light full-screen theme with no title and a transparent
                // background; setCancelable(false) stops the back button closing it, so the cancel
                // button is the only way out.
                dialog1 = new Dialog(RemoteStreamingMediaPlayersList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                dialog1.setCancelable(false);

                Button buttoncancel = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout linearLayout = dialog1.findViewById(R.id.loutad);
                RecyclerView productListRecyclerView = dialog1.findViewById(R.id.list_ads_app);

                // Shows the ad apps in a grid of three columns.
                productListRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                productListRecyclerView.setAdapter(new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist));
                // The ad list is already in memory, so the progress bar is hidden and the ad
                // layout is shown at once.
                progressBar.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                buttoncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog1.dismiss();


                        checkError = true;
                        TextView tv = v.findViewById(R.id.txt_pdt_name);
                        String st = tv.getText().toString();
                        Class newactivity = null;
                        // The lookup uses the entry at i if its name matches; otherwise it steps i
                        // forward until one does. Example: remote is [RCA] and "RCA" is tapped, so
                        // i is 0, the first check matches and newactivity is LocalPowerActivity.
                        if (tv.getText().toString().equals(remote.get(i).getmText())) {
                            newactivity = remote.get(i).retrieveClassName();
                        } else {
                            while (!tv.getText().toString().equals(remote.get(i).getmText())) {
                                i++;
                                newactivity = remote.get(i).retrieveClassName();
                            }
                        }

                        // STRING_I_NEED carries the tapped name, and STRING_I_NEED_FOR_DEVICES
                        // always carries "StreamingMedia".
                        Intent intent = new Intent(RemoteStreamingMediaPlayersList.this, newactivity);
                        intent.putExtra("STRING_I_NEED", st);
                        intent.putExtra("STRING_I_NEED_FOR_DEVICES", "StreamingMedia");
                        startActivity(intent);
                    }
                });
                dialog1.show();
            } else {
                // With no ad apps, the same lookup and launch happen without a dialog.
                checkError = true;
                TextView tv = v.findViewById(R.id.txt_pdt_name);
                String st = tv.getText().toString();
                if (tv.getText().toString().equals(remote.get(i).getmText())) {
                    newactivity = remote.get(i).retrieveClassName();
                } else {
                    while (!tv.getText().toString().equals(remote.get(i).getmText())) {
                        i++;
                        newactivity = remote.get(i).retrieveClassName();
                    }
                }

                Intent intent = new Intent(this, newactivity);
                intent.putExtra("STRING_I_NEED", st);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", "StreamingMedia");
                startActivity(intent);
            }
        } catch (Exception e) {
            // A failure on either path above falls back to a direct launch using the same lookup.
            checkError = true;
            TextView tv = v.findViewById(R.id.txt_pdt_name);
            String st = tv.getText().toString();
            if (tv.getText().toString().equals(remote.get(i).getmText())) {
                newactivity = remote.get(i).retrieveClassName();
            } else {
                while (!tv.getText().toString().equals(remote.get(i).getmText())) {
                    i++;
                    newactivity = remote.get(i).retrieveClassName();
                }
            }

            Intent intent = new Intent(this, newactivity);
            intent.putExtra("STRING_I_NEED", st);
            intent.putExtra("STRING_I_NEED_FOR_DEVICES", "StreamingMedia");
            startActivity(intent);
        }

    }

    /**
     * These lifecycle overrides only call the superclass.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    protected void onResume() {
        super.onResume();

    }

}
