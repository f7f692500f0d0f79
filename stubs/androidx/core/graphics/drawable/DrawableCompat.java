// Stand-in for androidx.core.graphics.drawable.DrawableCompat (AndroidX is not served here): the
// one helper the app calls, on the platform's own Drawable.setTint.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCompat {

    private DrawableCompat() {
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }
}
