/*
 * Holds only the ShapeType enum, which names a rectangle or an oval.
 */
package com.app.domain.zkt.view;

public class GuideContoler {
    public enum ShapeType {
        RECT,//矩形
        OVAL//圆形
    }
}
