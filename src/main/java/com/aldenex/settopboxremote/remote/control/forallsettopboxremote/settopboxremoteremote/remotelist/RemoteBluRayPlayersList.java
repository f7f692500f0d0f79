/*
 * Shows a searchable list of Blu-ray player brands, and when one is tapped either opens
 * LocalPowerActivity for that brand or starts an in-app purchase. onCreate sets up the billing
 * processor and the Unity interstitial and banner ads, builds the brand list and passes it to
 * bindRemoteList, which wires the search filter and the row tap. A tap stores the tapped row view
 * in view_ and calls AdsDialog, which may first show a grid of promoted apps from
 * SplashHomeActivity.adslist; each path ends by checking the "INAPP" flag in the "MyPREFERENCES"
 * preferences. When a purchase completes, onProductPurchased sets that flag and opens the same
 * screen with the name read from view_, so view_ must be set before any purchase starts.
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

public class RemoteBluRayPlayersList extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    ImageView back, gift;
    TextView title;
    Intent intent;
    Fragment mFragment;

    public static int i;
    Cursor cursor;
    SQLiteDatabase db;
    DbHelper mDbHelper;

    ArrayList<Word> remote;
    WordAdapter remoteListAdapter;
    BillingProcessor billingProcessor;
    Boolean haveIR;

    Boolean checkError = false;
    /**
     * Both keys are filled from string resources in onCreate; ProductKey is the item id passed to
     * purchase, and LicenseKey goes to the BillingProcessor constructor.
     */
    String ProductKey = "";
    String LicenseKey = "";
    /**
     * Holds the "INAPP" flag: onProductPurchased writes "Yes" and AdsDialog compares against
     * "Yes", with a missing key read as an empty string and so treated as not purchased.
     */
    SharedPreferences sharedpreferences;
    FirebaseDatabase database;
    DatabaseReference myRef;
    String userId;

    int adNumber;
    /**
     * Kept as a field so the cancel button's listener, created inside AdsDialog, can dismiss the
     * same dialog.
     */
    Dialog dialog1;
    /**
     * Row view from the most recent list tap; the brand name sent onward is read from its
     * txt_pdt_name TextView, both in AdsDialog and later in onProductPurchased.
     */
    View view_;
    int restoredText;


    /**
     * Shows the interstitial only when the placement is reported ready, so a call made before
     * loading finishes does nothing and is not retried.
     */
    private void DisplayInterstitialAd() {
        // Check if interstitial ad is ready and then show it

        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(this, ApplicationClass.interstitialAdPlacement);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);


        sharedpreferences = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);

        ProductKey = getString(R.string.ads_product_key);
        LicenseKey = getString(R.string.licenseKey);

        // This activity is passed as the handler, so purchase results come back through
        // onProductPurchased and the other billing callbacks at the end of the class; initialize
        // is called here, before any purchaseItem call can happen.
        billingProcessor = new com.anjlab.android.iab.v3.BillingProcessor(this, LicenseKey, this);
        billingProcessor.initialize();

        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        title = findViewById(R.id.title);

        title.setText("Remote For BluRayPlayers");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Every callback in this listener is empty, so ad start, finish and error events leave
        // this screen's state unchanged.
        UnityAds.initialize(this, ApplicationClass.GameID, ApplicationClass.testMode);  // Initialize Unity SDK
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

        // If the SDK is already initialized, the interstitial and banner load at once and a show
        // is tried after 100 ms; otherwise loading waits 100 ms and the show and banner load wait
        // another 100 ms, about 200 ms after onCreate in total.
        if (UnityAds.isInitialized()) {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);                              // Load an interstitial ad
            UnityBanners.loadBanner(RemoteBluRayPlayersList.this, ApplicationClass.bannerAdPlacement); // Load a banner ad

            Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                public void run() {
                    DisplayInterstitialAd();     // Display Interstitial Ad.
                }
            }, 100);
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    UnityAds.load(ApplicationClass.interstitialAdPlacement);

                    handler.postDelayed(new Runnable() {
                        public void run() {
                            DisplayInterstitialAd();     // Display Interstitial Ad.
                            UnityBanners.loadBanner(RemoteBluRayPlayersList.this, ApplicationClass.bannerAdPlacement); // Load a banner ad
                        }
                    }, 100);
                }
            }, 100);
        }


        // On load the banner view is first removed from bannerAdLayout and then added, so a view
        // already attached to that layout is not added a second time, which addView would reject.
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
        // These loads run regardless of the branch above; the immediate DisplayInterstitialAd call
        // shows an ad only if one is already ready at this point.
        UnityBanners.loadBanner(RemoteBluRayPlayersList.this, ApplicationClass.bannerAdPlacement); // Load a banner ad

        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();


        SharedPreferences prefs = getSharedPreferences("IrC", MODE_PRIVATE);
        haveIR = prefs.getBoolean("nmmber", false);

        // The list order here is the order shown on screen; the text later sent as STRING_I_NEED
        // is taken from the tapped row's txt_pdt_name view, not read back from this list.
        remote = new ArrayList<>();
        remote.add(new Word("Philips"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sony"));
        remote.add(new Word("Sharp"));
        remote.add(new Word("LG"));
        remote.add(new Word("Toshiba"));
        remote.add(new Word("Vizio"));
        remote.add(new Word("Magnavox"));
        remote.add(new Word("Insignia"));
        remote.add(new Word("Sanyo"));
        remote.add(new Word("RCA"));
        remote.add(new Word("Mitsubishi"));
        remote.add(new Word("Haier"));
        remote.add(new Word("TCL"));
        remote.add(new Word("3D lab"));
        remote.add(new Word("Acoustic Research"));
        remote.add(new Word("Admiral"));
        remote.add(new Word("Aiwa"));
        remote.add(new Word("Allegro"));
        remote.add(new Word("AMTC"));
        remote.add(new Word("Apex"));
        remote.add(new Word("Audiosonic"));
        remote.add(new Word("AWA"));
        remote.add(new Word("BenQ"));
        remote.add(new Word("Broksonic"));
        remote.add(new Word("Cambridge Audio"));
        remote.add(new Word("Citizen"));
        remote.add(new Word("Coby"));
        remote.add(new Word("Curtis Mathes"));
        remote.add(new Word("Denon"));
        remote.add(new Word("Digix Media"));
        remote.add(new Word("Dune"));
        remote.add(new Word("DX"));
        remote.add(new Word("Element"));
        remote.add(new Word("Funai"));
        remote.add(new Word("Gateway"));
        remote.add(new Word("Harman Kardon"));
        remote.add(new Word("Hewlett Packard"));
        remote.add(new Word("Hitachi"));
        remote.add(new Word("ILO"));
        remote.add(new Word("Integra"));
        remote.add(new Word("Jensen"));
        remote.add(new Word("JVC"));
        remote.add(new Word("Kogan"));
        remote.add(new Word("Lexicon"));
        remote.add(new Word("Logik"));
        remote.add(new Word("Marantz"));
        remote.add(new Word("Medion"));
        remote.add(new Word("Memorex"));
        remote.add(new Word("NAD"));
        remote.add(new Word("Nakamichi"));
        remote.add(new Word("Onkyo"));
        remote.add(new Word("Onyo"));
        remote.add(new Word("Oppo"));
        remote.add(new Word("Orei"));
        remote.add(new Word("Pilco"));
        remote.add(new Word("Pioneer"));
        remote.add(new Word("Playstation"));
        remote.add(new Word("Playstation 3"));
        remote.add(new Word("Polaroid"));
        remote.add(new Word("ProScan"));
        remote.add(new Word("PS3 Logitech Adapter"));
        remote.add(new Word("Sansui"));
        remote.add(new Word("Seiki"));
        remote.add(new Word("Sherwood"));
        remote.add(new Word("Soniq"));
        remote.add(new Word("Sylvania"));
        remote.add(new Word("Syntax"));
        remote.add(new Word("Technics"));
        remote.add(new Word("Thomson"));
        remote.add(new Word("Veon"));
        remote.add(new Word("ViewLab"));
        remote.add(new Word("VIOS"));
        remote.add(new Word("XBox"));
        remote.add(new Word("Xbox One"));
        remote.add(new Word("Yamaha"));

        bindRemoteList();
    }

    /**
     * Connects the brand list to the ListView through WordAdapter, filters it as the user types,
     * and routes each tap into the ad and purchase flow in AdsDialog.
     */
    private void bindRemoteList() {

        remoteListAdapter = new WordAdapter(this, remote, R.layout.remote_list_item);
        ListView listView = findViewById(R.id.list_product);
        EditText etSearch = findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change re-filters with the full current search text; the matching
                // rule itself lives in WordAdapter's filter.
                remoteListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The position i is not used: after filtering, positions no longer match indexes
                // in remote, so the row view itself is kept and its text is read later.
                view_ = view;
                AdsDialog();
            }
        });
    }

    /**
     * Starts the purchase flow for ProductKey; the result returns via onActivityResult and
     * handleActivityResult, which call onProductPurchased on success. With no billing processor
     * the user gets the generic error alert instead.
     */
    private void purchaseItem() {
        if (billingProcessor != null) {
            billingProcessor.purchase(this, ProductKey, "");
        } else {
            showAlert(this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }

    /**
     * Gives the billing processor first chance at each activity result so the purchase flow can
     * complete; results it does not handle are passed on to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (billingProcessor != null) {
            if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Called by the billing processor once ProductKey is bought; commit writes the flag
     * synchronously before the next screen opens, so later taps skip the purchase.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Log.e("onProductPurchased", "Purchased");
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("INAPP", "Yes");
        editor.commit();

        checkError = true;

        // Uses the row stored in view_ by the tap that started this purchase.
        String str = ((TextView) view_.findViewById(R.id.txt_pdt_name)).getText().toString();
        Intent intent = new Intent(RemoteBluRayPlayersList.this, LocalPowerActivity.class);
        intent.putExtra("STRING_I_NEED", str);
        // Same two extras as in AdsDialog: the tapped brand's text and the fixed category string
        // "BluRayPlayers".
        intent.putExtra("STRING_I_NEED_FOR_DEVICES", "BluRayPlayers");
        startActivity(intent);
    }

    /**
     * Static so it can be called with any activity; the OK button has no listener, so tapping it
     * only closes the dialog.
     */
    public static void showAlert(Activity activity, String title, String msg) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("OK", null);
        alertDialog.show();
    }

    /**
     * Three paths reach the same final check: with promoted apps available, a dialog shows them
     * first and continues only from its cancel button; with none, the check runs at once; and any
     * exception here, such as a null adslist, falls into the catch block, which repeats the check.
     * The check opens LocalPowerActivity when "INAPP" is "Yes" and otherwise calls purchaseItem.
     */
    private void AdsDialog() {

        try {
            if (SplashHomeActivity.adslist.size() > 0) {
                dialog1 = new Dialog(RemoteBluRayPlayersList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Not cancelable, so the back key and outside touches cannot close it; the cancel
                // button is the only way forward.
                dialog1.setCancelable(false);

                Button button = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout lout = dialog1.findViewById(R.id.loutad);
                RecyclerView recyclerView = dialog1.findViewById(R.id.list_ads_app);
                // Three columns: for example, seven promoted apps fill rows of 3, 3 and 1.
                recyclerView.setLayoutManager(new GridLayoutManager(RemoteBluRayPlayersList.this, 3));
                recyclerView.setAdapter(new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist));
                // The ad list is already in memory, so the progress bar is hidden and the content
                // shown straight away.
                progressBar.setVisibility(View.GONE);
                lout.setVisibility(View.VISIBLE);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog1.dismiss();

                        // Runs only after the dialog is dismissed, so the promoted apps are always
                        // shown before either opening the remote or starting a purchase.
                        if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                            checkError = true;

                            String str = ((TextView) view_.findViewById(R.id.txt_pdt_name)).getText().toString();
                            Intent intent = new Intent(RemoteBluRayPlayersList.this, LocalPowerActivity.class);
                            intent.putExtra("STRING_I_NEED", str);
                            intent.putExtra("STRING_I_NEED_FOR_DEVICES", "BluRayPlayers");
                            startActivity(intent);
                        } else {
                            purchaseItem();
                        }
                    }
                });

                dialog1.show();
            } else {
                // No promoted apps to show, so the purchase check runs immediately after the tap.
                if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                    checkError = true;

                    String str = ((TextView) view_.findViewById(R.id.txt_pdt_name)).getText().toString();
                    Intent intent = new Intent(RemoteBluRayPlayersList.this, LocalPowerActivity.class);
                    intent.putExtra("STRING_I_NEED", str);
                    intent.putExtra("STRING_I_NEED_FOR_DEVICES", "BluRayPlayers");
                    startActivity(intent);
                } else {
                    purchaseItem();
                }
            }
        } catch (Exception e) {
            // Same check as the other two paths, so a failure while building the dialog still lets
            // the tap open the remote or start a purchase.
            if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                checkError = true;

                String str = ((TextView) view_.findViewById(R.id.txt_pdt_name)).getText().toString();
                Intent intent = new Intent(RemoteBluRayPlayersList.this, LocalPowerActivity.class);
                intent.putExtra("STRING_I_NEED", str);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", "BluRayPlayers");
                startActivity(intent);
            } else {
                purchaseItem();
            }
        }
    }

    @Override
    public void onBackPressed() {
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

    /**
     * The remaining billing callbacks are empty: initialization, errors and restored history
     * change nothing here, so a failed or cancelled purchase leaves the user on the list with no
     * message.
     */
    @Override
    public void onBillingInitialized() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }
}
