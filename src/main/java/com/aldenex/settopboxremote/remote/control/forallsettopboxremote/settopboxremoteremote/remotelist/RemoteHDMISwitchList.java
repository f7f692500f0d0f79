/*
 * Shows a searchable list of five HDMI-switch brand names and, when a row is tapped, either opens
 * LocalPowerActivity for that brand or starts an in-app purchase. onCreate sets up billing and
 * Unity interstitial and banner ads, builds the list and hands it to bindRemoteList. A tap stores
 * the row view in view_ and calls AdsDialog, which may first show a grid of promoted apps, then
 * branches on the "INAPP" preference. A completed purchase writes "INAPP" = "Yes" and launches the
 * same screen using the stored view_, so a tap must happen before a purchase result arrives.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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

public class RemoteHDMISwitchList extends AppCompatActivity implements BillingProcessor.IBillingHandler {


    ImageView back, gift;
    TextView title;
    Cursor cursor;
    SQLiteDatabase db;
    DbHelper mDbHelper;

    /**
     * Last tapped list row; its txt_pdt_name text becomes the STRING_I_NEED extra in every launch
     * of LocalPowerActivity.
     */
    View view_;
    Fragment mFragment;
    ArrayList<Word> remote;
    WordAdapter remoteListAdapter;
    BillingProcessor billingProcessor;
    /**
     * Kept as a field so the cancel button's listener can dismiss the same dialog it belongs to.
     */
    Dialog dialog1;
    /**
     * Both keys stay empty until onCreate reads them from string resources; the billing processor
     * and purchaseItem depend on them.
     */
    String ProductKey = "";
    String LicenseKey = "";
    public static int i;
    int adNumber;
    int restoredText;

    // for firebase
    FirebaseDatabase database;
    DatabaseReference myRef;

    Boolean haveIR;
    Intent intent;
    SharedPreferences sharedpreferences;
    Boolean checkError = false;
    String userId;
    /**
     * Name of the preferences file that holds the "INAPP" purchase flag.
     */
    public static final String MyPREFERENCES = "MyPREFERENCES";


    // ads

    private void DisplayInterstitialAd() {
        // Shows the interstitial only if it has already loaded; otherwise the call does nothing
        // and nothing retries it.
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(this, ApplicationClass.interstitialAdPlacement);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);


        // for ads

        sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);

        // Read before the BillingProcessor is built, because its constructor takes LicenseKey and
        // purchaseItem later sends ProductKey.
        ProductKey = getString(R.string.ads_product_key);
        LicenseKey = getString(R.string.licenseKey);

        // The activity passes itself as the billing handler, so purchase results arrive in
        // onProductPurchased and the other handler methods below.
        billingProcessor = new BillingProcessor(this, LicenseKey, this);
        billingProcessor.initialize();

        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        title = findViewById(R.id.title);
        // Fixed title; the device type sent with each launch is likewise the constant
        // "HDMISwitch".
        title.setText("Remote For HDMISwitch");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // All four ad listener callbacks are empty, so load and finish events and errors change
        // nothing on this screen.
        UnityAds.initialize(this, ApplicationClass.GameID, ApplicationClass.testMode);
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {

            }

            @Override
            public void onUnityAdsStart(String placementId) {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

            }
        });

        // If the SDK is already initialized, the interstitial and banner load at once and a show
        // is tried after 100 ms. Otherwise the load waits 100 ms, and the show and banner load
        // wait another 100 ms, about 200 ms in total. If the ad is not ready by then,
        // DisplayInterstitialAd skips it.
        if (UnityAds.isInitialized()) {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);
            final Handler displayInterstetialhandler = new Handler();
            displayInterstetialhandler.postDelayed(new Runnable() {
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
                    // show the ad and banner shortly after requesting the load
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(RemoteHDMISwitchList.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100);
                }
            }, 100);
        }


        // Removing the banner view before adding it means a view already in bannerAdLayout is
        // detached first, so addView does not fail because the view already has a parent.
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

        // These run whichever branch was taken above; the immediate show only appears if an
        // interstitial is already ready.
        UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();


        // for infrared checking

        SharedPreferences prefs = getSharedPreferences("IrC", MODE_PRIVATE);
        // Reads a stored flag from the "IrC" file; it is false when the key was never written.
        haveIR = prefs.getBoolean("nmmber", false);


        // Each Word carries one display name; the row's text, not the list index, is what later
        // reaches LocalPowerActivity.
        remote = new ArrayList<>();
        remote.add(new Word("Kinivo"));
        remote.add(new Word("Panlong"));
        remote.add(new Word("Portta"));
        remote.add(new Word("Rocketfish"));
        remote.add(new Word("Sabrent"));


        bindRemoteList();
    }


    /**
     * Binds the brand list to the ListView, filters it as the search text changes and routes row
     * taps into the ad dialog and purchase flow.
     */
    private void bindRemoteList() {
        remoteListAdapter = new WordAdapter(this, remote, R.layout.remote_list_item);
        ListView listView = findViewById(R.id.list_product);
        EditText editText = findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every keystroke; Android's Filter works asynchronously, so the list
                // updates shortly after typing rather than within this call.
                remoteListAdapter.getFilter().filter(charSequence.toString());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Must be stored before AdsDialog runs, because every launch branch reads the name
                // from this view.
                view_ = view;
                AdsDialog();
            }
        });

    }


    // purchase to remove ads

    private void purchaseItem() {
        // The processor is created in onCreate, so the alert only appears if that step did not
        // run. The purchase result comes back through onActivityResult and then
        // onProductPurchased.
        if (billingProcessor != null) {
            billingProcessor.purchase(this, ProductKey, "");
        } else
            showAlert(this, getString(R.string.app_name), getString(R.string.something_wrong));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // handleActivityResult returns true when the result belongs to a billing request.
        if (billingProcessor != null) {
            if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Log.e("onProductPurchased", "Purchased");
        // commit writes synchronously, so the next row tap already sees "Yes" and skips the
        // purchase.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("INAPP", "Yes");
        editor.commit();

        checkError = true;
        // Uses the row stored at tap time to decide which brand's remote opens after paying.
        String DBName = ((TextView) view_.findViewById(R.id.txt_pdt_name)).getText().toString();
        Intent rf = new Intent(this, LocalPowerActivity.class);
        rf.putExtra("STRING_I_NEED", DBName);
        rf.putExtra("STRING_I_NEED_FOR_DEVICES", "HDMISwitch");
        startActivity(rf);

    }

    /**
     * Static helper; the OK button has no listener, so it only closes the alert.
     */
    public static void showAlert(Activity activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);

        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton("OK", null);
        builder.show();

    }

    /**
     * Restored purchases are not written to "INAPP", so a reinstall keeps prompting until a new
     * purchase completes.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Billing errors are ignored; the user stays on the list with no message.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    // ads dialog

    private void AdsDialog() {
        // If reading SplashHomeActivity.adslist or building the dialog throws, the catch block
        // below runs the same "INAPP" check, so a tap always ends in a launch or a purchase
        // attempt.
        try {
            // With promoted apps available, the launch or purchase decision is deferred until the
            // dialog's cancel button is pressed.
            if (SplashHomeActivity.adslist.size() > 0) {
                dialog1 = new Dialog(this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);

                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                // Not cancelable, so back presses and outside taps are ignored and btn_cancel is
                // the only exit, which makes the branch below always run.
                dialog1.setCancelable(false);

                Button btn_cancel = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout loutad = dialog1.findViewById(R.id.loutad);
                RecyclerView rv_adds = dialog1.findViewById(R.id.list_ads_app);
                // Three columns: for example, 7 promoted apps fill 3 rows, the last holding one
                // item.
                rv_adds.setLayoutManager(new GridLayoutManager(this, 3));
                SplashAdImageAdapter adapter = new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist);
                rv_adds.setAdapter(adapter);
                // The list is already in memory, so the spinner is hidden and the ad grid shown at
                // once.
                progressBar.setVisibility(View.GONE);
                loutad.setVisibility(View.VISIBLE);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        // A missing "INAPP" key reads as "", which is not "Yes", so a first-time
                        // user goes to purchaseItem.
                        if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                            RemoteHDMISwitchList.this.checkError = true;
                            String DBName = ((TextView) RemoteHDMISwitchList.this.view_.findViewById(R.id.txt_pdt_name)).getText().toString();
                            Intent rf = new Intent(RemoteHDMISwitchList.this, LocalPowerActivity.class);
                            rf.putExtra("STRING_I_NEED", DBName);
                            rf.putExtra("STRING_I_NEED_FOR_DEVICES", "HDMISwitch");
                            RemoteHDMISwitchList.this.startActivity(rf);
                        } else {
                            RemoteHDMISwitchList.this.purchaseItem();
                        }

                    }
                });
                dialog1.show();
            } else {

                // Same decision without the dialog when the promoted-app list is empty.
                if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                    checkError = true;
                    String DBName = ((TextView) view_.findViewById(R.id.txt_pdt_name)).getText().toString();
                    Intent rf = new Intent(this, LocalPowerActivity.class);
                    rf.putExtra("STRING_I_NEED", DBName);
                    rf.putExtra("STRING_I_NEED_FOR_DEVICES", "HDMISwitch");
                    startActivity(rf);
                } else {
                    purchaseItem();
                }
            }

        } catch (Exception e) {
            // Fallback path after an exception, repeating the launch or purchase decision.
            if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                checkError = true;
                String DBName = ((TextView) view_.findViewById(R.id.txt_pdt_name)).getText().toString();
                Intent rf = new Intent(this, LocalPowerActivity.class);
                rf.putExtra("STRING_I_NEED", DBName);
                rf.putExtra("STRING_I_NEED_FOR_DEVICES", "HDMISwitch");
                startActivity(rf);
            } else {
                purchaseItem();
            }
        }


    }


    @Override
    public void onBackPressed() {
        // The toolbar back button also routes here, so both simply finish the activity.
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
