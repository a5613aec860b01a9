package com.app.domain.zkt.activity;

import com.app.domain.zkt.AppTestCase;
import com.app.domain.zkt.R;
import com.app.domain.zkt.map.VipUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Account jobs (J1–J8) run through the app's own screens against the replacement server. */
public class AccountJobsTest extends AppTestCase {

    @Test
    public void passwordLoginReachesMainWithUserStored() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_pswlogin);
        LoginPswActivity psw = follow(LoginPswActivity.class);
        type(psw, R.id.edit_phone, "13800138000");
        type(psw, R.id.edit_psw, "123456");
        click(psw, R.id.btn_login);
        follow(MainActivity.class);
        waitForToast("登陆成功");
        assertEquals("13800138000", VipUtil.getCurrentUser().getMobile());
    }
}
