// Stand-in for androidx.fragment.app.Fragment (AndroidX is not served here): a piece of an
// activity's screen with its own arguments and view, whose lifecycle methods its FragmentManager
// calls in order: onCreate, onCreateView, onStart (and onStop) with the activity, then
// onDestroyView and onDestroy.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Bundle mArguments;
    FragmentActivity mActivity;
    View mView;

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    /** The activity whose FragmentManager holds this fragment; null before it is added. */
    public final FragmentActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    /** The view onCreateView returned; null before it ran and after onDestroyView. */
    public View getView() {
        return mView;
    }

    public void startActivity(Intent intent) {
        if (mActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity");
        }
        mActivity.startActivity(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Returns this fragment's view (not yet attached to container), or null for none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }
}
