// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX is not served here): a
// FragmentActivity whose up navigation goes through onSupportNavigateUp.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    /**
     * Called when the user navigates up. Returns true when handled; this default handles nothing,
     * so the platform's own up navigation runs.
     */
    public boolean onSupportNavigateUp() {
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp() || super.onNavigateUp();
    }
}
