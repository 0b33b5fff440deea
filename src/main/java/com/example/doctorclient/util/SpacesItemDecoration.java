/*
 * Adds a bottom gap under each RecyclerView row, converted from dp to pixels.
 */
package com.example.doctorclient.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A gap of the given size (dp) below each row. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: space 8 at density 2.75 gives 22 after truncation. Only bottom is set, so rows
        // get no top or side gap.
        outRect.bottom = (int) (space * view.getResources().getDisplayMetrics().density);
    }
}
