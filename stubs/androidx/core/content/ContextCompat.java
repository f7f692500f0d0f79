// Stand-in for androidx.core.content.ContextCompat (AndroidX is not served here): the one helper
// the app calls, on the platform's own Context.getColor.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {

    private ContextCompat() {
    }

    /** The colour of resource id, in context's theme. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
