// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer: the stand-in map has no engine
// to start, so initialize only has to be callable before a MapView is made.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
