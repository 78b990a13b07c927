/*
 * Drives the app's "my" screens under Robolectric against the server from StandIn.start(),
 * checking both what the screens show and the rows that server's store ends up holding. Each test
 * first seeds a member and that member's shop through signIn, which writes the server rows and the
 * MySharedPrefs session the screens read on start. Each next screen is built by open from the
 * intent the previous screen started, so a wrong navigation target fails at once. Results are
 * handed back to the caller by hand with receiveResult. Every direct read or write of server.store
 * is made while holding the store's monitor.
 */
package cn.rallenex.mynew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.home.promotion.PromotionActivity;
import cn.rallenex.login.ChangeLoginPwdActivity_;
import cn.rallenex.login.LoginActivity_;
import cn.rallenex.my.ContactActivity_;
import cn.rallenex.my.HelpActivity_;
import cn.rallenex.my.NoviceguideActivity_;
import cn.rallenex.mynew.profile.MyProfileActivity_;
import cn.rallenex.mynew.profile.MyProfileEditActivity_;
import cn.rallenex.network.RequestUrl;
import cn.rallenex.rmt.MainActivity_;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.setting.AboutActivity_;
import cn.rallenex.setting.FeedbackActivity_;
import cn.rallenex.setting.NowVersionActivity_;
import cn.rallenex.setting.SettingActivity_;
import cn.rallenex.version.VersionUpdate;
import cn.rallenex.widget.LabelTextRow;

import com.google.gson.JsonObject;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.server.StandInServer;
import com.minotra.huixiang.server.Store;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

/** My page, my shop profile and avatar, settings, feedback, about and version pages, and the update download. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    /**
     * Replaced in setUp before each test, so a test only sees its own seeded rows plus whatever
     * the server starts with.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test keeps members, shops and uploads from one test out of the next.
        server = StandIn.start();
        // Set before any activity is built, because the screens are created inside the tests after
        // this runs.
        MainApplication.appIsHealth = true;
    }

    /**
     * A new member with a shop, signed in as the older LoginActivity leaves it (the session in MySharedPrefs);
     * returns the member's older_members row.
     */
    private JsonObject signIn(String phone, String nick) {
        // The lock covers the whole seed, so the member row and its shop row become visible to the
        // server together.
        synchronized (server.store) {
            JsonObject m = new JsonObject();
            m.addProperty("member_account", phone);
            m.addProperty("member_password", "123456");
            m.addProperty("member_nick_name", nick);
            m.addProperty("member_img", "");
            // The token is "token" plus the phone, for example "token13900000022". The profile
            // test later swaps in "token0", which matches none of the seeded members.
            m.addProperty("member_token", "token" + phone);
            // The id comes from the store and is parsed as an int for setUserId below, so the
            // members table must hand out numeric ids.
            String id = server.store.insert("members", "member_id", m);
            JsonObject e = new JsonObject();
            e.addProperty("member_id", id);
            // The shop name is the nick with "的店" appended, and the same value goes into
            // MySharedPrefs below, so screens that read either source agree.
            e.addProperty("merchant_name", nick + "的店");
            e.addProperty("merchant_description", "新品上架，欢迎光临");
            e.addProperty("merchant_contact_mobile_number", phone);
            e.addProperty("merchant_address2", "南京市鼓楼区");
            server.store.table("older_members").add(e);
            // This and the calls after it write what a completed login leaves behind, so screens
            // start signed in without going through the login screen.
            MySharedPrefs.setUserId(Integer.parseInt(id));
            MySharedPrefs.setToken("token" + phone);
            MySharedPrefs.setNickName(nick);
            MySharedPrefs.setHeadImgPath("");
            MySharedPrefs.setMerchantName(nick + "的店");
            return e;
        }
    }

    /**
     * Checks that the intent targets the expected class before building it. It fails with a clear
     * message rather than silently building the wrong screen. An intent with no component would
     * throw at getComponent here.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so views are bound and
        // start-time loads have begun.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view and returns the screen class it opened. */
    private static String click(Activity from, int id) {
        from.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each click call sees only what
        // its own click started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * LabelTextRow is read through its own getText rather than as a TextView.
     */
    private static String row(Activity activity, int id) {
        return ((LabelTextRow) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myTabShowsMeAndOpensItsPages() throws Exception {
        signIn("13900000021", "小明");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The main screen starts PromotionActivity as soon as it is set up. Taking that intent
        // here keeps it from being mistaken for what the first click below started.
        assertEquals(PromotionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(4);
        // Runs the work posted by the page switch so the fifth page has bound the member's nick
        // before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("小明", text(main, R.id.tv_name));

        assertEquals(MyProfileActivity_.class.getName(), click(main, R.id.rl_user_info));
        assertEquals(NoviceguideActivity_.class.getName(), click(main, R.id.rl_novice_guide));
        assertEquals(HelpActivity_.class.getName(), click(main, R.id.rl_help));
        assertEquals(ContactActivity_.class.getName(), click(main, R.id.rl_contact));
        assertEquals(SettingActivity_.class.getName(), click(main, R.id.rl_setting));
        main.findViewById(R.id.rl_about).performClick();
        // The About screen is actually built, not just named, so its title layout is checked too.
        AboutActivity_ about = open(shadowOf(main).getNextStartedActivity(), AboutActivity_.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
    }

    @Test
    public void myShopProfileLoadsAndSavesAnEditedField() throws Exception {
        JsonObject shop = signIn("13900000022", "小红");
        MyProfileActivity_ profile = open(new Intent(RuntimeEnvironment.getApplication(), MyProfileActivity_.class),
                MyProfileActivity_.class);
        // The profile fills in from the server after setup, so the test waits for the shop name
        // before reading the other rows.
        StandIn.waitFor(() -> row(profile, R.id.tr_MerchantName).equals("小红的店"));
        assertEquals("新品上架，欢迎光临", row(profile, R.id.tr_MerchantDescription));
        assertEquals("南京市鼓楼区", row(profile, R.id.tr_MerchantAddress));

        profile.findViewById(R.id.tr_MerchantName).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivity();
        MyProfileEditActivity_ editor = open(edit, MyProfileEditActivity_.class);
        assertEquals("店铺名称", text(editor, R.id.tv_title));
        EditText value = editor.findViewById(R.id.et_profile_content);
        assertEquals("小红的店", value.getText().toString());
        // An empty value must be refused with the "请输入内容" toast and must not finish the editor.
        // The later isFinishing check only proves the second submit.
        value.setText("");
        editor.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Twelve characters are typed but only the first ten are kept, as the next assertion
        // shows. That limit decides the stored name "小红的精品进口食品专".
        value.setText("小红的精品进口食品专卖店");
        assertEquals("小红的精品进口食品专", value.getText().toString());
        editor.findViewById(R.id.tv_submit).performClick();
        assertTrue(editor.isFinishing());

        // Robolectric does not pass results between separately built activities, so the editor's
        // result code and intent are handed to the profile by hand.
        shadowOf(profile).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The row shows the new name before the save finishes. The toast wait and store check
        // below confirm the server accepted it.
        assertEquals("小红的精品进口食品专", row(profile, R.id.tr_MerchantName));
        StandIn.waitFor(() -> "资料保存成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store) {
            assertEquals("小红的精品进口食品专", Store.s(shop, "merchant_name"));
        }
        // Saving the shop name also rewrites the cached nick name.
        assertEquals("小红的精品进口食品专", MySharedPrefs.getNickName());

        // Signed in elsewhere since: the server refuses the next edit, and the profile shows what it holds again.
        MySharedPrefs.setToken("token0");
        profile.findViewById(R.id.tr_MerchantName).performClick();
        Intent refused = shadowOf(profile).getNextStartedActivity();
        MyProfileEditActivity_ again = open(refused, MyProfileEditActivity_.class);
        ((EditText) again.findViewById(R.id.et_profile_content)).setText("小红的店铺");
        again.findViewById(R.id.tv_submit).performClick();
        shadowOf(profile).receiveResult(refused, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // After the refused save the row goes back from the typed "小红的店铺" to the value the server
        // still holds.
        StandIn.waitFor(() -> row(profile, R.id.tr_MerchantName).equals("小红的精品进口食品专"));
        // The refused save leaves the cached nick as the last accepted name.
        assertEquals("小红的精品进口食品专", MySharedPrefs.getNickName());
        profile.findViewById(R.id.tr_MerchantName).performClick();
        EditText next = open(shadowOf(profile).getNextStartedActivity(), MyProfileEditActivity_.class)
                .findViewById(R.id.et_profile_content);
        // A new editor starts from the server's value, not from the refused text.
        assertEquals("小红的精品进口食品专", next.getText().toString());
    }

    @Test
    public void anAvatarPickedAndCroppedIsUploadedBecomesMineAndIsSavedByTheMainScreen() throws Exception {
        signIn("13900000023", "小刚");
        MyProfileActivity_ profile = open(new Intent(RuntimeEnvironment.getApplication(), MyProfileActivity_.class),
                MyProfileActivity_.class);
        StandIn.waitFor(() -> row(profile, R.id.tr_MerchantName).equals("小刚的店"));

        // A photo in the gallery, picked through the image selector.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // A real JPEG on disk, 1200 by 900, so the app's image handling has a readable file to
        // crop.
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        profile.findViewById(R.id.layout_profileIcon).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        // The selector is itself built and started. It opens its own picker, whose result here is
        // the photo's file URI. The selector's own result is then forwarded to the profile.
        MultiImageSelectorActivity selector = open(pick, MultiImageSelectorActivity.class);
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        shadowOf(profile).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        // The system cropper writes its square picture where it is asked to.
        Intent crop = shadowOf(profile).getNextStartedActivity();
        // The profile must ask the system cropper next, and the output extra tells the test where
        // the cropper is expected to write.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        // A 500 by 500 square is written at that path. The result carries no data, so the app has
        // to read the picture from the output file it asked for.
        ImageIO.write(new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);

        // Upload ends when the cached avatar path points under the server's /Upload/Avatar/
        // folder.
        StandIn.waitFor(() -> MySharedPrefs.getHeadImgPath().startsWith(server.url() + "/Upload/Avatar/"));
        synchronized (server.store) {
            JsonObject me = server.store.find("members", "member_id", String.valueOf(MySharedPrefs.getUserId()));
            // The server's member row and the cached path must name the same uploaded file.
            assertEquals(MySharedPrefs.getHeadImgPath(), Store.s(me, "member_img"));
        }
        // Fetching the URL proves the server really serves the uploaded bytes, not just a recorded
        // path.
        try (InputStream in = new URL(MySharedPrefs.getHeadImgPath()).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }

        // Without external storage the main screen keeps it in the app's own images folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Robolectric.buildActivity(MainActivity_.class).setup();
        String url = MySharedPrefs.getHeadImgPath();
        // The file name is the last path segment of the URL. For example,
        // ".../Upload/Avatar/a.jpg" gives images/a.jpg.
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "images/" + url.substring(url.lastIndexOf('/') + 1));
        StandIn.waitFor(saved::exists);
    }

    @Test
    public void settingsOpenTheirPagesAndLogOut() throws Exception {
        signIn("13900000024", "小刘");
        // Turned on first so the later check proves that logout clears it.
        MySharedPrefs.setAutomaticLogin(true);
        SettingActivity_ settings = open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity_.class),
                SettingActivity_.class);
        assertEquals(FeedbackActivity_.class.getName(), click(settings, R.id.rl_feedback));
        assertEquals(ChangeLoginPwdActivity_.class.getName(), click(settings, R.id.rl_change_login_pwd));
        // Checking the version starts no screen from this click.
        assertNull(click(settings, R.id.rl_check_version));
        settings.findViewById(R.id.rl_now_version).performClick();
        NowVersionActivity_ version = open(shadowOf(settings).getNextStartedActivity(), NowVersionActivity_.class);
        assertEquals("1.0 for android", text(version, R.id.tv_version));

        settings.findViewById(R.id.btn_logout).performClick();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        // The login screen is told it was reached by switching user.
        assertTrue(login.getBooleanExtra("switchUser", false));
        assertFalse(MySharedPrefs.getAutomaticLogin());
        // Logout also closes the settings screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void feedbackIsSentWithTheDevice() throws Exception {
        signIn("13900000025", "小周");
        FeedbackActivity_ feedback = open(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity_.class),
                FeedbackActivity_.class);
        // Submitting with no text shows the hint as a toast and sends nothing.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("在这里输入您对我们的建议", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the send completes, so the toast and the stored row are
        // checked after this wait.
        StandIn.waitFor(feedback::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            JsonObject sent = server.store.find("older_feedbacks", "description", "希望增加夜间模式");
            assertEquals(String.valueOf(MySharedPrefs.getUserId()), Store.s(sent, "member_id"));
            // The stored row carries the device name and an os_version prefixed with "ver ",
            // alongside the member id from the session.
            assertEquals("Android", Store.s(sent, "device_name"));
            assertTrue(Store.s(sent, "os_version").startsWith("ver "));
        }
    }

    @Test
    public void theUpdateDialogDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
        signIn("13900000026", "小吴");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Set after the main screen is built, so only the download below depends on mounted
        // storage and the write permission.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Discards the promotion screen that the main screen starts on setup.
        shadowOf(main).getNextStartedActivity();

        // As the main screen's version check shows it, for a newer version on the server.
        VersionUpdate update = new VersionUpdate(main, RequestUrl.getApkDownloadUrl());
        update.setVersionUpdateListener(main);
        update.showUpdataDialog("1.1");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The message embeds the version string passed to showUpdataDialog.
        assertEquals("检测到最新版本1.1,请下载更新!", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The main screen finishes once the download is done and the installer is started.
        StandIn.waitFor(main::isFinishing);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] apk;
        synchronized (server.store) {
            // The expected bytes are the base64 file stored on the server's row for version 1.1.
            // The downloaded file must match them byte for byte.
            apk = Base64.getDecoder().decode(Store.s(server.store.find("older_app_versions", "version", "1.1"), "file_base64"));
        }
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }
}
