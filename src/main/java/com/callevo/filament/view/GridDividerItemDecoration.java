/*
 * Item spacing for lists and grids. The span count comes from a GridLayoutManager, or is 1 for any
 * other layout manager. The left and right offsets of each column are split so every column gives
 * up the same total width, with or without outer edges.
 */
package com.callevo.filament.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格/列表的间隔:space 为 dp,includeEdge 时四周也留出间隔
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;

    public GridDividerItemDecoration(Context context, int space, boolean includeEdge) {
        // Converts dp to pixels and truncates, so 10 dp at density 2.75 becomes 27 px.
        this.space = (int) (space * context.getResources().getDisplayMetrics().density);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and space 30, columns get left/right of 30/10, 20/20 and 10/30.
            // Each column totals 40, so widths stay equal.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            // The first row also gets top space, and every row gets bottom space, giving outer
            // edges on all sides.
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // With spanCount 3 and space 30, columns get left/right of 0/20, 10/10 and 20/0. The
            // outer edges stay flush and each column totals 20.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            // Every row but the first gets top space, so gaps appear only between rows.
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
