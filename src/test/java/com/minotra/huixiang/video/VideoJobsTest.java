/*
 * Runs the app's video screens end to end under Robolectric, against the in-process server from
 * StandIn.start(), by clicking real activities and fragments and checking both the screen and the
 * server's store. Each test signs a fresh member in, then seeds what it needs (members, videos,
 * comments, addresses) straight into the store, always under the store's own lock, and reads the
 * result back with `has` or a direct lookup. Screens are opened through `open`, so tearDown can
 * close them newest first, and `next` follows the intent a screen has just started. Server answers
 * arrive asynchronously, so tests poll with StandIn.waitFor instead of asserting right after a
 * click.
 */
package com.minotra.huixiang.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.activity.MainActivity;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.login.WelcomeActivity;
import com.minotra.huixiang.activity.mine.LaHeiActivity;
import com.minotra.huixiang.activity.mine.MyGuanZhuActivity;
import com.minotra.huixiang.activity.mine.OthersDetailActivity;
import com.minotra.huixiang.activity.video.GoodsDetailsActivity;
import com.minotra.huixiang.activity.video.GoodsVideoDetailActivity;
import com.minotra.huixiang.activity.video.OrderDetailActivity;
import com.minotra.huixiang.activity.video.PayActivityDialog;
import com.minotra.huixiang.activity.video.PingLunDialogActivity;
import com.minotra.huixiang.activity.video.SearchVideoActivity;
import com.minotra.huixiang.activity.video.UserVideoDetailActivity2;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.SPCache;
import com.minotra.huixiang.fragment.MainHeroesFragment;
import com.minotra.huixiang.fragment.MainVideoFragment;
import com.minotra.huixiang.fragment.mine.OthersDetailFragment;
import com.minotra.huixiang.fragment.video.UserVideoFragment;
import com.minotra.huixiang.network.bean.CreateOrderBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.server.StandInServer;
import com.minotra.huixiang.server.Store;
import com.minotra.huixiang.utils.HomeMessage;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JZVideoPlayer;

import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The video tab's jobs, from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * A new server is started for each test in setUp, so store rows seeded by one test are not
     * relied on by another, except for the product id kept in `sample`.
     */
    private StandInServer server;
    /**
     * Every controller goes in here in the order it was opened, and tearDown walks it backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    /** Screens are closed after each test, so they leave the event bus. */
    @After
    public void tearDown() {
        // Walking backwards closes the screens opened last (the ones on top) first. Each goes
        // through pause, stop and destroy, in the same order Android uses.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /** Opens the screen with the intent its caller started. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. The screen is therefore
        // visible and has sent its first requests before the test touches it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The screen the activity started last, opened with that intent. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so a second call returns the one
        // before it or null. A null here fails with a NullPointerException on the next line, not
        // with an assertion message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the target class before opening, so a wrong screen fails with the two class names
        // instead of starting the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** A new member of the store, signed in as the login screen does: MySP keeps the server's answer. */
    private String signIn(String phone) throws Exception {
        // The account is inserted first with the same password that is posted below, so the login
        // request can find it.
        member(phone);
        // The login form is posted over plain HTTP to the server's own URL, the same request path
        // the login screen uses.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/memberInterfaces/v1.0/loginMember").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("member_account=" + phone + "&member_password=123456").getBytes(StandardCharsets.UTF_8));
        }
        // The reply is parsed into UserInfoBean and put into MySP. Every screen opened afterwards
        // then acts as this member, and the id returned is the one the server assigned.
        UserInfoBean bean = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), UserInfoBean.class);
        MySP.setUserInfoBean(bean);
        return bean.getData().getMember_id();
    }

    /** A new member in the store (not signed in), and their id. */
    private String member(String phone) {
        // Every store access in this class holds this lock, because the server may be serving one
        // of the app's requests at the same moment.
        synchronized (server.store) {
            JsonObject m = new JsonObject();
            m.addProperty("member_account", phone);
            m.addProperty("member_password", "123456");
            // The nickname is built from the phone's digits from index 7 on. For "13900000606"
            // that gives "0606", which is why later tests expect the nickname to end in "0606". A
            // phone shorter than 7 characters would throw.
            m.addProperty("member_nick_name", "用户" + phone.substring(7));
            m.addProperty("member_type", "1");
            m.addProperty("member_token", "");
            // insert returns the new row's id under the key member_id, and tests pass that id as
            // the member in later rows.
            return server.store.insert("members", "member_id", m);
        }
    }

    /** A product of the tests' own, off sale (so the mall's lists stay as seeded): lipstick samples, class 4. */
    private static String sample;

    /** A new video of the member about the sample product; front: picked for the video tab. */
    private String video(String memberId, boolean front) {
        synchronized (server.store) {
            // Only the first call creates the product. It copies product 2 with deepCopy so the
            // seeded row is not changed, renames the copy, and sets product_state to "0". Later
            // calls reuse the stored id.
            if (sample == null) {
                JsonObject p = server.store.find("products", "product_id", "2").deepCopy();
                p.addProperty("product_name", "丝绒哑光口红试用装");
                p.addProperty("product_state", "0");
                sample = server.store.insert("products", "product_id", p);
            }
            return video(memberId, sample, front);
        }
    }

    /**
     * Same as the overload above, but with an explicit product. The typed-search test uses it with
     * a product of its own.
     */
    private String video(String memberId, String productId, boolean front) {
        synchronized (server.store) {
            JsonObject c = new JsonObject();
            c.addProperty("member_id", memberId);
            c.addProperty("activity_id", "");
            c.addProperty("product_id", productId);
            // The URL is built only from the member id, so all videos by one uploader share the
            // same address.
            c.addProperty("video", "http://media.example/challenge/" + memberId + ".mp4");
            c.addProperty("title", "");
            c.addProperty("challenge_desc", "试用一周的感受");
            c.addProperty("challenge_resource", "member");
            // is_front "1" is what the feed test counts with `where("challenges", "is_front",
            // "1")`, so every front video seeded here also changes that expected count.
            c.addProperty("is_front", front ? "1" : "0");
            c.addProperty("state", "1");
            c.addProperty("share_num", "0");
            c.addProperty("is_delete", "0");
            // Returns the new challenge_id, which the tests pass to the player as the
            // "challenge_id" extra.
            return server.store.insert("challenges", "challenge_id", c);
        }
    }

    /** Whether the store's table holds a row with these field/value pairs. */
    private boolean has(String table, String... fieldsAndValues) {
        synchronized (server.store) {
            for (JsonObject row : server.store.table(table)) {
                boolean all = true;
                // The varargs are read in pairs: even index field name, odd index expected value.
                // For example, ("member_id", me, "challenge_id", id) checks two fields. With an
                // odd count, index i + 1 runs off the array and throws. With no pairs, `all` stays
                // true, so any row matches and only an empty table gives false.
                for (int i = 0; i < fieldsAndValues.length; i += 2) {
                    // The expected value is the receiver of equals, so it must not be null. A row
                    // that lacks the field simply fails to match.
                    all &= fieldsAndValues[i + 1].equals(Store.s(row, fieldsAndValues[i]));
                }
                if (all) {
                    return true;
                }
            }
            // Reached when no row matched every pair, including when the table is empty.
            return false;
        }
    }

    /**
     * The view must exist and be a TextView, or this throws instead of returning.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The swipe player as the feed opens it, and its first page once the video's detail is shown. */
    private UserVideoFragment player(String challengeId) throws Exception {
        // The extras mirror what a tap in the feed sends, as the feed test checks. An empty
        // product_class is passed because these tests only start from a challenge id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserVideoDetailActivity2.class);
        intent.putExtra("challenge_id", challengeId);
        intent.putExtra("product_class", "");
        UserVideoDetailActivity2 activity = open(UserVideoDetailActivity2.class, intent);
        // The page counts as ready only once the page 0 fragment exists, has a view, and shows a
        // non-empty uploader name. That shows the video's detail answer has been applied, not just
        // that the layout was inflated.
        StandIn.waitFor(() -> page0(activity) != null && page0(activity).getView() != null
                && !text(page0(activity).getView(), R.id.tv_userNmae).isEmpty());
        return page0(activity);
    }

    private static UserVideoFragment page0(UserVideoDetailActivity2 activity) {
        return page(activity, 0);
    }

    /**
     * Pages are matched by their "position" argument, not by their order in the fragment manager,
     * which need not follow the pager order. Returns null while the page has not been created.
     */
    private static UserVideoFragment page(UserVideoDetailActivity2 activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserVideoFragment && f.getArguments().getInt("position") == position) {
                return (UserVideoFragment) f;
            }
        }
        return null;
    }

    /** Runs the main looper for a while, so that requests the app may still send are answered. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The condition ignores app state and turns true only once the time has passed. The wait
        // therefore always lasts the full `millis`, however quickly the app goes quiet.
        StandIn.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Robolectric does not lay views out by itself, so the list is measured and laid out by
        // hand before asking for a holder. The 1080 by 5000 frame is tall enough for the rows the
        // tests touch. A row outside it still returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static int count(Activity a, int id) {
        // Reads the adapter's item count, so it counts every item bound to the list and not only
        // the rows laid out on screen.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    private static String toast() {
        // Null when no toast has been shown in this test. That is why the comparisons below call
        // equals on the expected string.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private MainVideoFragment videoTab() throws Exception {
        // The main screen opens on another tab. Clicking home_radio_btn adds MainVideoFragment,
        // and the wait covers that fragment transaction being run.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.home_radio_btn).performClick();
        StandIn.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MainVideoFragment));
        return (MainVideoFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainVideoFragment).findFirst().get();
    }

    @Test
    public void feedShowsTheChallengeCardAndPagesThroughFrontVideos() throws Exception {
        // A signed-in viewer is needed before the feed is opened. The videos come from a separate
        // uploader.
        signIn("13900000601");
        String uploader = member("13900000602");
        // With 11 seeded front videos plus `newest`, there are at least 12 front videos. That is
        // more than one page of 10, so load-more has something to add.
        for (int i = 0; i < 11; i++) {
            video(uploader, true);
        }
        String newest = video(uploader, true);
        int front;
        synchronized (server.store) {
            // `newest` is dated one minute into the future. The test then expects it as the first
            // video after the challenge card, which relies on the feed ordering by create_time,
            // newest first.
            server.store.find("challenges", "challenge_id", newest).addProperty("create_time",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 60000)));
            // The count includes the front videos that were seeded with the server, so the
            // expected second page does not depend on how many of those there are.
            front = server.store.where("challenges", "is_front", "1").size();
        }
        MainVideoFragment tab = videoTab();
        RecyclerView list = tab.getView().findViewById(R.id.m_recycler);
        // The first page holds 10 videos plus the challenge card at position 0, giving 11 items.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1 + 10);
        tab.onLoadMore(tab.getView().findViewById(R.id.market_refresh));
        // Load more appends the next page. The list is expected to hold at most 20 videos plus the
        // card. For example, 12 front videos give 13 items.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1 + Math.min(front, 20));
        tab.onRefresh(tab.getView().findViewById(R.id.market_refresh));
        // Refresh drops back to the first page only, so the count returns to 11 rather than
        // staying at the loaded total.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1 + 10);

        // Row 1 is the first video, because row 0 is the challenge card.
        row(list, 1).itemView.performClick();
        Intent play = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(UserVideoDetailActivity2.class.getName(), play.getComponent().getClassName());
        assertEquals(newest, play.getStringExtra("challenge_id"));
        // "4" is the class of the sample product copied from product 2, which the player later
        // sends on as the video's class.
        assertEquals("4", play.getStringExtra("product_class"));
    }

    @Test
    public void challengeCardSwitchesToTheHeroesTab() throws Exception {
        signIn("13900000603");
        MainVideoFragment tab = videoTab();
        RecyclerView list = tab.getView().findViewById(R.id.m_recycler);
        // the challenge card heads the list once its own answer is in
        StandIn.waitFor(() -> !MySP.getVideoProductId().isEmpty() && list.getAdapter().getItemCount() > 1);
        // Tapping the card switches the main screen to the heroes tab. The looper is idled so the
        // posted fragment transaction runs before the checks.
        row(list, 0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        MainActivity main = (MainActivity) tab.getActivity();
        assertTrue(((RadioButton) main.findViewById(R.id.heroes_radio_btn)).isChecked());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MainHeroesFragment && f.isVisible()));
        // The video fragment is hidden, not removed, so `tab` still refers to a live fragment.
        assertTrue(tab.isHidden());
    }

    @Test
    public void languageButtonSwitchesBetweenChineseAndEnglishAndRestartsTheApp() throws Exception {
        signIn("13900000604");
        MainVideoFragment tab = videoTab();
        // The first press switches to English. The choice is stored as "1" in SPCache and the app
        // restarts through WelcomeActivity, finishing this screen.
        tab.getView().findViewById(R.id.ib_switch_language).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", SPCache.getLAUGAGE());
        assertEquals("en", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
        Intent restart = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(tab.getActivity().isFinishing());

        // The same fragment view is clicked again even though its activity is finishing. The
        // second press stores "0" and switches back to Chinese.
        tab.getView().findViewById(R.id.ib_switch_language).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("0", SPCache.getLAUGAGE());
        assertEquals("zh", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void playerWatchesRecordsFootprintAndLabelAndSwipesToTheNextVideo() throws Exception {
        String me = signIn("13900000605");
        String uploader = member("13900000606");
        // A video that is not on the front list, so only the player's own detail request shows it.
        String id = video(uploader, false);
        UserVideoFragment first = player(id);
        // The uploader's nickname is derived from their phone, "13900000606", as in `member`.
        assertEquals("用户0606", text(first.getView(), R.id.tv_userNmae));
        // Opening the player records a footprint for this video and a label row for the video's
        // product class "4".
        StandIn.waitFor(() -> has("challenge_footprints", "member_id", me, "challenge_id", id)
                && has("member_lables", "member_id", me, "class_id", "4"));

        ViewPager pager = first.getActivity().findViewById(R.id.vertical_view_pager);
        // The pager must know of a second page before it is moved. Otherwise setCurrentItem(1)
        // would be clamped to page 0.
        StandIn.waitFor(() -> pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(1);
        StandIn.waitFor(() -> {
            synchronized (server.store) {
                // Moving to the next video adds a second footprint for the same viewer: one per
                // video shown.
                return server.store.count("challenge_footprints", "member_id", me) == 2;
            }
        });
    }

    @Test
    public void likeThenUnlike() throws Exception {
        String me = signIn("13900000607");
        String id = video(member("13900000608"), false);
        View page = player(id).getView();
        page.findViewById(R.id.ll_btn_dianZan).performClick();
        // The like counter starts at "0" on a new video. The wait covers the server's answer
        // before the store is checked.
        StandIn.waitFor(() -> text(page, R.id.btn_dianZan).equals("1"));
        assertTrue(has("wells", "member_id", me, "challenge_id", id));
        page.findViewById(R.id.ll_btn_dianZan).performClick();
        // A second tap on the same button removes the like, and the row disappears from the store.
        StandIn.waitFor(() -> text(page, R.id.btn_dianZan).equals("0"));
        assertFalse(has("wells", "member_id", me, "challenge_id", id));
    }

    @Test
    public void followThenUnfollowTheUploader() throws Exception {
        String me = signIn("13900000609");
        String uploader = member("13900000610");
        View page = player(video(uploader, false)).getView();
        // A new uploader is not yet followed, so the button shows the follow text.
        assertEquals(string(R.string.guanzhu), text(page, R.id.tv_quGuanZhu));
        page.findViewById(R.id.tv_quGuanZhu).performClick();
        StandIn.waitFor(() -> text(page, R.id.tv_quGuanZhu).equals(string(R.string.ygz)));
        assertTrue(has("follows", "member_id", me, "follow_member_id", uploader));
        // Unfollowing is done through the enclosing ll_care view, not the text view. This checks
        // that the whole area reacts.
        page.findViewById(R.id.ll_care).performClick();
        StandIn.waitFor(() -> text(page, R.id.tv_quGuanZhu).equals(string(R.string.guanzhu)));
        assertFalse(has("follows", "member_id", me, "follow_member_id", uploader));
    }

    @Test
    public void productOpensItsPageOrTheNotOnSaleMessage() throws Exception {
        signIn("13900000611");
        // Challenge "1" is seeded with the server, and its product "1" is on sale in shop "1", as
        // the extras below show.
        UserVideoFragment onSale = player("1");
        onSale.getView().findViewById(R.id.ll_shangPing).performClick();
        Intent goods = shadowOf(onSale.getActivity()).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("product_id"));
        assertEquals("1", goods.getStringExtra("shop_id"));

        // The sample product is stored with product_state "0". For it, tapping the product starts
        // no activity and shows a message popup, which the confirm button closes.
        UserVideoFragment off = player(video(member("13900000612"), false));
        off.getView().findViewById(R.id.ll_shangPing).performClick();
        assertNull(shadowOf(off.getActivity()).getNextStartedActivity());
        PopupWindow message = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(message.isShowing());
        message.getContentView().findViewById(R.id.tv_que_ding).performClick();
        assertFalse(message.isShowing());
    }

    @Test
    public void commentsAreReadAndPosted() throws Exception {
        String me = signIn("13900000613");
        String id = video(member("13900000614"), false);
        UserVideoFragment page = player(id);
        page.getView().findViewById(R.id.btn_pingLun).performClick();
        PingLunDialogActivity comments = next(page.getActivity(), PingLunDialogActivity.class);
        // A new video has no comments, so the empty-state view shows and the list stays empty.
        StandIn.waitFor(() -> comments.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, count(comments, R.id.recycler));

        ((EditText) comments.findViewById(R.id.et_pingLun)).setText("保湿效果怎么样");
        comments.findViewById(R.id.btn_send).performClick();
        StandIn.waitFor(() -> count(comments, R.id.recycler) == 1);
        // Posting stores a top-level comment, comment_type "1", for this video and viewer with the
        // typed text.
        assertTrue(has("challenge_comments", "challenge_id", id, "member_id", me, "comment_type", "1", "comment_desc", "保湿效果怎么样"));
        assertEquals("1", text(comments.getWindow().getDecorView(), R.id.tv_ping_lun_num));
        // After sending, the count label shows "1" and the input is cleared.
        assertEquals("", text(comments.getWindow().getDecorView(), R.id.et_pingLun));
    }

    @Test
    public void repliesToACommentAndToAReply() throws Exception {
        String me = signIn("13900000615");
        String other = member("13900000616");
        String id = video(other, false);
        String first;
        synchronized (server.store) {
            JsonObject c = new JsonObject();
            c.addProperty("challenge_id", id);
            c.addProperty("member_id", other);
            c.addProperty("comment_desc", "欢迎提问");
            c.addProperty("comment_type", "1");
            // One top-level comment by the uploader is seeded directly, so the screen opens with a
            // single row to reply to.
            first = server.store.insert("challenge_comments", "comment_id", c);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PingLunDialogActivity.class);
        intent.putExtra("challenge_id", id);
        intent.putExtra("comment_num", "1");
        PingLunDialogActivity comments = open(PingLunDialogActivity.class, intent);
        RecyclerView list = comments.findViewById(R.id.recycler);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // Tapping a comment switches the input into reply mode. The hint names the comment's
        // author, "用户0616" from the phone "13900000616".
        row(list, 0).itemView.performClick();
        EditText input = comments.findViewById(R.id.et_pingLun);
        assertEquals(string(R.string.huifu) + " 用户0616:", input.getHint().toString());
        input.setText("适合干皮吗");
        comments.findViewById(R.id.btn_send).performClick();
        // A reply is stored as comment_type "2". It points at the top-level comment and at that
        // comment's author.
        StandIn.waitFor(() -> has("challenge_comments", "comment_type", "2", "parent_comment_id", first, "parent_member_id", other, "member_id", me));

        // The reply shows up inside the parent's own child list. The parent row is looked up again
        // on every poll because the list is rebound after posting.
        StandIn.waitFor(() -> {
            RecyclerView.ViewHolder top = row(list, 0);
            return top != null && ((RecyclerView) top.itemView.findViewById(R.id.recycler_child)).getAdapter().getItemCount() == 1;
        });
        RecyclerView replies = row(list, 0).itemView.findViewById(R.id.recycler_child);
        // Tapping the avatar of the reply targets its author, the signed-in member "0615". The new
        // reply still hangs off the same top-level comment, with parent_member_id set to the
        // reply's author.
        row(replies, 0).itemView.findViewById(R.id.ll_user_head).performClick();
        assertEquals(string(R.string.huifu) + " 用户0615:", input.getHint().toString());
        input.setText("补充一下");
        comments.findViewById(R.id.btn_send).performClick();
        StandIn.waitFor(() -> has("challenge_comments", "comment_desc", "补充一下", "comment_type", "2", "parent_comment_id", first, "parent_member_id", me));
    }

    @Test
    public void aCommentPostedAfterLoadingMoreShowsTheFirstPageAgain() throws Exception {
        signIn("13900000632");
        String other = member("13900000633");
        String id = video(other, false);
        synchronized (server.store) {
            // 11 comments make one full page of 10 plus one more, so load-more has exactly one
            // item to add.
            for (int i = 0; i < 11; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("challenge_id", id);
                c.addProperty("member_id", other);
                c.addProperty("comment_desc", "第" + (i + 1) + "条");
                c.addProperty("comment_type", "1");
                server.store.insert("challenge_comments", "comment_id", c);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PingLunDialogActivity.class);
        intent.putExtra("challenge_id", id);
        intent.putExtra("comment_num", "11");
        PingLunDialogActivity comments = open(PingLunDialogActivity.class, intent);
        StandIn.waitFor(() -> count(comments, R.id.recycler) == 10);
        comments.onLoadMore(comments.findViewById(R.id.market_refresh));
        StandIn.waitFor(() -> count(comments, R.id.recycler) == 11);

        ((EditText) comments.findViewById(R.id.et_pingLun)).setText("有小样吗");
        comments.findViewById(R.id.btn_send).performClick();
        // After posting, the count label moves from "11" to "12". The list is reloaded from its
        // first page, so it holds 10 rows, not 12.
        StandIn.waitFor(() -> text(comments.getWindow().getDecorView(), R.id.tv_ping_lun_num).equals("12"));
        assertEquals(10, count(comments, R.id.recycler));
    }

    @Test
    public void commentPagingStopsAtTheEndAndEmptyTextIsNotSent() throws Exception {
        signIn("13900000617");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PingLunDialogActivity.class);
        intent.putExtra("challenge_id", "1");
        intent.putExtra("comment_num", "2");
        PingLunDialogActivity comments = open(PingLunDialogActivity.class, intent);
        // Challenge "1" is seeded with one comment. The "comment_num" extra of "2" does not change
        // what the list loads.
        StandIn.waitFor(() -> count(comments, R.id.recycler) == 1);
        comments.onLoadMore(comments.findViewById(R.id.market_refresh));
        // Loading more past the last comment only shows the end-of-list toast. The list keeps its
        // single row.
        StandIn.waitFor(() -> string(R.string.yjddl).equals(toast()));
        assertEquals(1, count(comments, R.id.recycler));

        int before;
        synchronized (server.store) {
            before = server.store.table("challenge_comments").size();
        }
        // Sending with an empty input shows the toast at once, before the looper runs. After
        // idling, no comment has been stored.
        comments.findViewById(R.id.btn_send).performClick();
        assertEquals(string(R.string.srplnr), toast());
        ShadowLooper.idleMainLooper();
        synchronized (server.store) {
            assertEquals(before, server.store.table("challenge_comments").size());
        }
    }

    @Test
    public void shareGoesToTheShareStandInWhichAnswersNoAppSoNothingIsReported() throws Exception {
        signIn("13900000618");
        String id = video(member("13900000619"), false);
        UserVideoFragment page = player(id);
        // Each platform is tried in turn. Choosing it closes the share popup and restores the
        // window's alpha to 1, so the dimming the popup applies does not remain.
        for (int platform : new int[]{R.id.tv_share_wx, R.id.tv_share_quan, R.id.tv_share_qq}) {
            page.getView().findViewById(R.id.btn_share).performClick();
            PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(share.isShowing());
            share.getContentView().findViewById(platform).performClick();
            assertFalse(share.isShowing());
            assertEquals(1f, page.getActivity().getWindow().getAttributes().alpha, 0f);
        }
        // No share reports success, so the video's share_num stays at its seeded "0".
        ShadowLooper.idleMainLooper();
        synchronized (server.store) {
            assertEquals("0", Store.s(server.store.find("challenges", "challenge_id", id), "share_num"));
        }
    }

    @Test
    public void comingBackToThePlayerPlaysTheVideoAgainButRecordsTheViewOnce() throws Exception {
        String me = signIn("13900000634");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)); // on mobile data the player asks first
        UserVideoFragment page = player(video(member("13900000635"), false));
        // The label count must reach "1" before the pause. The final check then shows that
        // resuming did not add a second view.
        StandIn.waitFor(() -> has("member_lables", "member_id", me, "class_id", "4", "lable_num", "1"));
        JZVideoPlayer video = page.getView().findViewById(R.id.jz_video);
        // The player's activity is the last screen opened, through `player`.
        ActivityController<?> screen = opened.get(opened.size() - 1);
        screen.pause();
        // Pausing the screen resets the player to its normal state, and resuming starts it again.
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, video.currentState);
        screen.resume();
        settle(1000);
        assertNotEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, video.currentState);
        assertTrue(has("member_lables", "member_id", me, "class_id", "4", "lable_num", "1"));
    }

    @Test
    public void aFinishedShareCountsForTheVideoOnScreenOnly() throws Exception {
        signIn("13900000636");
        String id = video(member("13900000637"), false);
        UserVideoFragment page = player(id);
        UserVideoDetailActivity2 activity = (UserVideoDetailActivity2) page.getActivity();
        // The pager also creates page 1 next to the visible one, so a share event reaching every
        // page would change its count too.
        StandIn.waitFor(() -> page(activity, 1) != null && page(activity, 1).getView() != null);
        String next = page(activity, 1).getArguments().getString("challenge_id");
        String before = shareNum(next);
        HomeMessage shared = new HomeMessage();
        // Posting the success message directly stands for the share app reporting back.
        shared.setTag("share_success"); // what the share popup posts when the share app reports success
        EventBus.getDefault().post(shared);
        StandIn.waitFor(() -> text(page.getView(), R.id.btn_share).equals("1"));
        // Half a second lets any further share request reach the server before the counts are
        // compared.
        settle(500);
        assertEquals("1", shareNum(id));
        // Only the video on screen gets the share: its count goes from "0" to "1", and the next
        // page's count is unchanged.
        assertEquals(before, shareNum(next));
    }

    private String shareNum(String challengeId) {
        synchronized (server.store) {
            return Store.s(server.store.find("challenges", "challenge_id", challengeId), "share_num");
        }
    }

    @Test
    public void afterARefusedQuantityTheOrderIsPlacedForTheQuantityShown() throws Exception {
        String me = signIn("13900000638");
        synchronized (server.store) {
            JsonObject a = new JsonObject();
            a.addProperty("member_id", me);
            a.addProperty("address_name", "王买家");
            a.addProperty("is_default", "1");
            // A default address is seeded so the order screen shows it. The first wait uses it as
            // a sign that the screen's data has loaded.
            server.store.insert("addresses", "address_id", a);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("product_id", "7");
        intent.putExtra("specification_id", "8"); // 50ml at 189.00, 2 in stock
        intent.putExtra("product_count", "2");
        intent.putExtra("merchants_id", "-1");
        intent.putExtra("order_type", "app");
        intent.putExtra("shop_id", "-1");
        intent.putExtra("product_type", "1");
        // A minimal order bean: one merchant with an empty product list, built from JSON so the
        // nested structure is in place.
        intent.putExtra("orderInfo", new Gson().fromJson("{\"orderMerchantsBeans\":[{\"orderProductBeans\":[]}]}", CreateOrderBean.DataBean.class));
        OrderDetailActivity order = open(OrderDetailActivity.class, intent);
        StandIn.waitFor(() -> text(order.getWindow().getDecorView(), R.id.address_name).equals("王买家"));
        // The quantity starts at the full stock of 2, so pressing plus is refused with the stock
        // toast. The button is enabled again and the quantity stays "2".
        order.findViewById(R.id.tv_jia).performClick();
        StandIn.waitFor(() -> "库存不足".equals(toast()) && order.findViewById(R.id.tv_jia).isEnabled());
        assertEquals("2", text(order.getWindow().getDecorView(), R.id.tv_num));

        order.findViewById(R.id.ll_btn_pay).performClick();
        StandIn.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivityDialog.class.getName(), pay.getComponent().getClassName());
        // The price sent to the payment screen is the quantity shown times the unit price: 2 ×
        // 189.00 = 378.00.
        assertEquals("378.00", pay.getStringExtra("price"));
    }

    @Test
    public void searchByHotKeywordAndOpenAResultAndItsProduct() throws Exception {
        signIn("13900000620");
        MainVideoFragment tab = videoTab();
        tab.getView().findViewById(R.id.ll_search).performClick();
        SearchVideoActivity search = next(tab.getActivity(), SearchVideoActivity.class);
        RecyclerView keywords = search.findViewById(R.id.recycler_keyword);
        // Three hot keywords are seeded with the server. Tapping the third fills the search field
        // and runs the search.
        StandIn.waitFor(() -> keywords.getAdapter().getItemCount() == 3);
        row(keywords, 2).itemView.performClick();
        assertEquals("坚果", ((EditText) search.findViewById(R.id.et_text)).getText().toString());
        int nuts;
        synchronized (server.store) {
            // The expected result count is read from the store: every challenge on product "3".
            nuts = server.store.where("challenges", "product_id", "3").size();
        }
        StandIn.waitFor(() -> count(search, R.id.m_recycler) == nuts);
        // Once results show, the keyword list is hidden.
        assertEquals(View.GONE, keywords.getVisibility());

        row(search.findViewById(R.id.m_recycler), 0).itemView.performClick();
        GoodsVideoDetailActivity video = next(search, GoodsVideoDetailActivity.class);
        // A result opens the product video screen with tag "1", which the favourite test below
        // also passes.
        assertEquals("1", video.getIntent().getStringExtra("tag"));
        StandIn.waitFor(() -> text(video.getWindow().getDecorView(), R.id.product_name).equals("每日坚果礼盒"));
        video.findViewById(R.id.ll_shangPing).performClick();
        Intent goods = shadowOf(video).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getStringExtra("product_id"));
    }

    @Test
    public void typedSearchPagesThroughResultsAndAsksForAKeyword() throws Exception {
        signIn("13900000621");
        String uploader = member("13900000622");
        synchronized (server.store) {
            // A product of this test's own, copied from product 5 and set off sale, so the search
            // term matches only the 11 videos seeded here.
            JsonObject p = server.store.find("products", "product_id", "5").deepCopy();
            p.addProperty("product_name", "旅行保温杯");
            p.addProperty("product_state", "0");
            String cup = server.store.insert("products", "product_id", p);
            for (int i = 0; i < 11; i++) {
                video(uploader, cup, false);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchVideoActivity.class);
        SearchVideoActivity search = open(SearchVideoActivity.class, intent);
        search.findViewById(R.id.tv_search).performClick();
        // Searching with an empty field only shows the prompt toast.
        assertEquals(string(R.string.srgjz), toast());

        ((EditText) search.findViewById(R.id.et_text)).setText("保温杯");
        search.findViewById(R.id.tv_search).performClick();
        // Results page by 10: the first search shows 10, load more adds the 11th, and a further
        // load shows the end toast with the count unchanged.
        StandIn.waitFor(() -> count(search, R.id.m_recycler) == 10);
        search.onLoadMore(search.findViewById(R.id.market_refresh));
        StandIn.waitFor(() -> count(search, R.id.m_recycler) == 11);
        search.onLoadMore(search.findViewById(R.id.market_refresh));
        StandIn.waitFor(() -> string(R.string.yjddl).equals(toast()));
        assertEquals(11, count(search, R.id.m_recycler));
    }

    @Test
    public void favouriteThenUnfavouriteAVideoOpenedFromSearch() throws Exception {
        String me = signIn("13900000623");
        String id = video(member("13900000624"), false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsVideoDetailActivity.class);
        intent.putExtra("challenge_id", id);
        intent.putExtra("product_class", "4");
        intent.putExtra("tag", "1");
        GoodsVideoDetailActivity video = open(GoodsVideoDetailActivity.class, intent);
        View screen = video.getWindow().getDecorView();
        // A new video starts with a favourite count of "0". Each tap toggles the row in
        // challenge_collections and the counter.
        StandIn.waitFor(() -> text(screen, R.id.btn_shouCang).equals("0"));
        video.findViewById(R.id.ll_btn_shouCang).performClick();
        StandIn.waitFor(() -> text(screen, R.id.btn_shouCang).equals("1"));
        assertTrue(has("challenge_collections", "member_id", me, "challenge_id", id));
        video.findViewById(R.id.ll_btn_shouCang).performClick();
        StandIn.waitFor(() -> text(screen, R.id.btn_shouCang).equals("0"));
        assertFalse(has("challenge_collections", "member_id", me, "challenge_id", id));
    }

    /** The uploader's page as the player's avatar opens it. */
    private OthersDetailActivity uploaderPage(String uploader) throws Exception {
        UserVideoFragment page = player(video(uploader, false));
        // Tapping the uploader's avatar in the player opens their page. The wait covers the
        // profile answer, compared with the nickname rule from `member`.
        page.getView().findViewById(R.id.img_userHead).performClick();
        OthersDetailActivity others = next(page.getActivity(), OthersDetailActivity.class);
        StandIn.waitFor(() -> text(others.getWindow().getDecorView(), R.id.tv_nick_name).equals("用户" + Store.s(memberRow(uploader), "member_account").substring(7)));
        return others;
    }

    private JsonObject memberRow(String id) {
        synchronized (server.store) {
            return server.store.find("members", "member_id", id);
        }
    }

    @Test
    public void otherMembersPageShowsProfileUploadsAndLikesAndFollows() throws Exception {
        String me = signIn("13900000625");
        String uploader = member("13900000626");
        // Together with the video `uploaderPage` adds, the uploader ends up with two uploads,
        // hence the expected upload count of 2.
        video(uploader, false);
        String liked = video(member("13900000631"), false);
        synchronized (server.store) {
            JsonObject w = new JsonObject();
            w.addProperty("member_id", uploader);
            w.addProperty("challenge_id", liked);
            // The like row is added to the table directly rather than through insert, so only the
            // two fields the page needs are set.
            server.store.table("wells").add(w);
        }
        OthersDetailActivity others = uploaderPage(uploader);
        View screen = others.getWindow().getDecorView();
        // No one follows the uploader yet, so the fan count starts at "0".
        assertEquals("0", text(screen, R.id.tv_fans_num));
        StandIn.waitFor(() -> videoTabCount(others, "upload") == 2 && videoTabCount(others, "like") == 1);

        others.findViewById(R.id.tv_guan_zhu).performClick();
        // Following from this page updates both the button text and the fan count to "1".
        StandIn.waitFor(() -> text(screen, R.id.tv_guan_zhu).equals(string(R.string.ygz)) && text(screen, R.id.tv_fans_num).equals("1"));
        assertTrue(has("follows", "member_id", me, "follow_member_id", uploader));

        others.findViewById(R.id.ll_fans).performClick();
        MyGuanZhuActivity fans = next(others, MyGuanZhuActivity.class);
        // The fans list holds just the signed-in member. The uploader follows nobody, so their
        // follow list shows the empty state.
        StandIn.waitFor(() -> count(fans, R.id.m_recycler) == 1);
        others.findViewById(R.id.ll_follow).performClick();
        MyGuanZhuActivity follows = next(others, MyGuanZhuActivity.class);
        StandIn.waitFor(() -> follows.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, count(follows, R.id.m_recycler));
    }

    private static int videoTabCount(OthersDetailActivity others, String type) {
        for (Fragment f : others.getSupportFragmentManager().getFragments()) {
            // Each tab fragment is identified by its "OthersDetailFragment" argument. Returns -1
            // until that fragment has a view, so the waits above keep polling.
            if (f instanceof OthersDetailFragment && type.equals(f.getArguments().getString("OthersDetailFragment")) && f.getView() != null) {
                return ((RecyclerView) f.getView().findViewById(R.id.m_recycler)).getAdapter().getItemCount();
            }
        }
        return -1;
    }

    @Test
    public void blockTheMemberFromTheirPage() throws Exception {
        String me = signIn("13900000627");
        String uploader = member("13900000628");
        OthersDetailActivity others = uploaderPage(uploader);
        others.findViewById(R.id.top_right).performClick();
        LaHeiActivity block = next(others, LaHeiActivity.class);
        // The block screen shows the uploader's nickname, "用户0628" from the phone "13900000628".
        assertEquals("用户0628", text(block.getWindow().getDecorView(), R.id.tv_nick_name));
        block.findViewById(R.id.tv_la_hei).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_que_ding).performClick();
        // Confirming the popup sends the block request. The screen finishes, the success toast
        // shows, and the store holds the block row.
        StandIn.waitFor(block::isFinishing);
        assertEquals(string(R.string.lhcg), toast());
        assertTrue(has("member_blacks", "member_id", me, "black_member_id", uploader));
    }

    @Test
    public void aStaleSignInIsSentToLogin() throws Exception {
        // The video is made before signing in, which only needs the store, not a member in MySP.
        String id = video(member("13900000629"), false);
        signIn("13900000630");
        UserVideoFragment page = player(id);
        synchronized (server.store) {
            // Emptying the member's token in the store makes the server refuse the next request.
            // The like then brings the "token failed" toast and a login screen started with
            // isFinish set to 1.
            server.store.find("members", "member_id", MySP.getMemberId()).addProperty("member_token", "");
        }
        page.getView().findViewById(R.id.ll_btn_dianZan).performClick();
        StandIn.waitFor(() -> "token failed".equals(toast()));
        Intent login = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("isFinish", 0));
    }
}
