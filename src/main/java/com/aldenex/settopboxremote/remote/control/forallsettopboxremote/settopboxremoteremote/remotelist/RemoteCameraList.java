/*
 * Shows a searchable list of twelve camera brands and opens the remote screen for a tapped brand,
 * gated by an optional promo dialog and a one-time in-app purchase. onCreate sets up billing,
 * starts interstitial and banner ads, fills the brand list and binds it. A tap stores the tapped
 * row in selectedView and calls AdsDialog. Every path then reads the brand name from that row and
 * starts LocalPowerActivity with device type "Camera", but only once the "INAPP" preference is
 * "Yes"; otherwise purchaseItem starts the purchase flow. onProductPurchased writes that
 * preference, so later taps skip billing.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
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

public class RemoteCameraList extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    public static int i;
    ImageView back,gift;
    TextView title;
    Fragment mFragment;
    WordAdapter remoteListAdapter;
    Dialog dialog1;
    SharedPreferences sharedpreferences;

    ArrayList<Word> remote;

    FirebaseDatabase database;
    DatabaseReference myRef;
    SQLiteDatabase db ;
    DbHelper mDbHelper ;
    Cursor cursor ;
    String userId;
    BillingProcessor billingProcessor;
    Intent intent;
    int restoredText;
    Boolean checkError = false;
    Boolean haveIR;
    /**
     * The row view last tapped in the list, null until the first tap; the purchase callback and
     * AdsDialog read the brand name from its txt_pdt_name text.
     */
    View selectedView;
    /**
     * Both start empty and are filled from string resources in onCreate; ProductKey names the item
     * that purchaseItem buys.
     */
    String ProductKey = "",LicenseKey="";
    int adNumber;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.remote_list_view);

        // "MyPREFERENCES" holds the "INAPP" flag that decides whether a tap opens the remote or
        // starts a purchase.
        sharedpreferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        // Billing results come back to this activity, which implements IBillingHandler, through
        // onProductPurchased and the other handler callbacks.
        billingProcessor = new BillingProcessor(this, LicenseKey,this);
        billingProcessor.initialize();
        ProductKey = getString(R.string.ads_product_key);
        LicenseKey = getString(R.string.licenseKey);

        back = findViewById(R.id.back);
        gift= findViewById(R.id.gift);
        title= findViewById(R.id.title);
        title.setText("Remote For Camera");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        UnityAds.initialize(this, ApplicationClass.GameID, ApplicationClass.testMode);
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
        // If the ad SDK already reports itself initialized, the interstitial and banner load at
        // once and the interstitial is tried 100 ms later. Otherwise loading waits 100 ms and
        // showing waits another 100 ms, giving initialization time to finish.
        // DisplayInterstitialAd does nothing when no ad is ready, so an early attempt just has no
        // effect.
        if (UnityAds.isInitialized()) {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);
            new Handler().postDelayed(new Runnable() {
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
                            UnityBanners.loadBanner(RemoteCameraList.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100);
                }
            }, 100);
        }
        // The loaded banner view is removed from bannerAdLayout before being added, so a view that
        // was already placed in this layout is not added a second time.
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
        // These calls run whichever branch ran above, so the banner and interstitial can be
        // requested more than once; the interstitial appears here only if one is already ready.
        UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);

        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();

        // Reads the "nmmber" flag from the "IrC" preferences into haveIR, giving false when the
        // key is absent.
        SharedPreferences sharedpreferencesIrC = getSharedPreferences("IrC", Context.MODE_PRIVATE);
        haveIR  = sharedpreferencesIrC.getBoolean("nmmber",false);

        // Brands appear in this order; WordAdapter renders them, and the text of the tapped row is
        // what is passed on as STRING_I_NEED.
        remote = new ArrayList<Word>();

        remote.add(new Word("Aigo"));
        remote.add(new Word("BenQ"));
        remote.add(new Word("Canon"));
        remote.add(new Word("Haier"));
        remote.add(new Word("Kodak"));
        remote.add(new Word("Minolta"));
        remote.add(new Word("Nikon"));
        remote.add(new Word("Olympus"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("Pentax"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sony"));

        bindRemoteList();
    }

    /**
     * Skips silently when the placement has no ad ready, so callers need no readiness check of
     * their own.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(RemoteCameraList.this, ApplicationClass.interstitialAdPlacement);
        }
    }
    private void bindRemoteList() {
        remoteListAdapter = new WordAdapter(this,remote, R.layout.remote_list_item);
        final ListView listView = findViewById(R.id.list_product);
        final EditText editText = findViewById(R.id.etSearch);

        // The adapter filters its own data, so the shown rows can become a subset of remote while
        // the list itself stays unchanged.
        listView.setAdapter(remoteListAdapter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-filters with the full current text, not just the changed
                // characters; an empty string is passed through to the filter as well.
                remoteListAdapter.getFilter().filter(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The row view is kept rather than the position, so the brand name stays correct
                // even after filtering has shifted the positions.
                selectedView = view;
                AdsDialog();

            }
        });
    }

    /**
     * Opens the billing flow for ProductKey; the result returns through onActivityResult and, on
     * success, onProductPurchased. When the processor is null, only an alert is shown.
     */
    private void purchaseItem() {
        if (billingProcessor != null) {
            // Launches Purchase Flow
            billingProcessor.purchase(RemoteCameraList.this, ProductKey, "");

        } else {
            showAlert(RemoteCameraList.this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when the result belongs to a billing request, which
        // keeps the second super call for results it does not claim.
        super.onActivityResult(requestCode, resultCode, data);
        // Chaining Result to BillingProcessor
        if (billingProcessor != null && !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        Log.e("onProductPurchased", "Purchased");

        // commit writes synchronously, so the "INAPP" flag is already stored before the remote
        // screen opens.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("INAPP", "Yes");
        editor.commit();

        checkError = true;

                String itemId = ((TextView) selectedView.findViewById(R.id.txt_pdt_name))
                        .getText().toString();

                // Example: tapping "Nikon" and completing the purchase starts LocalPowerActivity
                // with STRING_I_NEED "Nikon" and STRING_I_NEED_FOR_DEVICES "Camera".
                Intent intent = new Intent(RemoteCameraList.this, LocalPowerActivity.class);
                intent.putExtra("STRING_I_NEED", itemId);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", "Camera");
                startActivity(intent);


    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingInitialized() {
    }

    /**
     * Nothing happens on a billing error, so a failed or cancelled purchase leaves the user on
     * this list with "INAPP" unchanged.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
    }

    /**
     * Builds a one-button alert; the null listener means OK just dismisses the dialog.
     */
    public static void showAlert(Activity activity, String title, String msg) {
        AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        alertdialogBuilder.setTitle(title);
        alertdialogBuilder.setMessage(msg);
        alertdialogBuilder.setPositiveButton("OK", null);
        alertdialogBuilder.show();
    }

    private void AdsDialog() {
        // Has three routes to the same continuation. With promoted apps available, it shows a
        // dialog and continues only from its cancel button. With an empty list, it continues at
        // once. Any exception, for instance adslist being null when size() is called, lands in the
        // catch block, which continues the same way. The continuation opens the remote when
        // "INAPP" is "Yes" and starts a purchase otherwise.
        try {

        if (SplashHomeActivity.adslist.size() > 0) {
            // custom dialog
            dialog1 = new Dialog(this,
                    android.R.style.Theme_Light);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.setContentView(R.layout.activity_applist);
            dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The dialog cannot be closed with the back key, so the cancel button is the only way
            // past it.
            dialog1.setCancelable(false);

            Button cancel = dialog1.findViewById(R.id.btn_cancel);
            ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
            LinearLayout loutad = dialog1.findViewById(R.id.loutad);
            RecyclerView recyclerView = dialog1.findViewById(R.id.list_ads_app);
            // Promoted apps fill three columns; seven apps, for example, take three rows.
            recyclerView.setLayoutManager(new GridLayoutManager(this,3));
            SplashAdImageAdapter adImageAdapter = new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist);
            recyclerView.setAdapter(adImageAdapter);

            // The ad list is already in memory, so the progress bar is hidden and the ad layout
            // shown right away.
            progressBar.setVisibility(View.GONE);
            loutad.setVisibility(View.VISIBLE);

            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                      // The dialog is dismissed first, so it is not left open behind the remote
                      // screen or the billing screen.
                      dialog1.dismiss();

                    if (sharedpreferences.getString("INAPP", "").equals("Yes")) {

                        checkError = true;

                            String itemId = ((TextView) selectedView.findViewById(R.id.txt_pdt_name))
                                    .getText().toString();

                            Intent intent = new Intent(RemoteCameraList.this, LocalPowerActivity.class);
                            intent.putExtra("STRING_I_NEED", itemId);
                            intent.putExtra("STRING_I_NEED_FOR_DEVICES", "Camera");
                        startActivity(intent);
                    } else {
                        purchaseItem();
                    }
                }
            });

            dialog1.show();

        }
        else {
            // No promoted apps to show, so the purchase check runs at once with no dialog.
            if (sharedpreferences.getString("INAPP", "").equals("Yes")) {

                checkError = true;

                    String itemId = ((TextView) selectedView.findViewById(R.id.txt_pdt_name))
                            .getText().toString();

                    Intent intent = new Intent(RemoteCameraList.this, LocalPowerActivity.class);
                    intent.putExtra("STRING_I_NEED", itemId);
                    intent.putExtra("STRING_I_NEED_FOR_DEVICES", "Camera");
                startActivity(intent);
            } else {
                purchaseItem();
            }
        }
        } catch (Exception ex) {

            // Even when the dialog fails to build, the tap still reaches the remote or the
            // purchase flow.
            if (sharedpreferences.getString("INAPP", "").equals("Yes")) {


                checkError = true;

                    String itemId = ((TextView) selectedView.findViewById(R.id.txt_pdt_name))
                            .getText().toString();

                    Intent intent = new Intent(RemoteCameraList.this, LocalPowerActivity.class);
                    intent.putExtra("STRING_I_NEED", itemId);
                    intent.putExtra("STRING_I_NEED_FOR_DEVICES", "Camera");
                startActivity(intent);
            } else {
                purchaseItem();
            }
        }

    }

    @Override
    public void onBackPressed()
    {
        // Both the toolbar back arrow and the system back key end up here and get the default
        // behaviour, which finishes this list.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
