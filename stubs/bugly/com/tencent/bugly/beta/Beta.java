// Stand-in for Bugly's upgrade module (com.tencent.bugly.beta.Beta): the real AAR does not load
// under Robolectric (its classes fail bytecode verification) and its upgrade service cannot be
// reached here. A plain stand-in: there is never an upgrade to offer.
package com.tencent.bugly.beta;

public class Beta {

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
