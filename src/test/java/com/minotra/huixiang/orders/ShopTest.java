/*
 * Drives the wallet, the earnings tabs, the merchant application, the shop management screen and
 * video management under Robolectric against the server from StandIn.start(), checking both what
 * the screens show and the rows the server's store ends up holding. Each test signs in through
 * OrdersTest.signIn, opens screens through the local open helpers, waits with StandIn.waitFor for
 * replies that arrive asynchronously, and only then asserts. OrdersTest.closeAll tears the screens
 * down after every test. Store reads that are compared against the screens are taken under the
 * store's monitor, because the server side may be writing to it at the same time.
 */
package com.minotra.huixiang.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.activity.heroes.ChallengeGoodsDetailActivity;
import com.minotra.huixiang.activity.mine.MyQianBaoActivity;
import com.minotra.huixiang.activity.mine.MyShouYiActivity;
import com.minotra.huixiang.activity.mine.MyUploadVideoDetailActivity;
import com.minotra.huixiang.activity.mine.RuZhuHuiXiangActivity;
import com.minotra.huixiang.activity.mine.ShangJiaGuanLiActivity;
import com.minotra.huixiang.activity.mine.ShopAddGoodsActivity;
import com.minotra.huixiang.activity.mine.VideoGuanLiActivity;
import com.minotra.huixiang.activity.upload_video.PSRecordVideoActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.fragment.mine.MyShouYiTiXianFragment;
import com.minotra.huixiang.fragment.mine.MyShouYiTotalFragment;
import com.minotra.huixiang.fragment.mine.MyShouYiVideoFragment;
import com.minotra.huixiang.fragment.mine.ShopProductFragment;
import com.minotra.huixiang.fragment.mine.ShopVideoFragment;
import com.minotra.huixiang.fragment.mine.VideoGuanLiCenterFragment;
import com.minotra.huixiang.fragment.mine.VideoGuanLiLeftFragment;
import com.minotra.huixiang.fragment.mine.VideoGuanLiRightFragment;
import com.minotra.huixiang.server.StandInServer;
import com.minotra.huixiang.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The wallet, the earnings tabs, applying as a merchant, the merchant's shop and video management. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * A new server per test, created in setUp; its store holds the tables the assertions read.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Camera, audio and storage are granted up front, so screens that check these permissions
        // see them as already granted and do not stop at a request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Closes every screen opened through OrdersTest.open, so screens from one test do not
        // carry over into the next.
        OrdersTest.closeAll();
    }

    /**
     * A null intent means a plain launch with no extras. Otherwise the given intent is used as it
     * is, for example one captured with getNextStartedActivity.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return OrdersTest.open(screen, intent == null ? new Intent(app, screen) : intent);
    }

    /**
     * Launches with one string extra. In these tests the extra chooses which tab's fragment the
     * test then looks up, for example "my_shouyi" set to "tixian" for MyShouYiTiXianFragment.
     */
    private <T extends Activity> T open(Class<T> screen, String extra, String value) {
        return open(screen, new Intent(app, screen).putExtra(extra, value));
    }

    /**
     * Returns the root view of the first attached fragment of the given class. When none is
     * attached it throws an AssertionError naming the fragment instead of returning null, so a
     * wrong tab extra fails clearly.
     */
    private static View view(FragmentActivity screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /**
     * The cast throws ClassCastException when the id belongs to a view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the latest toast equals the given string resource. It is used for toasts that
     * appear only after a server reply, not at the moment of the click.
     */
    private void waitForToast(int text) throws InterruptedException {
        StandIn.waitFor(() -> app.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Looks up the first matching row while holding the store's lock and returns a deep copy, so
     * later writes by the server do not change what the test asserts. It returns null when nothing
     * matches, which the refused-withdrawal check relies on.
     */
    private JsonObject row(String table, String field, String value) {
        synchronized (server.store) {
            JsonObject row = server.store.find(table, field, value);
            return row == null ? null : row.deepCopy();
        }
    }

    /**
     * Waits until the adapter has at least one item, then lays the list out through
     * OrdersTest.layOut so that getChildAt returns row views. An empty list keeps the wait from
     * succeeding.
     */
    private static RecyclerView list(View root, int id) throws InterruptedException {
        RecyclerView list = root.findViewById(id);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0);
        OrdersTest.layOut(list);
        return list;
    }

    @Test
    public void walletWithdrawsTheWholeBalance() throws Exception {
        OrdersTest.signIn("13800000021");
        MyQianBaoActivity wallet = open(MyQianBaoActivity.class, null);
        View root = wallet.getWindow().getDecorView();
        // The balance comes from the server, so it is waited for; the withdrawn total is read only
        // after that.
        StandIn.waitFor(() -> text(root, R.id.tv_yuE).equals("88.00"));
        assertEquals("50.00", text(root, R.id.tv_yiTiXian));

        // The withdrawal takes the whole balance: 88.00 leaves tv_yuE, which drops to 0.00, shows
        // up in tv_tiXianZhong, and becomes the withdraw_price of the member's new withdrawals
        // row.
        wallet.findViewById(R.id.tv_tiXian).performClick();
        waitForToast(R.string.txcgddsh);
        StandIn.waitFor(() -> text(root, R.id.tv_yuE).equals("0.00"));
        assertEquals("88.00", text(root, R.id.tv_tiXianZhong));
        assertEquals("88.00", Store.s(row("withdrawals", "member_id", "21"), "withdraw_price"));
    }

    @Test
    public void withdrawingWithoutWeChatAsksToBindItAndAnEmptyBalanceIsRefused() throws Exception {
        OrdersTest.signIn("13800000002");
        MyQianBaoActivity wallet = open(MyQianBaoActivity.class, null);
        StandIn.waitFor(() -> text(wallet.getWindow().getDecorView(), R.id.tv_yuE).equals("0.00"));
        wallet.findViewById(R.id.tv_tiXian).performClick();
        // This member's balance is 0.00. The click shows a popup, and confirming it ends with the
        // shibai toast and no withdrawals row for member 2.
        PopupWindow bind = shadowOf(app).getLatestPopupWindow();
        bind.getContentView().findViewById(R.id.tv_queDing).performClick();
        assertEquals(app.getString(R.string.shibai), ShadowToast.getTextOfLatestToast());
        assertNull(row("withdrawals", "member_id", "2"));

        // The earnings screen's tiXian tab has its own withdraw button. With 0.00 available it
        // refuses with the kyyebz toast straight away, which is why the toast is asserted without
        // waiting.
        MyShouYiActivity earnings = open(MyShouYiActivity.class, "my_shouyi", "tixian");
        View tab = view(earnings, MyShouYiTiXianFragment.class);
        StandIn.waitFor(() -> text(tab, R.id.tv_yuE).equals("0.00"));
        tab.findViewById(R.id.tv_tiXian).performClick();
        assertEquals(app.getString(R.string.kyyebz), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void earningsTabsShowTheVideoRankingAndTheRewards() throws Exception {
        OrdersTest.signIn("13800000001");
        MyShouYiActivity ranking = open(MyShouYiActivity.class, "my_shouyi", "pai_ming");
        View rank = view(ranking, MyShouYiVideoFragment.class);
        // Once ranking rows have loaded, the member's own line ll_personal must be visible and its
        // rank must be digits only.
        list(rank, R.id.recycler_pai_ming);
        assertEquals(View.VISIBLE, rank.findViewById(R.id.ll_personal).getVisibility());
        assertTrue(text(rank, R.id.tv_pai_ming).matches("\\d+"));

        // Signing in again switches the member for the next screen. The ranking screen opened
        // before stays open until tearDown.
        OrdersTest.signIn("13800000021");
        MyShouYiActivity earnings = open(MyShouYiActivity.class, "my_shouyi", "shou_yi");
        View rewards = view(earnings, MyShouYiTotalFragment.class);
        // This member has exactly two reward rows. The total is matched only by its 14.95 prefix,
        // so anything after that prefix is not checked.
        assertEquals(2, list(rewards, R.id.recycler).getAdapter().getItemCount());
        StandIn.waitFor(() -> text(rewards, R.id.tv_total_money).startsWith("14.95"));
    }

    @Test
    public void applyingAsMerchantWithALogo() throws Exception {
        OrdersTest.signIn("13800000021");
        RuZhuHuiXiangActivity apply = open(RuZhuHuiXiangActivity.class, null);
        ((EditText) apply.findViewById(R.id.et_shangJiaName)).setText("阿乐鲜果");
        ((EditText) apply.findViewById(R.id.et_shangJiaAddress)).setText("杭州市西湖区文三路88号");
        ((EditText) apply.findViewById(R.id.et_lianXiRen)).setText("李阿乐");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("1380000002");
        // The phone number entered here is one digit shorter than the eleven-digit numbers used
        // for sign-in, so saving is refused with qsrzqsjh. Once the number is full, the save is
        // still refused with scsjlg until a logo has been picked at img_logo.
        apply.findViewById(R.id.tv_baoCun).performClick();
        assertEquals(app.getString(R.string.qsrzqsjh), ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13800000021");
        apply.findViewById(R.id.tv_baoCun).performClick();
        assertEquals(app.getString(R.string.scsjlg), ShadowToast.getTextOfLatestToast());

        apply.findViewById(R.id.img_logo).performClick();
        // Answers the picture request that the logo click started.
        OrdersTest.pickPicture(apply);
        apply.findViewById(R.id.tv_baoCun).performClick();
        // A successful save finishes the screen, so waiting on isFinishing covers both the logo
        // upload and the submission.
        StandIn.waitFor(apply::isFinishing);
        assertEquals(app.getString(R.string.tjcg), ShadowToast.getTextOfLatestToast());
        JsonObject shop = row("shops", "member_id", "21");
        assertEquals("阿乐鲜果", Store.s(shop, "shop_name"));
        // A new shop is stored with shop_state 0. Its shop_img lies under the server's /files
        // path, which shows that the picked picture was uploaded there.
        assertEquals("0", Store.s(shop, "shop_state"));
        assertTrue(Store.s(shop, "shop_img").startsWith(server.url() + "/files"));
    }

    @Test
    public void merchantSeesTheProductCountsAndDelistsAProduct() throws Exception {
        OrdersTest.signIn("13800000002");
        ShangJiaGuanLiActivity shop = open(ShangJiaGuanLiActivity.class, null);
        View tab = view(shop, ShopProductFragment.class);
        RecyclerView products = list(tab, R.id.m_recycler);
        // The shop's own products are the shop_products rows for shop 1. The platform count is the
        // products whose product_state is 1.
        int mine = products.getAdapter().getItemCount();
        assertEquals(mine, server.store.where("shop_products", "shop_id", "1").size());
        int platform = server.store.where("products", "product_state", "1").size();
        String ge = app.getString(R.string.ge);
        // The summary line is built as ptsp, the platform count, ge, a full-width comma, wdsp, the
        // shop's count and ge. For example, with counts 10 and 3 it reads
        // ptsp+"10"+ge+"，"+wdsp+"3"+ge.
        StandIn.waitFor(() -> text(tab, R.id.tv_desc).equals(app.getString(R.string.ptsp) + platform + ge + "，" + app.getString(R.string.wdsp) + mine + ge));

        String name = text(products.getChildAt(0), R.id.tv_product_name);
        // Clicking tv_adddGoods on one of the shop's own rows delists that product: after the xjcg
        // toast the adapter holds one item fewer.
        products.getChildAt(0).findViewById(R.id.tv_adddGoods).performClick();
        waitForToast(R.string.xjcg);
        StandIn.waitFor(() -> products.getAdapter().getItemCount() == mine - 1);
        // The reloaded list answers last: its line keeps 个 too.
        assertEquals(app.getString(R.string.ptsp) + platform + ge + "，" + app.getString(R.string.wdsp) + (mine - 1) + ge, text(tab, R.id.tv_desc));
        // The product is found by the name shown in its row, so the name must identify a single
        // product in the products table.
        String id = Store.s(row("products", "product_name", name), "product_id");
        synchronized (server.store) {
            // No shop_products row may still link this product to shop 1. Rows for other shops are
            // not checked.
            assertTrue(server.store.where("shop_products", "product_id", id).stream().noneMatch(r -> Store.s(r, "shop_id").equals("1")));
        }
    }

    @Test
    public void merchantAddsAProductFromTheCatalogue() throws Exception {
        OrdersTest.signIn("13800000002");
        ShangJiaGuanLiActivity shop = open(ShangJiaGuanLiActivity.class, null);
        // tv_shangJiaGoods only starts ShopAddGoodsActivity. Robolectric does not launch started
        // activities by itself, so the captured intent is opened here by hand.
        view(shop, ShopProductFragment.class).findViewById(R.id.tv_shangJiaGoods).performClick();
        ShopAddGoodsActivity add = open(ShopAddGoodsActivity.class, shadowOf(shop).getNextStartedActivity());
        RecyclerView catalogue = list(add.getWindow().getDecorView(), R.id.m_recycler);
        int offered = catalogue.getAdapter().getItemCount();
        String name = text(catalogue.getChildAt(0), R.id.tv_product_name);
        catalogue.getChildAt(0).findViewById(R.id.tv_adddGoods).performClick();
        waitForToast(R.string.sjcg);
        // The catalogue drops the listed product by the time the sjcg toast has shown, so the
        // count is checked without waiting.
        assertEquals(offered - 1, catalogue.getAdapter().getItemCount());
        String id = Store.s(row("products", "product_name", name), "product_id");
        synchronized (server.store) {
            // Listing the product added a shop_products row linking it to shop 1.
            assertTrue(server.store.where("shop_products", "product_id", id).stream().anyMatch(r -> Store.s(r, "shop_id").equals("1")));
        }
    }

    @Test
    public void merchantSharesTheShopAndSavesItsPoster() throws Exception {
        OrdersTest.signIn("13800000002");
        ShangJiaGuanLiActivity shop = open(ShangJiaGuanLiActivity.class, null);
        View share = view(shop, ShopProductFragment.class).findViewById(R.id.tv_share);
        share.performClick();
        PopupWindow choice = shareChoice();
        choice.getContentView().findViewById(R.id.tv_share).performClick();
        // Choosing plain sharing closes the choice popup.
        assertFalse(choice.isShowing());

        share.performClick();
        // A second tap shows the choice again. tv_hai_bao then opens the poster, which becomes the
        // latest popup.
        shareChoice().getContentView().findViewById(R.id.tv_hai_bao).performClick();
        View poster = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("慧享小店", text(poster, R.id.tv_title));
        // The test waits until the latest dialog is dismissed before it saves the poster.
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The public pictures directory is pointed into the app's cache, so the test can list
        // whatever the save writes.
        File pictures = new File(app.getCacheDir(), "Pictures");
        ShadowEnvironment.setExternalStoragePublicDirectory(pictures.toPath());
        poster.findViewById(R.id.tv_save_local).performClick();
        waitForToast(R.string.bccg);
        // The save writes exactly one file, into Pictures/huixiang under the directory set above.
        assertEquals(1, new File(pictures, "Pictures/huixiang").list().length);
    }

    /** The share-or-poster choice, shown once the shop's details are in. */
    private PopupWindow shareChoice() throws InterruptedException {
        // All three conditions are needed: the latest popup may still be an older one or may not
        // be showing yet, and only the choice popup contains tv_hai_bao.
        StandIn.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing()
                && shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_hai_bao) != null);
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void merchantRecordsAProductVideoOnlyOnce() throws Exception {
        OrdersTest.signIn("13800000002");
        ShangJiaGuanLiActivity shop = open(ShangJiaGuanLiActivity.class, null);
        RecyclerView products = list(view(shop, ShopProductFragment.class), R.id.m_recycler);
        // Only the rows already laid out are walked. Product 1 gives the yjlzgsp toast. Every
        // other product starts PSRecordVideoActivity and leaves upload type "shop" and its own id
        // in MySP.
        for (int i = 0; i < products.getChildCount(); i++) {
            View product = products.getChildAt(i);
            String id = Store.s(row("products", "product_name", text(product, R.id.tv_product_name)), "product_id");
            if (id.equals("1")) {
                product.findViewById(R.id.tv_upload_video).performClick();
                waitForToast(R.string.yjlzgsp);
            } else {
                // Clears the previous row's toast before this row's click.
                ShadowToast.reset();
                product.findViewById(R.id.tv_upload_video).performClick();
                // The recorder is started after the click, not during it, hence the wait.
                StandIn.waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
                // getNextStartedActivity consumes the intent, so on the next row the peek sees
                // only that row's own launch.
                assertEquals(PSRecordVideoActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
                assertEquals("shop", MySP.getUploadVideoType());
                assertEquals(id, MySP.getProductId());
            }
        }
    }

    @Test
    public void merchantPlaysAShopVideo() throws Exception {
        OrdersTest.signIn("13800000002");
        ShangJiaGuanLiActivity shop = open(ShangJiaGuanLiActivity.class, null);
        RecyclerView videos = list(view(shop, ShopVideoFragment.class), R.id.m_recycler);
        // Shop 1 has exactly one video. Tapping it starts the detail screen with that video's URL,
        // and that intent is then opened by hand to check the product name the screen shows.
        assertEquals(1, videos.getAdapter().getItemCount());
        videos.getChildAt(0).performClick();
        Intent play = shadowOf(shop).getNextStartedActivity();
        assertEquals(MyUploadVideoDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://media.example/challenge/2.mp4", play.getStringExtra("videoUrl"));
        MyUploadVideoDetailActivity player = open(MyUploadVideoDetailActivity.class, play);
        assertEquals("水润保湿面霜", text(player.getWindow().getDecorView(), R.id.product_name));
    }

    @Test
    public void videoManagementListsMyWorksAndMyChallengeVideos() throws Exception {
        OrdersTest.signIn("13800000001");
        VideoGuanLiActivity videos = open(VideoGuanLiActivity.class, "video", "left");
        int works;
        // works counts every challenge row of member 1. member counts only the rows whose
        // challenge_resource is "member", which is what the right tab must list.
        int member = 0;
        synchronized (server.store) {
            works = server.store.where("challenges", "member_id", "1").size();
            for (JsonObject c : server.store.where("challenges", "member_id", "1")) {
                member += Store.s(c, "challenge_resource").equals("member") ? 1 : 0;
            }
        }
        RecyclerView all = list(view(videos, VideoGuanLiLeftFragment.class), R.id.m_recycler);
        assertEquals(works, all.getAdapter().getItemCount());
        // A second screen with extra "right" is opened rather than switching tabs on the first
        // screen.
        VideoGuanLiActivity challenges = open(VideoGuanLiActivity.class, "video", "right");
        assertEquals(member, list(view(challenges, VideoGuanLiRightFragment.class), R.id.m_recycler).getAdapter().getItemCount());

        // Tapping the first work starts the detail screen with a URL on the media host.
        all.getChildAt(0).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(MyUploadVideoDetailActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("videoUrl").startsWith("http://media.example/"));
    }

    @Test
    public void pendingChallengeCountsDownAndSendsAMemberWithoutTheProductToBuyIt() throws Exception {
        OrdersTest.signIn("13800000021");
        VideoGuanLiActivity videos = open(VideoGuanLiActivity.class, "video", "center");
        View pending = view(videos, VideoGuanLiCenterFragment.class);
        // Both the product name and a non-empty hour countdown must be shown before the challenge
        // button is used.
        StandIn.waitFor(() -> text(pending, R.id.tv_name).equals("水润保湿面霜") && !text(pending, R.id.tv_hour).isEmpty());
        pending.findViewById(R.id.tv_tiaoZhan).performClick();
        StandIn.waitFor(() -> shadowOf(videos).peekNextStartedActivity() != null);
        // The refusal toast and the start of ChallengeGoodsDetailActivity for product 1 both
        // follow a single tap.
        assertEquals("您还没有购买本期挑战商品", ShadowToast.getTextOfLatestToast());
        Intent buy = shadowOf(videos).getNextStartedActivity();
        assertEquals(ChallengeGoodsDetailActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra("product_id"));
    }
}
