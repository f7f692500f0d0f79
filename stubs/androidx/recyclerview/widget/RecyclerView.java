// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX is not served here): a
// scrolling list that, once it has both an adapter and a layout manager, creates and binds a view
// holder for every item and lays the items out in rows of equal-width cells, as many per row as
// a GridLayoutManager's span count (one for any other layout manager). Nothing is recycled.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final void setIsRecyclable(boolean recyclable) {
            // Every item keeps its own holder here, so there is nothing to allow or prevent.
        }
    }

    public abstract static class LayoutManager {
    }

    private final LinearLayout mRows;
    private Adapter<?> mAdapter;
    private LayoutManager mLayoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        addView(mRows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayoutManager = layout;
        showItems();
    }

    /** With a layout manager set, every item is created and bound here, before this returns. */
    public void setAdapter(Adapter<?> adapter) {
        mAdapter = adapter;
        showItems();
    }

    private void showItems() {
        mRows.removeAllViews();
        if (mAdapter != null && mLayoutManager != null) {
            addItems(mAdapter);
        }
    }

    private <VH extends ViewHolder> void addItems(Adapter<VH> adapter) {
        int columns = mLayoutManager instanceof GridLayoutManager
                ? ((GridLayoutManager) mLayoutManager).getSpanCount() : 1;
        LinearLayout row = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (position % columns == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(columns);
                mRows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            VH holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            // Each item sits in a cell one column wide, with its own layout's size and margins.
            FrameLayout cell = new FrameLayout(getContext());
            cell.addView(holder.itemView);
            row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
