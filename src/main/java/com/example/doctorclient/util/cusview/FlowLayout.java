/*
 * Lays children out in wrapping rows. onMeasure and onLayout share one pass, place(), which walks
 * the children in order, moving x right by each child's width plus margins. It starts a new row at
 * the left padding when the next child would cross the right padding. In measure mode it measures
 * the children and returns the total height; in layout mode it positions them.
 */
package com.example.doctorclient.util.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, starting a new row when one does not fit.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The children, in order. */
    public List<View> getUserView() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            views.add(getChildAt(i));
        }
        return views;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width sets no limit on a row, so all children go on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = Integer.MAX_VALUE;
        int height = place(width, false);
        // An unbounded width is reported as 0 rather than MAX_VALUE.
        setMeasuredDimension(resolveSize(width == Integer.MAX_VALUE ? 0 : width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout reuses the child sizes from the last measure, so with the same width it makes the
        // same row breaks as onMeasure.
        place(r - l, true);
    }

    /** Measures (or lays out) the children in rows of the width; returns the height used. */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (View child : getUserView()) {
            // Children are offered at most the row width, less padding, so one wider than a row is
            // measured down to fit.
            if (!layout) measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Plain LayoutParams carry no margins, so zero margins are used for them.
            MarginLayoutParams lp = child.getLayoutParams() instanceof MarginLayoutParams ? (MarginLayoutParams) child.getLayoutParams() : new MarginLayoutParams(0, 0);
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > left-padding test keeps the first child of a row on that row even when it is
            // too wide, so no row is left empty. Example: width 300, padding 0, three children 120
            // wide. The third starts at x 240; 240 + 120 = 360 > 300, so it opens row two at y
            // equal to the first row's height.
            if (x + w > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row's top, plus its tallest child, plus the bottom padding; with no children
        // the result is just the vertical padding.
        return y + rowHeight + getPaddingBottom();
    }
}
