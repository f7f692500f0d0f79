/*
 * Shows Word items in list rows and filters them by a typed prefix. getView fills whichever known
 * child views the row layout contains and tints images. On the first row only, it styles part of
 * the text when the second word is "Saved". getCount and getItem read mproducts instead of
 * ArrayAdapter's own list, so the filter changes what is shown by replacing mproducts. On its
 * first run the filter copies the full list, and every later query matches against that copy.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.Word;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class WordAdapter extends ArrayAdapter<Word> implements Filterable {

    /**
     * Full list captured on the first filter run and never changed afterwards; null until then.
     */
    public ArrayList<Word> mDisplayedValues;
    /**
     * Items currently shown; only the three-argument constructor sets it, and each published
     * filter result replaces it.
     */
    public ArrayList<Word> mproducts;
    private int mLayout;

    public WordAdapter(Context con, ArrayList<Word> list) {
        super(con, 0, list);
    }

    public WordAdapter(Context con, ArrayList<Word> list, int i) {
        super(con, 0, list);
        this.mLayout = i;
        this.mproducts = list;
    }

    @Override
    public int getCount() {
        return this.mproducts.size();
    }

    @Override
    public Word getItem(int i) {
        return this.mproducts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View row = view == null ? LayoutInflater.from(getContext()).inflate(this.mLayout, viewGroup, false) : view;
        Word word = getItem(i);
        TextView textView = row.findViewById(R.id.default_text_view);
        if (textView != null) {
            // Splits on single spaces only to test the second word; the text itself is displayed
            // unsplit.
            ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(word.getmText().split(" ")));
            // The first row gets a highlighted marker when its second word is "Saved"
            if (i == 0 && arrayList.size() > 1 && arrayList.get(1).equals("Saved")) {
                // BufferType.SPANNABLE makes getText return a Spannable, so spans can be added in
                // place. The red span covers only the character at index 1, and the 17 dip size
                // covers indices 0 to 2. The text always has at least three characters here
                // because a second word exists, so "A Saved" would colour the space and enlarge "A
                // S".
                textView.setText(word.getmText(), TextView.BufferType.SPANNABLE);
                Spannable spannable = (Spannable) textView.getText();
                spannable.setSpan(new ForegroundColorSpan(Color.RED), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(17, true), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Other rows, and a first row without "Saved" as its second word, show plain text.
                // Because this replaces the whole text, a recycled TextView also loses any spans
                // from an earlier bind.
                textView.setText(word.getmText());
            }
        }
        ImageView imageView = row.findViewById(R.id.image);
        if (!(imageView == null || word == null)) {
            if (word.hasImage()) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(word.getImageResourceId());
                // Tints the loaded drawable with colorPrimaryDark, so icons take the theme colour
                // whatever their own colour.
                DrawableCompat.setTint(imageView.getDrawable(), ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        ImageView imageView2 = row.findViewById(R.id.image1);
        if (!(imageView2 == null || word == null)) {
            imageView2.setImageResource(word.getImageResourceId());
        }
        TextView textView2 = row.findViewById(R.id.txt_pdt_name);
        if (!(textView2 == null || word == null)) {
            textView2.setText(word.getmText());
        }
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                WordAdapter.this.mproducts = (ArrayList) filterResults.values;
                WordAdapter.this.notifyDataSetChanged();
            }

            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList arrayList = new ArrayList();
                if (WordAdapter.this.mDisplayedValues == null) {
                    // Copying the shown list on the first run means later queries search every
                    // word, not just previous matches.
                    WordAdapter.this.mDisplayedValues = new ArrayList<>(WordAdapter.this.mproducts);
                }
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.count = WordAdapter.this.mDisplayedValues.size();
                    filterResults.values = WordAdapter.this.mDisplayedValues;
                } else {
                    // Case-insensitive prefix match in the default locale: query "ch" keeps
                    // "Channel" but not "Search".
                    String lowerCase = charSequence.toString().toLowerCase(Locale.getDefault());
                    int i = 0;
                    while (true) {
                        if (i >= WordAdapter.this.mDisplayedValues.size()) {
                            break;
                        }
                        Word word = WordAdapter.this.mDisplayedValues.get(i);
                        if (word.getmText().toLowerCase(Locale.getDefault()).startsWith(lowerCase)) {
                            arrayList.add(word);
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
