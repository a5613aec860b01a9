/*
 * Draws a horizontal track line with a coloured progress line over it. Above the lines sits a
 * rounded filled box with a small downward arrow, showing the value and a percent sign.
 * setProgress turns a 0 to 100 value into an x position along the measured width, centres the box
 * there when it fits, and redraws. Pixel sizes come from fixed dp and sp values at construction,
 * and the paints are built once from them. Width is taken only from an EXACTLY spec, while height
 * falls back to the content height otherwise.
 */
package com.app.domain.zkt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.DecimalFormat;

//自定义进度条控件
public class HorizontalProgressBar extends View {
    private int strokeWidth;//进度条的宽度
    private int viewWidth;//view的宽度
    private int viewHeight;//view的高度
    private Paint trackPaint;//灰色画笔
    private Paint progressPaint;//橙色画笔
    private int maxProgress = 1000;   //最大的进度
    private float progress;
    private int barHeight;
    /**
     * Right end of the progress line in pixels, computed in setProgress.
     */
    private float progressX;
    private int thumbWidth;
    private int borderWidth;
    private Paint fillPaint;
    private int arrowSize;
    private int cornerRadius;
    private Path arrowPath = new Path();
    private Paint textPaint;
    private int textSize;
    private Rect bounds = new Rect();
    private int gap;
    private int contentHeight;
    private String text = "0";
    /**
     * Left edge of the box; changed only when the box fits fully inside the width.
     */
    private float thumbX;
    private int trackColor = 0xFFE1E5E8;
    private int progressColor = 0xFFF66B12;
    private int animDuration = 500;
    private RectF thumbRect = new RectF();

    public HorizontalProgressBar(Context context) {
        super(context);
        initDimens();
        initPaints();
    }

    public HorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDimens();
        initPaints();
    }

    public static int toInt(double value) {
        return (int) value;
    }

    /**
     * Only EXACTLY sets viewWidth; other modes return the previous value, 0 before any exact
     * measure.
     */
    private int measureWidth(int specMode, int specSize) {
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                viewWidth = specSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return viewWidth;
    }

    private Paint createPaint(int strokeWidth, int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(style);
        return paint;
    }

    public static String formatValue(int value) {
        return new DecimalFormat("0").format(value);
    }

    private void initDimens() {
        strokeWidth = dpToPx(4);
        barHeight = dpToPx(15);
        thumbWidth = dpToPx(30);
        borderWidth = dpToPx(1);
        arrowSize = dpToPx(3);
        cornerRadius = dpToPx(2);
        textSize = spToPx(10);
        gap = dpToPx(8);
        // At density 2 this is 30 + 2 + 6 + 8 + 16 = 62 px, used as the wanted height when the
        // parent does not fix it.
        contentHeight = barHeight + borderWidth + arrowSize + strokeWidth + gap;
    }

    private void drawContent(Canvas canvas){
        drawThumb(canvas);
        drawArrow(canvas);
    }

    private void initPaints() {
        trackPaint = createPaint(strokeWidth, trackColor, Paint.Style.STROKE);
        progressPaint = createPaint(strokeWidth, progressColor, Paint.Style.STROKE);
        fillPaint = createPaint(borderWidth, progressColor, Paint.Style.FILL);

        initTextPaint();

    }

    private void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    private void drawThumb(Canvas canvas) {

        thumbRect.set(thumbX, 0, thumbX + thumbWidth, barHeight);
        canvas.drawRoundRect(thumbRect, cornerRadius, cornerRadius, fillPaint);
    }

    private void drawArrow(Canvas canvas) {
        // Triangle under the box centre: from arrowSize left of centre, down arrowSize to the tip,
        // then to arrowSize right. The shared path is reset after drawing so the next frame starts
        // empty.
        arrowPath.moveTo(thumbWidth / 2 - arrowSize + thumbX, barHeight);
        arrowPath.lineTo(thumbWidth / 2 + thumbX, barHeight + arrowSize);
        arrowPath.lineTo(thumbWidth / 2 + arrowSize + thumbX, barHeight);
        canvas.drawPath(arrowPath, fillPaint);
        arrowPath.reset();
    }

    public HorizontalProgressBar setProgress(float progress) {
        this.progress = progress;
        // With progress 40 and viewWidth 500, progressX is 200. With a 60 px thumb the fit range
        // is 30 to 470, so thumbX becomes 170. Progress 2 gives 10, which is outside the range, so
        // the box stays where it was. Before an exact measure viewWidth is 0 and so is progressX.
        progressX = progress * viewWidth / 100;
        // Only the integer part is shown, e.g. 40.7 is shown as 40.
        text = formatValue(toInt(progress));
        if (progressX >= thumbWidth / 2 && progressX <= viewWidth - thumbWidth / 2) {
            thumbX = progressX - thumbWidth / 2;
        }
        invalidate();
        return this;
    }


    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
    }

    private void drawPercentText(Canvas canvas, String text) {
        bounds.left = toInt(thumbX);
        bounds.top = 0;
        bounds.right = toInt(thumbX + thumbWidth);
        bounds.bottom = barHeight;
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres the text vertically in the box. With barHeight 30, top -20 and bottom 5, (30 - 5
        // + 20) / 2 gives a baseline of 22.
        int baseline =
                (bounds.bottom + bounds.top - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(text + "%", bounds.centerX(), baseline, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both lines sit at barHeight + gap, below the box and arrow. The track spans to the full
        // width and the progress line stops at progressX. Drawing order puts the progress over the
        // track and the text over the box.
        canvas.drawLine(getPaddingLeft(), barHeight + gap, getWidth(), barHeight + gap, trackPaint);
        canvas.drawLine(getPaddingLeft(), barHeight + gap, progressX, barHeight + gap, progressPaint);

        drawContent(canvas);

        drawPercentText(canvas, text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = measureWidth(widthMode, widthSize);
        int height = measureHeight(heightMode, heightSize);

        setMeasuredDimension(width, height);
    }

    private int measureHeight(int specMode, int specSize) {
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                viewHeight = specSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // The content height is used even under AT_MOST when it exceeds the given size.
                viewHeight = contentHeight;
                break;
            default:
                break;
        }
        return viewHeight;
    }


}
