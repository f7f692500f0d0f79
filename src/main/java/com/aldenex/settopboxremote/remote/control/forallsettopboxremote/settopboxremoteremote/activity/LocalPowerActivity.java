/*
 * Receives a brand and a device type, shows them as the title, and forwards straight to
 * FragmentMyActivity with the same two extras. Data flows from the launching intent (or saved
 * state) into model and device, then into a query on the "remote" table and the forwarding intent.
 * If anything in that path throws, onCreate starts the same forwarding intent itself. On stop, the
 * activity empties the "power" table. Back navigation opens MainActivity.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter.LocalPagerAdapter;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DbHelper;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment.FragmentMyActivity;

import java.util.ArrayList;

public class LocalPowerActivity extends AppCompatActivity {
    int pagerPostion;
    ImageView back, gift;
    DatabaseReference myRef;
    public DbHelper mDbHelper;
    SQLiteDatabase db;
    Cursor cursor;
    TabLayout tabLayout;
    ViewPager vpPager;
    LocalPagerAdapter adapterViewPager;
    TextView title;
    /**
     * These start as empty strings but can become null when the intent extras or saved state lack
     * the keys. The title would then read "null null".
     */
    String model = "", device = "";
    ArrayList<String> fragment = new ArrayList<>();
    ArrayList<String> frequancy = new ArrayList<>();
    ArrayList<String> mainFrame = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_activity_fragment);
        // A fresh launch reads the intent extras, and a recreated activity reads the saved Bundle.
        // Both use the same two keys, "STRING_I_NEED" for the brand and
        // "STRING_I_NEED_FOR_DEVICES" for the device.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                model = "";
                device = "";
            } else {
                model = extras.getString("STRING_I_NEED");
                device = extras.getString("STRING_I_NEED_FOR_DEVICES");
            }
        } else {
            model = (String) savedInstanceState.getSerializable("STRING_I_NEED");
            device = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
        }
        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        title = findViewById(R.id.title);
        title.setText(model + " " + device);
        back.setOnClickListener(view -> onBackPressed());
        // Any exception in openPowerTest, for example a missing view or a database error, still
        // ends with FragmentMyActivity started with the same extras and this activity finished.
        // The user lands on the same screen either way.
        try {
            openPowerTest();
        } catch (Exception e) {
            Log.e("catch: ", "local power");
            Intent intent = new Intent(this, FragmentMyActivity.class);
            intent.putExtra("STRING_I_NEED", model);
            intent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Moves the pager forward by one page. ViewPager clamps the index, so calling this on the last
     * page leaves it where it is.
     */
    public void setCurrentItem(boolean smoothScroll) {

        vpPager.setCurrentItem(vpPager.getCurrentItem() + 1, smoothScroll);
    }

    /**
     * Writes a null value under the empty-string key in the private "Activity" preferences, which
     * SharedPreferences treats as removing that key. apply() saves it asynchronously.
     */
    public void ActivityNull() {
        SharedPreferences sharedpreferences = getSharedPreferences("Activity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("", null);
        editor.apply();
    }

    private void openPowerTest() {
        mDbHelper = new DbHelper(this);
        db = mDbHelper.getWritableDatabase();
        // Both values are matched with LIKE and bound as arguments, not concatenated. A % or _
        // inside the brand or device name therefore still works as a wildcard. The match is
        // case-insensitive for ASCII letters in SQLite.
        String where = "brand Like ? " + " AND device Like ?";
        cursor = db.query("remote", new String[]{"_id", "fragment", "button_fragment", "device", "brand", "frequency", "main_frame"}, where, new String[]{model, device}, null, null, null);
        // The cursor and the database are closed before any row is read, so the query's results
        // never reach the pager lists.
        cursor.close();
        db.close();
        // The forward to FragmentMyActivity happens on every successful pass. finish() only
        // schedules teardown, so the pager setup below still runs on this finishing activity.
        Intent intent = new Intent(LocalPowerActivity.this, FragmentMyActivity.class);
        intent.putExtra("STRING_I_NEED", model);
        intent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
        startActivity(intent);
        finish();
        vpPager = findViewById(R.id.vpPager);
        tabLayout = findViewById(R.id.pager_header);
        pagerPostion = vpPager.getCurrentItem();
        // The adapter gets the three lists as they stand here. Nothing in this class adds to them.
        adapterViewPager = new LocalPagerAdapter(getSupportFragmentManager(), fragment, frequancy, mainFrame, model, device);
        vpPager.getCurrentItem();
        // This keeps up to 10 pages on each side of the current one alive instead of the default
        // 1.
        vpPager.setOffscreenPageLimit(10);
        vpPager.setAdapter(adapterViewPager);
        tabLayout.setupWithViewPager(vpPager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDbHelper = new DbHelper(this);
        db = mDbHelper.getWritableDatabase();
        // This runs every time the activity stops, including right after the forward in onCreate,
        // and removes all rows from the "power" table.
        db.execSQL("delete from power");
        db.close();

    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first. MainActivity is then started as a new screen, and
        // the empty-key preference is cleared before it starts.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        ActivityNull();
        startActivity(intent);

    }

}
