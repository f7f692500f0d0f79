/*
 * Shows the remotes saved in the local table fragment_menu_name as tabs of a ViewPager, or opens
 * MainActivity when the table is empty. onCreate first counts the rows with savedRemoteCount.
 * GetFragmentByDatabase then reads them into four parallel lists that feed
 * MyFragmentPagerLoaderAdapter. The starting tab comes from the STRING_I_NEED string, taken from
 * the launch extras or the saved instance state and parsed by moveToNextPosition. The selected tab
 * index is kept in the Activity preferences under an empty key, and ActivityNull removes it before
 * the menu item or the up button opens MainActivity.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.MainActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DbHelper;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.AppRater;

import java.util.ArrayList;

public class FragmentLoadTempleteActivity extends AppCompatActivity {

    ViewPager vpPager;
    public DbHelper mDbHelper;
    SQLiteDatabase db;
    TextView title;
    MyFragmentPagerLoaderAdapter adapterViewPager;
    TabLayout tabLayout;
    ImageView back, gift;
    int pagerPostion;
    Intent intent;
    /**
     * Parallel lists filled in GetFragmentByDatabase: entry i of device, fragment, frequancy and
     * mainFrame all describe the same tab i.
     */
    ArrayList<String> device = new ArrayList<String>();
    boolean doubleBackToExitPressedOnce = false;
    private AdView adView;
    ArrayList<String> fragment = new ArrayList<>();
    ArrayList<String> frequancy = new ArrayList<>();
    ArrayList<String> mainFrame = new ArrayList<>();
    /**
     * Requested tab index as text. It stays "0" when the activity is launched without extras, and
     * onSaveInstanceState writes it back.
     */
    String newString = "0";
    int saved=0;
    AppRater appRater;
    /**
     * Editor of the Activity preferences, shared with the tab listener. It is created in onCreate
     * just after GetFragmentByDatabase, and only when at least one remote is saved.
     */
    SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_activity_fragment);
        appRater=new AppRater(FragmentLoadTempleteActivity.this);

        // A fresh launch reads the index from the intent extras, while a recreated activity reads
        // the copy stored by onSaveInstanceState, so the same tab is shown again after a
        // configuration change.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                newString = "0";
            } else {
                // getString gives null when extras exist without this key; moveToNextPosition then
                // falls back to tab 0.
                newString = extras.getString("STRING_I_NEED");
            }
        } else {
            newString = (String) savedInstanceState.getSerializable("STRING_I_NEED");
        }
        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);

        title = findViewById(R.id.title);
        title.setText("Remote Control (" + newString + ")");


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The rows are counted first so that an empty table sends the user to MainActivity instead
        // of building an empty pager.
        if (savedRemoteCount() > 0) {

            GetFragmentByDatabase();
            SharedPreferences simpleSharedPreferencese = getSharedPreferences("Activity", Context.MODE_PRIVATE);
            editor = simpleSharedPreferencese.edit();
            // Each load with saved remotes resets the stored tab index to "0" before any tab is
            // picked.
            editor.putString("", "0");
            editor.apply();

            // The 20000 ms interval is longer than the 10000 ms duration, so the timer only acts
            // as a 10-second delay before onFinish.
            CountDownTimer countDownTimer = new CountDownTimer(10000, 20000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    // The delay can outlast the activity, so this check skips the rating prompt
                    // when the activity is already finishing.
                    if (!isFinishing()) {
                        appRater.app_launched(FragmentLoadTempleteActivity.this);
                    }
                }
            };
            countDownTimer.start();

        } else {
            // With no saved remotes, MainActivity is opened, and this activity is not finished
            // here.
            Intent intent = new Intent(FragmentLoadTempleteActivity.this, MainActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Loads each row the query returns into the parallel lists, from the last cursor row back to
     * the first. It then builds the pager and tab strip and moves to the requested tab.
     */
    private void GetFragmentByDatabase() {

        mDbHelper = new DbHelper(this);
        db = mDbHelper.getWritableDatabase();
        String[] projection = {
                "_id",
                "remote_fragment",
                "device"
        };

        // The selection is just the _ID column, so SQLite keeps rows whose _ID is non-null and
        // non-zero. No arguments, grouping or order are given.
        Cursor cursor = db.query(
                "fragment_menu_name",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                "_ID",              // The WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );

        if (cursor.getCount() > 0) {
            // Walking backwards from the last row with moveToPrevious reverses the cursor order.
            // For example, rows A, B, C give tabs C, B, A.
            cursor.moveToLast();
            fragment.add(cursor.getString(cursor.getColumnIndex("remote_fragment")));
            // Every remote gets the same fixed frequency and pulse string; only fragment and
            // device come from the row.
            frequancy.add("34000");
            mainFrame.add("127 63 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 48 16 2714");
            device.add(cursor.getString(cursor.getColumnIndex("device")));
            while (cursor.moveToPrevious()) {
                fragment.add(cursor.getString(cursor.getColumnIndex("remote_fragment")));
                frequancy.add("34000");
                mainFrame.add("127 63 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 48 16 2714");
                device.add(cursor.getString(cursor.getColumnIndex("device")));
            }
            cursor.close();
        }

        vpPager = findViewById(R.id.vpPager);
        // Keeps up to ten pages on each side of the current one alive, so nearby remote fragments
        // are not recreated while swiping.
        vpPager.setOffscreenPageLimit(10);
        tabLayout = findViewById(R.id.pager_header);
        pagerPostion = vpPager.getCurrentItem();
        adapterViewPager = new MyFragmentPagerLoaderAdapter(getSupportFragmentManager(), fragment, frequancy, mainFrame, "test", device);

        vpPager.setCurrentItem(moveToNextPosition());
        vpPager.setAdapter(adapterViewPager);
        tabLayout.setupWithViewPager(vpPager);
        // Positioning runs again after setAdapter and setupWithViewPager so the pager has pages to
        // move to. ViewPager clamps an index past the end, so "5" with three remotes shows the
        // last tab.
        vpPager.setCurrentItem(moveToNextPosition());

        // The listener is attached after the initial positioning, so that move does not write to
        // the stored index.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                // Stores the index as a string, so tab 2 becomes "2". A reselect writes the same
                // value again.
                editor.putString("", "" + tabPosition);
                editor.apply();
                Log.v("tessssst", ">>>>>>" + tab.getPosition() + "");

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                editor.putString("", "" + tabPosition);
                editor.apply();
            }
        });


    }

    /**
     * putString with a null value removes the key, so no tab index remains stored when
     * MainActivity is opened.
     */
    public void ActivityNull() {
        SharedPreferences simpleSharedPreferencese = getSharedPreferences("Activity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = simpleSharedPreferencese.edit();
        editor.putString("", null);
        editor.apply();
    }


    /**
     * Parses newString into saved. Anything that is not an integer, including null, gives 0; for
     * example, "2" returns 2 and "abc" returns 0.
     */
    public int moveToNextPosition() {
        try {
            saved = Integer.parseInt(newString);
        } catch (Exception e) {
            saved = 0;
        }

        return saved;
    }

    // Returns the number of remotes saved in the database
    public int savedRemoteCount() {

        int count = 0;
        mDbHelper = new DbHelper(this);
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "_id",
                "remote_fragment",
                "device"
        };
        // Uses the same table, columns and selection as GetFragmentByDatabase, so the count equals
        // the rows that method would load.
        Cursor cursor = db.query(
                "fragment_menu_name",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                "_ID",              // The WHERE clause
                null,          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                null               // The sort order
        );
        count = cursor.getCount();
        // Only the count is needed, so the cursor and database are closed before returning.
        cursor.close();
        db.close();
        return count;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.chekable_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Clears the stored tab and opens MainActivity. There is no return here, so the call also
        // reaches super.onOptionsItemSelected.
        if (id == R.id.Add_new_remote) {
            Intent intent = new Intent(this, MainActivity.class);
            ActivityNull();
            startActivity(intent);
        }
        if (id == R.id.Vibration) {
            // The checked state is flipped by hand and saved as the checkbox flag of the Vibration
            // preferences.
            item.setChecked(!item.isChecked());
            SharedPreferences simpleSharedPreferencese = getSharedPreferences("Vibration", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = simpleSharedPreferencese.edit();
            editor.putBoolean("checkbox", item.isChecked());
            editor.apply();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation clears the stored tab index before opening MainActivity, the same as the
        // Add_new_remote item.
        intent = new Intent(FragmentLoadTempleteActivity.this, MainActivity.class);
        ActivityNull();
        startActivity(intent);
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the savedInstanceState branch of onCreate, which reads this value back under
        // the same key.
        outState.putSerializable("STRING_I_NEED", newString);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish this activity. It opens MainActivity
        // without clearing the stored tab index.
        Intent intent = new Intent(FragmentLoadTempleteActivity.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Only delegates to the superclass. The tabs are not reloaded here, so they reflect the
     * database as read in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


}
