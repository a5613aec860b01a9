// Stand-in for Kongzue DialogV3's com.kongzue.dialog.v3.WaitDialog (written from the app's callers):
// a loading dialog (spinner and text); one shows at a time. show and dismiss may be called from any
// thread; the work runs on the main thread.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Kongzue's WaitDialog draws its own progress view; this stub shows Android's stock ProgressBar
 * instead.
 */
public class WaitDialog extends BaseDialog {
    private static WaitDialog current;

    private final String message;
    private OnBackClickListener onBackClickListener;

    private WaitDialog(AppCompatActivity context, String message) {
        super(context);
        this.message = message;
    }

    /**
     * Shows a loading dialog with the text, replacing one that is already showing.
     */
    public static WaitDialog show(AppCompatActivity context, String message) {
        WaitDialog waitDialog = new WaitDialog(context, message);
        synchronized (WaitDialog.class) {
            if (current != null) {
                current.doDismiss();
            }
            current = waitDialog;
        }
        waitDialog.showDialog();
        return waitDialog;
    }

    /**
     * Closes the loading dialog that is showing, if any.
     */
    public static void dismiss() {
        synchronized (WaitDialog.class) {
            if (current != null) {
                current.doDismiss();
                current = null;
            }
        }
    }

    public WaitDialog setOnBackClickListener(OnBackClickListener listener) {
        this.onBackClickListener = listener;
        return this;
    }

    @Override
    protected Dialog createDialog() {
        Dialog waitDialog = new Dialog(context) {
            @Override
            public void onBackPressed() {
                if (onBackClickListener == null || !onBackClickListener.onBackClick()) {
                    super.onBackPressed();
                }
            }
        };
        waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        content.addView(text);
        waitDialog.setContentView(content);
        waitDialog.setCanceledOnTouchOutside(false);
        return waitDialog;
    }
}
