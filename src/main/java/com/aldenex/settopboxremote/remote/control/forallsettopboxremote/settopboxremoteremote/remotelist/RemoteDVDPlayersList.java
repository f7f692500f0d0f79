/*
 * Lists DVD player brands for the user to search and pick from, gates each pick behind an ad
 * dialog and a one-time in-app purchase, and then opens the remote screen for that brand. On
 * create it starts billing and Unity Ads, fills the brand list and binds it to a filterable list
 * view. A tap stores the tapped row and calls AdsDialog, which shows the app-ad grid when ads
 * exist and, on cancel or directly, either opens LocalPowerActivity or starts the purchase. A
 * finished purchase comes back through onActivityResult into onProductPurchased, which saves the
 * "INAPP" flag as "Yes" and opens the same screen, so later taps skip the purchase.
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
 * Implements the billing handler so the purchase flow started from this activity reports back to
 * it, above all through onProductPurchased.
 */
public class RemoteDVDPlayersList extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    ImageView back,gift;
    int restoredText;
    public static int i;
    TextView title;
    SQLiteDatabase db;
    Intent intent;
    String userId;
    FirebaseDatabase database;
    DatabaseReference myRef;
    Fragment mFragment;
    WordAdapter remoteListAdapter;
    ArrayList<Word> remote;
    Boolean haveIR;
    DbHelper mDbHelper;
    Cursor cursor;
    Dialog dialog1;
    SharedPreferences sharedpreferences;
    /**
     * Set to true on each path that opens the remote screen, whether after a purchase or because
     * the purchase flag was already saved.
     */
    Boolean checkError=false;
    int adNumber;
    /**
     * Created and initialized in onCreate, so it is non-null for any tap that reaches purchaseItem
     * after onCreate has run.
     */
    BillingProcessor billingProcessor;
    /**
     * Both start empty and are replaced from string resources in onCreate before the billing
     * processor is built. The license key is passed to the processor, and the product key names
     * the item bought.
     */
    String ProductKey="",LicenseKey="";
    /**
     * Row view of the last tapped list item. The brand name is read from its text view only when
     * the remote screen is opened, which may be later, after the purchase returns, so it always
     * reflects the most recent tap.
     */
    View view_;
    /**
     * Order matters here: the keys must be read before the billing processor is built, and the
     * brand list must be filled before bindRemoteList hands it to the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);
        // Holds the "INAPP" flag. "Yes" means the purchase is done, and any other value, or the ""
        // default when the key is missing, sends a tap to the purchase flow.
        sharedpreferences = getSharedPreferences("MyPREFERENCES",
                Context.MODE_PRIVATE);
        ProductKey=getString(R.string.ads_product_key);
        LicenseKey=getString(R.string.licenseKey);
        // The activity is passed as both context and handler, so billing callbacks run on this
        // instance.
        billingProcessor = new BillingProcessor(this, LicenseKey, this);
        billingProcessor.initialize();
        back=findViewById(R.id.back);
        gift=findViewById(R.id.gift);
        title=findViewById(R.id.title);
        title.setText("Remote For DVDPlayers");
        // The on-screen back arrow uses the same path as the system back key, which only finishes
        // the activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });




        // Game ID and test mode come from the application class. The listener set next has empty
        // callbacks, so a finished, skipped or failed interstitial does not change what this
        // screen does.
        UnityAds.initialize(RemoteDVDPlayersList.this, ApplicationClass.GameID, ApplicationClass.testMode);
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



        // If the SDK already reports itself initialized, the interstitial and banner are loaded at
        // once and the interstitial is shown after a 100 ms delay. Otherwise loading waits 100 ms
        // and showing waits another 100 ms, about 200 ms after create.
        if (UnityAds.isInitialized()) {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);
            // The show call only succeeds if the placement is ready by then. DisplayInterstitialAd
            // checks readiness and does not retry.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 100);

        } else {
            // Wait to initialize Unity Ads before calling load and show.
            final Handler handler = new Handler();
            // The second delay is posted on the same handler from inside the first runnable, so
            // the load always comes before the show and the banner load in this branch.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(RemoteDVDPlayersList.this, ApplicationClass.bannerAdPlacement);
                        }
                    },100);
                }
            }, 100);
        }

        UnityBanners.setBannerListener(new IUnityBannerListener() {
            // Banner loading can be requested up to three times during create. Removing the view
            // from this layout before adding it means that, when the same view is delivered again
            // while it is still a child here, addView does not throw for a view that already has a
            // parent.
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // Get the layout in which you want to add the banner view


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

        // These calls run without waiting for either branch above, so the interstitial can be
        // requested several times during create. DisplayInterstitialAd here shows only if the
        // placement is already ready.
        UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();

        // The IR flag lives in a separate "IrC" preference file under the key "nmmber", and reads
        // as false when the key has never been written.
        SharedPreferences getSharedPrefs = getSharedPreferences("IrC", MODE_PRIVATE);
        haveIR = getSharedPrefs.getBoolean("nmmber", false);

        // initialize list of brands to provide the ListView with data
        remote = new ArrayList<>();

        // Each brand is one Word built from its display string. The adapter receives them in
        // insertion order, so the few common brands added first come before the roughly
        // alphabetical rest.
        remote.add(new Word("Philips"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Mitsubishi"));
        remote.add(new Word("RCA"));
        remote.add(new Word("Sony"));
        remote.add(new Word("Sanyo"));
        remote.add(new Word("Bose"));
        remote.add(new Word("Vizio"));
        remote.add(new Word("Sharp"));
        remote.add(new Word("LG"));
        remote.add(new Word("Haier"));
        remote.add(new Word("TCL"));
        remote.add(new Word("Insignia"));
        remote.add(new Word("Toshiba"));
        remote.add(new Word("Akira"));
        remote.add(new Word("3D Lab"));
        remote.add(new Word("Accurian"));
        remote.add(new Word("Acesonic"));
        remote.add(new Word("ACL"));
        remote.add(new Word("Acnos"));
        remote.add(new Word("Aconatic"));
        remote.add(new Word("Acoustic Research"));
        remote.add(new Word("Acoustic Solutions"));
        remote.add(new Word("Acoustic Solution"));
        remote.add(new Word("Allegro"));
        remote.add(new Word("Alllike"));
        remote.add(new Word("Adcom"));
        remote.add(new Word("Admiral"));
        remote.add(new Word("Advent"));
        remote.add(new Word("AEG"));
        remote.add(new Word("Aierwangzi"));
        remote.add(new Word("Aim"));
        remote.add(new Word("Aiwa"));
        remote.add(new Word("Aiyun"));
        remote.add(new Word("Aj"));
        remote.add(new Word("Akai"));
        remote.add(new Word("Akishi"));
        remote.add(new Word("Alba"));
        remote.add(new Word("Allergro"));
        remote.add(new Word("Alllikeo"));
        remote.add(new Word("Amoi"));
        remote.add(new Word("Amstrad"));
        remote.add(new Word("Amvox"));
        remote.add(new Word("AMW"));
        remote.add(new Word("Anthem"));
        remote.add(new Word("Aodelong"));
        remote.add(new Word("Apex"));
        remote.add(new Word("Arcam"));
        remote.add(new Word("Arirang"));
        remote.add(new Word("Arrgo"));
        remote.add(new Word("Atvio"));
        remote.add(new Word("Aucma"));
        remote.add(new Word("Audia"));
        remote.add(new Word("Audiola"));
        remote.add(new Word("Audionic"));
        remote.add(new Word("Audiophase"));
        remote.add(new Word("Audiosonic"));
        remote.add(new Word("Audiovox"));
        remote.add(new Word("AWA"));
        remote.add(new Word("BBK"));
        remote.add(new Word("BenQ"));
        remote.add(new Word("Beston"));
        remote.add(new Word("Biostek"));
        remote.add(new Word("Blaupunkt"));
        remote.add(new Word("BLUEsky"));
        remote.add(new Word("Britania"));
        remote.add(new Word("Broksonic"));
        remote.add(new Word("Bulante"));
        remote.add(new Word("Bush"));
        remote.add(new Word("Beetel"));
        remote.add(new Word("California Audio"));
        remote.add(new Word("California Audio Labs"));
        remote.add(new Word("Calypso"));
        remote.add(new Word("Cambridge Audio"));
        remote.add(new Word("Cambridge Soundworks"));
        remote.add(new Word("Capello"));
        remote.add(new Word("Cary Audio Design"));
        remote.add(new Word("CCE"));
        remote.add(new Word("Cemex"));
        remote.add(new Word("Centrios"));
        remote.add(new Word("Changhong"));
        remote.add(new Word("Chuangwei"));
        remote.add(new Word("CineVision"));
        remote.add(new Word("Citizen"));
        remote.add(new Word("Classe"));
        remote.add(new Word("Classic"));
        remote.add(new Word("Clearplay"));
        remote.add(new Word("Coby"));
        remote.add(new Word("Cocktail Audio"));
        remote.add(new Word("Cougar"));
        remote.add(new Word("Craig"));
        remote.add(new Word("Crystal"));
        remote.add(new Word("Curtis"));
        remote.add(new Word("Curtis_Mathis"));
        remote.add(new Word("CyberHome"));
        remote.add(new Word("Cine Vision"));
        remote.add(new Word("Cyber Home"));
        remote.add(new Word("e:Max"));
        remote.add(new Word("D032"));
        remote.add(new Word("Daewoo"));
        remote.add(new Word("Dalco"));
        remote.add(new Word("Daytek"));
        remote.add(new Word("Dayu"));
        remote.add(new Word("Denon"));
        remote.add(new Word("Densay"));
        remote.add(new Word("Denver"));
        remote.add(new Word("Desai"));
        remote.add(new Word("Desay"));
        remote.add(new Word("Diamond Vision"));
        remote.add(new Word("Diggio"));
        remote.add(new Word("Digixmedia"));
        remote.add(new Word("Dihe"));
        remote.add(new Word("Dingtian"));
        remote.add(new Word("Divx"));
        remote.add(new Word("Dixon"));
        remote.add(new Word("DK Digital"));
        remote.add(new Word("Dolby"));
        remote.add(new Word("Dopod"));
        remote.add(new Word("Durabrand"));
        remote.add(new Word("DVD"));
        remote.add(new Word("Dynex"));
        remote.add(new Word("Dyon"));
        remote.add(new Word("Ecco"));
        remote.add(new Word("Elektra"));
        remote.add(new Word("Element"));
        remote.add(new Word("Elenberg"));
        remote.add(new Word("Elta"));
        remote.add(new Word("eMax"));
        remote.add(new Word("Emerson"));
        remote.add(new Word("ESA"));
        remote.add(new Word("Eterny"));
        remote.add(new Word("Evd2"));
        remote.add(new Word("Excess"));
        remote.add(new Word("F&D"));
        remote.add(new Word("Farenheit"));
        remote.add(new Word("Farenheit "));
        remote.add(new Word("Faroudja"));
        remote.add(new Word("Feilipu"));
        remote.add(new Word("Funai"));
        remote.add(new Word("Fisher"));
        remote.add(new Word("Forox"));
        remote.add(new Word("Fusion"));
        remote.add(new Word("Geepas"));
        remote.add(new Word("Genises"));
        remote.add(new Word("Gewang"));
        remote.add(new Word("Giec"));
        remote.add(new Word("GMC"));
        remote.add(new Word("Go"));
        remote.add(new Word("GoldMaster"));
        remote.add(new Word("GoldStar"));
        remote.add(new Word("GPX"));
        remote.add(new Word("Gradiente"));
        remote.add(new Word("Gateway"));
        remote.add(new Word("GE"));
        remote.add(new Word("GoVideo"));
        remote.add(new Word("Grundig"));
        remote.add(new Word("Hewlett Packard"));
        remote.add(new Word("Hisense"));
        remote.add(new Word("Hitachi"));
        remote.add(new Word("HKV"));
        remote.add(new Word("Hometech"));
        remote.add(new Word("Huabao"));
        remote.add(new Word("Huajia"));
        remote.add(new Word("Hualu"));
        remote.add(new Word("Hyundai"));
        remote.add(new Word("Haixin"));
        remote.add(new Word("Haoji"));
        remote.add(new Word("Harman"));
        remote.add(new Word("Harman Kardon"));
        remote.add(new Word("Harman Tec"));
        remote.add(new Word("Harwood"));
        remote.add(new Word("Hitoshi"));
        remote.add(new Word("iBall"));
        remote.add(new Word("ICHIKO"));
        remote.add(new Word("Idall"));
        remote.add(new Word("iLive"));
        remote.add(new Word("ILO"));
        remote.add(new Word("INOi"));
        remote.add(new Word("Inovox"));
        remote.add(new Word("Instant Replay"));
        remote.add(new Word("Integra"));
        remote.add(new Word("Intex"));
        remote.add(new Word("IRT"));
        remote.add(new Word("iView"));
        remote.add(new Word("Jensen"));
        remote.add(new Word("Jianwu"));
        remote.add(new Word("Jieke"));
        remote.add(new Word("Jingewangpai"));
        remote.add(new Word("Jinweige"));
        remote.add(new Word("Jinzheng"));
        remote.add(new Word("JNC"));
        remote.add(new Word("Jsw"));
        remote.add(new Word("Jugao"));
        remote.add(new Word("JVC"));
        remote.add(new Word("Jwin"));
        remote.add(new Word("Jx8504"));
        remote.add(new Word("Jx8602"));
        remote.add(new Word("Kaleidascape"));
        remote.add(new Word("kamosonic"));
        remote.add(new Word("Kangjia"));
        remote.add(new Word("Kenmark"));
        remote.add(new Word("Keyplug"));
        remote.add(new Word("KLH"));
        remote.add(new Word("KLH Audio Systems"));
        remote.add(new Word("Km"));
        remote.add(new Word("Km-122"));
        remote.add(new Word("Konka"));
        remote.add(new Word("Koss"));
        remote.add(new Word("Ky"));
        remote.add(new Word("Ky-1215"));
        remote.add(new Word("Laser"));
        remote.add(new Word("LaSonic"));
        remote.add(new Word("Legacy"));
        remote.add(new Word("Lenco"));
        remote.add(new Word("Lenox"));
        remote.add(new Word("Lenoxx"));
        remote.add(new Word("Lepon"));
        remote.add(new Word("Lexicon"));
        remote.add(new Word("LG Zenith"));
        remote.add(new Word("Light On"));
        remote.add(new Word("LightOn"));
        remote.add(new Word("Lingshuma"));
        remote.add(new Word("Linn"));
        remote.add(new Word("Lloyd"));
        remote.add(new Word("Loewe"));
        remote.add(new Word("Logik"));
        remote.add(new Word("Jx8602b"));
        remote.add(new Word("Lagacy"));
        remote.add(new Word("Legend"));
        remote.add(new Word("Longzhipai"));
        remote.add(new Word("Magnasonic"));
        remote.add(new Word("Magnavox"));
        remote.add(new Word("Majestic"));
        remote.add(new Word("Malanshi"));
        remote.add(new Word("Manta"));
        remote.add(new Word("Marantz"));
        remote.add(new Word("Marshal"));
        remote.add(new Word("Master"));
        remote.add(new Word("Master G"));
        remote.add(new Word("Matsui"));
        remote.add(new Word("Matsushita"));
        remote.add(new Word("Max Play"));
        remote.add(new Word("Maxell"));
        remote.add(new Word("Mazal Electric"));
        remote.add(new Word("MBL"));
        remote.add(new Word("MECK"));
        remote.add(new Word("Medion"));
        remote.add(new Word("Mega"));
        remote.add(new Word("Memorex"));
        remote.add(new Word("Memorex-GPX"));
        remote.add(new Word("Meridian"));
        remote.add(new Word("Midas"));
        remote.add(new Word("Midi"));
        remote.add(new Word("Millenium"));
        remote.add(new Word("Mingtian"));
        remote.add(new Word("Mintek"));
        remote.add(new Word("Minton"));
        remote.add(new Word("Mitsui"));
        remote.add(new Word("Mitzu"));
        remote.add(new Word("Momitsu"));
        remote.add(new Word("Mondial"));
        remote.add(new Word("Moserbaer"));
        remote.add(new Word("Malanta"));
        remote.add(new Word("Master-G"));
        remote.add(new Word("Microsoft"));
        remote.add(new Word("MP Man"));
        remote.add(new Word("Mtb"));
        remote.add(new Word("MTC"));
        remote.add(new Word("Multitoc"));
        remote.add(new Word("Mustek"));
        remote.add(new Word("Muvid"));
        remote.add(new Word("MXT"));
        remote.add(new Word("Myryad"));
        remote.add(new Word("NAD"));
        remote.add(new Word("Naim"));
        remote.add(new Word("Nakamichi"));
        remote.add(new Word("Naxa"));
        remote.add(new Word("NEC"));
        remote.add(new Word("NEO"));
        remote.add(new Word("NexxTech"));
        remote.add(new Word("NexxTech-Yahoo"));
        remote.add(new Word("Nickelodeon"));
        remote.add(new Word("Ninco"));
        remote.add(new Word("Nintaus"));
        remote.add(new Word("NitinSonic"));
        remote.add(new Word("Nickelodeaon"));
        remote.add(new Word("Nks"));
        remote.add(new Word("Noblex"));
        remote.add(new Word("Norcent"));
        remote.add(new Word("Nortek"));
        remote.add(new Word("Nu-Tec"));
        remote.add(new Word("Okon"));
        remote.add(new Word("Omega"));
        remote.add(new Word("Onida"));
        remote.add(new Word("Onkyo"));
        remote.add(new Word("Oppo"));
        remote.add(new Word("Optimus"));
        remote.add(new Word("Orion"));
        remote.add(new Word("Oritron"));
        remote.add(new Word("Pacific"));
        remote.add(new Word("Paigao"));
        remote.add(new Word("Panavox"));
        remote.add(new Word("Panda"));
        remote.add(new Word("Parasound"));
        remote.add(new Word("Parker"));
        remote.add(new Word("peekTON"));
        remote.add(new Word("Pensonic"));
        remote.add(new Word("Philco"));
        remote.add(new Word("Pioneer"));
        remote.add(new Word("Polaroid"));
        remote.add(new Word("Polytron"));
        remote.add(new Word("Positron"));
        remote.add(new Word("PowerAcoustik"));
        remote.add(new Word("Premier"));
        remote.add(new Word("Primare"));
        remote.add(new Word("Proscan"));
        remote.add(new Word("Prosonic"));
        remote.add(new Word("Protron"));
        remote.add(new Word("Proview"));
        remote.add(new Word("PS Audio"));
        remote.add(new Word("Pyle"));
        remote.add(new Word("Qfx"));
        remote.add(new Word("Qinghuatongfang"));
        remote.add(new Word("Qisheng"));
        remote.add(new Word("Quandra"));
        remote.add(new Word("Qwestar"));
        remote.add(new Word("Ranser"));
        remote.add(new Word("Recco"));
        remote.add(new Word("Red Star"));
        remote.add(new Word("Ricson"));
        remote.add(new Word("Rilo"));
        remote.add(new Word("Riviera"));
        remote.add(new Word("Roadstar"));
        remote.add(new Word("Rotel"));
        remote.add(new Word("Rowa"));
        remote.add(new Word("Royal"));
        remote.add(new Word("Runco"));
        remote.add(new Word("Samsonic"));
        remote.add(new Word("Sankey"));
        remote.add(new Word("Sansui"));
        remote.add(new Word("Sanxing"));
        remote.add(new Word("Sanyang"));
        remote.add(new Word("SAST"));
        remote.add(new Word("Sceptre"));
        remote.add(new Word("Scott"));
        remote.add(new Word("SEG"));
        remote.add(new Word("Semp"));
        remote.add(new Word("Sensory Science"));
        remote.add(new Word("Shanshui"));
        remote.add(new Word("Shengli"));
        remote.add(new Word("Sherwood"));
        remote.add(new Word("Shida"));
        remote.add(new Word("Shihua"));
        remote.add(new Word("Shinco"));
        remote.add(new Word("Silvercrest"));
        remote.add(new Word("Sima"));
        remote.add(new Word("Singer"));
        remote.add(new Word("Singsung"));
        remote.add(new Word("Sinotec"));
        remote.add(new Word("Skyworth"));
        remote.add(new Word("Smc"));
        remote.add(new Word("Soken"));
        remote.add(new Word("Sonashi"));
        remote.add(new Word("Songxia"));
        remote.add(new Word("Sound"));
        remote.add(new Word("Speler"));
        remote.add(new Word("Sungale"));
        remote.add(new Word("Sunny"));
        remote.add(new Word("Sunstech"));
        remote.add(new Word("Suohua"));
        remote.add(new Word("Suoni"));
        remote.add(new Word("Supersonic"));
        remote.add(new Word("Superior"));
        remote.add(new Word("Supra"));
        remote.add(new Word("Sylvania"));
        remote.add(new Word("Sanken"));
        remote.add(new Word("Sylvania-DVR90DEA"));
        remote.add(new Word("Symphonic"));
        remote.add(new Word("Syntax"));
        remote.add(new Word("Takara"));
        remote.add(new Word("Target"));
        remote.add(new Word("TCM"));
        remote.add(new Word("Teac"));
        remote.add(new Word("Technics"));
        remote.add(new Word("Technika"));
        remote.add(new Word("Techwood"));
        remote.add(new Word("Tectoy"));
        remote.add(new Word("Tedelex"));
        remote.add(new Word("Tekno"));
        remote.add(new Word("Telefunken"));
        remote.add(new Word("Tesco"));
        remote.add(new Word("Teufel"));
        remote.add(new Word("Tevion"));
        remote.add(new Word("Thomson"));
        remote.add(new Word("TMSON"));
        remote.add(new Word("Tp"));
        remote.add(new Word("Theta"));
        remote.add(new Word("Trutech"));
        remote.add(new Word("UBX"));
        remote.add(new Word("Ultronic"));
        remote.add(new Word("Unikon"));
        remote.add(new Word("Unison Research"));
        remote.add(new Word("United"));
        remote.add(new Word("V Inc"));
        remote.add(new Word("Vestel"));
        remote.add(new Word("Vicini"));
        remote.add(new Word("Victor"));
        remote.add(new Word("Videocon"));
        remote.add(new Word("Vinverth"));
        remote.add(new Word("Viore"));
        remote.add(new Word("Vivax"));
        remote.add(new Word("Vivo"));
        remote.add(new Word("VocoPro"));
        remote.add(new Word("Vox"));
        remote.add(new Word("Vconic"));
        remote.add(new Word("Vsonic"));
        remote.add(new Word("Wanbao"));
        remote.add(new Word("Wanlida"));
        remote.add(new Word("Wanyan"));
        remote.add(new Word("Weifa"));
        remote.add(new Word("Welkin"));
        remote.add(new Word("Wharfedale"));
        remote.add(new Word("XBox"));
        remote.add(new Word("Xenon"));
        remote.add(new Word("Xiandai"));
        remote.add(new Word("Xianke"));
        remote.add(new Word("Xianpai"));
        remote.add(new Word("Xiapu"));
        remote.add(new Word("Xiaxin"));
        remote.add(new Word("Xintianli"));
        remote.add(new Word("Xiongmao"));
        remote.add(new Word("Xiron"));
        remote.add(new Word("Xoro"));
        remote.add(new Word("Xwave"));
        remote.add(new Word("Yahoo"));
        remote.add(new Word("Yajia"));
        remote.add(new Word("Yamaha"));
        remote.add(new Word("Yamakawa"));
        remote.add(new Word("Yishang"));
        remote.add(new Word("Youbisheng"));
        remote.add(new Word("Yuxing"));
        remote.add(new Word("Yajira"));
        remote.add(new Word("Zapai"));
        remote.add(new Word("Zec"));
        remote.add(new Word("Zenith"));
        remote.add(new Word("Zhongxing"));

       // Runs last so the adapter is built over the full list and search filters the complete set.
       bindRemoteList();

    }


    /**
     * Binds the brand list to the list view and wires search and taps. Both the search box and the
     * list live in the activity layout, so this must run after setContentView.
     */
    private void bindRemoteList() {
        remoteListAdapter=new WordAdapter(this, remote,R.layout.remote_list_item);
        ListView listView=findViewById(R.id.list_product);
        final EditText etSearch = findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);
        // Only onTextChanged does work. The other two callbacks are left empty, so each edit
        // filters once, with the whole current text.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering goes through the adapter's own filter, so the list shows only the
                // entries that filter keeps. Clearing the box passes "", and what that shows
                // depends on the filter's handling of an empty query.
                remoteListAdapter.getFilter().filter(s.toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The tap's position is ignored. The row view itself is kept, and the name shown in that
        // row is what later reaches the remote screen, so taps in a filtered list still pass the
        // right name.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                view_ = view;
                AdsDialog();
            }
        });
    }


    /**
     * Shows the interstitial only when the SDK reports the placement ready. If it is not ready,
     * nothing is shown and nothing is queued.
     */
    private void DisplayInterstitialAd() {

        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(RemoteDVDPlayersList.this, ApplicationClass.interstitialAdPlacement);
        }

    }
    /**
     * Starts the store purchase for the product key. The result does not return here but through
     * onActivityResult and then the billing callbacks.
     */
    private void purchaseItem() {
        if (billingProcessor != null) {
            // The third argument is an empty developer payload string.
            billingProcessor.purchase(RemoteDVDPlayersList.this, ProductKey, "");
        } else {
            showAlert(RemoteDVDPlayersList.this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }

    /**
     * Passes the purchase result to the billing processor first. super.onActivityResult runs again
     * only when the processor reports that the result was not its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (billingProcessor != null) {
            if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBillingInitialized() {

    }

    /**
     * Runs after a successful purchase. It saves the flag so later taps skip buying, then opens
     * the remote screen for the row tapped last.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Log.e("onProductPurchased", "Purchased");
        SharedPreferences.Editor editor_ = sharedpreferences.edit();
        editor_.putString("INAPP", "Yes");
        // commit writes synchronously, so the "Yes" flag is on disk before the next activity
        // starts, and the next tap's AdsDialog check sees it.
        editor_.commit();
        checkError=true;

        // Reads the brand name from the stored row view, not from the list data, so it is the text
        // that row showed when tapped.
        String stringName =  ((TextView)view_.findViewById(R.id.txt_pdt_name)).getText().toString();

        Intent mi = new Intent(RemoteDVDPlayersList.this, LocalPowerActivity.class);

        // pass the string into second activity
        mi.putExtra("STRING_I_NEED", stringName);
        // The second extra names the device type as "DVDPlayers", and the first carries the brand
        // name read from the row.
        mi.putExtra("STRING_I_NEED_FOR_DEVICES", "DVDPlayers");

        startActivity(mi);


    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }
    /**
     * Static helper that builds and shows a one-button alert in the app's dialog style for any
     * activity passed in.
     */
    public static void showAlert(final Activity activity, String title, String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity,R.style.AppCompatAlertDialogStyle);
        alert.setTitle(title);
        alert.setMessage(msg);
        // A null listener means OK only closes the dialog.
        alert.setPositiveButton("OK", null);
        alert.show();
    }
    /**
     * Decides what a tap does. All three paths, the ad dialog's cancel, the no-ads branch and the
     * exception fallback, end the same way: if "INAPP" is "Yes", open LocalPowerActivity with the
     * row's name, otherwise start the purchase.
     */
    private void AdsDialog() {
        try{
            // The ad dialog appears only when the shared ad list from SplashHomeActivity has at
            // least one entry. An empty list skips straight to the flag check.
            if (SplashHomeActivity.adslist.size() > 0) {

                // Uses a full-screen light theme with no title bar and a transparent window
                // background, so the layout draws its own frame.
                dialog1 = new Dialog(this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);


                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Not cancelable, so back and outside taps do nothing. The cancel button is the
                // only way this dialog moves on to the flag check.
                dialog1.setCancelable(false);

                Button btnCancel = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);

                LinearLayout loutad = dialog1.findViewById(R.id.loutad);

                RecyclerView recyclerView = dialog1.findViewById(R.id.list_ads_app);
                // Three columns, so a list of 4 ads lays out as one row of 3 and a second row of
                // 1.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                SplashAdImageAdapter adapter = new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist);
                recyclerView.setAdapter(adapter);

                // The ad list is already in memory, so the progress bar is hidden and the ad area
                // shown at once, with no loading step.
                progressBar.setVisibility(View.GONE);
                loutad.setVisibility(View.VISIBLE);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The dialog is dismissed first, so it is gone whether the next step opens
                        // the remote screen or the store purchase screen.
                        dialog1.dismiss();
                        // The flag is read at the moment cancel is tapped, not when the dialog
                        // opened, so a purchase finished meanwhile is honoured.
                        if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                            checkError=true;

                            String stringName =  ((TextView)view_.findViewById(R.id.txt_pdt_name)).getText().toString();

                            Intent mi = new Intent(RemoteDVDPlayersList.this, LocalPowerActivity.class);

                            // pass the string into second activity
                            mi.putExtra("STRING_I_NEED", stringName);
                            mi.putExtra("STRING_I_NEED_FOR_DEVICES", "DVDPlayers");

                            startActivity(mi);


                        } else {
                            // With no saved purchase, cancel leads to the store. The remote screen
                            // opens only later, from onProductPurchased.
                            purchaseItem();
                        }


                    }
                });
                dialog1.show();
            }else{
                // With no ads to show, the tap goes straight to the same flag check the cancel
                // button uses.
                if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                    checkError=true;

                    String stringName =  ((TextView)view_.findViewById(R.id.txt_pdt_name)).getText().toString();

                    Intent mi = new Intent(RemoteDVDPlayersList.this, LocalPowerActivity.class);

                    // pass the string into second activity
                    mi.putExtra("STRING_I_NEED", stringName);
                     mi.putExtra("STRING_I_NEED_FOR_DEVICES", "DVDPlayers");

                    startActivity(mi);

                } else {
                    purchaseItem();
                }

            }
        }catch (Exception e){
            // Any exception while the ads are checked or the dialog is built, for example a
            // missing ad list, falls back to the same flag check, so a tap still opens the remote
            // screen or starts the purchase.
            if (sharedpreferences.getString("INAPP", "").equals("Yes")) {
                checkError=true;

                String stringName =  ((TextView)view_.findViewById(R.id.txt_pdt_name)).getText().toString();

                Intent mi = new Intent(RemoteDVDPlayersList.this, LocalPowerActivity.class);

                // pass the string into second activity
                mi.putExtra("STRING_I_NEED", stringName);
                mi.putExtra("STRING_I_NEED_FOR_DEVICES", "DVDPlayers");

                startActivity(mi);

            } else {
                purchaseItem();
            }
        }


    }
    /**
     * Only delegates to the default back handling, which finishes this activity. The back arrow in
     * onCreate routes here too.
     */
    public void onBackPressed(){
        super.onBackPressed();
    }

    /**
     * Adds nothing to the default teardown. The billing processor and dialog are not released
     * here.
     */
    public void onDestroy(){
        super.onDestroy();
    }
    /**
     * Only delegates. Returning to this screen does not reload ads or rebuild the list, so the
     * search text and filter stay as they were.
     */
    protected void onResume(){
        super.onResume();
    }
}
