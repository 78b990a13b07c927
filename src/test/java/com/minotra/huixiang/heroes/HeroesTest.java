/*
 * Tests the heroes tab from start to finish against the server's seeded data. Each test signs in
 * by writing a member into MySP and opens MainActivity on the tab. It waits for server answers
 * with StandIn.waitFor, then taps through to other screens and compares what they show with
 * server.store. Screens opened with open are recorded in opened and destroyed newest first after
 * each test. A test that edits a store record does so under the store's lock and restores the old
 * value in finally, because the server and its data outlive the test.
 */
package com.minotra.huixiang.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.activity.MainActivity;
import com.minotra.huixiang.activity.heroes.ChallengeGoodsDetailActivity;
import com.minotra.huixiang.activity.heroes.ChallengeRuleActivity;
import com.minotra.huixiang.activity.upload_video.PSRecordVideoActivity;
import com.minotra.huixiang.activity.upload_video.VideoYuLanActivity;
import com.minotra.huixiang.activity.video.GoodsPingJiaListActivity;
import com.minotra.huixiang.activity.video.OrderDetailActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.fragment.MainHeroesFragment;
import com.minotra.huixiang.fragment.heroes.BannerFragment1;
import com.minotra.huixiang.fragment.heroes.BannerFragment2;
import com.minotra.huixiang.fragment.heroes.BannerFragment3;
import com.minotra.huixiang.network.bean.CreateOrderBean;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.server.StandInServer;
import com.minotra.huixiang.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The heroes tab: the current and next challenge, its sample video, rules, the challenge gate and the challenge product. */
@RunWith(RobolectricTestRunner.class)
public class HeroesTest {

    /**
     * Controllers in opening order; close walks it backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The same server for every test; its store supplies most expected values.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
        // Granted up front, so permission checks in the screens succeed without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    /** Screens subscribe to EventBus, which outlives a test. */
    @After
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).destroy();
        }
    }

    /** Signed in as a seeded member (data.json: 71 not bought, 72 not received, 73 received, 75 already took part). */
    private static void signIn(String memberId) {
        // Writes only the stored member, so a screen that is already open uses the new member on
        // its next request; the gate test relies on this. The token is built from the id, for
        // example seedtoken71 for member 71.
        UserInfoBean bean = new UserInfoBean();
        UserInfoBean.DataBean data = new UserInfoBean.DataBean();
        data.setMember_id(memberId);
        data.setMember_token("seedtoken" + memberId);
        data.setMember_type("1");
        bean.setData(data);
        MySP.setUserInfoBean(bean);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The controller is kept, not just the activity, so close can destroy it later.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** MainActivity with the heroes tab chosen, once the current challenge has arrived. */
    private MainHeroesFragment heroesTab() throws InterruptedException {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Choosing the tab adds MainHeroesFragment. The first wait covers the fragment and its
        // view, the second covers the challenge answer. That answer ends with either the gallery's
        // adapter set or the no-challenge panel shown.
        main.findViewById(R.id.heroes_radio_btn).performClick();
        StandIn.waitFor(() -> heroes(main) != null && heroes(main).getView() != null);
        MainHeroesFragment heroes = heroes(main);
        ViewPager gallery = heroes.getView().findViewById(R.id.viewpager);
        View none = heroes.getView().findViewById(R.id.ll_challenge_video_none);
        StandIn.waitFor(() -> gallery.getAdapter() != null || none.getVisibility() == View.VISIBLE);
        return heroes;
    }

    /**
     * Returns null until the fragment has been added, which the first wait in heroesTab depends
     * on.
     */
    private static MainHeroesFragment heroes(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHeroesFragment) {
                return (MainHeroesFragment) f;
            }
        }
        return null;
    }

    /**
     * The gallery's cards live in the tab's child fragment manager. A card not yet created gives
     * null, so callers wait for it.
     */
    private static <T extends Fragment> T card(MainHeroesFragment heroes, Class<T> type) {
        for (Fragment f : heroes.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        // Throws if the id is missing from the tree or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
        // peek leaves the entry in place while the wait runs; get then removes it, so each call
        // uses up one started screen. The wait is needed because a start may follow a server
        // answer.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String toastAfter(View button) throws InterruptedException {
        // Clears earlier toasts, so an old one cannot end the wait.
        ShadowToast.reset();
        button.performClick();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void galleryShowsTheCurrentChallengeItsCountdownAndPeopleAndTheNext() throws Exception {
        signIn("71");
        MainHeroesFragment heroes = heroesTab();
        ViewPager pager = heroes.getView().findViewById(R.id.viewpager);
        // Three pages, and the gallery opens on the middle one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The three cards fill in separately, so the wait covers a field from each.
        StandIn.waitFor(() -> card(heroes, BannerFragment2.class) != null && card(heroes, BannerFragment3.class) != null
                && text(card(heroes, BannerFragment2.class).getView(), R.id.tv_people).length() > 0
                && text(card(heroes, BannerFragment3.class).getView(), R.id.tv_product_name).length() > 0
                && text(card(heroes, BannerFragment1.class).getView(), R.id.tv_minute).length() > 0);
        View current = card(heroes, BannerFragment2.class).getView();
        JsonObject activity = server.store.find("activities", "activity_id", "1");
        String product = Store.s(server.store.find("products", "product_id", Store.s(activity, "product_id")), "product_name");
        assertEquals(product, text(current, R.id.tv_product_name));
        // Members are counted once each: challenge rows for members 73, 73 and 75 give 2 people.
        long people = server.store.where("challenges", "activity_id", "1").stream().map(c -> Store.s(c, "member_id")).distinct().count();
        assertEquals(String.valueOf(people), text(current, R.id.tv_people));
        // The next challenge's product name is compared with a literal from the seeded data, not
        // looked up.
        assertEquals("每日坚果礼盒", text(card(heroes, BannerFragment3.class).getView(), R.id.tv_product_name));
        // The challenge ends in 2036: the countdown shows the hours left, thousands of them.
        assertTrue(Long.parseLong(text(card(heroes, BannerFragment1.class).getView(), R.id.tv_hour)) > 1000);
    }

    @Test
    public void pullToRefreshShowsTheNoChallengePanelWhenNoneRuns() throws Exception {
        signIn("71");
        MainHeroesFragment heroes = heroesTab();
        JsonObject activity = server.store.find("activities", "activity_id", "1");
        String end = Store.s(activity, "end_time");
        // The server thread reads the same JsonObject, so the change is made under the store's
        // lock. The new end time leaves the server with no running challenge.
        synchronized (server.store) {
            activity.addProperty("end_time", "2026-01-02 00:00:00");
        }
        try {
            SwipeRefreshLayout refresh = heroes.getView().findViewById(R.id.swipe_refresh);
            // The listener is a private field of SwipeRefreshLayout, so it is read by reflection
            // and called directly, as a finished pull would call it.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            View none = heroes.getView().findViewById(R.id.ll_challenge_video_none);
            StandIn.waitFor(() -> none.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, heroes.getView().findViewById(R.id.rl_video_challenge).getVisibility());
            // The refresh indicator must stop even when there is no challenge to show.
            assertFalse(refresh.isRefreshing());
        } finally {
            // Restores the end time, so later tests again see a running challenge.
            synchronized (server.store) {
                activity.addProperty("end_time", end);
            }
        }
    }

    @Test
    public void sampleVideoPlaysFullScreenAndRulesOpen() throws Exception {
        signIn("71");
        MainHeroesFragment heroes = heroesTab();
        StandIn.waitFor(() -> card(heroes, BannerFragment1.class) != null
                && text(card(heroes, BannerFragment1.class).getView(), R.id.tv_product_name).length() > 0);
        // Waits for the card's data first, so the tap plays the path that came from the server.
        card(heroes, BannerFragment1.class).getView().findViewById(R.id.img_video).performClick();
        Intent play = started(heroes.getActivity(), VideoYuLanActivity.class);
        assertEquals(Store.s(server.store.find("activities", "activity_id", "1"), "video"), play.getStringExtra("videoPath"));
        VideoYuLanActivity player = open(VideoYuLanActivity.class, play);
        // Closing the player must finish it.
        player.findViewById(R.id.img_close).performClick();
        assertTrue(player.isFinishing());

        // The rules link sits on the tab itself, not on a card.
        heroes.getView().findViewById(R.id.tv_gui_ze).performClick();
        open(ChallengeRuleActivity.class, started(heroes.getActivity(), ChallengeRuleActivity.class));
    }

    @Test
    public void takingTheChallengePassesTheServersGate() throws Exception {
        signIn("71");
        MainHeroesFragment heroes = heroesTab();
        View take = heroes.getView().findViewById(R.id.tv_tiao_zhan);
        Activity main = heroes.getActivity();

        // Member 71 has not bought the product: the tab shows a toast, then opens the product with
        // the challenge's product id and end time.
        assertEquals("您还没有购买本期挑战商品", toastAfter(take));
        Intent product = started(main, ChallengeGoodsDetailActivity.class);
        assertEquals("1", product.getStringExtra("product_id"));
        assertEquals("2036-12-31 23:59:59", product.getStringExtra("endTime"));

        // The tab is not reopened: each tap asks the server again with whichever member is stored
        // now.
        signIn("72");
        assertEquals("挑战商品还未确认收货", toastAfter(take));
        signIn("75");
        assertEquals("您已参与过本期挑战", toastAfter(take));
        // Only peeked, so this checks that neither refusal started a screen; the product screen
        // opened for member 71 was already removed.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());

        // Member 73 passes the gate; the recorder opens with the upload type, source and product
        // id stored in MySP.
        signIn("73");
        take.performClick();
        started(main, PSRecordVideoActivity.class);
        assertEquals("member", MySP.getUploadVideoType());
        assertEquals("0", MySP.getVideoFrom());
        assertEquals("1", MySP.getProductId());
    }

    /** The challenge product as the gallery's centre card opens it. */
    private ChallengeGoodsDetailActivity challengeProduct() throws InterruptedException {
        MainHeroesFragment heroes = heroesTab();
        StandIn.waitFor(() -> card(heroes, BannerFragment2.class) != null
                && text(card(heroes, BannerFragment2.class).getView(), R.id.tv_product_name).length() > 0);
        // The card's look-at-product button opens the detail screen.
        card(heroes, BannerFragment2.class).getView().findViewById(R.id.tv_look_product).performClick();
        ChallengeGoodsDetailActivity detail = open(ChallengeGoodsDetailActivity.class,
                started(heroes.getActivity(), ChallengeGoodsDetailActivity.class));
        View bottom = detail.findViewById(R.id.bottom_view);
        // Both the product name and the bottom buy bar arrive with the server's answer.
        StandIn.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.goods_name).length() > 0 && bottom.getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void challengeProductShowsCountdownPriceAndReviewsAndIsBoughtOnlyOnce() throws Exception {
        signIn("73");
        ChallengeGoodsDetailActivity ordered = challengeProduct();
        // Member 73 already ordered, so the buy button is disabled and a member can buy only once.
        assertFalse(ordered.findViewById(R.id.now_buy).isEnabled());

        signIn("71");
        // A second detail screen; both stay open until close destroys them.
        ChallengeGoodsDetailActivity detail = challengeProduct();
        View root = detail.getWindow().getDecorView();
        assertEquals("¥99.00", text(root, R.id.goods_price));
        assertTrue(Long.parseLong(text(root, R.id.tv_hour)) > 1000);
        int reviews = server.store.count("assessments", "product_id", "1");
        RecyclerView top = detail.findViewById(R.id.evaluation_recycle);
        // The screen shows at most three reviews: with 5 stored it shows 3, with 2 it shows 2.
        StandIn.waitFor(() -> top.getAdapter().getItemCount() == Math.min(3, reviews));
        detail.findViewById(R.id.tv_more_ping_jia).performClick();
        assertEquals("1", started(detail, GoodsPingJiaListActivity.class).getStringExtra("product_id"));

        assertTrue(detail.findViewById(R.id.now_buy).isEnabled());
        detail.findViewById(R.id.now_buy).performClick();
        // The latest popup is the spec sheet; tv_queRen confirms it with a count of one.
        PopupWindow spec = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        spec.getContentView().findViewById(R.id.tv_queRen).performClick();
        Intent preview = started(detail, OrderDetailActivity.class);
        CreateOrderBean.DataBean order = (CreateOrderBean.DataBean) preview.getSerializableExtra("orderInfo");
        // One item at the 99.00 shown on the price line.
        assertEquals("99.00", order.getOrder_actual_price());
        assertEquals("71", order.getAddress_id());
    }

    @Test
    public void challengeProductIsOrderedInTheCountSet() throws Exception {
        signIn("71");
        ChallengeGoodsDetailActivity detail = challengeProduct();
        detail.findViewById(R.id.now_buy).performClick();
        View spec = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // tv_jia raises the count from 1 to 2, so the total is 2 x 99.00 = 198.00.
        spec.findViewById(R.id.tv_jia).performClick();
        spec.findViewById(R.id.tv_queRen).performClick();
        Intent preview = started(detail, OrderDetailActivity.class);
        assertEquals("2", preview.getStringExtra("product_count"));
        assertEquals("198.00", ((CreateOrderBean.DataBean) preview.getSerializableExtra("orderInfo")).getOrder_actual_price());
    }

    @Test
    public void aSoldOutChallengeProductSaysSoAndLetsTheScreenGo() throws Exception {
        signIn("71");
        ChallengeGoodsDetailActivity detail = challengeProduct();
        // The first specification of product 1, whose stock the order checks.
        JsonObject spec = server.store.find("products", "product_id", "1").getAsJsonArray("productSpecificationBeans").get(0).getAsJsonObject();
        String stock = Store.s(spec, "specification_stock");
        synchronized (server.store) {
            // Under the store's lock, since the server thread reads this object.
            spec.addProperty("specification_stock", "0");
        }
        try {
            detail.findViewById(R.id.now_buy).performClick();
            View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // The toast must be the out-of-stock message.
            assertEquals("库存不足", toastAfter(sheet.findViewById(R.id.tv_queRen)));
            // The latest dialog must be closed, so the screen is not left blocked.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            synchronized (server.store) {
                // Restores the stock for the tests that order after this one.
                spec.addProperty("specification_stock", stock);
            }
        }
    }

    @Test
    public void challengeProductIsSharedOrItsPosterMadeAndSaved() throws Exception {
        signIn("71");
        ChallengeGoodsDetailActivity detail = challengeProduct();
        // Sharing hands a mini-program card to WeChat, which this device lacks: the choice just closes.
        detail.findViewById(R.id.share).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // This choice only closes the popup here.
        share.getContentView().findViewById(R.id.tv_share).performClick();
        assertFalse(share.isShowing());
        detail.findViewById(R.id.share).performClick();
        share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The poster option opens a second popup, which becomes the latest one.
        share.getContentView().findViewById(R.id.tv_hai_bao).performClick();
        PopupWindow poster = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Name and price come from the seeded product.
        assertEquals("水润保湿面霜", text(poster.getContentView(), R.id.tv_product_name));
        assertEquals("¥99.00", text(poster.getContentView(), R.id.tv_product_price));
        // Waits until the poster area has been laid out with a height before asking to save it.
        StandIn.waitFor(() -> poster.getContentView().findViewById(R.id.ll_haiBao).getHeight() > 0);
        assertEquals("保存成功", toastAfter(poster.getContentView().findViewById(R.id.tv_save_local)));
    }
}
