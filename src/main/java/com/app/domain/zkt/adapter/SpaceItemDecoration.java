/*
 * Gives each RecyclerView item a left inset of the full spacing and half of it above and below,
 * with no right inset. With a spacing of 20, neighbours sit 10 + 10 = 20 apart, and an odd 21 also
 * gives 10 + 10 after integer division.
 */
package com.app.domain.zkt.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{

    private int spacing;

    public SpaceItemDecoration(int space){
        this.spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.bottom = spacing/2;
        outRect.top = spacing/2;
    }
}
