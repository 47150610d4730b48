/*
 * Gives every list item a gap on its left and below it, the same for every position.
 */
package com.cynemex.aimusic403.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int leftSpacing;

    /** Spacing below each item; leftSpacing to its left, or spacing there too when it is -1. */
    public SpaceItemDecoration(int spacing, int leftSpacing) {
        this.spacing = spacing;
        this.leftSpacing = leftSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (leftSpacing != -1){
            outRect.left = leftSpacing;
        }else {
            outRect.left = spacing;
        }
        // Only the left and bottom offsets are set, so items get no top or right gap and the first
        // row sits flush with the top edge.
        outRect.bottom = spacing;
    }
}
