// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX is not served here): shows the pages
// of a FragmentPagerAdapter one at a time. Pages are built when they come within the offscreen
// limit of the current one and kept; only the current page is visible. Page changes are instant.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {

    /** Told when another page becomes the current one. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final SparseArray<View> mPages = new SparseArray<>();
    private final ArrayList<OnPageChangeListener> mListeners = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    private int mCurrentItem;
    private int mOffscreenPageLimit = 1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the adapter's first page; its fragments are built here, before this returns. */
    public void setAdapter(FragmentPagerAdapter adapter) {
        removeAllViews();
        mPages.clear();
        mAdapter = adapter;
        mCurrentItem = 0;
        showCurrentItem();
    }

    public FragmentPagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * Moves to page item, clamped to the pages there are. Does nothing without an adapter or
     * pages. The page changes at once, smoothScroll or not.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        int position = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = position != mCurrentItem;
        mCurrentItem = position;
        showCurrentItem();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(mListeners)) {
                listener.onPageSelected(position);
            }
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Pages up to limit (at least 1) on each side of the current one are built ahead. */
    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        showCurrentItem();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    private void showCurrentItem() {
        if (mAdapter == null) {
            return;
        }
        int last = Math.min(mAdapter.getCount() - 1, mCurrentItem + mOffscreenPageLimit);
        for (int position = Math.max(0, mCurrentItem - mOffscreenPageLimit); position <= last; position++) {
            if (mPages.indexOfKey(position) < 0) {
                mPages.put(position, mAdapter.instantiateItem(this, position));
            }
        }
        for (int i = 0; i < mPages.size(); i++) {
            View page = mPages.valueAt(i);
            if (page != null) {
                page.setVisibility(mPages.keyAt(i) == mCurrentItem ? VISIBLE : GONE);
            }
        }
    }
}
