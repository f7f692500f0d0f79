// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX is not served here): an Activity
// that owns a FragmentManager and passes its start, stop and destroy on to the fragments it holds.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager mFragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return mFragmentManager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragmentManager.dispatchStart();
    }

    @Override
    protected void onStop() {
        mFragmentManager.dispatchStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragmentManager.dispatchDestroy();
        super.onDestroy();
    }
}
