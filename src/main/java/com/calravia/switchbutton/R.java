package com.calravia.switchbutton;

public final class R {
    public static final class attr {
        public static final int hasShadow = 2130968887;
        public static final int isEnable = 2130968925;
        public static final int isOpened = 2130968927;
        public static final int offColor = 2130969051;
        public static final int offColorDark = 2130969052;
        public static final int primaryColor = 2130969098;
        public static final int primaryColorDark = 2130969099;
        public static final int ratioAspect = 2130969110;
        public static final int shadowColor = 2130969127;
        public static final int switchbackground = 2130969245;
        public static final int switchcursor = 2130969246;
    }

    public static final class drawable {
        public static final int switch_bg = 2131231140;
        public static final int switch_white = 2131231141;
    }

    public static final class string {
        public static final int app_name = 2131755048;
    }

    public static final class styleable {
        public static final int[] IOSSwitchView = { 2130968887, 2130968925, 2130968927, 2130969051, 2130969052, 2130969098, 2130969099, 2130969110, 2130969127 };
        public static final int IOSSwitchView_hasShadow = 0;
        public static final int IOSSwitchView_isEnable = 1;
        public static final int IOSSwitchView_isOpened = 2;
        public static final int IOSSwitchView_offColor = 3;
        public static final int IOSSwitchView_offColorDark = 4;
        public static final int IOSSwitchView_primaryColor = 5;
        public static final int IOSSwitchView_primaryColorDark = 6;
        public static final int IOSSwitchView_ratioAspect = 7;
        public static final int IOSSwitchView_shadowColor = 8;
        public static final int[] switchbutton = { 2130969245, 2130969246 };
        public static final int switchbutton_switchbackground = 0;
        public static final int switchbutton_switchcursor = 1;
    }
}
