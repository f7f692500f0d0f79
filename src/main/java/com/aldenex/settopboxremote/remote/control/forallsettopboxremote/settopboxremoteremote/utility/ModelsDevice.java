/*
 * Home grid of device categories. It builds ten Word entries: nine labelled with the
 * R.string.brand text that open LocalPowerActivity, and a final "Saved Remote" entry that opens
 * SavedRemoteList. WordAdapter shows them. A tap starts the entry's activity with the brand and
 * the label's last word as extras. Back sends the task to the background each time and finishes
 * the activity on a later press.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.LocalPowerActivity;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity.SavedRemoteList;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter.WordAdapter;

import java.util.ArrayList;

public class ModelsDevice extends AppCompatActivity {

    Intent intent;
    int adNumber = 1;
    Boolean checkError = false;
    int restoredText;
    private boolean isFirstBackPressed = false;
    Boolean haveIR;
    ArrayList<Word> listItem = new ArrayList<>();
    int random = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences prefs = getSharedPreferences("IrC", MODE_PRIVATE);
        // Reads the "nmmber" flag from the "IrC" preferences; false when it was never written.
        haveIR = prefs.getBoolean("nmmber", false);

        // The label's last word reaches the next screen as the device type, so each label ends in
        // one word such as "DVDPlayers". "Set-top-box" passes through whole because split breaks
        // only on spaces.
        listItem.add(new Word(getString(R.string.brand) + " TV", R.drawable.ic_tv, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " DVDPlayers", R.drawable.ic_dvd, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " Projectors", R.drawable.projector, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " SoundBar", R.drawable.soundbar, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " BluRayPlayers", R.drawable.blueray, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " HomeTheater", R.drawable.hometheater, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " Set-top-box", R.drawable.settopbox, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " AC", R.drawable.ic_ac, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " AVReceivers", R.drawable.avreciver, LocalPowerActivity.class));
        listItem.add(new Word("Saved Remote", R.drawable.save, SavedRemoteList.class));

        WordAdapter adapter = new WordAdapter(this, listItem, R.layout.grade_dvd);

        GridView gridView = findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                checkError = true;
                // position indexes listItem directly. The adapter was built from this same list,
                // so grid positions and list order match.
                Class runningClass = listItem.get(position).retrieveClassName();
                String label = listItem.get(position).getmText();
                // "<brand> HomeTheater" gives device "HomeTheater", and "Saved Remote" gives
                // "Remote". The brand comes from the string resource rather than the label, so a
                // brand containing spaces still passes through intact.
                String[] words = label.split(" ");
                String brandName = getString(R.string.brand);
                // The device type is the last word of the item label
                String device = words[words.length - 1];

                Intent intent = new Intent(ModelsDevice.this, runningClass);
                // Both extras go to every target, so SavedRemoteList also receives the brand and
                // the device value "Remote".
                intent.putExtra("STRING_I_NEED", brandName);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                startActivity(intent);

            }
        });

    }


    @Override
    public void onBackPressed() {

        // moveTaskToBack runs on every press, so each back leaves the screen. The first press only
        // sets isFirstBackPressed; a later press, after the user returns, also finishes the
        // activity. Example: press 1 hides the app, press 2 hides it and finishes.
        moveTaskToBack(true);

        if (isFirstBackPressed) {
            finish();
        } else {
            isFirstBackPressed = true;
        }

    }

}
