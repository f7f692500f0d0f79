// Stand-in for androidx.fragment.app.FragmentPagerAdapter (AndroidX is not served here): gives a
// ViewPager one fragment per page, built once through getItem and kept for the activity's life.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager mFragmentManager;
    private final SparseArray<Fragment> mFragments = new SparseArray<>();

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Returns the view of the page at position. The first call for a position asks getItem for its
     * fragment and adds it to the FragmentManager with container as the view's parent.
     */
    public View instantiateItem(ViewGroup container, int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = getItem(position);
            mFragments.put(position, fragment);
            mFragmentManager.add(fragment, container);
        }
        return fragment.getView();
    }
}
