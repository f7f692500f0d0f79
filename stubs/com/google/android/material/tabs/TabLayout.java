// Stand-in for com.google.android.material.tabs.TabLayout (Material Components are not served
// here): a row of tabs, one per page of a ViewPager, titled with the adapter's page titles. Tabs
// share the width when they fit and scroll sideways when they do not. Tapping a tab shows its
// page; a page change selects its tab; the selected tab is drawn at full opacity.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {

    public static class Tab {
        private final int mPosition;
        private final CharSequence mText;
        private final TextView mView;

        private Tab(int position, CharSequence text, TextView view) {
            mPosition = position;
            mText = text;
            mView = view;
        }

        public int getPosition() {
            return mPosition;
        }

        public CharSequence getText() {
            return mText;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        /** A tap on the tab already selected. */
        void onTabReselected(Tab tab);
    }

    private static final float UNSELECTED_ALPHA = 0.6f;

    private final LinearLayout mStrip;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private Tab mSelectedTab;
    private ViewPager mViewPager;
    private OnTabSelectedListener mListener;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the tabs with one per page of the pager's current adapter (none without one), selects
     * the tab of the current page, and from now on follows the pager's page changes.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (viewPager != mViewPager) {
            viewPager.addOnPageChangeListener(position -> selectTab(position, false));
        }
        mViewPager = viewPager;
        mStrip.removeAllViews();
        mTabs.clear();
        mSelectedTab = null;
        FragmentPagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getCount(); position++) {
            addTab(position, adapter.getPageTitle(position));
        }
        selectTab(viewPager.getCurrentItem(), false);
    }

    /** The one listener told of selection changes; it replaces the one set before. */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    private void addTab(int position, CharSequence text) {
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        view.setAlpha(UNSELECTED_ALPHA);
        view.setOnClickListener(v -> selectTab(position, true));
        mTabs.add(new Tab(position, text, view));
        mStrip.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /** tapped: the user tapped the tab, which makes a tap on the selected tab a reselection. */
    private void selectTab(int position, boolean tapped) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        Tab tab = mTabs.get(position);
        if (tab == mSelectedTab) {
            if (tapped && mListener != null) {
                mListener.onTabReselected(tab);
            }
            return;
        }
        Tab previous = mSelectedTab;
        mSelectedTab = tab;
        if (previous != null) {
            previous.mView.setSelected(false);
            previous.mView.setAlpha(UNSELECTED_ALPHA);
            if (mListener != null) {
                mListener.onTabUnselected(previous);
            }
        }
        tab.mView.setSelected(true);
        tab.mView.setAlpha(1);
        post(() -> smoothScrollTo(tab.mView.getLeft() - (getWidth() - tab.mView.getWidth()) / 2, 0));
        // The pager's page change comes back here with the tab already selected, and stops.
        mViewPager.setCurrentItem(position);
        if (mListener != null) {
            mListener.onTabSelected(tab);
        }
    }
}
