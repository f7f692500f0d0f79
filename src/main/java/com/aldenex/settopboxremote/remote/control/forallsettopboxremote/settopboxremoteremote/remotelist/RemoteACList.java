/*
 * Shows a searchable list of air-conditioner brand names and, when a row is tapped, either sends
 * the user on to LocalPowerActivity with that name or starts an in-app purchase first. onCreate
 * sets up preferences, the BillingProcessor and Unity interstitial and banner ads, fills the brand
 * list, and then calls bindRemoteList to attach the adapter, search field and click listener. A
 * tap stores the row view in selectedView and calls AdsDialog. AdsDialog may first show a grid of
 * promoted apps, then checks the "INAPP" preference. If it is "Yes" it launches the next screen;
 * otherwise it calls purchaseItem, and onProductPurchased later saves the flag and launches the
 * same screen using the stored row view.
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
 * Implementing BillingProcessor.IBillingHandler lets the BillingProcessor created in onCreate
 * report back through onProductPurchased, onPurchaseHistoryRestored, onBillingError and
 * onBillingInitialized on this activity.
 */
public class RemoteACList extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    FirebaseDatabase database;
    DatabaseReference myRef;
    /**
     * Data source for the list adapter; it is created and filled in onCreate before bindRemoteList
     * runs, so it must not be null when the adapter is built.
     */
    ArrayList<Word> remote;
    WordAdapter remoteListAdapter;
    ImageView back, gift;
    Dialog dialog1;
    SQLiteDatabase db;
    Cursor cursor;
    int adNumber;
    DbHelper mDbHelper;
    Fragment mFragment;
    TextView title;
    int restoredText;
    public static int i;

    /**
     * Row view from the most recent list tap. It stays null until the first tap, and
     * onProductPurchased and AdsDialog read the brand name from its txt_pdt_name TextView.
     */
    View selectedView;
    Intent intent;

    /**
     * checkError is set to true on each path that launches LocalPowerActivity; haveIR is loaded
     * from the "IrC" preferences file in onCreate, defaulting to false.
     */
    Boolean checkError = false, haveIR;

    BillingProcessor billingProcessor;
    /**
     * ProductKey is the product id passed to BillingProcessor.purchase and LicenseKey is passed to
     * the BillingProcessor constructor; both are read from string resources in onCreate and stay
     * empty strings until then.
     */
    String ProductKey = "", LicenseKey = "";
    /**
     * Private "MyPREFERENCES" store holding the "INAPP" flag, which decides on every tap whether
     * the purchase step is skipped.
     */
    SharedPreferences sharedpreferences;
    String userId;
    /**
     * Shows the interstitial only if the placement already reports ready and does nothing
     * otherwise, with no retry. onCreate therefore calls it from several points at different
     * delays, so that one of them may find the ad loaded.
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

        // Must be assigned before any tap, because AdsDialog and onProductPurchased read and write
        // the "INAPP" flag through this field.
        sharedpreferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        ProductKey = getString(R.string.ads_product_key);
        LicenseKey = getString(R.string.licenseKey);
        // This activity is passed as the billing handler, so purchase results come back to the
        // callbacks below. initialize starts the billing connection, and onBillingInitialized does
        // nothing when it completes.
        billingProcessor = new BillingProcessor(this, LicenseKey, this);
        billingProcessor.initialize();

        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        title = findViewById(R.id.title);
        // The heading is set in code, so the shared remote_list_view layout can be reused with a
        // different title.
        title.setText("Remote For AC");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the on-screen back icon through the same path as the system back button.
                onBackPressed();
            }
        });

        //Unity Ads

        UnityAds.initialize(this, ApplicationClass.GameID, ApplicationClass.testMode);
        // Every callback is left empty, so ad readiness, start, finish and errors are ignored.
        // Whether an interstitial appears depends only on UnityAds.isReady at the moments
        // DisplayInterstitialAd is called.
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

        // If the SDK is already initialized, it loads the interstitial and banner at once and
        // tries to show the interstitial 100 ms later. Otherwise it waits 100 ms, then loads, then
        // after another 100 ms tries to show the interstitial and loads the banner. That second
        // path makes its show attempt about 200 ms after onCreate.
        if (UnityAds.isInitialized()) {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);
            // The Handler is created on the main thread, so the delayed runnables run on the UI
            // thread, where showing an ad and loading a banner into the activity take place.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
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
                            UnityBanners.loadBanner(RemoteACList.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100);
                }
            }, 100);
        }

        // When a banner loads, its view is first removed from bannerAdLayout and then added back.
        // A view that layout already holds is therefore re-added instead of being added a second
        // time.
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
        // These run whichever branch was taken above. The interstitial shown here appears only if
        // it is already ready at this instant, which is usually not the case right after loading,
        // so the delayed calls above are the main chance.
        UnityBanners.loadBanner(RemoteACList.this, ApplicationClass.bannerAdPlacement);
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();
        //intially not available

        haveIR = getSharedPreferences("IrC",
                Context.MODE_PRIVATE).getBoolean("nmmber", false);

        // Create an ArrayList of Word objects
        remote = new ArrayList<Word>();
        // Insertion order is the order the rows appear before any search filter is applied. The
        // name passed on later is read from the tapped row's text, not looked up by index in this
        // list.
        remote.add(new Word("Panasonic"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Mitsubishi"));
        remote.add(new Word("Lloyd"));
        remote.add(new Word("Onida"));
        remote.add(new Word("Haier"));
        remote.add(new Word("Sanyo"));
        remote.add(new Word("LG"));
        remote.add(new Word("Kenwood"));
        remote.add(new Word("Gree"));
        remote.add(new Word("Aux"));
        remote.add(new Word("Daikin"));
        remote.add(new Word("Midea"));
        remote.add(new Word("Sharp"));
        remote.add(new Word("TCL"));
        remote.add(new Word("Toshiba"));
        remote.add(new Word("Bluestar"));
        remote.add(new Word("Bosch"));
        remote.add(new Word("Carrier"));
        remote.add(new Word("Daewoo"));
        remote.add(new Word("Electrolux"));
        remote.add(new Word("Friedrich"));
        remote.add(new Word("Fujitsu"));
        remote.add(new Word("GE"));
        remote.add(new Word("Godrej"));
        remote.add(new Word("Hisense"));
        remote.add(new Word("Hitachi"));
        remote.add(new Word("Hyundai"));
        remote.add(new Word("National"));
        remote.add(new Word("NEC"));
        remote.add(new Word("NEO"));
        remote.add(new Word("O-General"));
        remote.add(new Word("Olimpia-Splendid"));
        remote.add(new Word("Osaka"));
        remote.add(new Word("Pioneer"));
        remote.add(new Word("Premium"));
        remote.add(new Word("Sansui"));
        remote.add(new Word("Siemens"));
        remote.add(new Word("Singer"));
        remote.add(new Word("Trane"));
        remote.add(new Word("Uni-air"));
        remote.add(new Word("Videocon"));
        remote.add(new Word("Voltas"));
        remote.add(new Word("Westinghouse"));
        remote.add(new Word("Whirlpool"));
        remote.add(new Word("York"));
        remote.add(new Word("Acsom"));
        remote.add(new Word("Acson"));
        remote.add(new Word("Aermec"));
        remote.add(new Word("Agratto"));
        remote.add(new Word("Aidelong"));
        remote.add(new Word("Airfel"));
        remote.add(new Word("Airwave"));
        remote.add(new Word("Airwell"));
        remote.add(new Word("Aite"));
        remote.add(new Word("Alaska"));
        remote.add(new Word("Alliance"));
        remote.add(new Word("Almacom"));
        remote.add(new Word("Alpin"));
        remote.add(new Word("Amana"));
        remote.add(new Word("Amcor"));
        remote.add(new Word("Aoke"));
        remote.add(new Word("Apton"));
        remote.add(new Word("Artic King"));
        remote.add(new Word("Aucma"));
        remote.add(new Word("Azure"));
        remote.add(new Word("Ballu"));
        remote.add(new Word("Banshen"));
        remote.add(new Word("Baymak"));
        remote.add(new Word("Beaumark"));
        remote.add(new Word("Beaver"));
        remote.add(new Word("Beijing Jin Dian"));
        remote.add(new Word("BGH"));
        remote.add(new Word("Boerka"));
        remote.add(new Word("Borler"));
        remote.add(new Word("Boshi"));
        remote.add(new Word("Boshigao"));
        remote.add(new Word("Bosko"));
        remote.add(new Word("Brastemp"));
        remote.add(new Word("Chalmor"));
        remote.add(new Word("Changfeng"));
        remote.add(new Word("Changhong"));
        remote.add(new Word("Chengyuan"));
        remote.add(new Word("Chigo"));
        remote.add(new Word("Chofu"));
        remote.add(new Word("Chunlan"));
        remote.add(new Word("Ciac"));
        remote.add(new Word("Classic"));
        remote.add(new Word("Climette"));
        remote.add(new Word("Comfee"));
        remote.add(new Word("Comfort-Aire"));
        remote.add(new Word("ComfortStar"));
        remote.add(new Word("Commercial Cool"));
        remote.add(new Word("Conrowa"));
        remote.add(new Word("Consul"));
        remote.add(new Word("Cooline"));
        remote.add(new Word("Cooper&Hunter"));
        remote.add(new Word("Corona"));
        remote.add(new Word("Crafft"));
        remote.add(new Word("Crown"));
        remote.add(new Word("Danby"));
        remote.add(new Word("Dantex"));
        remote.add(new Word("Dayu"));
        remote.add(new Word("Deer"));
        remote.add(new Word("Defy"));
        remote.add(new Word("Delonghi"));
        remote.add(new Word("Denpoo"));
        remote.add(new Word("DIY"));
        remote.add(new Word("Doctor"));
        remote.add(new Word("Dongbao"));
        remote.add(new Word("Dongxinbao"));
        remote.add(new Word("Dunham-Bush"));
        remote.add(new Word("Ecox"));
        remote.add(new Word("Edestar"));
        remote.add(new Word("Elco"));
        remote.add(new Word("Electer"));
        remote.add(new Word("Electra"));
        remote.add(new Word("Elegance"));
        remote.add(new Word("Elgin"));
        remote.add(new Word("Everstar"));
        remote.add(new Word("Fagor"));
        remote.add(new Word("Fedders"));
        remote.add(new Word("Feilu"));
        remote.add(new Word("First"));
        remote.add(new Word("Firsline"));
        remote.add(new Word("Fresh"));
        remote.add(new Word("Frestech"));
        remote.add(new Word("Frigidaire"));
        remote.add(new Word("Fujiaire"));
        remote.add(new Word("Funai"));
        remote.add(new Word("Funiki"));
        remote.add(new Word("Galanz"));
        remote.add(new Word("Gaoluhua"));
        remote.add(new Word("Gelin"));
        remote.add(new Word("General"));
        remote.add(new Word("Gibson"));
        remote.add(new Word("Goldair"));
        remote.add(new Word("Goldstar"));
        remote.add(new Word("Gorenje"));
        remote.add(new Word("Guqiao"));
        remote.add(new Word("Haceb"));
        remote.add(new Word("Hampton Bay"));
        remote.add(new Word("Hear Controller Inc"));
        remote.add(new Word("Heran"));
        remote.add(new Word("Huabao"));
        remote.add(new Word("Huagao"));
        remote.add(new Word("Huake"));
        remote.add(new Word("Hualing"));
        remote.add(new Word("Huamei"));
        remote.add(new Word("Huifeng"));
        remote.add(new Word("Huikang"));
        remote.add(new Word("Hyunda"));
        remote.add(new Word("Idec"));
        remote.add(new Word("Innovair"));
        remote.add(new Word("Ivt"));
        remote.add(new Word("JDC"));
        remote.add(new Word("Jet Air"));
        remote.add(new Word("Jiale"));
        remote.add(new Word("Jiangnan"));
        remote.add(new Word("Jiangnankongtiao"));
        remote.add(new Word("Jinbeijing"));
        remote.add(new Word("Jinda"));
        remote.add(new Word("Jinsong"));
        remote.add(new Word("Kangli"));
        remote.add(new Word("Kelon"));
        remote.add(new Word("Kelong"));
        remote.add(new Word("Kenmore"));
        remote.add(new Word("Klimatair"));
        remote.add(new Word("Klimtair"));
        remote.add(new Word("Koldfront"));
        remote.add(new Word("Kolin"));
        remote.add(new Word("Komeco"));
        remote.add(new Word("Kt02-d001"));
        remote.add(new Word("kty002"));
        remote.add(new Word("Leader"));
        remote.add(new Word("Kehua/Lehua"));
        remote.add(new Word("Liangyu"));
        remote.add(new Word("Little Duck"));
        remote.add(new Word("Little Swan"));
        remote.add(new Word("Logicool"));
        remote.add(new Word("Loren-Sebo"));
        remote.add(new Word("Macquay"));
        remote.add(new Word("MD"));
        remote.add(new Word("Mdv"));
        remote.add(new Word("Meiling"));
        remote.add(new Word("Micom"));
        remote.add(new Word("Miler"));
        remote.add(new Word("Mingxingboyin"));
        remote.add(new Word("Mingxiu"));
        remote.add(new Word("Mirage"));
        remote.add(new Word("Mistral"));
        remote.add(new Word("Mitsuka"));
        remote.add(new Word("Movincool"));
        remote.add(new Word("Napoleon"));
        remote.add(new Word("Neitian"));
        remote.add(new Word("Norca"));
        remote.add(new Word("Nordstar"));
        remote.add(new Word("Noritz"));
        remote.add(new Word("NWT"));
        remote.add(new Word("O General"));
        remote.add(new Word("Olimpia Splendid"));
        remote.add(new Word("Olimpo"));
        remote.add(new Word("Pelonis"));
        remote.add(new Word("Pereg"));
        remote.add(new Word("Philco"));
        remote.add(new Word("Pinshang"));
        remote.add(new Word("Pinshangxinhuabao"));
        remote.add(new Word("Polarwind"));
        remote.add(new Word("Polka"));
        remote.add(new Word("Polytron"));
        remote.add(new Word("Pronton/proton"));
        remote.add(new Word("Qita"));
        remote.add(new Word("Rayb0"));
        remote.add(new Word("Raybo"));
        remote.add(new Word("Recco"));
        remote.add(new Word("Reetech"));
        remote.add(new Word("Risuo"));
        remote.add(new Word("Rlabs"));
        remote.add(new Word("Rolsen"));
        remote.add(new Word("Rowa"));
        remote.add(new Word("Royal Soveriegn"));
        remote.add(new Word("Sabro"));
        remote.add(new Word("Sacon"));
        remote.add(new Word("Saga"));
        remote.add(new Word("Saijo"));
        remote.add(new Word("Sampo"));
        remote.add(new Word("Sanken"));
        remote.add(new Word("Sanzuan"));
        remote.add(new Word("SAST"));
        remote.add(new Word("Sasuki"));
        remote.add(new Word("SASY"));
        remote.add(new Word("Saunier Duval"));
        remote.add(new Word("Senville"));
        remote.add(new Word("Shamei"));
        remote.add(new Word("Shangling"));
        remote.add(new Word("Shanxing"));
        remote.add(new Word("Shava"));
        remote.add(new Word("Shenbao"));
        remote.add(new Word("Shengfeng"));
        remote.add(new Word("Shengfengfellu"));
        remote.add(new Word("Shinco"));
        remote.add(new Word("Shuanglu"));
        remote.add(new Word("Sogo"));
        remote.add(new Word("Soleus Air"));
        remote.add(new Word("Sova"));
        remote.add(new Word("Sowa"));
        remote.add(new Word("Sony"));
        remote.add(new Word("Springer"));
        remote.add(new Word("SPT"));
        remote.add(new Word("Straaight-Aircon"));
        remote.add(new Word("Starlight"));
        remote.add(new Word("Starway"));
        remote.add(new Word("Sunny"));
        remote.add(new Word("Sunpentown"));
        remote.add(new Word("Super General"));
        remote.add(new Word("Surrey"));
        remote.add(new Word("Sustainable"));
        remote.add(new Word("Tadiran"));
        remote.add(new Word("Tatung"));
        remote.add(new Word("Teco"));
        remote.add(new Word("Tgm"));
        remote.add(new Word("Tiabjinkongtiao"));
        remote.add(new Word("Tobo"));
        remote.add(new Word("Tongli"));
        remote.add(new Word("Toyotomi"));
        remote.add(new Word("Unionaire"));
        remote.add(new Word("Vaillant"));
        remote.add(new Word("Vestar"));
        remote.add(new Word("Vortex"));
        remote.add(new Word("Walton"));
        remote.add(new Word("Wangzi"));
        remote.add(new Word("Weili"));
        remote.add(new Word("Westpoint"));
        remote.add(new Word("Whisper Aire"));
        remote.add(new Word("Xiaoya"));
        remote.add(new Word("Xileng"));
        remote.add(new Word("Xindongbao"));
        remote.add(new Word("Xinfei"));
        remote.add(new Word("Xiongdi"));
        remote.add(new Word("Yair"));
        remote.add(new Word("Yangzi"));
        remote.add(new Word("Yingyan"));
        remote.add(new Word("Yorkyork"));
        remote.add(new Word("Yuesheng"));
        remote.add(new Word("Yuetu"));
        remote.add(new Word("Zamil"));
        remote.add(new Word("Zanussi"));
        remote.add(new Word("Zapaozuzhuabgji"));
        remote.add(new Word("Zhengzhoujinda"));
        remote.add(new Word("Zhongyi"));


        // Runs only after the list is fully filled, because the adapter is built over this same
        // list.
        bindRemoteList();
    }

    /**
     * Builds a WordAdapter over the brand list using the remote_list_item row layout and attaches
     * it to list_product. It then connects the etSearch field to the adapter's filter and the row
     * clicks to AdsDialog. It must run after setContentView, since it looks up views in that
     * layout.
     */
    private void bindRemoteList() {
        // Create a {@link WordAdapter} whose data source is the list of remotes

        remoteListAdapter = new WordAdapter(this, remote, R.layout.remote_list_item);

        // Find the {@link ListView} and the search field in the activity layout.

        ListView remoteListView = findViewById(R.id.list_product);
        // Search box whose text drives the adapter's filter on every change.
        EditText inputSearch = findViewById(R.id.etSearch);

        // Make the {@link ListView} display the remotes through the adapter.

        remoteListView.setAdapter(remoteListAdapter);

        // Only onTextChanged does any work. It passes the full current text to the adapter's
        // filter on each keystroke, so the shown rows always match the latest text, not the text
        // before it.
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                remoteListAdapter.getFilter().filter(cs.toString());
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }
        });
        // Remember the clicked item and show the ads dialog
        remoteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Keeps the clicked row view instead of its position, because later code reads the
            // brand name from the view's txt_pdt_name TextView. That can happen after an
            // asynchronous purchase, once this callback has returned.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectedView = view;
                AdsDialog();
            }

        });
    }


    /* Call this to purchase your item */
    private void purchaseItem() {
        // billingProcessor is created in onCreate, so the else branch only shows a generic error
        // alert through showAlert and does not start any purchase.
        if (billingProcessor != null) {
            // Opens the purchase flow for ProductKey with an empty extra string argument. The
            // outcome arrives later in onProductPurchased or onBillingError, not as a return value
            // here.
            billingProcessor.purchase(this, ProductKey, "");
        } else {
            showAlert(RemoteACList.this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Billing results return through onActivityResult. handleActivityResult returns true when
        // the BillingProcessor consumed the result, and its purchase callbacks are then delivered
        // to this activity.
        super.onActivityResult(requestCode, resultCode, data);
        if (billingProcessor != null) {
            if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Called after a successful purchase. It commits "INAPP" = "Yes" synchronously, so later
        // taps in AdsDialog skip purchaseItem. It then launches LocalPowerActivity with the name
        // from the row tapped before the purchase began.
        Log.e("onProductPurchased", "Purchased");
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("INAPP", "Yes");
        editor.commit();

        checkError = true;
        // Relies on selectedView still holding the row from the tap that led to purchaseItem. A
        // later tap made before this callback would change which name is sent.
        TextView pdt_name = ((TextView) selectedView.findViewById(R.id.txt_pdt_name));
        String pdtname = pdt_name.getText().toString();
        Intent intent = new Intent(RemoteACList.this, LocalPowerActivity.class);
        // LocalPowerActivity receives the brand name under "STRING_I_NEED" and the device type
        // "AC" under "STRING_I_NEED_FOR_DEVICES"; the same two extras are sent on every launch
        // path in this class.
        intent.putExtra("STRING_I_NEED", pdtname);
        intent.putExtra("STRING_I_NEED_FOR_DEVICES","AC");
        startActivity(intent);
    }

    /**
     * Empty: restored purchase history does not set the "INAPP" flag here, so only
     * onProductPurchased turns it on.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Empty: if a purchase fails or is cancelled, no message is shown and "INAPP" stays unset, so
     * the next tap goes through AdsDialog and purchaseItem again.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    /**
     * Empty: purchaseItem does not wait for this callback and calls purchase as soon as
     * billingProcessor is non-null.
     */
    @Override
    public void onBillingInitialized() {
    }

    /**
     * Static helper that builds and shows a one-button dialog with the app's dialog style. The OK
     * button has a null listener, so pressing it only closes the dialog.
     */
    public static void showAlert(Activity context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.show();
    }


    /**
     * Decides what follows a tap. If SplashHomeActivity.adslist has entries, for example 3, a
     * full-screen dialog shows them in a three-column grid and the rest waits for btn_cancel. If
     * the list is empty, it continues at once. If anything throws, including a
     * NullPointerException from a null adslist on size(), the catch block takes the same path.
     * Continuing always means launching LocalPowerActivity when "INAPP" is "Yes", and calling
     * purchaseItem otherwise.
     */
    private void AdsDialog() {
        try{
            if (SplashHomeActivity.adslist.size() > 0) {
                // The light full-screen theme, no title bar and transparent window background make
                // the dialog content fill the screen. setCancelable(false) means back presses and
                // outside touches cannot close it, so btn_cancel is the only way forward.
                dialog1 = new Dialog(RemoteACList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                dialog1.setCancelable(false);

                Button btnCancel = dialog1
                        .findViewById(R.id.btn_cancel);

                ProgressBar pbarimage = dialog1.findViewById(R.id.progressBar);
                LinearLayout lout_ad = dialog1.findViewById(R.id.loutad);
                RecyclerView rec_app_icon = dialog1.findViewById(R.id.list_ads_app);
                // use a three-column grid layout manager
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(RemoteACList.this, 3);
                rec_app_icon.setLayoutManager(mLayoutManager);
                // The adapter gets the application context and the shared static adslist, so the
                // grid shows whatever SplashHomeActivity holds when the dialog opens.
                SplashAdImageAdapter mAdapter = new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist);
                rec_app_icon.setAdapter(mAdapter);

                // The ad list is already in memory, so the progress spinner is hidden and the ad
                // layout is shown straight away.
                pbarimage.setVisibility(View.GONE);
                lout_ad.setVisibility(View.VISIBLE);

                // The dialog is dismissed before moving on, so it does not stay on screen behind
                // LocalPowerActivity or the purchase flow.
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                            checkError = true;
                            TextView pdt_name = ((TextView) selectedView.findViewById(R.id.txt_pdt_name));
                            String pdtname = pdt_name.getText().toString();
                            Intent intent = new Intent(RemoteACList.this, LocalPowerActivity.class);
                            intent.putExtra("STRING_I_NEED", pdtname);
                            intent.putExtra("STRING_I_NEED_FOR_DEVICES", "AC");
                            startActivity(intent);
                        } else {
                            purchaseItem();
                        }
                    }
                });
                dialog1.show();
            } else {
                // With no promoted apps to show, the same "INAPP" check runs directly, with no
                // dialog in between.
                if (sharedpreferences.getString("INAPP", "").equals("Yes")) {

                    checkError = true;
                    TextView pdt_name = ((TextView) selectedView.findViewById(R.id.txt_pdt_name));
                    String pdtname = pdt_name.getText().toString();
                    Intent intent = new Intent(RemoteACList.this, LocalPowerActivity.class);
                    intent.putExtra("STRING_I_NEED", pdtname);
                    intent.putExtra("STRING_I_NEED_FOR_DEVICES", "AC");
                    startActivity(intent);
                } else {
                    purchaseItem();
                }
            }
        }catch (Exception e){
            // Fallback for any exception thrown while building or showing the dialog. It repeats
            // the "INAPP" check, so a failing ad dialog still lets the user continue or buy.
            if (sharedpreferences.getString("INAPP", "").equals("Yes")) {

                checkError = true;
                TextView pdt_name = ((TextView) selectedView.findViewById(R.id.txt_pdt_name));
                String pdtname = pdt_name.getText().toString();
                Intent intent = new Intent(RemoteACList.this, LocalPowerActivity.class);
                intent.putExtra("STRING_I_NEED", pdtname);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", "AC");
                startActivity(intent);
            } else {
                purchaseItem();
            }
        }
    }

    /**
     * Only calls the superclass, which finishes this activity; the back icon set up in onCreate
     * also ends up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only calls the superclass; the ad and billing objects created in onCreate get no explicit
     * cleanup here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only calls the superclass; the "INAPP" flag is not re-read on resume, because it is checked
     * fresh on each tap.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


}
