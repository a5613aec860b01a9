// Stand-in for Kongzue DialogV3's com.kongzue.dialog.interfaces.OnBackClickListener (written from the app's callers).
package com.kongzue.dialog.interfaces;

public interface OnBackClickListener {
    /**
     * Called on a back press while the dialog shows. Returning true consumes the press (the dialog
     * stays); false lets the dialog close.
     */
    boolean onBackClick();
}
