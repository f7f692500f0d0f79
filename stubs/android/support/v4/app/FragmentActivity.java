// Stand-in for the old support library's FragmentActivity: Glide 3.7.0 names this type, so it
// must exist for Glide to compile against; the app never uses it.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
