/*
 * A RecyclerView decoration that reserves space under each row equal to the drawable's intrinsic
 * height. onDraw then paints the drawable across that gap, inset by the list's left and right
 * padding.
 */
package com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable as a line below each row of a vertical list.
 */
public class PositionListDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public PositionListDividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the gap reserved here is exactly where onDraw paints.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts below the child's bottom margin. For example, a row ending at 120 px
            // with a 4 px margin and a 2 px divider gets bounds from 124 to 126.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }
}
