/*
 * Robolectric tests that drive the sign-in, sign-up and password screens through real clicks and
 * text entry, then check the outcome in toasts, started intents, MySharedPrefs and the StandIn
 * server's Store tables. setUp gives each test a store; member() adds rows to it and can sign a
 * member in before a screen is built. type() and tap() work the views, and code() and next() poll
 * with StandIn.waitFor because server replies arrive asynchronously. The Store is read and written
 * only inside synchronized (store) blocks.
 */
package cn.rallenex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.rmt.MainActivity_;
import cn.rallenex.rmt.MainApplication;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The older classes' sign-in, sign-up and password jobs, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Static so that each member() call in a run gets a new number, even across test methods.
     */
    private static int phones = 0;
    private Store store;

    @Before
    public void setUp() throws Exception {
        // Each test takes the store of the server that StandIn.start() returns, so row lookups see
        // what the screens sent in this test.
        store = StandIn.start().store;
        // Set before any activity is built, so the screens run with this flag already true.
        MainApplication.appIsHealth = true;
    }

    /** A member of this test's own (a fresh phone, password 123456), signed in when asked. */
    private String member(boolean signIn) {
        // The counter is raised before formatting, so the first call gives 13912000001. The fixed
        // 13912009999 used by the sign-up test matches only if the counter ever reaches 9999.
        String phone = String.format("1391200%04d", ++phones);
        JsonObject m = new JsonObject();
        m.addProperty("member_account", phone);
        m.addProperty("member_password", "123456");
        m.addProperty("member_nick_name", "测试" + phones);
        m.addProperty("member_token", Store.newToken());
        // Holds the store's monitor, the same lock that stored() and payPassword() take, while the
        // row is added.
        synchronized (store) {
            store.insert("members", "member_id", m);
        }
        if (signIn) {
            // member_id is read back from m after insert, so this relies on insert writing the new
            // id onto the same object.
            MySharedPrefs.setUserId(Integer.parseInt(Store.s(m, "member_id")));
            // Writing the id and token makes screens built later act for this member without going
            // through login.
            MySharedPrefs.setToken(Store.s(m, "member_token"));
        }
        return phone;
    }

    private JsonObject stored(String phone) {
        synchronized (store) {
            return store.find("members", "member_account", phone);
        }
    }

    /**
     * Sets the text directly, so no key events or IME are involved.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view showing this text (the layouts' android:onClick buttons have no id). */
    /** Taps the index-th view that reads the string. */
    private static void tap(Activity activity, int string, int index) {
        // findViewsWithText may match several views, such as the two buttons in sign-up step 2
        // that show the same string, which is why callers pass an index; an index past the matches
        // throws.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(string), View.FIND_VIEWS_WITH_TEXT);
        found.get(index).performClick();
    }

    private static String toast(int id) {
        // Resolves the resource the same way the app does, so assertions compare against the exact
        // text the screen shows.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The SMS code the server sent to the phone, once it is there. */
    private String code(String phone, String type) throws Exception {
        // Codes are keyed by phone and code type, for example "13912000001|older_forget", and
        // appear only once the server has handled the request the click sent.
        StandIn.waitFor(() -> store.smsCodes.containsKey(phone + "|" + type));
        return store.smsCodes.get(phone + "|" + type);
    }

    private static Intent next(Activity activity) throws Exception {
        // peek does not consume the intent, so the get that follows removes it and a later check
        // sees only intents started after it.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginByPhoneAndPasswordLogsIntoChatAndOpensTheMainScreen() throws Exception {
        // No member is created here, so this test depends on the seeded account 13800000001
        // existing with password 123456 and user id 1.
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        type(login, R.id.phoneNumberET, "13800000001");
        type(login, R.id.passwordET, "123456");
        login.findViewById(R.id.bn_login).performClick();

        assertEquals(MainActivity_.class.getName(), next(login).getComponent().getClassName());
        assertEquals(1, MySharedPrefs.getUserId());
        assertEquals("seedtoken1", MySharedPrefs.getToken());
        assertEquals("小慧的店", MySharedPrefs.getMerchantName());
        assertTrue(MySharedPrefs.getAutomaticLogin());
    }

    @Test
    public void aWrongPasswordStaysOnLogin() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        type(login, R.id.phoneNumberET, "13800000001");
        type(login, R.id.passwordET, "654321");
        login.findViewById(R.id.bn_login).performClick();

        // Waits for the error toast first, so the check that nothing started is made after the
        // server has answered.
        StandIn.waitFor(() -> "账号或密码不正确！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void qqAndWeChatSignInEndAtTheirStandInsOnADeviceWithoutThoseApps() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        login.findViewById(R.id.qq_iv).performClick();
        // Runs posted main-thread work before checking, so a launch queued by the QQ click would
        // show up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.wechat_iv).performClick();
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void thePasswordEyeShowsThePasswordAtTheFirstTapAndHidesItAtTheNext() {
        // Both screens use the same view ids for the password field and eye button, so one loop
        // checks both.
        for (Class<? extends Activity> screen : Arrays.asList(LoginActivity_.class, ForgetPassWordActivity_.class)) {
            Activity shown = Robolectric.buildActivity(screen).setup().get();
            EditText password = shown.findViewById(R.id.passwordET);
            shown.findViewById(R.id.iv_password_bn).performClick();
            assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
            shown.findViewById(R.id.iv_password_bn).performClick();
            assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }

    @Test
    public void forgotPasswordResetsItWithTheSmsCode() throws Exception {
        String phone = member(false);
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        login.findViewById(R.id.bn_forget).performClick();
        // The forget screen is started synchronously by the click, so the intent is taken without
        // waiting.
        ForgetPassWordActivity_ forget = Robolectric.buildActivity(ForgetPassWordActivity_.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        type(forget, R.id.phoneNumberET, phone);
        forget.findViewById(R.id.tv_get_verification).performClick();
        type(forget, R.id.verificationET, code(phone, "older_forget"));
        type(forget, R.id.passwordET, "abcdef");
        forget.findViewById(R.id.tv_forget_pwd).performClick();

        // The screen finishes only after a successful reset, and only then are the toast and
        // stored password checked.
        StandIn.waitFor(forget::isFinishing);
        assertEquals(toast(R.string.reset_pwd_success), ShadowToast.getTextOfLatestToast());
        assertEquals("abcdef", Store.s(stored(phone), "member_password"));
    }

    @Test
    public void registerWithPhoneCodeAndInfoThenSignsInToTheMainScreen() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        login.findViewById(R.id.bn_register).performClick();
        RegisterPhoneActivity step1 = Robolectric.buildActivity(RegisterPhoneActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        String phone = "13912009999";
        type(step1, R.id.phoneET, phone);
        tap(step1, R.string.register_getnum, 0);
        String code = code(phone, "older_create");
        // Picks a code that cannot match: if the real code is "0000" it types "0001", otherwise
        // "0000".
        type(step1, R.id.validateCodeET, code.equals("0000") ? "0001" : "0000");
        type(step1, R.id.passwordET, "pass1234");
        type(step1, R.id.confirmPasswordET, "pass1234");
        step1.findViewById(R.id.btnNextStep).performClick();
        // Step 1 must reject the wrong code before the right one is typed and the button pressed
        // again.
        StandIn.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(step1, R.id.validateCodeET, code);
        step1.findViewById(R.id.btnNextStep).performClick();

        // next() waits because step 2 starts only after the server accepts the code.
        RegisterInfoActivity step2 = Robolectric.buildActivity(RegisterInfoActivity.class, next(step1)).setup().get();
        type(step2, R.id.nicknameET, "新店主");
        step2.findViewById(R.id.rb_female).performClick();
        tap(step2, R.string.xz, 0);
        // DatePicker months count from zero, so updateDate(1992, 5, 8) becomes 1992-06-08 in the
        // stored birthday.
        AlertDialog birthday = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) birthday.findViewById(R.id.datePicker)).updateDate(1992, 5, 8);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the dialog's positive-button handling finishes before the
        // industry picker opens.
        shadowOf(Looper.getMainLooper()).idle();
        tap(step2, R.string.xz, 1);
        // The second view reading R.string.xz opens the industry list as a MaterialDialog rather
        // than an AlertDialog.
        ListView industries = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // getView builds the row for position 1 so performItemClick has a view; the chosen text is
        // checked against industry array entry 1.
        industries.performItemClick(industries.getAdapter().getView(1, null, industries), 1, 1);
        type(step2, R.id.industryDesET, "红酒零售");
        tap(step2, R.string.action_done, 0);

        assertEquals(MainActivity_.class.getName(), next(step2).getComponent().getClassName());
        JsonObject m = stored(phone);
        assertEquals("新店主", Store.s(m, "member_nick_name"));
        assertEquals(Store.s(m, "member_id"), String.valueOf(MySharedPrefs.getUserId()));
        assertEquals(phone, MySharedPrefs.getAccount());
        // After sign-up the stored account is the phone while the stored password pref is the
        // empty string.
        assertEquals("", MySharedPrefs.getPassword());
        JsonObject info;
        synchronized (store) {
            // The profile fields from step 2 sit in a separate older_members row that shares the
            // member's id.
            info = store.find("older_members", "member_id", Store.s(m, "member_id"));
        }
        assertEquals("1992-06-08", Store.s(info, "birthday"));
        assertEquals("女", Store.s(info, "gender"));
        assertEquals(step2.getResources().getStringArray(R.array.industry)[1],
                ((TextView) step2.findViewById(R.id.industryET)).getText().toString());
    }

    @Test
    public void theUserAgreementOpensFromSignUpAndShowsTheServersPage() throws Exception {
        // The intent carries the extras step 1 would send, so the info screen opens without the
        // phone and code steps.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterInfoActivity.class)
                .putExtra("phone", "13912008888").putExtra("password", "pass1234").putExtra("validateCode", "1234");
        RegisterInfoActivity info = Robolectric.buildActivity(RegisterInfoActivity.class, intent).setup().get();
        info.findViewById(R.id.protocol).performClick();
        ProtocolActivity_ protocol = Robolectric.buildActivity(ProtocolActivity_.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        WebView web = protocol.findViewById(R.id.webView);
        // The page is loaded after the screen opens, so the test waits for a URL before comparing
        // it.
        StandIn.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://www.share-app.example/protocol.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void changeLoginPasswordThenSignsOutToLogin() throws Exception {
        String phone = member(true);
        ChangeLoginPwdActivity_ change = Robolectric.buildActivity(ChangeLoginPwdActivity_.class).setup().get();
        // member() stored password 123456, so 000000 must be rejected as the old password.
        type(change, R.id.et_changer_pwd_primary, "000000");
        type(change, R.id.et_changer_pwd_pass, "654321");
        type(change, R.id.et_changer_pwd_apass, "654321");
        change.findViewById(R.id.tv_submit).performClick();
        StandIn.waitFor(() -> "原密码不正确".equals(ShadowToast.getTextOfLatestToast()));

        type(change, R.id.et_changer_pwd_primary, "123456");
        change.findViewById(R.id.tv_submit).performClick();
        // The success layout becomes visible only after the server accepts the change.
        StandIn.waitFor(() -> change.findViewById(R.id.rl_change_login_pwd_toast).getVisibility() == View.VISIBLE);
        // Advances the main looper's clock by two seconds so work posted with a delay of up to
        // that long runs before checking for the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity_.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("654321", Store.s(stored(phone), "member_password"));
    }

    @Test
    public void setThePaymentPasswordWithTheSmsCode() throws Exception {
        String phone = member(true);
        // pwdType 2 is the value under which the code type checked next is set_pay_password.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PwdActivity.class).putExtra("pwdType", 2);
        PwdActivity pwd = Robolectric.buildActivity(PwdActivity.class, intent).setup().get();
        type(pwd, R.id.phoneET, phone);
        tap(pwd, R.string.register_getnum, 0);
        type(pwd, R.id.validateCodeET, code(phone, "set_pay_password"));
        type(pwd, R.id.passwordET, "112233");
        type(pwd, R.id.confirmPasswordET, "112233");
        tap(pwd, R.string.xyb, 0);

        StandIn.waitFor(pwd::isFinishing);
        // The screen reports RESULT_OK to its caller before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
        assertEquals("112233", payPassword(phone));
    }

    @Test
    public void changeThePaymentPasswordOrResetItWhenForgotten() throws Exception {
        String phone = member(true);
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // A new member has no payment password yet, so this first attempt ends in the not-set
        // toast.
        type(change, R.id.oldPwdET, "000000");
        type(change, R.id.passwordET, "445566");
        type(change, R.id.confirmPasswordET, "445566");
        tap(change, R.string.xyb, 0);
        StandIn.waitFor(() -> "您还没有设置支付密码".equals(ShadowToast.getTextOfLatestToast()));

        change.findViewById(R.id.tv_forgotPwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The forgot link starts PwdActivity with pwdType 3, whose code type is
        // reset_pay_password.
        Intent forgot = shadowOf(change).getNextStartedActivity();
        assertEquals(3, forgot.getIntExtra("pwdType", 0));
        PwdActivity reset = Robolectric.buildActivity(PwdActivity.class, forgot).setup().get();
        type(reset, R.id.phoneET, phone);
        tap(reset, R.string.register_getnum, 0);
        type(reset, R.id.validateCodeET, code(phone, "reset_pay_password"));
        type(reset, R.id.passwordET, "778899");
        type(reset, R.id.confirmPasswordET, "778899");
        tap(reset, R.string.xyb, 0);
        StandIn.waitFor(reset::isFinishing);
        assertEquals("778899", payPassword(phone));
        // Hands RESULT_OK back to the change screen as if the reset screen had returned, and the
        // change screen then finishes itself.
        shadowOf(change).receiveResult(forgot, Activity.RESULT_OK, null);
        assertTrue(change.isFinishing());

        // A fresh screen is needed because the first one has finished; the reset password is now
        // the old password.
        ChangePwdActivity again = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(again, R.id.oldPwdET, "778899");
        type(again, R.id.passwordET, "445566");
        type(again, R.id.confirmPasswordET, "445566");
        tap(again, R.string.xyb, 0);
        StandIn.waitFor(again::isFinishing);
        assertEquals(toast(R.string.change_pay_pwd_success), ShadowToast.getTextOfLatestToast());
        assertEquals("445566", payPassword(phone));
    }

    private String payPassword(String phone) {
        synchronized (store) {
            // Payment passwords live in older_accounts, whose user_id is the member_id from
            // members; the nested stored() call takes the same monitor again, which Java allows.
            return Store.s(store.find("older_accounts", "user_id", Store.s(stored(phone), "member_id")), "pay_password");
        }
    }
}
