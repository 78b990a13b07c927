/*
 * Exercises the entry and sign-in screens under Robolectric, and holds the static helpers that
 * AccountTest imports. Screens are reached the way the app reaches them. A click records an intent
 * in the shadow activity; opened() consumes that intent, checks its target and builds the next
 * activity from it, so extras really pass along. Network answers arrive asynchronously, so checks
 * wait through StandIn.waitFor on a toast, a started screen or a view change. The SPCache
 * first-login flag and the stored member decide where WelcomeActivity's enter button leads: the
 * guide when the flag is unset, LoginActivity when it is "1", MainActivity once MySP holds a
 * member.
 */
package com.minotra.huixiang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.activity.MainActivity;
import com.minotra.huixiang.activity.login.BootPageActivity;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.login.WebXieYiActivity;
import com.minotra.huixiang.activity.login.WelcomeActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.SPCache;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** Sign-in jobs of the login screen, entered from WelcomeActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    /** The screen the activity just started, built from the intent it really sent. */
    static <T extends Activity> T opened(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent, so successive calls on one screen return
        // successive screens. If nothing was started, next is null and the following line throws a
        // NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // returned screen can be clicked at once.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static LoginActivity login() {
        // "1" sends the enter button to LoginActivity instead of the guide pages that
        // guideEndsOnItsFourthPageWithEnter reaches.
        SPCache.setIsFirstLogin("1");
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        welcome.findViewById(R.id.tv_jinRu).performClick();
        return opened(welcome, LoginActivity.class);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The next screen the activity started; intents to no screen (the permission request) are passed over. */
    static String started(Activity a) {
        // Peeking leaves the found intent queued. So waitFor(() -> started(a) != null) followed by
        // another started(a) both see the same screen.
        Intent next = shadowOf(a).peekNextStartedActivity();
        // Intents with no component, such as a runtime permission request, are consumed and
        // dropped so they cannot be taken for a screen; null means no screen was started yet.
        while (next != null && next.getComponent() == null) {
            shadowOf(a).getNextStartedActivity();
            next = shadowOf(a).peekNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    static void toast(String text) throws InterruptedException {
        // showedToast matches any toast shown since the last ShadowToast.reset, not just the
        // latest one, so waiting twice for the same text needs a reset in between.
        StandIn.waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Requests a code on the screen and returns the one the stand-in "sent" (and printed). */
    static String requestCode(StandInServer server, Activity a, String mobile, String codeType) throws InterruptedException {
        a.findViewById(R.id.btn_getSms).performClick();
        toast("发送成功");
        // Codes are kept under "mobile|codeType", e.g. "13800000003|login". Once the success toast
        // appears the server has answered the request, so the code is read after it was stored.
        return server.store.smsCodes.get(mobile + "|" + codeType);
    }

    @Test
    public void guideEndsOnItsFourthPageWithEnter() {
        // SPCache's flag is left unset here, so the enter button opens the guide rather than
        // login.
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        welcome.findViewById(R.id.tv_jinRu).performClick();
        BootPageActivity guide = opened(welcome, BootPageActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_boot_page);
        assertEquals(4, pager.getAdapter().getCount());
        // Idling the main looper lets the pager build the fourth page's view, which getView()
        // needs before the click.
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        Fragment page4 = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(3);
        page4.getView().findViewById(R.id.tv_enter).performClick();
        assertTrue(guide.isFinishing());
        // Leaving the guide finishes it and starts the next screen with isFinish 2.
        assertEquals(2, shadowOf(guide).getNextStartedActivity().getIntExtra("isFinish", 0));
    }

    @Test
    public void requestCodeThenLogInByCode() throws Exception {
        LoginActivity login = login();
        type(login, R.id.et_phoneKuaiJie, "13800000003");
        String code = requestCode(server, login, "13800000003", "login");
        // A stored code has six characters.
        assertEquals(6, code.length());
        // Once a code is sent, the button's text ends in "s", i.e. it shows a seconds countdown.
        assertTrue(((TextView) login.findViewById(R.id.btn_getSms)).getText().toString().endsWith("s"));
        type(login, R.id.et_sms, code);
        login.findViewById(R.id.btn_loginKuaiJie).performClick();
        StandIn.waitFor(() -> started(login) != null);
        assertEquals(MainActivity.class.getName(), started(login));
        // Member "3" owns this number, so the code sign-in stored that member in MySP.
        assertEquals("3", MySP.getMemberId());
    }

    @Test
    public void logInByPasswordThenWelcomeOpensMain() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.ll_miMaLogin).performClick();
        // Tapping the password tab shows the password field and hides the code field.
        assertTrue(login.findViewById(R.id.et_miMa).isShown());
        assertFalse(login.findViewById(R.id.et_sms).isShown());
        type(login, R.id.et_phoneMiMa, "13800000001");
        type(login, R.id.et_miMa, "123456");
        login.findViewById(R.id.btn_loginMiMa).performClick();
        StandIn.waitFor(() -> started(login) != null);
        assertEquals(MainActivity.class.getName(), started(login));
        // The saved token is the seeded member's, taken from the server's answer.
        assertEquals("seedtoken1", MySP.getToken());

        // A second WelcomeActivity now goes straight to MainActivity because a member is stored.
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        welcome.findViewById(R.id.tv_jinRu).performClick();
        assertEquals(MainActivity.class.getName(), started(welcome));
    }

    @Test
    public void wrongPasswordOrCodeShowsTheServersError() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.ll_miMaLogin).performClick();
        type(login, R.id.et_phoneMiMa, "13800000001");
        type(login, R.id.et_miMa, "654321");
        login.findViewById(R.id.btn_loginMiMa).performClick();
        // Each failure shows the server's message as a toast. The wrong code "000000" is typed
        // without requesting one first.
        toast("账号或密码错误");
        login.findViewById(R.id.ll_kuaiJieLogin).performClick();
        type(login, R.id.et_phoneKuaiJie, "13800000001");
        type(login, R.id.et_sms, "000000");
        login.findViewById(R.id.btn_loginKuaiJie).performClick();
        toast("验证码错误");
        // Neither failure starts a screen, and the logged-in flag stays "0".
        assertNull(started(login));
        assertEquals("0", MySP.getIsLogin());
    }

    @Test
    public void weChatAndQqSignInShowTheStandInsFailure() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.img_weiXin).performClick();
        toast("失败");
        // Both sign-ins show the same text, so the toast record is cleared in between. Without
        // that, the second wait would pass on the first toast.
        ShadowToast.reset();
        login.findViewById(R.id.img_qq).performClick();
        toast("失败");
        assertNull(started(login));
    }

    @Test
    public void readTheUserAgreement() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.btn_xieYi).performClick();
        WebXieYiActivity xieYi = opened(login, WebXieYiActivity.class);
        assertEquals("用户协议", ((TextView) xieYi.findViewById(R.id.top_title)).getText().toString());
        WebView web = xieYi.findViewById(R.id.webView);
        // The shadow WebView records the URL it was told to load. The test then fetches that URL
        // over HTTP from the server to confirm it serves the agreement page.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "/secuity.html", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>用户协议</title>"));
        }
    }

    @Test
    public void tokenFailedReturnsToLogin() throws Exception {
        SPCache.setIsFirstLogin("1");
        // A stored member whose token the server rejects. WelcomeActivity still opens
        // MainActivity, and the failure only shows once a request is made.
        UserInfoBean stale = new UserInfoBean();
        UserInfoBean.DataBean data = new UserInfoBean.DataBean();
        data.setMember_id("1");
        data.setMember_token("expiredtoken");
        stale.setData(data);
        MySP.setUserInfoBean(stale);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        welcome.findViewById(R.id.tv_jinRu).performClick();
        MainActivity main = opened(welcome, MainActivity.class);
        // The mine tab sends a request with the expired token. The rejection starts LoginActivity
        // with isFinish 1 and toasts the server's "token failed".
        main.findViewById(R.id.mine_radio_btn).performClick();
        StandIn.waitFor(() -> started(main) != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("isFinish", 0));
        assertEquals("token failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doubleBackPressWithinTwoSecondsExits() {
        SPCache.setIsFirstLogin("1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // The first back press only shows the exit prompt.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Two seconds pass, so the next press only shows the prompt again instead of exiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        // This press comes within two seconds of the previous one, so the screen finishes.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        // Runs the main looper two more seconds so tasks posted with a delay have run before the
        // test ends.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
}
