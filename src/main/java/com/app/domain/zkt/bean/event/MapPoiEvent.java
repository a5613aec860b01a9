/*
 * Signals that one map source has answered. finish marks that the source is done, and type names
 * it as an int that matches MapPoiBean's mapFlag text "1" to "3".
 */
package com.app.domain.zkt.bean.event;

/**
 * Posted when a map source has answered a search request. type: 1 Baidu, 2 AMap, 3 Tencent.
 */
public class MapPoiEvent {
    private boolean finish;
    private int type;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
