// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX is not served here): tells
// a RecyclerView to lay its items out spanCount to a row.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }
}
