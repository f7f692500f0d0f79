/*
 * Shows MoreButton items in list or grid rows and narrows them by a typed prefix. getView fills
 * whichever of four known child views the inflated layout contains. getCount and getItem read
 * mproducts rather than the list held by ArrayAdapter, so filtering works by swapping mproducts.
 * The filter snapshots the full list on its first run and matches every later query against that
 * snapshot, publishing either the snapshot or a new list of matches.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.MoreButton;

import java.util.ArrayList;
import java.util.Locale;

public class MoreButtonAdapter extends ArrayAdapter<MoreButton> implements Filterable {

    /**
     * Full list captured on the first filter run; stays null until then.
     */
    public ArrayList<MoreButton> mDisplayedValues;
    /**
     * List currently shown; it starts as the constructor's list and is replaced each time filter
     * results are published.
     */
    public ArrayList<MoreButton> mproducts;
    private int mLayout;

    public MoreButtonAdapter(Context con, ArrayList<MoreButton> list, int i) {
        super(con, 0, list);
        this.mLayout = i;
        this.mproducts = list;
    }

    @Override
    public int getCount() {
        return this.mproducts.size();
    }

    @Override
    public MoreButton getItem(int i) {
        return this.mproducts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled row when given one; any of the looked-up ids that the layout lacks is
        // simply skipped below.
        View row = view == null ? LayoutInflater.from(getContext()).inflate(this.mLayout, viewGroup, false) : view;
        MoreButton moreButton = getItem(i);
        TextView textView = row.findViewById(R.id.default_text_view);
        if (!(textView == null || moreButton == null)) {
            // Underscores in the name are shown as spaces, so POWER_ON becomes POWER ON; the
            // txt_pdt_name view below shows the raw name instead.
            textView.setText(moreButton.getmButtonName().replaceAll("_", " "));
        }
        ImageView imageView = row.findViewById(R.id.image);
        if (!(imageView == null || moreButton == null)) {
            // Hiding with GONE rather than INVISIBLE lets the row give up the image's space when
            // the button has no image.
            if (moreButton.hasImage()) {
                imageView.setImageResource(moreButton.getImageResourceId());
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        ImageView imageView2 = row.findViewById(R.id.image1);
        if (!(imageView2 == null || moreButton == null)) {
            imageView2.setImageResource(moreButton.getImageResourceId());
        }
        TextView textView2 = row.findViewById(R.id.txt_pdt_name);
        if (!(textView2 == null || moreButton == null)) {
            textView2.setText(moreButton.getmButtonName());
        }
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                MoreButtonAdapter.this.mproducts = (ArrayList) filterResults.values;
                MoreButtonAdapter.this.notifyDataSetChanged();
            }

            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList arrayList = new ArrayList();
                if (MoreButtonAdapter.this.mDisplayedValues == null) {
                    // Copying the shown list the first time means later queries still search every
                    // item, not only the previous matches.
                    MoreButtonAdapter.this.mDisplayedValues = new ArrayList<>(MoreButtonAdapter.this.mproducts);
                }
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.count = MoreButtonAdapter.this.mDisplayedValues.size();
                    filterResults.values = MoreButtonAdapter.this.mDisplayedValues;
                } else {
                    // Both the query and the names are lowercased with the default locale, so
                    // matching is a case-insensitive prefix test: query "vo" matches "Volume_Up"
                    // but not "Mute_Vol".
                    String lowerCase = charSequence.toString().toLowerCase(Locale.getDefault());
                    int i = 0;
                    while (true) {
                        if (i >= MoreButtonAdapter.this.mDisplayedValues.size()) {
                            break;
                        }
                        MoreButton moreButton = MoreButtonAdapter.this.mDisplayedValues.get(i);
                        if (moreButton.getmButtonName().toLowerCase(Locale.getDefault()).startsWith(lowerCase)) {
                            arrayList.add(moreButton);
                        }
                        i++;
                    }
                    filterResults.count = arrayList.size();
                    filterResults.values = arrayList;
                }
                return filterResults;
            }
        };
    }
}
