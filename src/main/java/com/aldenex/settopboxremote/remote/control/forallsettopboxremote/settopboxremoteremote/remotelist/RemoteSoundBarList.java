/*
 * Shows a searchable list of sound bar brands and sets up Unity interstitial and banner ads plus a
 * Google Play billing processor when the screen is created. Tapping a row remembers the tapped
 * view and runs AdsDialog. AdsDialog may first show a grid of promoted apps. It then opens
 * LocalPowerActivity with the brand name and the device type "SoundBar" if the "INAPP" preference
 * is "Yes", or starts a purchase otherwise. A completed purchase writes that preference and opens
 * the same screen. The selected row view, the preferences and the billing processor are shared
 * across these steps.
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
 * Implements the billing handler so the BillingProcessor created in onCreate reports purchase,
 * restore, error and initialization events back to this activity.
 */
public class RemoteSoundBarList extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    public static int i;
    ImageView back, gift;
    TextView title;
    ArrayList<Word> remote;
    DbHelper mDbHelper;
    WordAdapter remoteListAdapter;
    DatabaseReference myRef;
    /**
     * Opened on "MyPREFERENCES"; its "INAPP" key decides whether a brand tap opens the remote or
     * asks for a purchase.
     */
    SharedPreferences sharedpreferences;
    Cursor cursor;
    SQLiteDatabase db;
    Dialog dialog1;
    int adNumber;
    Fragment mFragment;
    FirebaseDatabase database;
    String userId;
    Boolean haveIR;
    int restoredText;
    Intent intent;
    /**
     * Row view of the most recently tapped brand, set in the item click listener; it stays null
     * until a row is tapped.
     */
    View selectedView;
    BillingProcessor billingProcessor;
    Boolean checkError=false;
    String ProductKey="";
    String LicenseKey="";

    /**
     * Does nothing when the placement is not ready yet, which is why onCreate calls it from
     * several points at different delays.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement))
        {
            UnityAds.show(this, ApplicationClass.interstitialAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);
        // Mode 0 is Context.MODE_PRIVATE.
        sharedpreferences = getSharedPreferences("MyPREFERENCES", 0);
        ProductKey=getString(R.string.ads_product_key);
        LicenseKey=getString(R.string.licenseKey);
        // Passing this as the handler routes purchase results to onProductPurchased and
        // onBillingError below.
        billingProcessor = new BillingProcessor(this, LicenseKey, this);
        billingProcessor.initialize();
        UnityAds.initialize(this, ApplicationClass.GameID, ApplicationClass.testMode);
        // Every callback is empty, so ad lifecycle events and ad errors are ignored and never
        // block the list.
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
        // If the SDK is initialized, the interstitial is loaded and shown 100 ms later. Otherwise
        // the load waits 100 ms and the show waits another 100 ms, about 200 ms after onCreate. If
        // the ad is still not ready then, nothing is shown.
        if (UnityAds.isInitialized())
        {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 100);
        }
        else
        {
            // SDK not ready yet: load, then show the ads after short delays
            final android.os.Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(RemoteSoundBarList.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100);
                }
            }, 100);
        }

        // Set after the first loadBanner call in the branch above; a banner that loads before this
        // listener is attached is not placed in the layout.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                ((ViewGroup) findViewById(R.id.bannerAdLayout)).removeView(view);
                ((ViewGroup) findViewById(R.id.bannerAdLayout)).addView(view);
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
        // The banner and interstitial are requested again regardless of which branch ran above.
        // The show on 182 only succeeds if an interstitial happens to be ready already.
        UnityBanners.loadBanner(RemoteSoundBarList.this, ApplicationClass.bannerAdPlacement);

        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();
        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        title = findViewById(R.id.title);
        title.setText("Remote For SoundBar");
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Reads a flag from a separate "IrC" preferences file; it is false when the key has never
        // been written.
        SharedPreferences prefs = getSharedPreferences("IrC", Context.MODE_PRIVATE);
        haveIR = prefs.getBoolean("nmmber", false);
        // There are 45 fixed entries in display order: eleven common brands first, then the rest
        // roughly alphabetically.
        remote = new ArrayList<Word>();
        remote.add(new Word("Philips"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sony"));
        remote.add(new Word("Toshiba"));
        remote.add(new Word("Vizio"));
        remote.add(new Word("Haier"));
        remote.add(new Word("Sharp"));
        remote.add(new Word("LG"));
        remote.add(new Word("TCL"));
        remote.add(new Word("Pioneer"));
        remote.add(new Word("Apex"));
        remote.add(new Word("Ar+Sound"));
        remote.add(new Word("Audionic"));
        remote.add(new Word("AudioSource"));
        remote.add(new Word("Aura"));
        remote.add(new Word("Bauhn"));
        remote.add(new Word("Bose"));
        remote.add(new Word("Boston Acoustics"));
        remote.add(new Word("Canton"));
        remote.add(new Word("Coby"));
        remote.add(new Word("Definitive"));
        remote.add(new Word("Denon"));
        remote.add(new Word("Edifier"));
        remote.add(new Word("Harman Kardon"));
        remote.add(new Word("iLive"));
        remote.add(new Word("Insignia"));
        remote.add(new Word("JBL"));
        remote.add(new Word("JVC"));
        remote.add(new Word("Magnat"));
        remote.add(new Word("Maxell"));
        remote.add(new Word("Monster"));
        remote.add(new Word("Nakamichi"));
        remote.add(new Word("Onkyo"));
        remote.add(new Word("Orbitsound"));
        remote.add(new Word("Polk"));
        remote.add(new Word("Pure Digital"));
        remote.add(new Word("Pyle"));
        remote.add(new Word("Sceptre"));
        remote.add(new Word("Sonos"));
        remote.add(new Word("Sunny"));
        remote.add(new Word("Teufel"));
        remote.add(new Word("Velodyne"));
        remote.add(new Word("Yamaha"));
        remote.add(new Word("ZVOX"));
        // Must run after the list is filled, because the adapter is built from remote.
        bindRemoteList();



    }
    private void bindRemoteList() {
        remoteListAdapter = new WordAdapter(RemoteSoundBarList.this, remote, R.layout.remote_list_item);
        ListView listView = findViewById(R.id.list_product);
        EditText editText = findViewById(R.id.etSearch);

        listView.setAdapter(remoteListAdapter);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke re-filters the adapter with the full current text. The item click
                // listener reads the brand from the tapped view rather than from its position, so
                // the brand stays correct after filtering shortens the list.
                remoteListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The brand is read from this view later, after the dialog is closed or a purchase
                // completes, so the view is kept in a field.
                selectedView=view;
                AdsDialog();
            }
        });
    }
    /**
     * Starts the Play purchase flow for ProductKey with an empty developer payload. The result
     * returns through onActivityResult to onProductPurchased or onBillingError.
     */
    private void purchaseItem(){
        if (billingProcessor != null){
            billingProcessor.purchase(RemoteSoundBarList.this, ProductKey, "");
        }
        else{
            showAlert(RemoteSoundBarList.this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The billing processor gets the activity result first. super is invoked a second time
        // when it reports the result as not its own.
        if (billingProcessor != null) {
            boolean handleResult = billingProcessor.handleActivityResult(requestCode, resultCode, data);
            if (!handleResult){
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    /**
     * Writes "INAPP" = "Yes" with commit, which is synchronous, so later taps skip the purchase.
     * It then opens the remote for the selected brand. This depends on selectedView having been
     * set by a row tap before the purchase began.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Log.e("onProductPurchased", "Purchased");
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("INAPP", "Yes");
        editor.commit();
        checkError=true;
        String cname =((TextView)selectedView.findViewById(R.id.txt_pdt_name)).getText().toString();
        Intent i = new Intent(RemoteSoundBarList.this, LocalPowerActivity.class);
        i.putExtra("STRING_I_NEED", cname);
        i.putExtra("STRING_I_NEED_FOR_DEVICES", "SoundBar");
        startActivity(i);
    }
    @Override
    public void onPurchaseHistoryRestored() {
    }
    /**
     * Errors and cancellations are ignored; the user simply stays on the brand list without a
     * message.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }
    @Override
    public void onBillingInitialized() {
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Static so any activity can use it. The OK button has no listener, so pressing it only
     * dismisses the dialog.
     */
    public static void showAlert(Activity activity, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK",null);
        builder.show();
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
     * Each of the three paths ends with the same decision: open LocalPowerActivity for the tapped
     * brand when "INAPP" is "Yes", otherwise call purchaseItem.
     */
    private void AdsDialog(){
        try{
            // If adslist is null, or building the dialog throws, the catch block below makes the
            // same decision without showing any ads.
            if (SplashHomeActivity.adslist.size() > 0) {
                // A full-screen light theme with no title. With setCancelable(false) the back
                // button cannot close it, so btn_cancel is the only way out.
                dialog1 = new Dialog(this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog1.setCancelable(false);

                Button btn_cancel = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout loutad=dialog1.findViewById(R.id.loutad);

                RecyclerView rvList =dialog1.findViewById(R.id.list_ads_app);
                // Promoted apps are laid out three per row. For example, seven entries fill three
                // rows, with one item in the last row.
                int numberOfColumns = 3;
                rvList.setLayoutManager(new GridLayoutManager(this, numberOfColumns));
                SplashAdImageAdapter adapter = new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist);
                rvList.setAdapter(adapter);
                // The ad list is already in memory from SplashHomeActivity, so the spinner is
                // hidden and the ad area is shown at once.
                progressBar.setVisibility(View.GONE);
                loutad.setVisibility(View.VISIBLE);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog1.dismiss();
                        // The preference is checked when the dialog closes, not when it opens, so
                        // a purchase completed elsewhere in the meantime counts.
                        if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                            checkError=true;
                            String cname =((TextView)selectedView.findViewById(R.id.txt_pdt_name)).getText().toString();
                            Intent i = new Intent(RemoteSoundBarList.this, LocalPowerActivity.class);
                            i.putExtra("STRING_I_NEED", cname);
                            i.putExtra("STRING_I_NEED_FOR_DEVICES", "SoundBar");
                            startActivity(i);
                        }
                        else{
                            purchaseItem();
                        }
                    }
                });
                dialog1.show();
            } else {
                // With an empty ad list the dialog is skipped, and the brand opens or the purchase
                // starts straight away.
                if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                    checkError=true;
                    String cname =((TextView)selectedView.findViewById(R.id.txt_pdt_name)).getText().toString();
                    Intent i = new Intent(RemoteSoundBarList.this, LocalPowerActivity.class);
                    i.putExtra("STRING_I_NEED", cname);
                    i.putExtra("STRING_I_NEED_FOR_DEVICES", "SoundBar");
                    startActivity(i);
                }
                else{
                    purchaseItem();
                }
            }
        }
        catch (Exception e){
            if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                checkError=true;
                // Reads the brand from the same txt_pdt_name view of the tapped row that the other
                // two paths use.
                String cname =((TextView)selectedView.findViewById(R.id.txt_pdt_name)).getText().toString();
                Intent i = new Intent(RemoteSoundBarList.this, LocalPowerActivity.class);
                i.putExtra("STRING_I_NEED", cname);
                i.putExtra("STRING_I_NEED_FOR_DEVICES", "SoundBar");
                startActivity(i);
            }
            else{
                purchaseItem();
            }
        }
    }

}
