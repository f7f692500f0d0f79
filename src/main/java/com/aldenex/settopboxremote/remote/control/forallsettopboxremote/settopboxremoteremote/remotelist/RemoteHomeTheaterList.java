/*
 * Shows a searchable list of home theater brand names and, when one is tapped, opens
 * LocalPowerActivity for that brand if the user has bought the in-app product, or starts the
 * purchase otherwise. onCreate starts billing and Unity Ads, fills the brand list and calls
 * bindRemoteList, which wires up search filtering and row taps. A row tap stores the row view in
 * selectedView and calls AdsDialog, which may first show a grid of promoted apps. The purchase
 * callback and the dialog's cancel button both read the brand name back from selectedView later,
 * so it must be set before either runs. Purchase status is kept as "INAPP" = "Yes" in the
 * "MyPREFERENCES" preferences.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist;

import android.app.Activity;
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

public class RemoteHomeTheaterList extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    Boolean checkError = false;
    /**
     * Both keys stay empty until onCreate reads them from string resources; ProductKey is the
     * product that purchaseItem buys.
     */
    String ProductKey = "";
    String LicenseKey = "";

    BillingProcessor billingProcessor;
    SharedPreferences sharedpreferences;

    /**
     * Row view from the last list tap; onProductPurchased and AdsDialog read the brand name from
     * its txt_pdt_name TextView after the tap has already been handled.
     */
    View selectedView;
    Dialog dialog1;
    int restoredText;
    DbHelper mDbHelper;
    Cursor cursor;
    SQLiteDatabase db;
    public static int i;

    String userId;
    FirebaseDatabase database;
    DatabaseReference myRef;

    ArrayList<Word> remote;
    WordAdapter remoteListAdapter;
    Intent intent;
    Fragment mFragment;

    ImageView back, gift;
    TextView title;

    /**
     * Read in onCreate from the "IrC" preferences under the key "nmmber", defaulting to false when
     * the key is absent.
     */
    Boolean haveIR;
    int adNumber;


    /**
     * Shows the interstitial only if its placement is ready at this moment and does nothing
     * otherwise, with no retry, so onCreate calls it more than once at different delays.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement))
            UnityAds.show(RemoteHomeTheaterList.this, ApplicationClass.interstitialAdPlacement);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.remote_list_view);

        // Private preferences file holding the "INAPP" flag that decides whether a tap opens the
        // remote or starts a purchase.
        sharedpreferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        ProductKey = getString(R.string.ads_product_key);
        LicenseKey = getString(R.string.licenseKey);
        // This activity is passed as both the context and the IBillingHandler, so billing results
        // arrive at onProductPurchased, onBillingError and the other callbacks below.
        billingProcessor = new BillingProcessor(RemoteHomeTheaterList.this, LicenseKey, RemoteHomeTheaterList.this);
        billingProcessor.initialize();
        back = findViewById(R.id.back);
         gift = findViewById(R.id.gift);
        title = findViewById(R.id.title);
        title.setText("Remote For HomeTheater");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Game ID and test mode come from ApplicationClass, so every screen that calls this uses
        // the same ad settings.
        UnityAds.initialize(RemoteHomeTheaterList.this, ApplicationClass.GameID, ApplicationClass. testMode);

        // All ad lifecycle callbacks are left empty, so finishing, skipping or failing an
        // interstitial does not change what this screen does.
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

        // If an earlier screen already initialized the SDK, the interstitial and banner load at
        // once and the show is tried 100 ms later.
        if (UnityAds.isInitialized()) {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(RemoteHomeTheaterList.this, ApplicationClass.bannerAdPlacement);

            new Handler().postDelayed(new Runnable() {
                public void run() {

                    DisplayInterstitialAd();
                }
            }, 100);
        } else {
            // Not initialized yet: load after a short delay, then show
            final Handler handler = new Handler();
            // Without initialization the steps are staggered: load the interstitial after 100 ms,
            // then after another 100 ms (200 ms in all) try to show it and load the banner.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(RemoteHomeTheaterList.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100);
                }
            }, 100);
        }

        // When a banner loads, its view is removed from bannerAdLayout before being added. This
        // keeps a view that is already in that layout from being added to it a second time.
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
        // Runs on both branches above, so the banner and interstitial are also requested and a
        // show is tried right away. The show does nothing unless the ad is already ready.
        UnityBanners.loadBanner(RemoteHomeTheaterList.this, ApplicationClass.bannerAdPlacement);

        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();

        // Stored in haveIR; the rest of this class does not branch on it.
        haveIR = getSharedPreferences
                ("IrC",MODE_PRIVATE).getBoolean("nmmber",false);


        // Brands are listed in the order added, and that is the order the list shows before any
        // search filter; each Word wraps one display name.
        remote = new ArrayList<Word>();
        remote.add(new Word("Philips"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sony"));
        remote.add(new Word("Toshiba"));
        remote.add(new Word("Vizio"));
        remote.add(new Word("LG"));
        remote.add(new Word("Acoustic Research"));
        remote.add(new Word("ADA"));
        remote.add(new Word("Adcom"));
        remote.add(new Word("Aiwa"));
        remote.add(new Word("Altec Lansing"));
        remote.add(new Word("Anthem"));
        remote.add(new Word("Arcam"));
        remote.add(new Word("Audio Access"));
        remote.add(new Word("Audiovox"));
        remote.add(new Word("Baumann Meyer"));
        remote.add(new Word("Bel Canto"));
        remote.add(new Word("Bose"));
        remote.add(new Word("Boston Acoustics"));
        remote.add(new Word("Bowers and Wilkins"));
        remote.add(new Word("Cambridge Audio"));
        remote.add(new Word("Carver"));
        remote.add(new Word("Cary"));
        remote.add(new Word("Channel Vision"));
        remote.add(new Word("Classe"));
        remote.add(new Word("Coby"));
        remote.add(new Word("Curtis"));
        remote.add(new Word("Denon"));
        remote.add(new Word("Durabrand"));
        remote.add(new Word("Dynex"));
        remote.add(new Word("Emotiva"));
        remote.add(new Word("Fisher"));
        remote.add(new Word("Fosgate"));
        remote.add(new Word("Genesis"));
        remote.add(new Word("Goodmans"));
        remote.add(new Word("Harman Kardon"));
        remote.add(new Word("Hitachi"));
        remote.add(new Word("iLive"));
        remote.add(new Word("Insignia"));
        remote.add(new Word("Integra"));
        remote.add(new Word("iPod Wifi"));
        remote.add(new Word("Jamo"));
        remote.add(new Word("JBL"));
        remote.add(new Word("Jeff Rowland"));
        remote.add(new Word("Jensen"));
        remote.add(new Word("JVC"));
        remote.add(new Word("KEF"));
        remote.add(new Word("Kenwood"));
        remote.add(new Word("Klipsch"));
        remote.add(new Word("Koss"));
        remote.add(new Word("Krell"));
        remote.add(new Word("Lexicon"));
        remote.add(new Word("Linn"));
        remote.add(new Word("Logitech"));
        remote.add(new Word("Luxman"));
        remote.add(new Word("Magnavox"));
        remote.add(new Word("Marantz"));
        remote.add(new Word("Mclntosh"));
        remote.add(new Word("Meridian"));
        remote.add(new Word("Mitsubishi"));
        remote.add(new Word("NAD"));
        remote.add(new Word("Naim"));
        remote.add(new Word("Nakamichi"));
        remote.add(new Word("NEC"));
        remote.add(new Word("Nexx Tech"));
        remote.add(new Word("Nikko"));
        remote.add(new Word("Niles"));
        remote.add(new Word("Norcent"));
        remote.add(new Word("Nuvision"));
        remote.add(new Word("Nuvo"));
        remote.add(new Word("Onkyo"));
        remote.add(new Word("Optimus"));
        remote.add(new Word("Outlaw"));
        remote.add(new Word("Paramax"));
        remote.add(new Word("Parasound"));
        remote.add(new Word("Peach Tree"));
        remote.add(new Word("Pioneer"));
        remote.add(new Word("PS Audio"));
        remote.add(new Word("Pyle"));
        remote.add(new Word("Quatech"));
        remote.add(new Word("RCA"));
        remote.add(new Word("Regent"));
        remote.add(new Word("Rotel"));
        remote.add(new Word("Sansui"));
        remote.add(new Word("Sanyo"));
        remote.add(new Word("Scott"));
        remote.add(new Word("Sharp"));
        remote.add(new Word("Sherwood"));
        remote.add(new Word("Sim Audio"));
        remote.add(new Word("Sima"));
        remote.add(new Word("Sirius"));
        remote.add(new Word("Sonance"));
        remote.add(new Word("Soundesign"));
        remote.add(new Word("Sunfire"));
        remote.add(new Word("Teac"));
        remote.add(new Word("Technics"));
        remote.add(new Word("Teufel"));
        remote.add(new Word("Theta"));
        remote.add(new Word("Velodyne"));
        remote.add(new Word("Venture"));
        remote.add(new Word("Videologic"));
        remote.add(new Word("VIIRE"));
        remote.add(new Word("Yamaha"));
        remote.add(new Word("Zektor"));
        remote.add(new Word("Zenith"));
        remote.add(new Word("ZVOX"));
        
        // Must run after the list is filled, because the adapter is built over this same
        // ArrayList.
        bindRemoteList();
    }

    /**
     * Attaches a WordAdapter over remote to the list, sends every search-box change to the
     * adapter's filter, and sends row taps to AdsDialog.
     */
    private void bindRemoteList() {

        remoteListAdapter = new WordAdapter(RemoteHomeTheaterList.this, remote, R.layout.remote_list_item);
        ListView listView = findViewById(R.id.list_product);
        EditText searchView = findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text of the search box is passed on every change, so the
                // filter always sees the full query, not just the characters typed.
                remoteListAdapter.getFilter().filter(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Saved because the brand name is needed only after the dialog closes or a
                // purchase completes, which happens after this callback returns.
                selectedView = view;

                AdsDialog();
            }
        });
    }

    /**
     * Starts the purchase flow for ProductKey. A null billing processor shows an alert using the
     * app name and a generic error message instead.
     */
    private void purchaseItem() {
        if (billingProcessor != null) {
            billingProcessor.purchase(RemoteHomeTheaterList.this, ProductKey, "");
        } else {
            showAlert(RemoteHomeTheaterList.this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gives the billing processor the result of its purchase activity; the second super call
        // runs only when the billing processor reports it did not handle the result.
        if (billingProcessor != null && !billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On a successful purchase the "INAPP" flag is written with commit, which writes
     * synchronously, so later taps open the remote directly. The remote is then opened for the
     * brand in selectedView, which must still refer to the tapped row.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Log.e("onProductPurchased", "Purchased");
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString("INAPP", "Yes");
        editor.commit();

        checkError = true;
        TextView textView = (TextView) selectedView.findViewById(R.id.txt_pdt_name);
        String str_pdt_name = textView.getText().toString();

        Intent intent = new Intent(RemoteHomeTheaterList.this, LocalPowerActivity.class);
        // LocalPowerActivity receives the brand name under "STRING_I_NEED" and the device type
        // "HomeTheater" under "STRING_I_NEED_FOR_DEVICES"; the other launch paths in AdsDialog
        // send the same pair.
        intent.putExtra("STRING_I_NEED", str_pdt_name);
        intent.putExtra("STRING_I_NEED_FOR_DEVICES", "HomeTheater");
        startActivity(intent);
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    /**
     * Builds and shows a dialog in AppCompatAlertDialogStyle; the OK button has no listener, so
     * tapping it only dismisses the dialog.
     */
    public static void showAlert(Activity activity, String title, String msg) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    /**
     * Chooses among three paths. If SplashHomeActivity.adslist has entries, a dialog of promoted
     * apps is shown first and the next step waits for its cancel button. If the list is empty, the
     * next step runs at once. If anything in the try block throws, for example a
     * NullPointerException when adslist is null, the catch runs the same next step. That next step
     * opens the remote when "INAPP" is "Yes" and calls purchaseItem otherwise.
     */
    private void AdsDialog() {
        try {
            if (SplashHomeActivity.adslist.size() > 0) {

                // Theme_Light gives the dialog a full-screen light window, and the transparent
                // background set below lets the layout's own background show through.
                dialog1 = new Dialog(RemoteHomeTheaterList.this, android.R.style.Theme_Light);
                // Feature id 1 is Window.FEATURE_NO_TITLE, which removes the dialog's title bar;
                // Android requires it to be requested before setContentView.
                dialog1.requestWindowFeature(1);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // With back-press and outside-tap dismissal turned off, btn_cancel is the only way
                // to close the dialog, so the open-or-purchase step always runs when the user
                // leaves it.
                dialog1.setCancelable(false);

                Button btn_cancel = dialog1.findViewById(R.id.btn_cancel);
                final ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout linearLayout = dialog1.findViewById(R.id.loutad);
                RecyclerView listView = dialog1.findViewById(R.id.list_ads_app);
                // Promoted apps are laid out in a grid of three columns per row.
                listView.setLayoutManager(new GridLayoutManager(this, 3));
                listView.setAdapter(new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist));
                // adslist is already loaded when this runs, so the spinner is hidden and the ad
                // layout is shown at once instead of waiting.
                progressBar.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The dialog is dismissed before the next screen starts or the purchase
                        // flow opens, so it does not stay on top when the user comes back.
                        dialog1.dismiss();
                        if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                            checkError = true;

                            TextView textView = (TextView) selectedView.findViewById(R.id.txt_pdt_name);
                            String str_pdt_name = textView.getText().toString();

                            Intent intent = new Intent(RemoteHomeTheaterList.this, LocalPowerActivity.class);
                            intent.putExtra("STRING_I_NEED", str_pdt_name);
                            intent.putExtra("STRING_I_NEED_FOR_DEVICES", "HomeTheater");
                            startActivity(intent);
                        } else {
                            purchaseItem();
                        }
                    }
                });
                dialog1.show();
            } else {
                // With no promoted apps to show, this is the same open-or-purchase step as the
                // cancel button, run at once.
                if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                    checkError = true;

                    TextView textView = (TextView) selectedView.findViewById(R.id.txt_pdt_name);
                    String str_pdt_name = textView.getText().toString();

                    Intent intent = new Intent(RemoteHomeTheaterList.this, LocalPowerActivity.class);
                    intent.putExtra("STRING_I_NEED", str_pdt_name);
                    intent.putExtra("STRING_I_NEED_FOR_DEVICES", "HomeTheater");
                    startActivity(intent);
                } else {
                    purchaseItem();
                }
            }
        } catch (Exception e) {
            // If showing the dialog fails, the user still goes on to the remote or the purchase,
            // so a tap is never lost to an ad error.
            if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                checkError = true;
                TextView textView = (TextView) selectedView.findViewById(R.id.txt_pdt_name);
                String str_pdt_name = textView.getText().toString();

                Intent intent = new Intent(RemoteHomeTheaterList.this, LocalPowerActivity.class);
                intent.putExtra("STRING_I_NEED", str_pdt_name);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", "HomeTheater");
                startActivity(intent);
            } else {
                purchaseItem();
            }
        }
    }

    /**
     * Only calls the default behaviour, which finishes the activity; the back icon in onCreate
     * goes through this method too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only calls super; the billing processor and ad listeners set up in onCreate are not released
     * here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only calls super, so returning to this screen does not reload ads or check the purchase flag
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
