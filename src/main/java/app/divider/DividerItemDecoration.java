/*
 * Draws a Drawable divider beside each visible child of a RecyclerView that uses a
 * LinearLayoutManager, and reserves room for it. In a vertical list, each item gets space below it
 * equal to the divider's intrinsic height, and onDraw paints a full-width strip under each child.
 * In a horizontal list, each item gets space to the right equal to the intrinsic width, and onDraw
 * paints a full-height strip after each child. Both paths cast the layout manager, so any other
 * manager type fails with IllegalStateException.
 */
package app.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    /**
     * A GridLayoutManager passes this cast too, because it subclasses LinearLayoutManager.
     */
    private int getOrientation(RecyclerView parent) {
        try {
            return ((LinearLayoutManager)parent.getLayoutManager()).getOrientation();
        } catch (final ClassCastException e) {
            throw new IllegalStateException("DividerDecoration can only be used with a LinearLayoutManager.", e);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // The offset is added only at the bottom. With an intrinsic height of 2 px, each item
            // gets 2 px of empty space beneath it.
            outRect.set(0, 0, 0, getDividerSize());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // A vertical list gets horizontal lines, so each draw method is named after the
            // direction of the line, not the direction of the list.
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int leftOffset = parent.getPaddingLeft();
        final int rightOffset = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = Math.max(leftOffset, child.getRight() + params.rightMargin);
            // Example: a child ending at 300 with a right margin of 8 and a size of 2 gives a
            // strip from 308 to 310, cut at the padded right edge.
            final int right = Math.min(rightOffset, left + getDividerSize());
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int leftOffset = parent.getPaddingLeft();
        final int rightOffset = parent.getWidth() - parent.getPaddingRight();
        final int topOffset = parent.getPaddingTop();
        final int bottomOffset = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child bottom of 500, a bottom margin of 4 and a divider height of 2 give
            // a strip from 504 to 506, clipped at the padded bottom edge.
            final int top = Math.max(topOffset, child.getBottom() + params.bottomMargin);
            final int bottom = Math.min(bottomOffset, top + getDividerSize());
            divider.setBounds(leftOffset, top, rightOffset, bottom);
            divider.draw(c);

        }
    }

    protected Drawable getDivider() {
        return divider;
    }

    protected int getDividerSize() {
        return divider.getIntrinsicHeight();
    }
}
