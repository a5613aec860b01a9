// Stand-in for RollingText 1.2.x (com.yy.mobile.rollingtextview.RollingTextView): a one-line text
// view that, when its text changes, rolls each character vertically from the old one to the new
// one (through the characters between them when a char order added with addCharOrder holds both),
// with a ValueAnimator whose listeners get onAnimationStart/onAnimationEnd for every setText.
// Texts are aligned at their last character. Reads android:textSize, textColor, gravity and text.
package com.yy.mobile.rollingtextview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's view, this stub has no setters for text size, text colour, typeface or char
 * strategy, so size and colour come only from the layout attributes.
 */
public class RollingTextView extends View {

    // Sorted by attribute id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.gravity, android.R.attr.text};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<CharSequence> charOrders = new ArrayList<>();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private long animationDuration = 750L;
    private Interpolator animationInterpolator = new LinearInterpolator();
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private CharSequence previousText = "";
    private CharSequence text = "";
    private float progress = 1f;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        textPaint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics())));
        textPaint.setColor(a.getColor(1, Color.BLACK));
        gravity = a.getInt(2, gravity);
        CharSequence initial = a.getText(3);
        a.recycle();
        if (initial != null) {
            previousText = initial;
            text = initial;
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        this.animationInterpolator = interpolator;
    }

    /** Adds a sequence of characters to roll through, e.g. "abcdefghijklmnopqrstuvwxyz". */
    public void addCharOrder(CharSequence orderList) {
        charOrders.add(orderList);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        setText(text, true);
    }

    public void setText(CharSequence text, boolean animate) {
        if (animator.isRunning()) {
            animator.cancel();
        }
        CharSequence newText = text == null ? "" : text;
        this.previousText = animate ? this.text : newText;
        this.text = newText;
        requestLayout();
        if (animate) {
            progress = 0f;
            animator.setDuration(animationDuration);
            animator.setInterpolator(animationInterpolator);
            animator.start();
        } else {
            progress = 1f;
            invalidate();
        }
    }

    /** The characters a column rolls through, from its old character to its new one. */
    private String sequence(char from, char to) {
        for (CharSequence order : charOrders) {
            String s = order.toString();
            int i = s.indexOf(from);
            int j = s.indexOf(to);
            if (from != 0 && to != 0 && i >= 0 && j >= 0) {
                return i <= j ? s.substring(i, j + 1) : new StringBuilder(s.substring(j, i + 1)).reverse().toString();
            }
        }
        return from == to ? String.valueOf(from) : "" + from + to;
    }

    private int columns() {
        return Math.max(previousText.length(), text.length());
    }

    /** Character of `s` in column `column` when texts are aligned at their end; 0 for none. */
    private char charAt(CharSequence s, int column) {
        int index = s.length() - columns() + column;
        return index >= 0 ? s.charAt(index) : 0;
    }

    private float charWidth(char c) {
        return c == 0 ? 0 : textPaint.measureText(String.valueOf(c));
    }

    private float columnWidth(int column) {
        float from = charWidth(charAt(previousText, column));
        float to = charWidth(charAt(text, column));
        return from + (to - from) * progress;
    }

    private float lineHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = Math.max(textPaint.measureText(previousText.toString()), textPaint.measureText(text.toString()));
        setMeasuredDimension(
                resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(lineHeight()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int columns = columns();
        float total = 0;
        for (int c = 0; c < columns; c++) {
            total += columnWidth(c);
        }
        float lineHeight = lineHeight();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float x = getPaddingLeft() + (horizontal == Gravity.RIGHT ? contentWidth - total
                : horizontal == Gravity.CENTER_HORIZONTAL ? (contentWidth - total) / 2 : 0);
        float top = getPaddingTop() + (vertical == Gravity.BOTTOM ? contentHeight - lineHeight
                : vertical == Gravity.TOP ? 0 : (contentHeight - lineHeight) / 2);
        float baseline = top - textPaint.getFontMetrics().ascent;

        canvas.save();
        canvas.clipRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + lineHeight);
        for (int c = 0; c < columns; c++) {
            float width = columnWidth(c);
            String seq = sequence(charAt(previousText, c), charAt(text, c));
            float position = progress * (seq.length() - 1);
            int index = (int) Math.floor(position);
            float offset = (position - index) * lineHeight;
            drawChar(canvas, seq.charAt(index), x, width, baseline - offset);
            if (index + 1 < seq.length()) {
                drawChar(canvas, seq.charAt(index + 1), x, width, baseline - offset + lineHeight);
            }
            x += width;
        }
        canvas.restore();
    }

    private void drawChar(Canvas canvas, char c, float x, float columnWidth, float baseline) {
        if (c == 0) {
            return;
        }
        String s = String.valueOf(c);
        canvas.drawText(s, x + (columnWidth - textPaint.measureText(s)) / 2, baseline, textPaint);
    }
}
