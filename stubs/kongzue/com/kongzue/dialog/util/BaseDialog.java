// Stand-in for Kongzue DialogV3's com.kongzue.dialog.util.BaseDialog (written from the app's callers):
// the common base of MessageDialog and WaitDialog, holding the android Dialog that is shown.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

/**
 * Kongzue's BaseDialog shows through a DialogFragment and keeps the activity weakly; this stub
 * holds the activity directly and shows a plain Dialog.
 */
public abstract class BaseDialog {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final AppCompatActivity context;
    protected Dialog dialog;

    protected BaseDialog(AppCompatActivity context) {
        this.context = context;
    }

    /**
     * Runs the task now when on the main thread, else posts it there.
     */
    protected static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * Builds the android Dialog to show.
     */
    protected abstract Dialog createDialog();

    /**
     * Runs right after the dialog is shown (its views exist then).
     */
    protected void afterShow() {
    }

    protected void showDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dialog = createDialog();
                dialog.show();
                afterShow();
            }
        });
    }

    public void doDismiss() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
