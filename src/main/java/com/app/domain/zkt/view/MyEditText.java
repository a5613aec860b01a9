/*
 * An edit text that keeps the cursor pinned at the end of its text and swallows a touch-down
 * arriving too soon after the previous one.
 */
package com.app.domain.zkt.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyEditText extends AppCompatEditText {
    /**
     * Milliseconds of the last touch-down, starting at 0, so the first touch is never consumed.
     */
    private long lastClickTime = 0;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Every selection change is moved to the end, so a tap mid-text or a selected range
        // collapses to the end and editing happens only there.
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down within 500 ms of the previous one is consumed. The time is updated even then, so
        // steady rapid tapping keeps being ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - this.lastClickTime < 500) {
                this.lastClickTime = currentTime;
                return true;
            }
            this.lastClickTime = currentTime;
        }
        return super.onTouchEvent(event);
    }
}
