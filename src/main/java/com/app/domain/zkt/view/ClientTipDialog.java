/*
 * Shows a dialog with a fixed tip layout and one button. Pressing the button calls the optional
 * negativeListener and then dismisses the dialog. The view lookup and the listener setup happen in
 * onCreate, so negativeButton stays null until the dialog is first shown.
 */
package com.app.domain.zkt.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.domain.zkt.R;

public class ClientTipDialog extends Dialog {
    /**
     * Never changed here, so a touch outside the dialog does not cancel it.
     */
    private boolean canceledOnTouchOutside = false;
    private Button negativeButton;
    /**
     * May be left null, in which case the button only dismisses.
     */
    public NegativeClickListener negativeListener;

    public ClientTipDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private void initListeners() {
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null)
                    negativeListener.onNegativeClick();
                dismiss();
            }
        });
    }

    private void initViews() {
        negativeButton = findViewById(R.id.negtive);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clent_tip);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        initViews();
        initListeners();
    }


    @Override
    public void show() {
        super.show();
    }

    public interface NegativeClickListener {
        void onNegativeClick();
    }

}
