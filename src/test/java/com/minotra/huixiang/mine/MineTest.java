/*
 * Shared harness and tests for the mine tab's own screens. startServer starts the server through
 * StandIn, keeps its Store in the static store field and drops the default EventBus; closeScreens
 * tears down every activity open() created. Tests sign in with member(), seed rows with add(), and
 * reach screens either through fromMine, which taps a mine-tab entry and returns the intent it
 * started, or by opening an activity directly. row() and rows() read the m_recycler list of a
 * screen, and MineListsTest reuses all of these statics. Changes to stored rows are made under
 * synchronized(store), and tests check both the screen and the Store.
 */
package com.minotra.huixiang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.activity.MainActivity;
import com.minotra.huixiang.activity.login.LoginActivity;
import com.minotra.huixiang.activity.login.WelcomeActivity;
import com.minotra.huixiang.activity.mine.GuanYuWoMenActivity;
import com.minotra.huixiang.activity.mine.HeiMingDanActivity;
import com.minotra.huixiang.activity.mine.MessageDetailActivity;
import com.minotra.huixiang.activity.mine.MessageListActivity;
import com.minotra.huixiang.activity.mine.MyShouYiActivity;
import com.minotra.huixiang.activity.mine.PersonalDataActivity;
import com.minotra.huixiang.activity.mine.RenZhengActivity;
import com.minotra.huixiang.activity.mine.SheZhiActivity;
import com.minotra.huixiang.activity.mine.YiJianFanKuiActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.base.SPCache;
import com.minotra.huixiang.fragment.MainMineFragment;
import com.minotra.huixiang.fragment.mine.MyShouYiTiXianFragment;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.server.Store;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The mine tab's jobs: dashboard, messages, profile, settings, blacklist, about us, feedback, real name. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Every controller open() creates, kept static so MineListsTest's screens are closed too. It
     * is emptied after each test.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Replaced in every startServer. Tests lock on it before changing rows or tables, the same
     * lock member() and add() take.
     */
    static Store store;

    /**
     * Screens other tests left open stay subscribed to the app-wide EventBus and would answer this test's events too
     * (a bare member id unblocks or unfollows, "deleteProduct" toggles a favourite): each test starts with a new bus.
     */
    @Before
    public void startServer() throws Exception {
        store = StandIn.start().store;
        // Setting the static defaultInstance to null makes the next EventBus.getDefault() build a
        // new bus. Subscribers of earlier screens stay on the old one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Screens subscribe to the app-wide EventBus; closing them keeps one test's screens from answering the next's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            // Goes back through pause and stop before destroy, because setup() left the screen
            // resumed and the teardown follows the lifecycle order.
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    /** A new member of the stand-in, signed in as login does (MySP.setUserInfoBean with the member). */
    static JsonObject member(String nick) {
        JsonObject m = new JsonObject();
        // Building, inserting and deriving the account all happen under the lock. m is the
        // inserted row itself: tests read member_id from it, and later changes to it show in the
        // server's answers.
        synchronized (store) {
            m.addProperty("member_nick_name", nick);
            m.addProperty("member_img", "");
            m.addProperty("member_type", "1");
            m.addProperty("member_balance", "12.30");
            m.addProperty("settle_balance", "45.00");
            m.addProperty("realname_state", "0");
            m.addProperty("member_token", Store.newToken());
            // insert returns the new key, and the tests then read it back from m as member_id.
            String id = store.insert("members", "member_id", m);
            // The account is "137" plus the id padded to eight digits, e.g. id "42" gives
            // "13700000042". Integer.parseInt needs a numeric id.
            m.addProperty("member_account", String.format("137%08d", Integer.parseInt(id)));
        }
        UserInfoBean bean = new UserInfoBean();
        // Gson maps the row's fields onto the bean's data so MySP holds this member's token,
        // nickname and balances.
        bean.setData(new Gson().fromJson(m, UserInfoBean.DataBean.class));
        MySP.setUserInfoBean(bean);
        return m;
    }

    static void add(String table, String json) {
        synchronized (store) {
            // Rows are appended as given, with no key assigned, so the seeded JSON carries every
            // id the screens need.
            store.table(table).add(JsonParser.parseString(json).getAsJsonObject());
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and visible. A null intent gives
        // the default launch intent.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // Recorded so closeScreens can take the screen down after the test.
        opened.add(c);
        return c.get();
    }

    /** MainActivity with the mine tab chosen. */
    static MainMineFragment mineTab() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // The tab is chosen through its radio button, as a user would, before looking for its
        // fragment.
        main.findViewById(R.id.mine_radio_btn).performClick();
        StandIn.waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMineFragment) {
                return (MainMineFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** The screen an entry of the mine tab opens, with the extras the tab puts. */
    static Intent fromMine(int entry) throws Exception {
        MainMineFragment mine = mineTab();
        mine.getView().findViewById(entry).performClick();
        // Robolectric only records the start, so the caller opens the screen from this intent with
        // the extras the tab put.
        return shadowOf(mine.getActivity()).getNextStartedActivity();
    }

    static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Also removes the intent from the activity's queue, so each tap can be checked only once.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String string(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    static String toast() {
        // String.valueOf turns "no toast yet" into the text "null", so equals checks in waits
        // don't throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The list's row at position, laid out the way the screen would show it. */
    static View row(Activity a, int position) {
        return row(a.getWindow().getDecorView(), position);
    }

    static View row(View screen, int position) {
        RecyclerView list = screen.findViewById(R.id.m_recycler);
        // An exact 480×8000 measure lays out every row of a page. findViewHolderForAdapterPosition
        // returns null for a position with no laid-out holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(Activity a) {
        return rows(a.getWindow().getDecorView());
    }

    static int rows(View screen) {
        RecyclerView list = screen.findViewById(R.id.m_recycler);
        // Counts adapter items, not laid-out views, so it needs no layout.
        return list.getAdapter().getItemCount();
    }

    @Test
    public void dashboardShowsMyCountsBalanceRankLogisticsAndBadgesAndRefreshes() throws Exception {
        JsonObject me = member("看板");
        String id = me.get("member_id").getAsString();
        // One follow, one wait_pay order and one logistics record for that order, giving one value
        // for each dashboard area.
        add("follows", "{member_id:'" + id + "',follow_member_id:'2',create_time:'2026-12-01 10:00:00'}");
        add("orders", "{order_id:'dash" + id + "',member_id:'" + id + "',orderMerchantsBeans:[{order_merchants_id:'dash" + id
                + "',order_state:'wait_pay',orderProductBeans:[{product_name:'面霜',product_img:''}]}]}");
        add("logistics", "{order_id:'dash" + id + "',order_merchants_id:'dash" + id + "',logistics_name:'顺丰速运',create_time:'2026-12-02 08:00:00',"
                + "orderLogisticsDetailBeans:[{logistics_time:'2026-12-02 09:30:00',logistics_context:'快件已揽收'}]}");

        View tab = mineTab().getView();
        // The dashboard fills its parts from separate answers. The wait covers follow count,
        // logistics text, rank and the unpaid badge together.
        StandIn.waitFor(() -> text(tab, R.id.focus_num).equals("1") && text(tab, R.id.tv_content).length() > 0
                && text(tab, R.id.tv_pai_ming).length() > 0 && text(tab, R.id.tv_dfk_num).equals("1"));
        assertEquals("看板", text(tab, R.id.user_name));
        assertEquals("12.30", text(tab, R.id.tv_ke_yong_money));
        assertEquals("45.00", text(tab, R.id.tv_total_shou_yi));
        // With no ranking the rank shows the zwpm string.
        assertEquals(string(R.string.zwpm), text(tab, R.id.tv_pai_ming));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_dfk_num).getVisibility());
        assertEquals("2026-12-02", text(tab, R.id.tv_date));
        assertEquals("快件已揽收", text(tab, R.id.tv_content));
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.mine_shop).getVisibility());

        // Changing the stored row under the lock changes what the next dashboard request returns.
        synchronized (store) {
            me.addProperty("member_balance", "20.00");
        }
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipe);
        // The refresh listener is private inside SwipeRefreshLayout, so it is read through
        // reflection and called directly instead of swiping.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        StandIn.waitFor(() -> text(tab, R.id.tv_ke_yong_money).equals("20.00"));
    }

    @Test
    public void messagesPageUntilTheEnd() throws Exception {
        String id = member("消息").get("member_id").getAsString();
        // Twelve messages on increasing days, so 消息12 is the newest.
        for (int i = 1; i <= 12; i++) {
            add("messages", "{msg_id:'m" + id + "-" + i + "',member_id:'" + id + "',msg_type:'1',msg_title:'消息" + i
                    + "',msg_class:'video',order_id:'1',create_time:'2026-12-" + (10 + i) + " 10:00:00'}");
        }
        MessageListActivity list = open(MessageListActivity.class, fromMine(R.id.img_message));
        // Page size ten, newest first: row 0 is 消息12. The second page adds the last two, 消息2 and
        // 消息1.
        StandIn.waitFor(() -> rows(list) == 10);
        assertEquals("消息12", text(row(list, 0), R.id.tv_message));
        list.onLoadMore(list.findViewById(R.id.market_refresh));
        StandIn.waitFor(() -> rows(list) == 12);
        // A third page finds nothing. The yjddl toast shows and the count stays 12.
        list.onLoadMore(list.findViewById(R.id.market_refresh));
        StandIn.waitFor(() -> toast().equals(string(R.string.yjddl)));
        assertEquals(12, rows(list));
    }

    @Test
    public void aMessageShowsItsVideoOrProduct() throws Exception {
        String id = member("看消息").get("member_id").getAsString();
        // msg_class picks what order_id refers to: "video" means challenge 3, "product" means
        // product 1.
        add("messages", "{msg_id:'v" + id + "',member_id:'" + id + "',msg_type:'1',msg_title:'视频通过审核',msg_class:'video',"
                + "order_id:'3',create_time:'2026-12-05 08:00:00'}");
        add("messages", "{msg_id:'p" + id + "',member_id:'" + id + "',msg_type:'1',msg_title:'兑换成功',msg_class:'product',"
                + "order_id:'1',create_time:'2026-12-04 08:00:00'}");
        MessageListActivity list = open(MessageListActivity.class, new Intent());
        StandIn.waitFor(() -> rows(list) == 2);
        // Row 0 is the newer video message, and its detail shows challenge 3's description.
        row(list, 0).performClick();
        MessageDetailActivity detail = open(MessageDetailActivity.class, next(list, MessageDetailActivity.class));
        StandIn.waitFor(() -> text(detail, R.id.tv_desc).length() > 0);
        assertEquals("视频通过审核", text(detail, R.id.tv_message));
        assertEquals("2026-12-05", text(detail, R.id.tv_date));
        assertEquals("左右脸对比", text(detail, R.id.tv_desc));

        row(list, 1).performClick();
        MessageDetailActivity product = open(MessageDetailActivity.class, next(list, MessageDetailActivity.class));
        StandIn.waitFor(() -> text(product, R.id.tv_desc).length() > 0);
        assertEquals("兑换成功", text(product, R.id.tv_message));
        // The product message's detail shows product 1's description instead.
        assertEquals("清爽不油腻，24小时保湿", text(product, R.id.tv_desc));
    }

    @Test
    public void settingsShowMeAndEditMyNickname() throws Exception {
        JsonObject me = member("旧昵称");
        SheZhiActivity settings = open(SheZhiActivity.class, fromMine(R.id.mine_set));
        // Settings fill the nickname and account from the server, so the wait covers that answer.
        StandIn.waitFor(() -> text(settings, R.id.et_nickname).equals("旧昵称"));
        assertEquals(me.get("member_account").getAsString(), text(settings, R.id.et_phone));

        settings.findViewById(R.id.top_right).performClick();
        PersonalDataActivity profile = open(PersonalDataActivity.class, next(settings, PersonalDataActivity.class));
        assertEquals("旧昵称", text(profile, R.id.et_nickname));
        ((EditText) profile.findViewById(R.id.et_nickname)).setText("新昵称");
        profile.findViewById(R.id.tv_bao_cun).performClick();
        StandIn.waitFor(profile::isFinishing);
        assertEquals(string(R.string.bccg), toast());
        // Saving updated the stored row and the cached nickname in MySP.
        assertEquals("新昵称", me.get("member_nick_name").getAsString());
        assertEquals("新昵称", MySP.getMemberNickName());
    }

    @Test
    public void logOutEndsTheSessionOnTheServerAndOpensLogin() throws Exception {
        JsonObject me = member("要退出");
        SheZhiActivity settings = open(SheZhiActivity.class, new Intent());
        StandIn.waitFor(() -> text(settings, R.id.et_nickname).equals("要退出"));
        // btn_queDing on settings logs out.
        settings.findViewById(R.id.btn_queDing).performClick();
        StandIn.waitFor(settings::isFinishing);
        assertEquals(2, next(settings, LoginActivity.class).getIntExtra("isFinish", 0));
        // Logging out empties member_token on the stored row and sets MySP's login flag to "0".
        // LoginActivity gets isFinish 2.
        assertEquals("", me.get("member_token").getAsString());
        assertEquals("0", MySP.getIsLogin());
    }

    @Test
    public void languageSwitchRestartsTheAppInTheChosenLanguage() throws Exception {
        member("语言");
        MainActivity main = open(MainActivity.class, null);
        // English first, then back to Chinese. Each round checks the locale the previous tap set.
        for (int button : new int[]{R.id.tv_en, R.id.tv_cn}) {
            SheZhiActivity settings = open(SheZhiActivity.class, new Intent());
            settings.findViewById(button).performClick();
            // The tap finishes the running MainActivity and starts WelcomeActivity with
            // FLAG_ACTIVITY_CLEAR_TASK. The test opens a new MainActivity itself to stand for the
            // restart.
            StandIn.waitFor(main::isFinishing);
            Intent restart = next(main, WelcomeActivity.class);
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Activity restarted = open(MainActivity.class, null);
            Locale expected = button == R.id.tv_en ? Locale.US : Locale.SIMPLIFIED_CHINESE;
            assertEquals(expected, restarted.getResources().getConfiguration().locale);
            assertEquals(expected, Locale.getDefault());
            // SPCache keeps the choice as "1" for English and "0" for Chinese.
            assertEquals(button == R.id.tv_en ? "1" : "0", SPCache.getLAUGAGE());
            // The new screen becomes the one the next round expects to finish.
            main = (MainActivity) restarted;
        }
    }

    @Test
    public void blacklistListsBlockedMembersAndUnblocksOne() throws Exception {
        String id = member("拉黑").get("member_id").getAsString();
        // Two blocked members, 1 and 2, with 2 added later.
        add("member_blacks", "{member_id:'" + id + "',black_member_id:'1',create_time:'2026-12-01 10:00:00'}");
        add("member_blacks", "{member_id:'" + id + "',black_member_id:'2',create_time:'2026-12-02 10:00:00'}");
        SheZhiActivity settings = open(SheZhiActivity.class, new Intent());
        settings.findViewById(R.id.ll_hei_ming_dan).performClick();
        HeiMingDanActivity blacklist = open(HeiMingDanActivity.class, next(settings, HeiMingDanActivity.class));
        StandIn.waitFor(() -> rows(blacklist) == 2);
        assertEquals("慧享小店", text(row(blacklist, 0), R.id.tv_userNmae));
        // On the blacklist tv_guan_zhu unblocks: the yccg toast shows and the Store keeps one row.
        row(blacklist, 0).findViewById(R.id.tv_guan_zhu).performClick();
        StandIn.waitFor(() -> rows(blacklist) == 1);
        assertEquals(string(R.string.yccg), toast());
        assertEquals(1, store.count("member_blacks", "member_id", id));
    }

    @Test
    public void unblockingAfterLoadMoreReloadsTheFirstPage() throws Exception {
        List<String> blocked = new ArrayList<>();
        // Created before the owner, because every member() call signs in and the owner 翻页拉黑 must
        // be the one left signed in.
        for (int i = 1; i <= 11; i++) {
            blocked.add(member("拉黑" + i).get("member_id").getAsString());
        }
        String id = member("翻页拉黑").get("member_id").getAsString();
        for (int i = 0; i < 11; i++) {
            // Days 10 to 20, so newest first page one is 拉黑11 down to 拉黑2, and load-more adds 拉黑1.
            add("member_blacks", "{member_id:'" + id + "',black_member_id:'" + blocked.get(i) + "',create_time:'2026-11-" + (10 + i) + " 10:00:00'}");
        }
        HeiMingDanActivity blacklist = open(HeiMingDanActivity.class, new Intent());
        // After 拉黑11 is unblocked, page one starts at 拉黑10.
        assertEquals("拉黑10", removeFirstAfterLoadMore(blacklist));
    }

    /**
     * On a list of eleven members: waits for the first ten, loads the eleventh, taps the first row's button and waits
     * for ten rows again; returns the name the first row then shows.
     */
    static <T extends Activity & OnLoadMoreListener> String removeFirstAfterLoadMore(T list) throws InterruptedException {
        // Ten is the page size of these lists. The second wait confirms load-more brought exactly
        // the eleventh member.
        StandIn.waitFor(() -> rows(list) == 10);
        list.onLoadMore(list.findViewById(R.id.market_refresh));
        StandIn.waitFor(() -> rows(list) == 11);
        row(list, 0).findViewById(R.id.tv_guan_zhu).performClick();
        // Back to ten rows means page one was loaded again after the tap.
        StandIn.waitFor(() -> rows(list) == 10);
        return text(row(list, 0), R.id.tv_userNmae);
    }

    /** The server holds no balance for the member: withdrawing says the balance is too low. */
    @Test
    public void withdrawingWithNoBalanceOnRecordIsRefused() throws Exception {
        JsonObject me = member("无余额");
        synchronized (store) {
            // Removing the field under the lock makes the server answer without any balance for
            // this member.
            me.remove("member_balance");
        }
        MyShouYiActivity earnings = open(MyShouYiActivity.class, fromMine(R.id.ll_ti_xian));
        View tab = null;
        // The withdraw fragment is found by type among the earnings screen's fragments.
        for (Fragment f : earnings.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyShouYiTiXianFragment) {
                tab = f.getView();
            }
        }
        // Copied into an effectively final variable because the lambdas below cannot capture tab,
        // which is reassigned in the loop.
        View withdraw = tab;
        // tv_zongShouYi shows settle_balance, 45.00, which is still stored. Only the withdrawable
        // balance is missing.
        StandIn.waitFor(() -> text(withdraw, R.id.tv_zongShouYi).equals("45.00"));
        withdraw.findViewById(R.id.tv_tiXian).performClick();
        assertEquals(string(R.string.kyyebz), toast());
    }

    @Test
    public void aboutUsShowsThePlatform() throws Exception {
        member("关于");
        GuanYuWoMenActivity about = open(GuanYuWoMenActivity.class, fromMine(R.id.about_mine));
        StandIn.waitFor(() -> text(about, R.id.tv_name).length() > 0);
        assertEquals("慧享", text(about, R.id.tv_name));
        assertTrue(text(about, R.id.tv_version).endsWith("1.0.0"));
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        String id = member("反馈").get("member_id").getAsString();
        YiJianFanKuiActivity feedback = open(YiJianFanKuiActivity.class, fromMine(R.id.mine_help));
        feedback.findViewById(R.id.tv_ti_jiao).performClick();
        // Empty feedback is refused with qsryjfk before anything is sent.
        assertEquals(string(R.string.qsryjfk), toast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.tv_ti_jiao).performClick();
        StandIn.waitFor(feedback::isFinishing);
        assertEquals(string(R.string.tjcg), toast());
        // The text is stored in the advices table under the member as advice_desc.
        assertEquals("希望增加夜间模式", store.find("advices", "member_id", id).get("advice_desc").getAsString());
    }

    @Test
    public void realNameOnceSubmittedIsShownReadOnly() throws Exception {
        member("实名");
        RenZhengActivity form = open(RenZhengActivity.class, fromMine(R.id.mine_guan_li));
        ((EditText) form.findViewById(R.id.et_mobile)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_real_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_idcard)).setText("11010519900307123");
        form.findViewById(R.id.tv_save).performClick();
        assertEquals(string(R.string.sfzhmbzq), toast());
        ((EditText) form.findViewById(R.id.et_idcard)).setText("11010519900307123X");
        form.findViewById(R.id.tv_save).performClick();
        StandIn.waitFor(form::isFinishing);
        assertEquals(string(R.string.tjcg), toast());

        // Reopening after submitting loads the saved data and shows it read-only, with the id
        // field disabled and save hidden.
        RenZhengActivity again = open(RenZhengActivity.class, new Intent());
        StandIn.waitFor(() -> text(again, R.id.et_real_name).equals("王小明"));
        assertFalse(again.findViewById(R.id.et_idcard).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.tv_save).getVisibility());
    }

    @Test
    public void aStaleSessionSendsMeToLogin() throws Exception {
        member("过期");
        // member() then replaces the signed-in data with a bean holding only the token "expired",
        // which the server does not know.
        MySP.setUserInfoBean(new Gson().fromJson("{data:{member_token:'expired'}}", UserInfoBean.class));
        MessageListActivity list = open(MessageListActivity.class, new Intent());
        StandIn.waitFor(() -> toast().equals("token failed"));
        // A refused token shows "token failed" and opens login with isFinish 1, unlike the 2 a
        // logout passes.
        assertEquals(1, next(list, LoginActivity.class).getIntExtra("isFinish", 0));
    }

    /** The picked avatar goes up with the server's Qiniu token, then the profile keeps the uploaded file's URL. */
    @Test
    public void avatarIsPickedFromTheGalleryAndUploaded() throws Exception {
        JsonObject me = member("头像");
        PersonalDataActivity profile = open(PersonalDataActivity.class, fromMine(R.id.user_img));
        // Permissions are granted before the tap so the photo choices appear.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.user_img).performClick();
        ListView choices = null;
        // The choice list sits in a popup window, so it is found by scanning every view the window
        // manager holds for pop_lv.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(profile.getWindowManager())).getViews()) {
            if (window.findViewById(R.id.pop_lv) != null) {
                choices = window.findViewById(R.id.pop_lv);
            }
        }
        // Choice 0 is the gallery, which starts an ACTION_GET_CONTENT request for a result.
        choices.performItemClick(null, 0, 0);
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = new File(profile.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 64×64 JPEG is written to the cache so the picked Uri points to a file that
            // decodes.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageView avatar = profile.findViewById(R.id.user_img);
        assertNull(avatar.getDrawable());
        // Delivers the gallery result as if the picker returned the file. The avatar, null before,
        // gets a drawable once it is read.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        StandIn.waitFor(() -> avatar.getDrawable() != null);
        profile.findViewById(R.id.tv_bao_cun).performClick();
        StandIn.waitFor(profile::isFinishing);
        // Saving uploads the image, and member_img on the stored row becomes the file's URL under
        // the server's "/files?key=" path. MySP caches the same URL.
        String url = Store.s(me, "member_img");
        assertTrue(url, url.startsWith(StandIn.start().url() + "/files?key="));
        assertEquals(url, MySP.getMemberImg());
    }
}
