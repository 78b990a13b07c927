/*
 * Drives the account screens end to end under Robolectric. Each test taps real views, reads the
 * code that StandInServer kept for a requested SMS, and checks two things: what the app shows or
 * starts, and what landed in server.store. The helpers imported from SignInTest do the shared
 * steps. login() walks in from WelcomeActivity, opened() builds the next screen from the intent
 * actually sent, type() fills a field, requestCode() returns the server's code, and toast() blocks
 * until a given text was shown. Member rows created here are looked up by phone number or open id,
 * not by assumed ids.
 */
package com.minotra.huixiang.login;

import static com.minotra.huixiang.login.SignInTest.login;
import static com.minotra.huixiang.login.SignInTest.opened;
import static com.minotra.huixiang.login.SignInTest.requestCode;
import static com.minotra.huixiang.login.SignInTest.started;
import static com.minotra.huixiang.login.SignInTest.toast;
import static com.minotra.huixiang.login.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.activity.MainActivity;
import com.minotra.huixiang.activity.login.BindPhoneActivity;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.login.ZhaoHuiMiMaActivity;
import com.minotra.huixiang.activity.login.ZhuCeActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.server.Store;
import com.minotra.huixiang.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Register, reset a forgotten password and bind a phone to a WeChat sign-in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Assigned before every test; the tests read server.store directly to see what a flow
        // wrote.
        server = StandIn.start();
    }

    @Test
    public void registerWithCodeAndPasswordTwice() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.btn_zhuCe).performClick();
        ZhuCeActivity zhuCe = opened(login, ZhuCeActivity.class);
        type(zhuCe, R.id.et_phone, "13912340001");
        // requestCode taps the code button and returns the code stored under
        // "13912340001|register", so the typed code is always the one the server kept for this
        // number and purpose.
        type(zhuCe, R.id.et_sms, requestCode(server, zhuCe, "13912340001", "register"));
        type(zhuCe, R.id.et_paw1, "abc123");
        type(zhuCe, R.id.et_paw2, "abc123");
        zhuCe.findViewById(R.id.btn_queDing).performClick();
        toast("注册成功");
        // started() passes over intents with no component, so a permission request sent first does
        // not hide MainActivity.
        assertEquals(MainActivity.class.getName(), started(zhuCe));
        // Checks the row the server wrote: the password is kept as typed, and the token the app
        // saved in MySP is that row's member_token, so registering also signs in.
        JsonObject member = server.store.find("members", "member_account", "13912340001");
        assertEquals("abc123", Store.s(member, "member_password"));
        assertEquals(Store.s(member, "member_token"), MySP.getToken());
    }

    @Test
    public void registerRulesStopBeforeTheServer() throws Exception {
        // Built directly rather than through login(), since only the screen's own checks run here.
        ZhuCeActivity zhuCe = Robolectric.setupActivity(ZhuCeActivity.class);
        type(zhuCe, R.id.et_phone, "13912340009");
        type(zhuCe, R.id.et_sms, "123456");
        // The rules trip one at a time, so the order of fixes matters. Five characters fail the
        // length rule first. Then "123456" against "12345" fails the match rule. Finally,
        // unticking the agreement fails the last rule.
        type(zhuCe, R.id.et_paw1, "12345");
        type(zhuCe, R.id.et_paw2, "12345");
        zhuCe.findViewById(R.id.btn_queDing).performClick();
        toast("密码至少六位数");
        type(zhuCe, R.id.et_paw1, "123456");
        zhuCe.findViewById(R.id.btn_queDing).performClick();
        toast("两次密码不一致");
        type(zhuCe, R.id.et_paw2, "123456");
        ((CheckBox) zhuCe.findViewById(R.id.checkbox)).setChecked(false);
        zhuCe.findViewById(R.id.btn_queDing).performClick();
        toast("请阅读并同意用户协议");
        // No member row for the number shows that none of the three failures reached the server.
        assertNull(server.store.find("members", "member_account", "13912340009"));
    }

    @Test
    public void resetForgottenPasswordThenLogInWithIt() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.btn_wangJiMiMa).performClick();
        ZhaoHuiMiMaActivity reset = opened(login, ZhaoHuiMiMaActivity.class);
        type(reset, R.id.et_phone, "13800000003");
        // The code type is "forget_password"; a code requested as "register" would sit under a
        // different key.
        type(reset, R.id.et_sms, requestCode(server, reset, "13800000003", "forget_password"));
        type(reset, R.id.et_paw1, "135790");
        type(reset, R.id.et_paw2, "135790");
        reset.findViewById(R.id.btn_queDing).performClick();
        toast("密码修改成功");
        // Going back closes the reset screen, leaving the same LoginActivity the test started
        // from.
        reset.findViewById(R.id.top_back).performClick();

        // Switches to the password tab so its fields are the ones typed into.
        login.findViewById(R.id.ll_miMaLogin).performClick();
        type(login, R.id.et_phoneMiMa, "13800000003");
        type(login, R.id.et_miMa, "135790");
        login.findViewById(R.id.btn_loginMiMa).performClick();
        // Sign-in answers asynchronously, so the test waits until a screen was started before
        // checking which one.
        StandIn.waitFor(() -> started(login) != null);
        assertEquals(MainActivity.class.getName(), started(login));
        // Member "3" owns the number whose password was reset, so the new password logs into that
        // same account.
        assertEquals("3", MySP.getMemberId());
    }

    /** LoginActivity opens BindPhone with these extras when a WeChat sign-in has no member_token. */
    @Test
    public void bindPhoneToWeChatSignIn() throws Exception {
        // Built by hand with the extras LoginActivity sends; qq_open_id is empty because this is a
        // WeChat sign-in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("wx_open_id", "wx-openid-new")
                .putExtra("qq_open_id", "")
                .putExtra("member_nick_name", "微信用户")
                .putExtra("member_img", "http://img.example/member/wx.jpg");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        type(bind, R.id.et_phone, "13912340002");
        type(bind, R.id.et_sms, requestCode(server, bind, "13912340002", "binding_mobile"));
        bind.findViewById(R.id.btn_queDing).performClick();
        toast("绑定成功");
        assertEquals(MainActivity.class.getName(), started(bind));
        // The bind screen finishes itself after starting MainActivity.
        assertTrue(bind.isFinishing());
        // Looked up by wx_open_id, the row must carry the bound phone as its account and the
        // nickname from the extras. Its id must also be what MySP now holds.
        JsonObject member = server.store.find("members", "wx_open_id", "wx-openid-new");
        assertEquals("13912340002", Store.s(member, "member_account"));
        assertEquals("微信用户", Store.s(member, "member_nick_name"));
        assertEquals(Store.s(member, "member_id"), MySP.getMemberId());
    }
}
