/*
 * Shows one pager page per catalogue remote of the brand and device the caller passes in, and lets
 * each page step the pager forward. onCreate reads the two names from the intent on first launch,
 * or from the saved state on recreation. GetFragmentByDatabase fills three index-aligned lists,
 * which go to MyPagerAdapter to build the pages. setCurrentItem is the call pages use to move on,
 * and back returns to MainActivity.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.MainActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter.MyPagerAdapter;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DbHelper;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.SendDeviceModelName;

import java.util.ArrayList;

/**
 * The power test of one brand and device: one FragmentPowerRemote page per remote of the
 * catalogue, each carrying the code of the button it tests (the shutter for a camera, else
 * POWER). With no remote in the catalogue it opens SendDeviceModelName instead.
 */
public class FragmentMyActivity extends AppCompatActivity {
    ImageView back, gift;
    TextView title;
    TabLayout tabLayout;
    ViewPager vpPager;
    MyPagerAdapter adapterViewPager;
    public DbHelper mDbHelper;
    String model = "", device = "";
    /**
     * Parallel lists: index i holds remote i's name, carrier frequency and pattern, so they must
     * stay the same length and order.
     */
    ArrayList<String> fragment = new ArrayList<>();
    ArrayList<String> frequancy = new ArrayList<>();
    ArrayList<String> mainFrame = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_activity_fragment);
        // Only a first launch reads the intent; a recreated activity uses the keys that
        // onSaveInstanceState wrote under the same names.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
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

        // The lists are filled before the pager is built, because the adapter takes them at
        // construction.
        GetFragmentByDatabase();
        // With no matching remote the pager is never set up, so vpPager stays null; the return
        // keeps the rest of onCreate from running.
        if (fragment.isEmpty()) {
            startActivity(new Intent(this, SendDeviceModelName.class));
            finish();
            return;
        }
        vpPager = findViewById(R.id.vpPager);
        tabLayout = findViewById(R.id.pager_header);
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), fragment, frequancy, mainFrame, model, device);
        // Builds up to ten pages on each side of the current one ahead of time, so nearby pages
        // already exist when the user moves to them.
        vpPager.setOffscreenPageLimit(10);
        vpPager.setAdapter(adapterViewPager);
        tabLayout.setupWithViewPager(vpPager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("STRING_I_NEED", model);
        outState.putSerializable("STRING_I_NEED_FOR_DEVICES", device);
    }

    /**
     * Reads, in catalogue order, each remote of this brand and device with the code of its tested
     * button.
     */
    private void GetFragmentByDatabase() {
        // A device of exactly "Camera" tests SHUTTER; any other device, null included, tests
        // POWER.
        String button = "Camera".equals(device) ? "SHUTTER" : "POWER";
        mDbHelper = new DbHelper(this);
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        // LIKE matches brand and device without regard to ASCII case. Ordering by _id keeps the
        // pages in catalogue order.
        Cursor cursor = db.query("remote", new String[]{"fragment", "frequency", "main_frame"},
                "brand Like ? AND device Like ? AND button_fragment = ?", new String[]{model, device, button},
                null, null, "_id");
        while (cursor.moveToNext()) {
            fragment.add(cursor.getString(0));
            frequancy.add(cursor.getString(1));
            mainFrame.add(cursor.getString(2));
        }
        cursor.close();
        db.close();
    }

    public void setCurrentItem(boolean smoothScroll) {
        // Moves one page forward. On the last page the index runs past the end, and the shown
        // pager clamps it, so the page stays put.
        vpPager.setCurrentItem(vpPager.getCurrentItem() + 1, smoothScroll);
    }

    /**
     * As LocalPowerActivity's back: this screen closes, the stored tab is cleared and MainActivity
     * opens anew.
     */
    @Override
    public void onBackPressed() {
        // super runs first and finishes this screen before the preference change and the new
        // MainActivity.
        super.onBackPressed();
        SharedPreferences.Editor editor = getSharedPreferences("Activity", Context.MODE_PRIVATE).edit();
        // Putting null removes the entry stored under the empty key.
        editor.putString("", null);
        editor.apply();
        startActivity(new Intent(this, MainActivity.class));
    }
}
