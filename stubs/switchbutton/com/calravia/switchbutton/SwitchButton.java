// Stand-in for the SwitchButton view of com.calravia.switchbutton (written from the app's callers):
// an on/off switch drawn as a rounded track with a round thumb; a click toggles it. Status 1 is on,
// 0 is off; the listener hears every change.
package com.calravia.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchButton extends View {
    private static final int ON_COLOR = Color.parseColor("#409EE8");
    private static final int OFF_COLOR = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean status;
    private OnSwitchChangeListener onSwitchChangeListener;

    public interface OnSwitchChangeListener {
        void onSwitchChange(int status);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(!status);
            }
        });
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.onSwitchChangeListener = listener;
    }

    /**
     * Sets on (true) or off (false); a change redraws and tells the listener.
     */
    public void setStatus(boolean status) {
        if (this.status == status) {
            return;
        }
        this.status = status;
        invalidate();
        if (onSwitchChangeListener != null) {
            onSwitchChangeListener.onSwitchChange(status ? 1 : 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        track.set(0, 0, width, height);
        paint.setColor(status ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, radius, radius, paint);
        float inset = height / 10;
        float thumbX = status ? width - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, radius, radius - inset, paint);
    }
}
