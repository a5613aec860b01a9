/*
 * A code entry view that takes input in one cursorless EditText and mirrors each character into
 * six separate TextViews. After every text change the watcher stores the text in editContent and
 * tells the listener whether at least six characters are present. It then fills the boxes from the
 * start and blanks the rest. setEditText sets the text from code, which runs the same watcher.
 */
package com.app.domain.zkt.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.domain.zkt.R;

public class VerifyCodeView extends RelativeLayout {

    /**
     * Null until the first text change or setEditText call.
     */
    private String editContent;
    /**
     * The array is sized from this value and indices 0 to 5 are filled, so it must stay 6; being
     * static, it is shared by all instances.
     */
    private static int CODE_LENGTH = 6;
    private EditText editText;
    private TextView[] digitViews;
    private OnInputCompleteListener inputListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.view_verify_code, this);


        digitViews = new TextView[CODE_LENGTH];
        digitViews[0] = findViewById(R.id.tv_0);
        digitViews[1] = findViewById(R.id.tv_1);
        digitViews[2] = findViewById(R.id.tv_2);
        digitViews[3] = findViewById(R.id.tv_3);
        digitViews[4] = findViewById(R.id.tv_4);
        digitViews[5] = findViewById(R.id.tv_5);


        editText = findViewById(R.id.edit_text_view);

        editText.setCursorVisible(false);
        setupTextWatcher();
    }


    private void setupTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editContent = editText.getText().toString();
                // The listener runs before the boxes are refreshed, so during the callback they
                // still show the previous text.
                if (inputListener != null) {
                    // For example, "12345" reports incomplete, filling boxes 0 to 4 and blanking
                    // box 5. Seven characters still count as complete, but only the first six are
                    // shown.
                    if (editContent.length() >= CODE_LENGTH) {
                        inputListener.onInputComplete();
                    } else {
                        inputListener.onInputIncomplete();
                    }
                }

                for (int i = 0; i < CODE_LENGTH; i++) {
                    if (i < editContent.length()) {
                        digitViews[i].setText(String.valueOf(editContent.charAt(i)));
                    } else {
                        digitViews[i].setText("");
                    }
                }
            }
        });
    }

    public String getEditContent() {
        return editContent;
    }

    public void setEditText(String text) {
        editContent = text;
        // The watcher sets editContent again from the EditText right after this.
        editText.setText(text);
    }

    public void setInputCompleteListener(OnInputCompleteListener inputCompleteListener) {
        this.inputListener = inputCompleteListener;
    }

    public interface OnInputCompleteListener {
        void onInputComplete();

        void onInputIncomplete();
    }
}
