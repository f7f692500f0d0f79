/*
 * Builds its grid from the catalogue each time the view is created: onCreate takes the remote's
 * name from the arguments, onCreateView queries the "remote" table for every row with that name,
 * turns each row into a MoreButton and binds them to the grid, and a grid tap hands the tapped
 * button's frequency and pattern to NewOnClickListener.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter.MoreButtonAdapter;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DbHelper;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.MoreButton;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.NewOnClickListener;

import java.util.ArrayList;

/**
 * The page of one saved remote: every button that the catalogue holds for it. A tap sends that
 * button's own frequency and pattern.
 */
public class FragmentRemote extends Fragment {
    private String title = "";
    /**
     * Filled by onCreateView in query order and read by grid position, so cell i of the grid is
     * entry i of this list.
     */
    ArrayList<MoreButton> buttons = new ArrayList<>();

    /**
     * Each button's code comes from the catalogue, so the page keeps only the remote's name; the
     * pager's other values are not needed here.
     */
    public static FragmentRemote newInstance(int i, String title, String frequancy, String mainFrame, String model, String device) {
        FragmentRemote f = new FragmentRemote();
        Bundle args = new Bundle();
        args.putString("someTitle", title);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Reads the key that newInstance wrote; a fragment made without arguments gets null from
        // getArguments and throws here.
        title = getArguments().getString("someTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote, container, false);
        DbHelper mDbHelper = new DbHelper(getActivity());
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        // Rows come in _id order, so the grid keeps the catalogue's order; a name with no rows
        // gives an empty grid.
        Cursor cursor = db.query("remote", new String[]{"button_fragment", "frequency", "main_frame"},
                "fragment = ?", new String[]{title}, null, null, "_id");
        while (cursor.moveToNext()) {
            // The frequency column is parsed as an int, so a non-numeric value throws
            // NumberFormatException here.
            buttons.add(new MoreButton(getActivity(), cursor.getString(0), title, Integer.parseInt(cursor.getString(1)), cursor.getString(2)));
        }
        cursor.close();
        db.close();

        GridView gridView = view.findViewById(R.id.gridview);
        gridView.setAdapter(new MoreButtonAdapter(getActivity(), buttons, R.layout.grade));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                MoreButton button = buttons.get(position);
                // The tapped cell's view goes along with the code.
                new NewOnClickListener(getActivity(), button.getmFrequancy(), button.getmMainFrame(), v).Action();
            }
        });
        return view;
    }
}
