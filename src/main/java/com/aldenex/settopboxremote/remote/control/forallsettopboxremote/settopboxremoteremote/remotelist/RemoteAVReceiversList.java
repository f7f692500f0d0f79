/*
 * Shows a searchable list of AV receiver brand names and, when a row is tapped, decides whether to
 * open the remote screen for that brand. At creation it starts in-app billing and Unity Ads, loads
 * an interstitial and a banner, and tries to show the interstitial. A tap stores the row view in
 * view_ and runs AdsDialog. AdsDialog may first show a grid of promoted apps, then checks the
 * "INAPP" preference: "Yes" opens LocalPowerActivity with the tapped name, and anything else
 * starts a purchase. A successful purchase comes back through onProductPurchased, which saves
 * "Yes" and opens the same screen using the same stored view_.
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

/**
 * Implements the billing handler, so the BillingProcessor created in onCreate reports
 * initialization, restored history, errors and completed purchases back to this activity.
 */
public class RemoteAVReceiversList extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    Intent intent;
    int restoredText;
    SharedPreferences sharedpreferences;
    Boolean haveIR;
    ArrayList<Word> remote;
    WordAdapter remoteListAdapter;
    Fragment mFragment;
    ImageView back, gift;
    TextView title;
    SQLiteDatabase db;
    Cursor cursor;
    DbHelper mDbHelper;
    String userId;
    public static int i;
    FirebaseDatabase database;
    int adNumber;
    DatabaseReference myRef;
    Boolean checkError = false;
    /**
     * Row view of the last list item the user tapped. It is kept across the asynchronous purchase
     * flow so that onProductPurchased and the dialog's cancel button can read the brand name from
     * its txt_pdt_name text view after the tap handler has returned.
     */
    View view_;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);
        // The "MyPREFERENCES" store holds the "INAPP" flag, which AdsDialog reads and
        // onProductPurchased writes.
        sharedpreferences = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        // Both keys must be read before the BillingProcessor is built, because its constructor
        // takes the license key. ProductKey is later passed to purchase() by purchaseItem.
        ProductKey = getString(R.string.ads_product_key);
        LicenseKey = getString(R.string.licenseKey);
        billingProcessor = new BillingProcessor(this, LicenseKey, this);
        // Starts the billing connection. Its outcome arrives through onBillingInitialized or
        // onBillingError, both of which are empty here.
        billingProcessor.initialize();
        // Game id and test-mode flag come from ApplicationClass, so every screen that calls this
        // shares the same ad configuration.
        UnityAds.initialize(this, ApplicationClass.GameID, ApplicationClass.testMode);

        // Every ad lifecycle callback is empty, so finishing, skipping or failing to show an ad
        // has no effect on this screen.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {

            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            }
        });
        // If the SDK already reports itself initialized, both placements are loaded now and a show
        // is attempted after 100 ms. Otherwise the load waits 100 ms, and the show and banner load
        // wait a further 100 ms. DisplayInterstitialAd shows nothing unless the placement is ready
        // at that instant, and neither branch retries.
        if (UnityAds.isInitialized()) {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(RemoteAVReceiversList.this, ApplicationClass.bannerAdPlacement);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 100);

        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    // Posts to the handler declared just above, so this inner step runs about 200
                    // ms after onCreate, e.g. 100 ms for the load plus 100 ms for the show.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(RemoteAVReceiversList.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100);
                }
            }, 100);
        }

        // When a banner loads, its view is removed from bannerAdLayout before being added. A view
        // that is already a child of that layout therefore ends up there once, instead of addView
        // failing because the view already has a parent.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                ((ViewGroup)findViewById(R.id.bannerAdLayout)).removeView(view);
                ((ViewGroup)findViewById(R.id.bannerAdLayout)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String s) {

            }

            @Override
            public void onUnityBannerShow(String s) {

            }

            @Override
            public void onUnityBannerClick(String s) {

            }

            @Override
            public void onUnityBannerHide(String s) {

            }

            @Override
            public void onUnityBannerError(String s) {

            }
        });

        // These calls run after whichever branch above was taken. The immediate
        // DisplayInterstitialAd only shows an ad if the interstitial placement is already ready at
        // this moment.
        UnityBanners.loadBanner(RemoteAVReceiversList.this, ApplicationClass.bannerAdPlacement);

        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();
        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        title = findViewById(R.id.title);
        // Title text is hardcoded here rather than taken from a string resource.
        title.setText("Remote For AVReceivers");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        SharedPreferences mPrefs = getSharedPreferences("IrC", MODE_PRIVATE);
        // The "nmmber" key in the "IrC" store defaults to false when it has never been written.
        haveIR = mPrefs.getBoolean("nmmber", false);

        // Insertion order is display order. Each entry's text becomes the row's txt_pdt_name,
        // which is later sent to LocalPowerActivity as the brand name.
        remote = new ArrayList<Word>();
        remote.add(new Word("Philips"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sony"));
        remote.add(new Word("Toshiba"));
        remote.add(new Word("Vizio"));
        remote.add(new Word("Sharp"));
        remote.add(new Word("LG"));
        remote.add(new Word("Denon"));
        remote.add(new Word("Marantz"));
        remote.add(new Word("Onkyo"));
        remote.add(new Word("Yamaha"));
        remote.add(new Word("Pioneer"));
        remote.add(new Word("Apex"));
        remote.add(new Word("Audiovox"));
        remote.add(new Word("Casio"));
        remote.add(new Word("Coby"));
        remote.add(new Word("Curtis"));
        remote.add(new Word("Dynex"));
        remote.add(new Word("Emerson"));
        remote.add(new Word("Hitachi"));
        remote.add(new Word("Insignia"));
        remote.add(new Word("JVC"));
        remote.add(new Word("Magnavox"));
        remote.add(new Word("Memorex"));
        remote.add(new Word("Mitsubishi"));
        remote.add(new Word("Polaroid"));
        remote.add(new Word("Pyle"));
        remote.add(new Word("RCA"));
        remote.add(new Word("Sansui"));
        remote.add(new Word("Sanyo"));
        remote.add(new Word("Acoustic Research"));
        remote.add(new Word("Aiwa"));
        remote.add(new Word("Akai"));
        remote.add(new Word("Citizen"));
        remote.add(new Word("Fisher"));
        remote.add(new Word("Harman Kardon"));
        remote.add(new Word("Jensen"));
        remote.add(new Word("Kenwood"));
        remote.add(new Word("Lexicon"));
        remote.add(new Word("NAD"));
        remote.add(new Word("Nakamichi"));
        remote.add(new Word("NEC"));
        remote.add(new Word("Rotel"));
        remote.add(new Word("Sherwood"));
        remote.add(new Word("Teac"));
        remote.add(new Word("Zenith"));
        remote.add(new Word("iLive"));
        remote.add(new Word("Daewoo"));
        remote.add(new Word("Adcom"));
        remote.add(new Word("Audio Access"));
        remote.add(new Word("Carver"));
        remote.add(new Word("Fosgate"));
        remote.add(new Word("JBL"));
        remote.add(new Word("Klipsch"));
        remote.add(new Word("Koss"));
        remote.add(new Word("Krell"));
        remote.add(new Word("Luxman"));
        remote.add(new Word("McIntosh"));
        remote.add(new Word("Nikko"));
        remote.add(new Word("Optimus"));
        remote.add(new Word("Parasound"));
        remote.add(new Word("Scott"));
        remote.add(new Word("Soundesign"));
        remote.add(new Word("Technics"));
        remote.add(new Word("Roku"));
        remote.add(new Word("Outlaw"));
        remote.add(new Word("Linn"));
        remote.add(new Word("Meridian"));
        remote.add(new Word("Arcam"));
        remote.add(new Word("PeachTree"));
        remote.add(new Word("Bowers and Wilkins"));
        remote.add(new Word("Polk Audio"));
        remote.add(new Word("ZVOX"));
        remote.add(new Word("Motorola"));
        remote.add(new Word("Boston Acoustics"));
        remote.add(new Word("Anthem"));
        remote.add(new Word("Integra"));
        remote.add(new Word("Jeff Rowland"));
        remote.add(new Word("Logitech"));
        remote.add(new Word("Channel Vision"));
        remote.add(new Word("Cambridge Audio"));
        remote.add(new Word("ADA"));
        remote.add(new Word("Baumann Meyer"));
        remote.add(new Word("Bel Canto"));
        remote.add(new Word("Niles"));
        remote.add(new Word("Sima"));
        remote.add(new Word("Altec Lansing"));
        remote.add(new Word("Norcent"));
        remote.add(new Word("Nuvision"));
        remote.add(new Word("Theta"));
        remote.add(new Word("Naim"));
        remote.add(new Word("PS Audio"));
        remote.add(new Word("Sirius"));
        remote.add(new Word("Zektor"));
        remote.add(new Word("Nuvo"));
        remote.add(new Word("GE"));
        remote.add(new Word("Classe"));
        remote.add(new Word("Sonance"));
        remote.add(new Word("Velodyne"));
        remote.add(new Word("KLH"));
        remote.add(new Word("Videologic"));
        remote.add(new Word("Sunfire"));
        remote.add(new Word("Sim Audio"));
        remote.add(new Word("Primare"));
        remote.add(new Word("Emotiva"));
        remote.add(new Word("KEF"));
        remote.add(new Word("Durabrand"));
        remote.add(new Word("Cary"));
        remote.add(new Word("Paramax"));
        remote.add(new Word("Regent"));
        remote.add(new Word("B & K"));
        remote.add(new Word("Auvio"));
        remote.add(new Word("Audio Ease"));
        remote.add(new Word("Audio Technica"));
        remote.add(new Word("Realistic"));
        remote.add(new Word("Citation"));
        remote.add(new Word("ADC"));
        remote.add(new Word("Enlightened Audio"));
        remote.add(new Word("Audio Matrix"));
        remote.add(new Word("SSI"));
        remote.add(new Word("Sound Stream"));
        remote.add(new Word("Mondial"));
        remote.add(new Word("UEI"));
        remote.add(new Word("Goldstar"));
        remote.add(new Word("Venture"));
        remote.add(new Word("Blaupunkt"));
        remote.add(new Word("Craig"));
        remote.add(new Word("Thomson"));
        remote.add(new Word("Logik"));
        remote.add(new Word("Amstrad"));
        remote.add(new Word("JCPenney"));
        remote.add(new Word("Victor"));
        remote.add(new Word("XM"));
        remote.add(new Word("Goodmans"));
        remote.add(new Word("Outlaw Audio"));
        remote.add(new Word("Xantech"));
        remote.add(new Word("Soniq"));
        remote.add(new Word("Russound"));
        remote.add(new Word("Medion"));
        remote.add(new Word("Audiolab"));
        remote.add(new Word("Audio Innovations"));
        remote.add(new Word("Humax"));
        remote.add(new Word("Grundig"));
        remote.add(new Word("Bang & Olufsen"));
        remote.add(new Word("GPX"));
        remote.add(new Word("Tivoli"));
        remote.add(new Word("Universum"));
        remote.add(new Word("Audio Research"));
        remote.add(new Word("AEG"));
        remote.add(new Word("Xoro"));
        remote.add(new Word("Quad"));
        remote.add(new Word("Aesthetix"));
        remote.add(new Word("Advanced Digital Broadcast"));
        remote.add(new Word("Technisat"));
        remote.add(new Word("MBL"));
        remote.add(new Word("Leema Acoustics"));
        remote.add(new Word("Metronic"));
        remote.add(new Word("Tevion"));
        remote.add(new Word("Alba"));
        remote.add(new Word("Dual"));
        remote.add(new Word("Schneider"));
        remote.add(new Word("Vestel"));
        remote.add(new Word("Ferguson"));
        remote.add(new Word("Technosonic"));
        remote.add(new Word("Bush"));
        remote.add(new Word("NordMende"));
        remote.add(new Word("Siemens"));
        remote.add(new Word("Audiosonic"));
        remote.add(new Word("Macintosh"));
        remote.add(new Word("Arris"));
        remote.add(new Word("Creative"));
        remote.add(new Word("Music Hall"));
        remote.add(new Word("shinco"));
        remote.add(new Word("AverMedia"));
        remote.add(new Word("BBK"));
        remote.add(new Word("Edifier"));
        remote.add(new Word("Qmax"));
        remote.add(new Word("Sinotec"));
        remote.add(new Word("AWA"));
        remote.add(new Word("Precision"));
        remote.add(new Word("Alpine"));
        remote.add(new Word("iSymphony"));
        remote.add(new Word("Acoustic Solutions"));
        remote.add(new Word("Teufel"));
        remote.add(new Word("Akira"));
        remote.add(new Word("Arcelik"));
        remote.add(new Word("Sonic"));
        remote.add(new Word("DSE"));
        remote.add(new Word("Denver"));
        remote.add(new Word("Kai Labs"));
        remote.add(new Word("Sonos"));
        remote.add(new Word("Paradigm"));
        remote.add(new Word("Brookstone"));
        remote.add(new Word("iHome"));
        remote.add(new Word("Pinnacle"));
        remote.add(new Word("Toslink"));
        remote.add(new Word("NuForce"));
        remote.add(new Word("Energy Sistem"));
        remote.add(new Word("Dali Kubik"));
        remote.add(new Word("Aragon"));
        remote.add(new Word("Divinci"));
        remote.add(new Word("Ematic"));
        remote.add(new Word("Koda"));
        remote.add(new Word("TechnicalPro"));
        remote.add(new Word("Fonestar"));
        remote.add(new Word("Schaub-Lorenz"));

        // Must run after the list is filled, because the adapter receives the list when it is
        // constructed in bindRemoteList.
        bindRemoteList();
    }

    /**
     * Connects the brand list to the ListView, the search box to the adapter's filter, and row
     * taps to AdsDialog.
     */
    private void bindRemoteList() {
        remoteListAdapter = new WordAdapter(RemoteAVReceiversList.this, remote, R.layout.remote_list_item);
        final ListView listView = findViewById(R.id.list_product);
        final EditText editText = findViewById(R.id.etSearch);

        listView.setAdapter(remoteListAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters on every change to the search text, including deletions. An empty
                // string is passed when the box is cleared. Which entries match is decided by
                // WordAdapter's own filter.
                remoteListAdapter.getFilter().filter(s.toString());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The view itself is kept rather than the position, so the name sent on is the
                // text of the row that was tapped, whatever the current filter has done to
                // positions.
                view_ = view;
                AdsDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Does nothing when the interstitial placement is not ready. The caller gets no signal either
     * way.
     */
    private void DisplayInterstitialAd() {

        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(this, ApplicationClass.interstitialAdPlacement);
        }
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * A failed or cancelled purchase produces no message, so the user simply stays on the list.
     */
    @Override
    public void onBillingError(int i, Throwable throwable) {

    }

    /**
     * Created in onCreate, so it is non-null for any tap, because taps can only happen after
     * onCreate has run.
     */
    BillingProcessor billingProcessor;
    /*--------------------------------IN APP PURCHASE ------------------------- */
    String ProductKey = "";
    /**
     * Both keys start empty because field initializers run before onCreate, which then overwrites
     * them with the string resources.
     */
    String LicenseKey = "";

    // Method to Purchase Product
    private void purchaseItem() {
        // Starts the purchase flow for ProductKey with an empty developer payload. The result
        // returns through onActivityResult, and the processor then calls onProductPurchased on
        // success or onBillingError otherwise.
        if (billingProcessor != null) {
            billingProcessor.purchase(this, ProductKey, "");
        } else {
            // Shows the app name as the title and the something_wrong string as the message.
            showAlert(RemoteAVReceiversList.this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // handleActivityResult returns true when the result belonged to a billing request and it
        // has dispatched it to the handler callbacks.
        if (billingProcessor != null)
            if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
    }

    @Override
    public void onProductPurchased(String s, TransactionDetails transactionDetails) {
        // The product id s and the transaction details are not checked, so any completed purchase
        // unlocks the brand screen.
        Log.e("onProductPurchased", "Purchased");
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("INAPP", "Yes");
        // commit() writes synchronously, so the flag is on disk before the next tap reads it in
        // AdsDialog. From then on every tap skips the purchase and opens the remote directly.
        editor.commit();
        checkError = true;
        // Reads the brand from the row stored in view_ at tap time. The purchase flow may have run
        // another activity in between, but the field still holds that row.
        TextView textView = (TextView) view_.findViewById(R.id.txt_pdt_name);
        String model = textView.getText().toString();
        Intent intent = new Intent(RemoteAVReceiversList.this, LocalPowerActivity.class);
        intent.putExtra("STRING_I_NEED", (String) model);
        // The fixed "AVReceivers" extra tells LocalPowerActivity which device category the brand
        // name belongs to.
        intent.putExtra("STRING_I_NEED_FOR_DEVICES", "AVReceivers");
        startActivity(intent);
    }

    // Show Alert
    public static void showAlert(Activity activity, String title, String msg) {
        // Builds the dialog with the app's AppCompatAlertDialogStyle. The OK button has a null
        // listener, so pressing it only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    /*----------------------------IN APP PURCHASE END----------------------------*/

    Dialog dialog1;

    /**
     * Gatekeeper for a tapped row. If SplashHomeActivity.adslist has entries, a full-screen dialog
     * of promoted apps is shown first, and the unlock check runs only when its cancel button is
     * pressed. With an empty list, the check runs at once. Any exception in this path leads to the
     * same check through the catch block. For example, if adslist is null, size() throws
     * NullPointerException and the catch opens the remote or starts a purchase.
     */
    private void AdsDialog() {
        try {
            if (SplashHomeActivity.adslist.size() > 0) {
                dialog1 = new Dialog(RemoteAVReceiversList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // With cancelling disabled, the back key and outside touches do not close the
                // dialog, so btn_cancel is its only way out and always leads to the unlock check.
                dialog1.setCancelable(false);
                Button btn_cancel = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout loutad = dialog1.findViewById(R.id.loutad);
                RecyclerView list_ads_app = dialog1.findViewById(R.id.list_ads_app);
                // Lays out the promoted apps in three columns, filled by SplashAdImageAdapter from
                // the shared adslist.
                list_ads_app.setLayoutManager(new GridLayoutManager(RemoteAVReceiversList.this, 3));
                list_ads_app.setAdapter(new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist));
                // The list is already in memory, so the loading spinner is hidden and the ad
                // layout is shown before the dialog appears.
                progressBar.setVisibility(View.GONE);
                loutad.setVisibility(View.VISIBLE);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        // Only the exact string "Yes" counts as unlocked. A missing key reads as
                        // "" and leads to purchaseItem.
                        if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                            checkError = true;
                            TextView textView = (TextView) view_.findViewById(R.id.txt_pdt_name);
                            String model = textView.getText().toString();
                            Intent intent = new Intent(RemoteAVReceiversList.this, LocalPowerActivity.class);
                            intent.putExtra("STRING_I_NEED", (String) model);
                            intent.putExtra("STRING_I_NEED_FOR_DEVICES", "AVReceivers");
                            startActivity(intent);
                        } else {
                            purchaseItem();
                        }

                    }
                });
                dialog1.show();


            } else {
                // No promoted apps are available, so this applies the same unlock rule at once
                // without showing a dialog.
                if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                    checkError = true;
                    TextView textView = (TextView) view_.findViewById(R.id.txt_pdt_name);
                    String model = textView.getText().toString();
                    Intent intent = new Intent(RemoteAVReceiversList.this, LocalPowerActivity.class);
                    intent.putExtra("STRING_I_NEED", (String) model);
                    intent.putExtra("STRING_I_NEED_FOR_DEVICES", "AVReceivers");
                    startActivity(intent);
                } else {
                    purchaseItem();
                }
            }
        } catch (Exception e) {

            // Exception path. It repeats the same unlock rule so that a tap still opens the remote
            // or starts a purchase even when building the dialog fails.
            if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                checkError = true;
                TextView textView = (TextView) view_.findViewById(R.id.txt_pdt_name);
                String model = textView.getText().toString();
                Intent intent = new Intent(RemoteAVReceiversList.this, LocalPowerActivity.class);
                intent.putExtra("STRING_I_NEED", (String) model);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", "AVReceivers");
                startActivity(intent);
            } else {
                purchaseItem();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both the system back key and the toolbar back arrow end here. The default behaviour finishes
     * this activity and returns to the previous screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
