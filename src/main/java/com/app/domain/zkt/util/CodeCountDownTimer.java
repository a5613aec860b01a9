/*
 * Drives a countdown label. Each tick disables the view and shows the whole seconds left, with the
 * pressed background and the countdown colour. Finishing re-enables the view with the retry text,
 * the normal background and its original colours.
 */
package com.app.domain.zkt.util;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.app.domain.zkt.R;

public class CodeCountDownTimer extends CountDownTimer {
    private TextView countdownView;
    private Activity activity;
    /** The view's own text colours, put back on finish. */
    private final ColorStateList textColors;

    public CodeCountDownTimer(Activity activity, TextView countdownView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.countdownView = countdownView;
        this.activity = activity;
        // Captured in the constructor, before any tick recolours the view, so onFinish restores
        // the colours the view had when the timer was built.
        this.textColors = countdownView.getTextColors();
    }

    @Override
    public void onFinish() {
        countdownView.setText("重新获取");
        countdownView.setClickable(true);
        countdownView.setBackgroundResource(R.drawable.bg_identify_code_normal);
        countdownView.setTextColor(textColors);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        countdownView.setClickable(false);
        // Integer division floors the value, so 59999 ms left shows 59 and the last tick can show
        // 0.
        countdownView.setText(millisUntilFinished / 1000 + "秒");
        countdownView.setBackgroundResource(R.drawable.bg_identify_code_press);
        countdownView.setTextColor(activity.getResources().getColor(R.color.count_down));
    }
}
