/*
 * Lists saved remotes from the fragment_menu_name table, newest row first, and opens
 * FragmentLoadTempleteActivity for a tapped row with its list position as extras. onCreate fills
 * the remote list from the database before binding it, so the adapter sees the loaded rows. When
 * at least one row exists, the empty-state text and add button are hidden; otherwise the add
 * button leads to MainActivity. Back finishes this activity and starts MainActivity.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.FirebaseDatabase;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter.WordAdapter;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DbHelper;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment.FragmentLoadTempleteActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.Word;

import java.util.ArrayList;

public class SavedRemoteList extends AppCompatActivity {

    DbHelper mDbHelper;
    ArrayList<Word> remote;
    WordAdapter remoteListAdapter;
    Intent intent;
    ImageView back, gift;
    int adNumber, restoredText;
    Fragment mFragment;
    SQLiteDatabase db;
    Cursor cursor;
    Boolean checkError = false, clickItem = false;
    String userId;
    ArrayList<String> device = new ArrayList<>();
    FirebaseDatabase database;
    Boolean error = false;
    ArrayList<String> fragment = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_save);
        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Must exist before GetFragmentByDatabase fills it and bindRemoteList hands it to the
        // adapter; rows are loaded only here in onCreate, so they are not reread on resume.
        remote = new ArrayList<>();
        GetFragmentByDatabase();
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(SavedRemoteList.this, MainActivity.class);
                startActivity(intent);
            }
        });
        bindRemoteList();
    }

    private void bindRemoteList() {
        remoteListAdapter = new WordAdapter(this, remote, R.layout.remote_list_item);
        android.widget.ListView productList = findViewById(R.id.list_product);
        productList.setAdapter(remoteListAdapter);
        productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                clickItem = true;
                // The position is passed as a string in both extras, e.g. "0" for the topmost row,
                // which is the newest because the list is built in reverse order.
                intent = new Intent(SavedRemoteList.this, remote.get(position).retrieveClassName());
                intent.putExtra("STRING_I_NEED", position + "");
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", position + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Reads every fragment_menu_name row whose _ID is non-null and non-zero, then closes the
     * cursor and database.
     */
    private void GetFragmentByDatabase() {
        mDbHelper = new DbHelper(this);
        db = mDbHelper.getWritableDatabase();
        String[] projection = {
                "_id",
                "remote_fragment",
                "device"
        };

        Cursor cursor = db.query(
                "fragment_menu_name",   // The table to query
                projection,            // The columns to return
                "_ID", // The columns for the WHERE clause
                null,          // The values for the WHERE clause
                null,                    // don't group the rows
                null,                    // don't filter by row groups
                null               // The sort order
        );
        if (cursor.getCount() > 0) {
            findViewById(R.id.text).setVisibility(View.GONE);
            findViewById(R.id.add).setVisibility(View.GONE);
        }
        // moveToLast returns false on an empty cursor, so the count check below keeps getString
        // off an invalid position; walking back from the last row turns stored rows A, B, C into
        // C, B, A.
        cursor.moveToLast();
        if (cursor.getCount() > 0) {

            // Newest saved remote first
            remote.add(new Word(cursor.getString(cursor.getColumnIndex("remote_fragment")), FragmentLoadTempleteActivity.class));
            while (cursor.moveToPrevious()) {
                remote.add(new Word(cursor.getString(cursor.getColumnIndex("remote_fragment")), FragmentLoadTempleteActivity.class));
            }
        }
        cursor.close();
        db.close();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity, then MainActivity is started regardless of
        // which screen lay beneath.
        super.onBackPressed();

        startActivity(new Intent(SavedRemoteList.this, MainActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
