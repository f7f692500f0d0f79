/*
 * Shows a searchable list of projector brands, loads Unity interstitial and banner ads, and gates
 * opening a brand's remote behind an in-app purchase. Tapping a row stores that row's view in
 * view_ and calls AdsDialog. AdsDialog may first show a grid of app ads from
 * SplashHomeActivity.adslist. It then either opens LocalPowerActivity with the brand name, if the
 * "INAPP" preference is "Yes", or starts a purchase. A completed purchase comes back through
 * onProductPurchased, which stores "INAPP" as "Yes" and opens the same screen, so later taps skip
 * the purchase.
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
 * Implements the billing handler so that purchase results started from purchaseItem come back to
 * onProductPurchased on this activity.
 */
public class RemoteProjectorsList extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    /**
     * Adapter over the remote list; it also supplies the filter the search box drives.
     */
    WordAdapter remoteListAdapter;
    ImageView back, gift;
    Cursor cursor;
    int adNumber;
    /**
     * Preferences file "MyPREFERENCES", which holds the "INAPP" flag that decides between opening
     * a remote and asking for a purchase.
     */
    SharedPreferences sharedpreferences;
    DatabaseReference myRef;
    FirebaseDatabase database;
    Boolean haveIR;
    Intent intent;
    DbHelper mDbHelper;
    SQLiteDatabase db;
    int restoredText;
    ArrayList<Word> remote;
    String userId;
    TextView title;
    /**
     * Created and initialized in onCreate; purchaseItem and onActivityResult check it for null
     * before use.
     */
    BillingProcessor billingProcessor;
    public static int i = 0;
    /**
     * Product id for the purchase, read from string resources in onCreate before any tap can reach
     * purchaseItem.
     */
    String ProductKey = "";
    /**
     * License key that is handed to the BillingProcessor constructor.
     */
    String LicenseKey = "";
    Fragment mFragment;
    /**
     * Held as a field so the cancel button's listener can dismiss the dialog it belongs to.
     */
    Dialog dialog1;
    /**
     * Row view of the last tapped brand, set in the item click listener. Every navigation path
     * reads the brand name from its txt_pdt_name view, including the later onProductPurchased
     * callback.
     */
    View view_;
    /**
     * Set to true just before each start of LocalPowerActivity.
     */
    Boolean checkError = false;

    /**
     * Shows the interstitial only if its placement is ready at this moment; otherwise it does
     * nothing and does not retry.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(this, ApplicationClass.interstitialAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);
        // Private preferences file "MyPREFERENCES", where the "INAPP" flag read by AdsDialog is
        // stored.
        sharedpreferences = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
        LicenseKey = getString(R.string.licenseKey);
        // The activity is passed both as the context and as the IBillingHandler that receives
        // purchase callbacks.
        billingProcessor = new BillingProcessor(this, LicenseKey, this);
        billingProcessor.initialize();
        ProductKey = getString(R.string.ads_product_key);

        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        title =findViewById(R.id.title);
        title.setText("Remote For Projectors");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Uses the game id and test-mode flag from ApplicationClass; the listener set next ignores
        // every ad event.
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
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            }
        });
        // If the SDK is already initialized, loading starts at once and one show attempt follows
        // 100 ms later. Otherwise the load waits 100 ms, and the show and banner load wait another
        // 100 ms. Each branch makes only one show attempt.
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
            // Kept in a local so the inner runnable can post its second delay on the same handler.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(RemoteProjectorsList.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100);
                }
            }, 100);
        }

        // When a banner loads, its view is removed from bannerAdLayout and added again. A view
        // already in that layout is not added twice, which would fail because it already has a
        // parent.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                ((ViewGroup)findViewById(R.id.bannerAdLayout)).removeView(view);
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
        // These run right after the delayed attempts above are scheduled, so an immediate
        // interstitial show also happens, but only if the placement is already ready.
        UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();
        // Reads the "nmmber" flag from the "IrC" preferences file; it defaults to false when
        // absent.
        SharedPreferences sharedPreferences = getSharedPreferences("IrC", this.MODE_PRIVATE);
        haveIR = sharedPreferences.getBoolean("nmmber", false);
        // Entries appear in the order they are added, so the first two brands come before the
        // alphabetical run that follows.
        remote = new ArrayList<>();
        remote.add(new Word("Philips"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("3M"));
        remote.add(new Word("A+K"));
        remote.add(new Word("Acer"));
        remote.add(new Word("Anthem"));
        remote.add(new Word("ASK"));
        remote.add(new Word("Ask Proxima"));
        remote.add(new Word("Ask Proximo"));
        remote.add(new Word("Barco"));
        remote.add(new Word("BenQ"));
        remote.add(new Word("Box Light"));
        remote.add(new Word("Canon"));
        remote.add(new Word("Casio"));
        remote.add(new Word("Christie"));
        remote.add(new Word("CooLux"));
        remote.add(new Word("Dell"));
        remote.add(new Word("Digital Galaxy"));
        remote.add(new Word("Digital Projection"));
        remote.add(new Word("Dukane"));
        remote.add(new Word("Eiki"));
        remote.add(new Word("Eizo"));
        remote.add(new Word("Epson"));
        remote.add(new Word("Founder"));
        remote.add(new Word("Fujitsu"));
        remote.add(new Word("Great Wall"));
        remote.add(new Word("Hitachi"));
        remote.add(new Word("HP"));
        remote.add(new Word("Infocus"));
        remote.add(new Word("JVC"));
        remote.add(new Word("Kinderman"));
        remote.add(new Word("Knoll"));
        remote.add(new Word("Lenovo"));
        remote.add(new Word("LG"));
        remote.add(new Word("Mitsubishi"));
        remote.add(new Word("NEC"));
        remote.add(new Word("Optoma"));
        remote.add(new Word("Pioneer"));
        remote.add(new Word("Planar"));
        remote.add(new Word("Plus"));
        remote.add(new Word("Polaroid"));
        remote.add(new Word("Polyvision"));
        remote.add(new Word("Projection Design"));
        remote.add(new Word("Promethean"));
        remote.add(new Word("Proxima"));
        remote.add(new Word("Quasar"));
        remote.add(new Word("Runco"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sanwa"));
        remote.add(new Word("Sanyo"));
        remote.add(new Word("Sharp"));
        remote.add(new Word("SIM Two"));
        remote.add(new Word("Smart"));
        remote.add(new Word("Sony"));
        remote.add(new Word("Toshiba"));
        remote.add(new Word("ViewSonic"));
        remote.add(new Word("Vivitek"));
        remote.add(new Word("Yamaha"));
        remote.add(new Word("Zenith"));
        // Must run after the list is filled, because the adapter is built over the remote list as
        // it stands here.
        bindRemoteList();
    }

    // Binds the brand list with search filtering and item selection
    private void bindRemoteList() {

        // Each brand is shown with the remote_list_item row layout.
        remoteListAdapter = new WordAdapter(this, remote, R.layout.remote_list_item);
        ListView listView = findViewById(R.id.list_product);
        EditText editText = findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole current search text to the adapter's filter on every change, so
                // deleting characters re-filters from the full text, not from the previous result.
                RemoteProjectorsList.this.remoteListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved for later use, because the brand name may be read only after the ad dialog
                // closes or a purchase completes.
                view_ = view;
                AdsDialog();
            }
        });
    }

    /**
     * Starts the purchase flow for ProductKey; the outcome arrives asynchronously in
     * onProductPurchased or onBillingError. When there is no billing processor, an alert is shown
     * and nothing else happens.
     */
    private void purchaseItem() {
        if (billingProcessor != null) {
            billingProcessor.purchase(this, ProductKey, "");
        } else {
            showAlert(this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the billing library consume the result of its own purchase screen.
        if (billingProcessor != null && !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Marks the purchase in preferences and then opens the remote for the brand in view_, with
     * "Projectors" as the device type.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Log.e("onProductPurchased", "Purchased");
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("INAPP", "Yes");
        // commit writes synchronously, so the "Yes" flag is already stored when the next tap's
        // AdsDialog reads it.
        editor.commit();
        checkError = true;
        // Brand name comes from the row tapped before the purchase began.
        String i_need=((TextView) view_.findViewById(R.id.txt_pdt_name)).getText().toString();
        Intent intent = new Intent(RemoteProjectorsList.this, LocalPowerActivity.class);
        intent.putExtra("STRING_I_NEED", i_need);
        intent.putExtra("STRING_I_NEED_FOR_DEVICES", "Projectors");
        startActivity(intent);
    }

    /**
     * Restored purchases are not written to "INAPP", so the flag changes only through
     * onProductPurchased.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Billing errors are ignored; the user simply stays on the list with no message.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    /**
     * Shows a dialog with a title, a message and one OK button that has no listener, so OK just
     * closes the dialog.
     */
    public static void showAlert(Activity context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    /**
     * If adslist has entries, a full-screen ad grid is shown, and the open-or-purchase choice
     * happens only when its cancel button is pressed. With an empty list the choice happens at
     * once, and any exception during setup falls back to the same choice. Example: 5 ads and
     * "INAPP" unset gives the dialog, then cancel, then purchaseItem.
     */
    private void AdsDialog() {
        try {
            if (SplashHomeActivity.adslist.size() > 0) {
                dialog1 = new Dialog(RemoteProjectorsList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Not cancelable, so the back key cannot close it; the cancel button is the only
                // way onward.
                dialog1.setCancelable(false);
                Button cancel = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout loutad = dialog1.findViewById(R.id.loutad);
                RecyclerView recyclerView = dialog1.findViewById(R.id.list_ads_app);
                // Three columns, so for example 7 ads fill 3 rows, with 1 ad in the last row.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                recyclerView.setAdapter(new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist));
                // The spinner is hidden and the ad layout shown at once, because the ad list is
                // already in memory.
                progressBar.setVisibility(View.GONE);
                loutad.setVisibility(View.VISIBLE);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        // Only the exact value "Yes" counts as purchased; the default "" sends the
                        // user to purchaseItem.
                        if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                            checkError = true;
                            String i_need = ((TextView) view_.findViewById(R.id.txt_pdt_name)).getText().toString();
                            Intent intent = new Intent(RemoteProjectorsList.this, LocalPowerActivity.class);
                            intent.putExtra("STRING_I_NEED", i_need);
                            intent.putExtra("STRING_I_NEED_FOR_DEVICES", "Projectors");
                            startActivity(intent);
                        } else {
                            purchaseItem();
                        }
                    }
                });
                dialog1.show();
            } else {
                // An empty ad list skips the dialog and makes the same choice as the cancel
                // button.
                if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                    checkError = true;
                    String i_need = ((TextView) view_.findViewById(R.id.txt_pdt_name)).getText().toString();
                    Intent intent = new Intent(RemoteProjectorsList.this, LocalPowerActivity.class);
                    intent.putExtra("STRING_I_NEED", i_need);
                    intent.putExtra("STRING_I_NEED_FOR_DEVICES", "Projectors");
                    startActivity(intent);
                } else {
                    purchaseItem();
                }
            }
        } catch (Exception e) {
            // Same choice as the other paths, so a failure in the ad dialog never blocks access to
            // the remote or the purchase.
            if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                checkError = true;
                String i_need = ((TextView) view_.findViewById(R.id.txt_pdt_name)).getText().toString();
                Intent intent = new Intent(RemoteProjectorsList.this, LocalPowerActivity.class);
                intent.putExtra("STRING_I_NEED", i_need);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", "Projectors");
                startActivity(intent);
            } else {
                purchaseItem();
            }
        }
    }

    /**
     * Only the default behaviour, which finishes this activity; the back arrow in the layout calls
     * it too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * No cleanup here; the ad and banner listeners set in onCreate are not cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * No state is refreshed on resume, so the list and any search filter stay as they were.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

}
