// Stand-in for Kongzue DialogV3's com.kongzue.dialog.interfaces.OnDialogButtonClickListener (written from the app's callers).
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /**
     * Called when the button is clicked. Returning true keeps the dialog open; false lets it close.
     */
    boolean onClick(BaseDialog baseDialog, View v);
}
