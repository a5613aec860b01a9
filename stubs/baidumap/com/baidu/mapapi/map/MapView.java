// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView: a plain view with a "地图" label and
// no tiles or controls; it holds one BaiduMap and passes a tap to it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private BaiduMap map;
    private boolean zoomControlsShown = true;
    private float downX;
    private float downY;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.rgb(234, 230, 223));
        TextView label = new TextView(context);
        label.setText("地图");
        label.setTextColor(Color.GRAY);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public BaiduMap getMap() {
        if (map == null) {
            map = new BaiduMap(this);
        }
        return map;
    }

    /**
     * This stub only records the flag and never draws zoom buttons, unlike the Baidu SDK, which
     * shows or hides them.
     */
    public void showZoomControls(boolean show) {
        this.zoomControlsShown = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * In this stub only a tap that stays within the touch slop reaches the map; drags and pinches
     * change nothing, unlike the Baidu map, which pans and zooms on them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    getMap().click(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }
}
