/*
 * Lets the RecyclerView size itself to fit all its items by measuring each item in turn. onMeasure
 * walks every adapter position and asks measureChild to get, measure and recycle that item's view.
 * measureChild writes the item's width and height, margins included, into the shared childSize
 * array. Sizes are summed along the list's axis, while across it the first item's size is used. An
 * EXACTLY spec from the parent replaces the computed size on that axis.
 */
package com.app.domain.zkt.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "FullyLinearLayoutManager";

    /**
     * Scratch buffer reused for every item: [0] is width and [1] is height, both including
     * margins.
     */
    private int[] childSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int
            heightSpec, int[] measureSize) {
        try {
            View child = recycler.getViewForPosition(position);
            if (child != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Combines the parent spec, the padding and the child's own layout width or height
                // into the child's spec.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() +
                        getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                child.measure(childWidthSpec, childHeightSpec);
                measureSize[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measureSize[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The view goes back to the recycler after measuring so the later layout pass can
                // reuse it.
                recycler.recycleView(child);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int
            widthSpec, int heightSpec) {
        int unspecified = View.MeasureSpec.UNSPECIFIED;

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            // Both specs are UNSPECIFIED, so each item is measured at the size it asks for.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, unspecified),
                    View.MeasureSpec.makeMeasureSpec(i, unspecified), childSize);
            // For example, a vertical list whose items are 40, 50 and 60 tall gives height 150 and
            // the first item's width.
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height = height + childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        // An exact parent size wins over the summed content size, e.g. EXACTLY 100 gives 100 even
        // when the items total 150.
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        setMeasuredDimension(width, height);
    }


}
