// Stand-in for BulletinView (me.bakumon.library.view.BulletinView): a ViewAnimator that shows its
// adapter's items one at a time, sliding up to the next every few seconds while attached.
package me.bakumon.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

import me.bakumon.library.adapter.BulletinAdapter;

public class BulletinView extends ViewAnimator {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL);
        }
    };

    public BulletinView(Context context) {
        this(context, null);
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setAdapter(BulletinAdapter adapter) {
        removeCallbacks(flipTask);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i));
        }
        startFlipping();
    }

    private void startFlipping() {
        removeCallbacks(flipTask);
        if (getChildCount() > 1 && isAttachedToWindow()) {
            postDelayed(flipTask, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startFlipping();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(flipTask);
    }
}
