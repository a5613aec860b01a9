/*
 * Splash screen that decides where the app starts. If this instance is not the root of its task
 * and was started by the launcher's MAIN intent, it finishes at once. Otherwise it requests the
 * permissions in its array. Once that request has an answer, a one-shot Timer waits for the delay
 * and then opens MainActivity for a logged-in user or LoginActivity for anyone else. The
 * overridden finish cancels the timer, and Back asks before closing.
 */
package com.app.domain.zkt.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.app.domain.zkt.R;
import com.app.domain.zkt.base.BaseActivity;
import com.app.domain.zkt.bean.UserBean;
import com.app.domain.zkt.map.VipUtil;
import com.app.domain.zkt.util.ValidateUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.layout)
    RelativeLayout layout;

    /**
     * Delay in milliseconds, held as text. Within this class it is only ever assigned the default
     * "3000", which is used when the value is null or empty. A non-numeric value would make
     * Long.parseLong throw.
     */
    private String delay;
    /**
     * Null until startSplashTimer runs. The denial callback checks it so that a second timer is
     * not started, and finish cancels it.
     */
    private Timer timer;

    @Override
    protected void initData() {
        // A launcher MAIN intent reaching an instance that is not the task root means the task
        // already has screens. The splash then finishes instead of stacking on top of them.
        if (!isTaskRoot()) { // 判断当前activity是不是所在任务栈的根
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
            }
        }
    }

    @Override
    protected void initView() {
        // The splash timer is started once the permission request has an answer.
        checkPermissions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    private void onPermissionsGranted() {
        startSplashTimer();
    }

    private void startSplashTimer() {
        if (ValidateUtil.isEmpty(delay)) {
            delay = "3000";
        }
        // The task picks the next screen at the moment it fires, not when it is scheduled, so a
        // login state that changes during the wait is taken into account.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, not the main thread, so
                // startActivity, the transition and finish are all called from that thread.
                UserBean user = VipUtil.getCurrentUser();
                // A null user counts the same as one that is not logged in; both go to
                // LoginActivity.
                if (user != null && user.isLogin()) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                }
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
                finish();
            }
        };
        timer = new Timer();
        // With the default, "3000" is parsed to 3000 and the task runs once, three seconds after
        // scheduling.
        timer.schedule(timerTask, Long.parseLong(delay));
    }

    //进行权限验证
    String[] permissions = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.ADD_VOICEMAIL,
            Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Requests the whole permissions array in one call. Granted or denied, the answer leads onward
     * to the next screen.
     */
    public void checkPermissions() {
        // Results arrive through onRequestPermissionsResult, which forwards them to
        // PermissionRequester.handleResult. Without that forwarding neither callback would be
        // reached, and the splash would never move on.
        com.hjq.permissions.request.PermissionRequester.request(this, new com.hjq.permissions.callback.OnPermissionCallback() {
            @Override
            public void onGranted(List<com.hjq.permissions.model.PermissionInfo> granted) {
                //授权成功
                onPermissionsGranted();
            }

            @Override
            public void onDenied(List<com.hjq.permissions.model.PermissionInfo> denied, boolean display) {
                //授权失败: 一个都没授予时 onGranted 不会调用，也继续
                if (timer == null) {
                    startSplashTimer();
                }
            }

        }, permissions);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Confirming calls the overridden finish, which also stops the timer; "取消" has no
            // listener and only closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("退出提示")
                    .setMessage("是否确定退出应用？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("取消", null).show();
            // Returning true consumes Back, so the default handling that would close the activity
            // does not run.
            return true;
        }
        // Keys other than Back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }


    /** Every way out of the splash (Back's 确认, a relaunch that is not the task root) stops its timer. */
    @Override
    public void finish() {
        if (timer != null) {
            timer.cancel();
        }
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass call comes first, then the same request code and arrays are passed to the
        // permission library, which matches them to the pending request.
        com.hjq.permissions.request.PermissionRequester.handleResult(requestCode, permissions, grantResults);
    }
}
