/*
 * Shows one candidate remote code as a test page and records the user's verdict on it. newInstance
 * packs the page's values into the argument bundle, onCreate copies them into fields, and
 * onCreateView parses the frequency and wires the buttons according to the device string. Working
 * checks the fragment_menu_name table for this title, stores or replaces the row, and opens
 * FragmentLoadTempleteActivity. On the new-title path it also empties the power table. Not working
 * calls the host activity and, on the last page only, opens FragmentMyActivity. The db and cursor
 * fields are shared by all the database helpers and the click handlers, so the order of helper
 * calls decides which handles the handlers later close.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.database.DatabaseReference;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.LocalPowerActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DbHelper;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.NewOnClickListener;

import java.util.Objects;

/**
 * Must be hosted by LocalPowerActivity, because every Not working handler casts the activity to
 * that class and would throw ClassCastException otherwise.
 */
public class LocalPowerFragment extends Fragment {
    /**
     * Name of this page's remote, the key compared against and written to the remote_fragment
     * column.
     */
    private String title = "";
    /**
     * Page count of the pager; together with page it decides whether Not working is on the last
     * page.
     */
    int mTotalSize=0 ;
    /**
     * Zero-based position of this page, as given to newInstance.
     */
    public int page = 0;
    /**
     * Shared with every database helper below: each helper overwrites db, and some overwrite
     * cursor, so a handler closes whatever the last helper left here.
     */
    SQLiteDatabase db;
    Cursor cursor;
    String model = "";
    String device = "";
    /**
     * Frequency as text, parsed into mFreq in onCreateView; it must hold a decimal integer.
     */
    private String frequancy = "";
    public int mFreq = 0;
    /**
     * Passed as is to NewOnClickListener together with mFreq whenever a code is sent.
     */
    public String pattern = "";
    public DbHelper mDbHelper;
    DatabaseReference myRef;
    /**
     * Null until Working is tapped; onDestroy dismisses it if it was shown.
     */
    ProgressDialog progressDialog;

    /**
     * Puts every page value into the fragment's arguments, which Android keeps when it recreates
     * the fragment. Each key here must match the one read back in onCreate.
     */
    public static LocalPowerFragment newInstance(int i, String title, String frequancy, String pattern, String model, String device, int size) {
        LocalPowerFragment f = new LocalPowerFragment();

        Bundle args = new Bundle();
        args.putInt("someInt", i);
        args.putString("someTitle", title);
        args.putString("someFreq", frequancy);
        args.putString("somePat", pattern);
        args.putString("someModel", model);
        args.putString("someDevice", device);
        args.putInt("someTotalSize", size);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        // getArguments() is non-null only for instances built by newInstance; any other
        // construction makes these reads throw NullPointerException.
        page = getArguments().getInt("someInt");
        title = getArguments().getString("someTitle");
        frequancy = getArguments().getString("someFreq");
        pattern = getArguments().getString("somePat");
        model = getArguments().getString("someModel");
        device = getArguments().getString("someDevice");
        mTotalSize = getArguments().getInt("someTotalSize");
        

    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_power, container, false);
        final FragmentActivity  activity = getActivity();
        Log.v("Current Page &  TN",""+page+">>>>"+mTotalSize);
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so a
        // bad frequency stops the view from being built.
        mFreq = Integer.parseInt(frequancy);
        // Power sends this page's code, as the Camera page's shutter does.
        view.findViewById(R.id.power).setOnClickListener(v -> new NewOnClickListener(getActivity(), mFreq, pattern, view).action());

        // Switching on a String throws NullPointerException if device is null. Every branch wires
        // Working and Not working the same way; Camera alone also swaps the power button for a
        // shutter.
        switch (device) {
            case "Set-top-box":
                view.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Marks Working as pressed before the database work starts.
                        view.findViewById(R.id.working).setBackgroundColor(Color.parseColor("#FF66729B"));

                        // True only when some row's remote_fragment equals title exactly.
                        boolean check = CheckDuplicateData();

                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        Intent intent;

                        // First save for this title: add its row, then empty the power table, in
                        // that order, because DeletePowerDb closes the cursor that InsertDataDb
                        // leaves in the field.
                        if (!check) {

                            InsertDataDb();
                            DeletePowerDb();
                            editor.putString("", "0");
                            editor.apply();
                            intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            // At this point db holds DeletePowerDb's handle and cursor holds
                            // InsertDataDb's query; both were closed inside those helpers already.
                            db.close();
                            cursor.close();
                            // Both branches pass "0" under STRING_I_NEED, so the next screen gets
                            // the same extra whether or not the title was new.
                            intent.putExtra("STRING_I_NEED","0");
                            startActivity(intent);


                        } else {
                            // Title already stored: InsertDuplicateData swaps its old rows for one
                            // fresh row, and the power table is left untouched on this path.
                            editor.putString("", "0");
                            editor.apply();
                            InsertDuplicateData();
                            intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            Toast.makeText(activity, " Already Stored In Device", Toast.LENGTH_LONG).show();
                            // Both fields here were set by InsertDuplicateData, which has already
                            // closed them.
                            db.close();
                            cursor.close();
                            intent.putExtra("STRING_I_NEED","0");
                            startActivity(intent);
                        }


                        // Shown after startActivity on either branch while this fragment is still
                        // attached; onDestroy dismisses it.
                        progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);


                    }
                });

                // Calls setCurrentItem(true) on the host first, then checks the page index to
                // decide whether to launch anything.
                view.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((LocalPowerActivity)activity).setCurrentItem(true);
                        Log.v("Current Page &  TN",""+page+">>>>"+mTotalSize);
                        // Example: with mTotalSize 4 the pages are 0 to 3 and only page 3 opens
                        // FragmentMyActivity; with mTotalSize 0 no page ever matches.
                        if(page == mTotalSize-1){
                            Intent intent;
                            intent = new Intent(getActivity(), FragmentMyActivity.class);
                            // The model and device strings are handed on under these two keys so
                            // the next screen gets this page's selection.
                            intent.putExtra("STRING_I_NEED",model);
                            intent.putExtra("STRING_I_NEED_FOR_DEVICES",device);

                            startActivity(intent);
                        }
                    }
                });

                break;
            // Camera tests use a shutter instead of the power button. INVISIBLE hides power but
            // keeps its space in the layout.
            case "Camera":
                view.findViewById(R.id.power).setVisibility(View.INVISIBLE);
                ImageView shutter = view.findViewById(R.id.shutter);
                TextView textView = view.findViewById(R.id.chechpower);
                
                // Replaces the layout's prompt so that it names the shutter button.
                textView.setText("Tap the Shutter Button to test your Camera");
                shutter.setVisibility(View.VISIBLE);

                // Sends the same code the power button would, built from mFreq, pattern and this
                // view.
                shutter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewOnClickListener newOnClickListener = new NewOnClickListener( getActivity(),mFreq,pattern,view);
                        newOnClickListener.action();
                        
                    }
                });
                // Same Working flow as the Set-top-box case, with the same order of helper calls
                // and closes.
                view.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        view.findViewById(R.id.working).setBackgroundColor(Color.parseColor("#FF66729B"));


                        boolean check = CheckDuplicateData();
                        Intent intent;

                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if (!check) {

                            InsertDataDb();
                            DeletePowerDb();
                            editor.putString("", "0");
                            editor.apply();
                            intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            db.close();
                            cursor.close();
                            intent.putExtra("STRING_I_NEED","0");
                            startActivity(intent);

                        } else {
                            editor.putString("", "0");
                            editor.apply();
                            InsertDuplicateData();
                            intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            Toast.makeText(activity, " Already Stored In Device", Toast.LENGTH_LONG).show();
                            db.close();
                            cursor.close();
                            intent.putExtra("STRING_I_NEED","0");
                            startActivity(intent);
                        }


                        progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);


                    }
                });

                // Same Not working flow as above: host call first, then a launch on the last page
                // only.
                view.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((LocalPowerActivity)activity).setCurrentItem(true);

                        Log.v("Current Page &  TN",""+page+">>>>"+mTotalSize);

                        if(page == mTotalSize-1){

                            Intent intent;
                            intent = new Intent(getActivity(), FragmentMyActivity.class);
                            intent.putExtra("STRING_I_NEED",model);
                            intent.putExtra("STRING_I_NEED_FOR_DEVICES",device);
                            startActivity(intent);
                        }
                    }
                });
                break;
            // Only the two listeners are set here; the power button and prompt stay as inflated.
            case "HDMISwitch":
                view.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        view.findViewById(R.id.working).setBackgroundColor(Color.parseColor("#FF66729B"));


                        boolean check = CheckDuplicateData();
                        Intent intent;
                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if (!check) {

                            InsertDataDb();
                            DeletePowerDb();
                            editor.putString("", "0");
                            editor.apply();
                            intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            db.close();
                            cursor.close();
                            intent.putExtra("STRING_I_NEED","0");
                            startActivity(intent);
                        } else {
                            editor.putString("", "0");
                            editor.apply();
                            InsertDuplicateData();
                            intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            Toast.makeText(activity, " Already Stored In Device", Toast.LENGTH_LONG).show();
                            db.close();
                            cursor.close();
                            intent.putExtra("STRING_I_NEED","0");
                            startActivity(intent);
                        }


                        progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);


                    }
                });

                view.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        ((LocalPowerActivity)activity).setCurrentItem(true);
                        Log.v("Current Page &  TN",""+page+">>>>"+mTotalSize);

                        if(page == mTotalSize-1){

                            Intent intent;
                            intent = new Intent(getActivity(), FragmentMyActivity.class);
                            intent.putExtra("STRING_I_NEED",model);
                            intent.putExtra("STRING_I_NEED_FOR_DEVICES",device);
                            startActivity(intent);
                        }

                    }
                });

                break;
                
            // Same wiring as HDMISwitch, with no layout changes.
            case "SoundBar":
                view.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        view.findViewById(R.id.working).setBackgroundColor(Color.parseColor("#FF66729B"));


                        boolean check = CheckDuplicateData();
                        Intent intent;
                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if (!check) {

                            InsertDataDb();
                            DeletePowerDb();
                            editor.putString("", "0");
                            editor.apply();
                            intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            db.close();
                            cursor.close();
                            intent.putExtra("STRING_I_NEED","0");
                            startActivity(intent);
                        } else {
                            editor.putString("", "0");
                            editor.apply();
                            InsertDuplicateData();
                            intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            Toast.makeText(activity, " Already Stored In Device", Toast.LENGTH_LONG).show();
                            db.close();
                            cursor.close();
                            intent.putExtra("STRING_I_NEED","0");
                            startActivity(intent);
                        }


                        progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);


                    }
                });

                view.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((LocalPowerActivity)activity).setCurrentItem(true);
                        Log.v("Current Page &  TN",""+page+">>>>"+mTotalSize);

                        if(page == mTotalSize-1) {
                            Intent intent;
                            intent = new Intent(getActivity(), FragmentMyActivity.class);
                            intent.putExtra("STRING_I_NEED",model);
                            intent.putExtra("STRING_I_NEED_FOR_DEVICES",device);
                            startActivity(intent);
                        }
                    }
                });

                break;
            // Any other device string, including an empty one, gets the same handlers as
            // Set-top-box.
            default:

                view.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        view.findViewById(R.id.working).setBackgroundColor(Color.parseColor("#FF66729B"));


                        boolean check = CheckDuplicateData();
                        Intent intent;
                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if (!check) {

                            InsertDataDb();
                            DeletePowerDb();
                            editor.putString("", "0");
                            editor.apply();
                            intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            db.close();
                            cursor.close();
                            intent.putExtra("STRING_I_NEED","0");
                            startActivity(intent);
                        } else {
                            editor.putString("", "0");
                            editor.apply();
                            InsertDuplicateData();
                            intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            Toast.makeText(activity, " Already Stored In Device", Toast.LENGTH_LONG).show();
                            db.close();
                            cursor.close();
                            intent.putExtra("STRING_I_NEED","0");
                            startActivity(intent);
                        }


                        progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);


                    }
                });

                view.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((LocalPowerActivity)activity).setCurrentItem(true);
                        Log.v("Current Page &  TN",""+page+">>>>"+mTotalSize);
                        if(page == mTotalSize-1) {
                            Intent intent;
                            intent = new Intent(getActivity(), FragmentMyActivity.class);
                            intent.putExtra("STRING_I_NEED",model);
                            intent.putExtra("STRING_I_NEED_FOR_DEVICES",device);
                            startActivity(intent);
                        }
                    }
                });
                break;
        }


        // All listeners capture this view, so they read and change the same inflated layout.
        return view;

    }

    @Override
    public void onDestroyView (){
        super.onDestroyView();
    }
    /**
     * Adds one row of title and device to fragment_menu_name without checking for an existing one;
     * the handlers run CheckDuplicateData first.
     */
    public void InsertDataDb() {

        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getWritableDatabase();
        String[] projection = {
                "_id",
                "remote_fragment","device"

        };
        String where = "_ID";
        // The result of this query is never read here; its cursor is kept in the field and closed
        // later by DeletePowerDb.
        cursor = db.query(
                "fragment_menu_name",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                where,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,              // don't group the rows
                null,               // don't filter by row groups
                null               // The sort order
        );
        ContentValues values = new ContentValues();
        values.put("remote_fragment", title);
        values.put("device", device);
        db.insert("fragment_menu_name", null, values);
        // Only the database is closed here; cursor stays in the field for the caller's next step.
        db.close();

    }

    /**
     * Scans the rows in cursor order and stops at the first remote_fragment equal to title. An
     * empty table returns false. equals is case-sensitive, so for title "Box 7" a row "Box 7"
     * gives true and a row "box 7" gives false.
     */
    public boolean CheckDuplicateData() {

        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getReadableDatabase();
        String projection[] = {"_id", "remote_fragment","device"};
        String where = "_ID";
        cursor = db.query("fragment_menu_name", projection, where, null, null, null, null);
        boolean duplicate = false;
        boolean isScrollFinished = false;
        // moveToNext is evaluated before the flag, so after a match the cursor moves once more
        // before the loop exits.
        while (cursor.moveToNext() && !isScrollFinished) {
            String FragmentName = cursor.getString(cursor.getColumnIndex("remote_fragment"));
            if (FragmentName.equals(title)) {
                duplicate = true;
                isScrollFinished = true;
            }
        }
        // Both handles are closed before returning, so later steps must open their own.
        db.close();
        cursor.close();
        return duplicate;
    }

    /**
     * Empties the whole power table and closes the cursor field. A cursor must therefore already
     * be there; the handlers call this right after InsertDataDb, which sets one.
     */
    public void DeletePowerDb(){
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getWritableDatabase();

        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("", "0");
        editor.apply();
        // No where clause, so every row of power is removed.
        db.execSQL("delete from power");
        cursor.close();
        db.close();
    }

    /**
     * Deletes every row carrying this title, then inserts one, which leaves exactly one row for
     * the title holding the current device.
     */
    public void InsertDuplicateData() {
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getWritableDatabase();
        // An exact match, as in CheckDuplicateData, so rows of other titles stay.
        String selection = "remote_fragment" +" = ?";
        db.delete("fragment_menu_name", selection, new String[]{title});
        String[] projection = {
                "_id",
                "remote_fragment","device"

        };
        String where = "_ID";
        // Kept in the cursor field and closed at the end of this method; its rows are not read.
        cursor = db.query(
                "fragment_menu_name",   // The table to query
                projection,             // The array of columns to return (pass null to get all)
                where,              // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,              // don't group the rows
                null,               // don't filter by row groups
                null               // The sort order
        );

        ContentValues values = new ContentValues();
        values.put("remote_fragment", title);
        values.put("device", device);
        db.insert("fragment_menu_name", null, values);
        db.close();
        cursor.close();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving the fragment that showed it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
