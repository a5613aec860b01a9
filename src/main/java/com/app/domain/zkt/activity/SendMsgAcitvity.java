/*
 * Sends one typed text as SMS to each contact passed in through the "select" intent extra.
 * initView reads the list of MapPoiBean recipients and initData shows how many there are. The send
 * button first checks that the text is not blank and that the list is not empty. It then asks for
 * confirmation in a MessageDialog. On OK it sends the text to each bean's phone through
 * SmsManager, flags and updates each bean, and closes the screen.
 */
package com.app.domain.zkt.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.domain.zkt.R;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.db.MapPoiBean;
import com.app.domain.zkt.util.ValidateUtil;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.Collections;

public class SendMsgAcitvity extends BaseActivity {
    @BindView(R.id.text_top_title)
    TextView textTopTitle;
    @BindView(R.id.text_select_num)
    TextView textSelectNum;
    @BindView(R.id.edt_send_context)
    EditText edtSendContext;
    /**
     * Filled by initView from the "select" extra and null when that extra is absent. Both the
     * count display and the send check handle null.
     */
    private ArrayList<MapPoiBean> selectedBeans;
    /**
     * Assigned only inside the confirm handler, right before the send loop that uses it.
     */
    private SmsManager smsManager;

    @Override
    protected void initData() {
        textTopTitle.setText("群发短信");
        // A null list shows "0"; otherwise the size is shown, e.g. three selected contacts show
        // "3".
        textSelectNum.setText((selectedBeans != null ? selectedBeans.size() : 0) + "");
    }

    @Override
    protected void initView() {
        // This is an unchecked cast, so an extra of any type other than ArrayList throws
        // ClassCastException here.
        selectedBeans = (ArrayList<MapPoiBean>) getIntent().getSerializableExtra("select");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_msg;
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_top_back:
                finish();
                break;
            case R.id.btn_send_msg:
                // The blank-text check runs before the recipient check, so an empty text never
                // opens the dialog, even when contacts are selected.
                if (ValidateUtil.isEmpty(edtSendContext.getText().toString())) {
                    showToast("请先填写发送内容");
                } else {
                    // The dialog is shown only for a non-null, non-empty list; otherwise the user
                    // is asked to pick contacts first.
                    if (selectedBeans != null && selectedBeans.size() != 0) {
                        MessageDialog.show((AppCompatActivity) activity, "提示", "是否发送短信："
                                , "发送", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                smsManager = SmsManager.getDefault();
                                // Each recipient gets its own send call, and the body is read from
                                // the field again and split into SMS parts on every pass.
                                for (MapPoiBean bean : selectedBeans) {

                                    // A single PendingIntent built from an empty Intent with
                                    // request code 0 serves as the sent-callback for every part of
                                    // every message.
                                    PendingIntent pi = PendingIntent.getActivity(activity, 0,
                                            new Intent(), 0);
                                    // divideMessage splits text that is too long for one SMS into
                                    // several parts; text that fits yields a list of one part.
                                    ArrayList<String> parts = smsManager.divideMessage(edtSendContext.getText().toString());
                                    // Collections.nCopies repeats the same PendingIntent once per
                                    // part, so the sent-intent list is the same size as parts. For
                                    // example, 3 parts give 3 copies. Delivery intents are passed
                                    // as null.
                                    smsManager.sendMultipartTextMessage(bean.getPhone(), null,
                                            parts, new ArrayList<>(Collections.nCopies(parts.size(), pi)), null);
                                    // The flag is set as soon as the send call returns, so it
                                    // marks that a send was issued, not that delivery was
                                    // confirmed.
                                    bean.setMsg(true);
                                    bean.update();
                                }
                                baseDialog.doDismiss();
                                showToast("发送成功");
                                finish();
                                // Returning true lets the dialog finish its OK handling after the
                                // explicit dismiss above.
                                return true;
                            }
                        });
                    } else {
                        showToast("请先选择联系人");
                    }
                }
                break;
        }

    }

}
