// Stand-in for androidx.fragment.app.FragmentManager (AndroidX is not served here): holds an
// activity's fragments, builds each one's view inside its container and moves them along with the
// activity's lifecycle.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity mActivity;
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private boolean mStarted;

    FragmentManager(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Runs the fragment's onCreate and onCreateView now and adds its view to container; it also
     * gets onStart at once when the activity is already started, else when the activity starts.
     */
    void add(Fragment fragment, ViewGroup container) {
        fragment.mActivity = mActivity;
        mFragments.add(fragment);
        fragment.onCreate(null);
        fragment.mView = fragment.onCreateView(mActivity.getLayoutInflater(), container, null);
        if (fragment.mView != null) {
            container.addView(fragment.mView);
        }
        if (mStarted) {
            fragment.onStart();
        }
    }

    // The loops below walk copies: a fragment's callback may add fragments, and those are
    // started (or not) by add itself.

    void dispatchStart() {
        mStarted = true;
        for (Fragment fragment : new ArrayList<>(mFragments)) {
            fragment.onStart();
        }
    }

    void dispatchStop() {
        mStarted = false;
        for (Fragment fragment : new ArrayList<>(mFragments)) {
            fragment.onStop();
        }
    }

    void dispatchDestroy() {
        for (Fragment fragment : new ArrayList<>(mFragments)) {
            if (fragment.mView != null) {
                fragment.onDestroyView();
                fragment.mView = null;
            }
            fragment.onDestroy();
        }
        mFragments.clear();
    }
}
