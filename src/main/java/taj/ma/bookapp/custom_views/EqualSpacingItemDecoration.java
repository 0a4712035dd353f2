/*
 * Gives every item left and top spacing, and adds right or bottom spacing only on the last item,
 * last column or last row. The result is that each gap between neighbours, and each outer edge, is
 * exactly one spacing wide. The grid mode reads the span count from the GridLayoutManager, so it
 * needs that layout manager.
 */
package taj.ma.bookapp.custom_views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same spacing, in pixels, around every item and at the list's edges. displayMode is
 * HORIZONTAL, VERTICAL or GRID (BookSelectionFragment passes 2, a grid).
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int GRID = 2;

    private final int spacing;
    private final int displayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();
        if (displayMode == HORIZONTAL) {
            outRect.set(spacing, spacing, position == itemCount - 1 ? spacing : 0, spacing);
        } else if (displayMode == VERTICAL) {
            outRect.set(spacing, spacing, spacing, position == itemCount - 1 ? spacing : 0);
        } else {
            int cols = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Rounds up. With 5 items in 2 columns, rows = (5 + 1) / 2 = 3. Position 4 is then in
            // column 0 with no right spacing, and in row 2, the last row, so it gets bottom
            // spacing. Position 3 gets right spacing but no bottom spacing.
            int rows = (itemCount + cols - 1) / cols;
            outRect.set(spacing, spacing, position % cols == cols - 1 ? spacing : 0,
                    position / cols == rows - 1 ? spacing : 0);
        }
    }
}
