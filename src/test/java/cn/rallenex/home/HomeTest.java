/*
 * Drives the home tab and the screens it opens through Robolectric, using the Store from
 * StandIn.start() as the server's data. Each test first registers a new member in the store and
 * writes its id, token and nickname into MySharedPrefs, so the app's requests run as that member.
 * The helpers build MainActivity_, find a HomeFragment_ page, bind single rows and click them,
 * then check the started intents, the toasts or the rows written back to the store. Lists fill
 * asynchronously, so tests poll with StandIn.waitFor, and every read or write of the store here is
 * synchronized on it.
 */
package cn.rallenex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.goods.GoodsTest;
import cn.rallenex.goods.details.ProductDetailsActivity_;
import cn.rallenex.home.headlines.HeadlinesFragment_;
import cn.rallenex.home.images.ImagesListActivity_;
import cn.rallenex.home.promotion.PromotionActivity;
import cn.rallenex.home.promotion.PromotionFragment_;
import cn.rallenex.home.search.SerachHomeActivity_;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.home.shopownershare.ShopownerShareFragment_;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.MainActivity_;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.shop.administration.AdministrationActivity;
import cn.rallenex.shop.video.MediaPlayerActivity;
import cn.rallenex.util.ImageCacheUtils;

import com.google.gson.JsonObject;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.server.StandInServer;
import com.minotra.huixiang.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The home tab's jobs (headlines, shop-owner shares, promotions, search, pictures, sharing) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Static so it keeps counting across tests in one run, giving each setUp a distinct account:
     * the first call formats "13912010001", the second "13912010002".
     */
    private static int phones = 0;
    private Store store;
    private String userId;
    private MainActivity_ main;
    /**
     * The intent MainActivity_ starts for a result while it is being created; home() keeps it so
     * theAdOpensThePromotionsWithTheActivityProducts can send that result back.
     */
    private IntentForResult ad;

    @Before
    public void setUp() throws Exception {
        store = StandIn.start().store;
        MainApplication.appIsHealth = true;
        JsonObject m = new JsonObject();
        m.addProperty("member_account", String.format("1391201%04d", ++phones));
        m.addProperty("member_password", "123456");
        m.addProperty("member_nick_name", "首页" + phones);
        m.addProperty("member_token", Store.newToken());
        synchronized (store) {
            userId = store.insert("members", "member_id", m);
        }
        MySharedPrefs.setUserId(Integer.parseInt(userId));
        MySharedPrefs.setToken(Store.s(m, "member_token"));
        MySharedPrefs.setNickName("首页" + phones);
    }

    /** The main screen's home tab; the ad it opens is kept aside. */
    private HomeFragment_ home() {
        // setup() runs the activity through create, start and resume, so onCreate has already
        // replaced frame_content with the main fragment.
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ad = shadowOf(main).getNextStartedActivityForResult();
        // One more started intent is popped and dropped here, so later calls to next() see only
        // intents caused by the test's own clicks.
        shadowOf(main).getNextStartedActivity();
        Fragment tabs = main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        // The home tab is taken as the first child of the fragment in frame_content; the cast
        // fails if another child comes first.
        return (HomeFragment_) tabs.getChildFragmentManager().getFragments().get(0);
    }

    /** The home tab's page of this kind, once its list has this many rows. */
    private static RecyclerView list(HomeFragment_ home, Class<?> page, int rows) throws Exception {
        // Waits for an exact count, not a minimum, so a test that asks for 11 rows fails to
        // proceed if the page loads more or fewer.
        StandIn.waitFor(() -> rows(home, page) == rows);
        return pageView(home, page).findViewById(R.id.rv_ranking);
    }

    /**
     * Returns the view of the first child fragment of the given class, or null when no such
     * fragment exists or its view is not created yet.
     */
    private static View pageView(HomeFragment_ home, Class<?> page) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private static int rows(HomeFragment_ home, Class<?> page) {
        View v = pageView(home, page);
        RecyclerView rv = v == null ? null : v.findViewById(R.id.rv_ranking);
        // Returns -1 while the page, its list or its adapter is missing, so a wait for 0 rows
        // cannot pass before the list exists.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The row as the list shows it at this position. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int position) {
        // A new holder is created and bound rather than read from the list's children, so
        // positions that are off screen can be checked; the returned view is not attached to the
        // list.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        RecyclerView.ViewHolder holder = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private boolean marked(String table, String field, String id) {
        synchronized (store) {
            for (JsonObject r : store.where(table, field, id)) {
                // Only rows owned by this test's member count, so marks left by members from
                // earlier tests do not make the check pass.
                if (Store.s(r, "user_id").equals(userId)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** All products of the older mall (its areas share the table), for the lists that page through them all. */
    private int allProducts() {
        synchronized (store) {
            return store.table("older_products").size();
        }
    }

    private Intent next() {
        // Robolectric returns null when no further activity was started, so a missing intent shows
        // up as a NullPointerException in the caller.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void headlinesShowTheNewestProductsUnderTheBannerAndPageToTheEnd() throws Exception {
        HomeFragment_ home = home();
        // Row 0 is the banner, so 11 rows mean the banner plus the first ten products, with the
        // newest at row 1.
        RecyclerView rv = list(home, HeadlinesFragment_.class, 11);
        assertEquals("澳洲夏威夷果", ((TextView) row(rv, 1).findViewById(R.id.tv_home_headlines_name)).getText().toString());

        BGARefreshLayout refresh = pageView(home, HeadlinesFragment_.class).findViewById(R.id.bgaRl);
        // The list is complete at one banner row plus every product; each pass records the count,
        // asks for more, waits for growth, then idles the main looper a second so delayed work
        // from the last page runs before the next request.
        while (rv.getAdapter().getItemCount() < 1 + allProducts()) {
            int shown = rv.getAdapter().getItemCount();
            refresh.beginLoadingMore();
            StandIn.waitFor(() -> rv.getAdapter().getItemCount() > shown);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(1 + allProducts(), rv.getAdapter().getItemCount());
        // Reaching the end shows one toast; asking again after that must show a different one.
        assertTrue(ShadowToast.showedToast(text(R.string.already_load_all)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.beginLoadingMore();
        assertTrue(ShadowToast.showedToast(text(R.string.no_more_data)));

        // The banner row: three pictures; one opens its product.
        StandIn.waitFor(() -> ((ViewPager) row(rv, 0).findViewById(R.id.viewpager)).getAdapter().getCount() == 3);
        // The banner row on screen holds the pictures in its pager: free them for this row's pager.
        for (int i = 0; i < rv.getChildCount(); i++) {
            ViewPager shown = rv.getChildAt(i).findViewById(R.id.viewpager);
            if (shown != null) {
                shown.removeAllViews();
            }
        }
        ViewPager banner = row(rv, 0).findViewById(R.id.viewpager);
        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        Intent details = next();
        assertEquals(ProductDetailsActivity_.class.getName(), details.getComponent().getClassName());
        assertEquals(5, details.getIntExtra("ProductId", 0));
    }

    @Test
    public void sixBannersShowAndPassToAnotherBannerRow() throws Exception {
        // Three extra banners for location 0 raise the banner count from three to six; the finally
        // block removes exactly these objects so later tests see the original three.
        List<JsonObject> added = new ArrayList<>();
        synchronized (store) {
            for (String product : new String[] {"2", "11", "12"}) {
                JsonObject b = new JsonObject();
                b.addProperty("banner_location_id", "0");
                b.addProperty("product_id", product);
                b.addProperty("image_url", "http://img.example/older/banner/p" + product + ".jpg");
                store.insert("older_banners", "banner_id", b);
                added.add(b);
            }
        }
        try {
            RecyclerView rv = list(home(), HeadlinesFragment_.class, 11);
            StandIn.waitFor(() -> ((ViewPager) row(rv, 0).findViewById(R.id.viewpager)).getAdapter().getCount() == 6);
            // A new banner row takes the pictures over from the one on screen.
            ViewPager banner = row(rv, 0).findViewById(R.id.viewpager);
            ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
            // Position 1 still points at product 5, so the added banners come after the existing
            // ones.
            assertEquals(5, next().getIntExtra("ProductId", 0));
        } finally {
            synchronized (store) {
                store.table("older_banners").removeAll(added);
            }
        }
    }

    @Test
    public void aHeadlineWithoutPicturesIsSharedWithoutOne() throws Throwable {
        // The block runs inside GoodsTest.withoutPictures for product 12, which sits at row 1; the
        // share intent must still carry its id but no ImageUrl extra.
        GoodsTest.withoutPictures(12, () -> {
            RecyclerView rv = list(home(), HeadlinesFragment_.class, 11);
            row(rv, 1).findViewById(R.id.ll_home_headlines_share).performClick();
            Intent share = next();
            assertEquals(12, share.getIntExtra("ProductId", 0));
            assertNull(share.getStringExtra("ImageUrl"));
        });
    }

    @Test
    public void aHeadlinePutsTheProductOnMyShelfAndInMyFavourites() throws Exception {
        RecyclerView rv = list(home(), HeadlinesFragment_.class, 11);
        // Row 2 holds product 11; both taps are made before waiting, and both marks must reach the
        // store.
        View cookies = row(rv, 2);
        cookies.findViewById(R.id.ll_home_headlines_shelf).performClick();
        cookies.findViewById(R.id.ll_home_headlines_favorite).performClick();
        StandIn.waitFor(() -> marked("older_shelves", "product_id", "11") && marked("older_favorites", "product_id", "11"));
        StandIn.waitFor(() -> ShadowToast.showedToast(text(R.string.up_shelves_success)));

        // A second shelf tap removes the shelf mark while the favourite stays, showing the two
        // marks are stored separately.
        cookies.findViewById(R.id.ll_home_headlines_shelf).performClick();
        StandIn.waitFor(() -> !marked("older_shelves", "product_id", "11"));
        assertTrue(marked("older_favorites", "product_id", "11"));
    }

    @Test
    public void aHeadlineOpensServiceChatSharingDetailsAndPictures() throws Exception {
        RecyclerView rv = list(home(), HeadlinesFragment_.class, 11);
        // The newest product has no merchant to answer for it.
        row(rv, 1).findViewById(R.id.ll_home_headlines_service).performClick();
        StandIn.waitFor(() -> ShadowToast.showedToast(text(R.string.no_customer_service)));

        View cookies = row(rv, 2);
        cookies.findViewById(R.id.ll_home_headlines_service).performClick();
        // The chat screen opens only after a reply arrives, so the test waits for an intent to be
        // queued before popping it.
        StandIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = next();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("userId", 0));

        cookies.findViewById(R.id.ll_home_headlines_share).performClick();
        Intent share = next();
        assertEquals(ShareChoseActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(11, share.getIntExtra("ProductId", 0));
        assertEquals("http://img.example/older/product/11-1.jpg", share.getStringExtra("ImageUrl"));

        cookies.findViewById(R.id.ll_home_headlines_item).performClick();
        assertEquals(11, next().getIntExtra("ProductId", 0));

        // Tapping the first picture opens the pictures screen with a list holding only that
        // product's one image URL.
        cookies.findViewById(R.id.sdv_home_headlines_img1).performClick();
        Intent pictures = next();
        assertEquals(ImagesListActivity_.class.getName(), pictures.getComponent().getClassName());
        assertEquals(Arrays.asList("http://img.example/older/product/11-1.jpg"), pictures.getStringArrayListExtra("imageUrls"));
    }

    @Test
    public void theAdOpensThePromotionsWithTheActivityProducts() throws Exception {
        HomeFragment_ home = home();
        // The intent captured in home() must target PromotionActivity; that screen is then built
        // from the same intent.
        assertEquals(PromotionActivity.class.getName(), ad.intent.getComponent().getClassName());
        PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class, ad.intent).setup().get();
        promotion.findViewById(R.id.iv_advertising).performClick();
        assertTrue(promotion.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(promotion).getResultCode());

        shadowOf(main).receiveResult(ad.intent, Activity.RESULT_OK, null);
        // That result switches the home pager to page 2, the promotions page, whose list then has
        // five rows.
        assertEquals(2, ((ViewPager) home.getView().findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView rv = list(home, PromotionFragment_.class, 5);
        View wine = row(rv, 1);
        wine.findViewById(R.id.ll_home_promotion_item_favorite).performClick();
        StandIn.waitFor(() -> marked("older_favorites", "product_id", "1"));
    }

    @Test
    public void shopOwnerSharesAreKeptForMyShopAndShared() throws Exception {
        // The shop-owner share list has four rows; row 1 shows the shop's nickname and row 2 is
        // share 2 for product 9.
        RecyclerView rv = list(home(), ShopownerShareFragment_.class, 4);
        assertEquals("小慧的店", ((TextView) row(rv, 1).findViewById(R.id.tv_home_headlines_nikename)).getText().toString());

        View tea = row(rv, 2);
        tea.findViewById(R.id.ll_home_headlines_shelf).performClick();
        tea.findViewById(R.id.ll_home_headlines_favorite).performClick();
        // The shelf tap on a share writes to a separate share table keyed by share_id, while the
        // favourite tap writes the product's id.
        StandIn.waitFor(() -> marked("older_share_favorites", "share_id", "2") && marked("older_favorites", "product_id", "9"));

        // A video share plays the video, and shares its cover picture.
        tea.findViewById(R.id.ll_home_headlines_vid).performClick();
        assertEquals(MediaPlayerActivity.class.getName(), next().getComponent().getClassName());
        tea.findViewById(R.id.ll_home_headlines_share).performClick();
        // The share intent carries the video share's cover picture URL.
        assertEquals("http://media.example/older/share/2-1.jpg", next().getStringExtra("ImageUrl"));
    }

    @Test
    public void searchFindsProductsByWordAndPagesThroughAll() throws Exception {
        HomeFragment_ home = home();
        home.getView().findViewById(R.id.iv_shop_store).performClick();
        assertEquals(AdministrationActivity.class.getName(), next().getComponent().getClassName());
        home.getView().findViewById(R.id.iv_main_home_search).performClick();
        SerachHomeActivity_ search = Robolectric.buildActivity(SerachHomeActivity_.class, next()).setup().get();
        RecyclerView rv = search.findViewById(R.id.rv_ranking);
        // Search results have no banner row, so the first page is ten rows and paging stops at the
        // product count itself, not one more.
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        while (rv.getAdapter().getItemCount() < allProducts()) {
            int shown = rv.getAdapter().getItemCount();
            ((BGARefreshLayout) search.findViewById(R.id.bgaRl)).beginLoadingMore();
            StandIn.waitFor(() -> rv.getAdapter().getItemCount() > shown);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(allProducts(), rv.getAdapter().getItemCount());

        EditText words = search.findViewById(R.id.et_search);
        words.setText("");
        search.findViewById(R.id.btn_search).performClick();
        // An empty word gives a toast at once, with no wait, so the check happens before any
        // request.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        words.setText("拉菲");
        search.findViewById(R.id.btn_search).performClick();
        // This word must match exactly two products; the next word matches none and must show the
        // no-data layout.
        StandIn.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        words.setText("香槟");
        search.findViewById(R.id.btn_search).performClick();
        StandIn.waitFor(() -> search.findViewById(R.id.ll_search_no_data_lay).getVisibility() == View.VISIBLE);
    }

    @Test
    public void picturesOpenAtTheTappedOne() {
        // The imageUrl extra is the index to open at, passed as an int, here the second of two
        // URLs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesListActivity_.class).putExtra("imageUrl", 1)
                .putStringArrayListExtra("imageUrls", new ArrayList<>(Arrays.asList(
                        "http://img.example/older/share/1-1.jpg", "http://img.example/older/share/1-2.jpg")));
        ImagesListActivity_ pictures = Robolectric.buildActivity(ImagesListActivity_.class, intent).setup().get();
        ViewPager pager = pictures.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void sevenPicturesOpenThoughOnlySixHaveADot() {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            urls.add("http://img.example/older/share/1-" + i + ".jpg");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesListActivity_.class).putExtra("imageUrl", 6)
                .putStringArrayListExtra("imageUrls", urls);
        ImagesListActivity_ pictures = Robolectric.buildActivity(ImagesListActivity_.class, intent).setup().get();
        ViewPager pager = pictures.findViewById(R.id.viewpager);
        assertEquals(7, pager.getAdapter().getCount());
        // Seven URLs are all in the pager and the start index 6 is kept, so the last picture is
        // reachable.
        assertEquals(6, pager.getCurrentItem());
    }

    @Test
    public void aShareScreenClosedBeforeItsPictureArrivesLoadsNothing() throws Exception {
        // A slow network: the picture is answered, as missing, only once the screen is closed.
        CountDownLatch closed = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        StandInServer server = StandIn.start();
        String picture = server.url() + "/Upload/Share/slow.jpg";
        // The handler blocks until the screen is destroyed, then answers 404, so the picture's
        // reply arrives only after its screen is gone.
        server.raw.put("/Upload/Share/slow.jpg", exchange -> {
            try {
                closed.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            answered.countDown();
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareChoseActivity.class).putExtra("ImageUrl", picture);
        Robolectric.buildActivity(ShareChoseActivity.class, intent).setup().pause().stop().destroy();
        closed.countDown();
        // Waits until the handler has answered, so the first request has finished before the
        // second starts.
        answered.await();
        // The same picture asked for once more: its answer reaches the main thread after the closed screen's.
        boolean[] again = {false};
        ImageCacheUtils.getInstance().getImageFilePathByUrl(picture, new HttpFinishedCallBack<String>() {
            @Override
            public void finished(String path) {
                again[0] = true;
            }
        });
        // The test passes only if a second request for the same URL still calls back after the
        // first answer reached a destroyed screen.
        StandIn.waitFor(() -> again[0]);
    }

    @Test
    public void sharingFetchesTheLinkThenEndsAtTheQqAndWeChatStandIns() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareChoseActivity.class)
                .putExtra("ShareType", 1).putExtra("ProductId", 1).putExtra("ProductName", "拉菲传奇波尔多红葡萄酒");
        ShareChoseActivity share = Robolectric.buildActivity(ShareChoseActivity.class, intent).setup().get();
        // The share link is fetched before a share can start, so the QQ button is tapped again on
        // each poll until its toast appears.
        StandIn.waitFor(() -> {
            share.findViewById(R.id.ll_share_qq).performClick();
            return "没有安装手机QQ".equals(ShadowToast.getTextOfLatestToast());
        });
        // Once the link is in hand, the WeChat tap shows its toast with no wait.
        share.findViewById(R.id.ll_share_wechat_friends).performClick();
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());

        // The shop's own link too; a product that is gone has none.
        intent = new Intent(RuntimeEnvironment.getApplication(), ShareChoseActivity.class).putExtra("ShareType", 2);
        ShareChoseActivity shop = Robolectric.buildActivity(ShareChoseActivity.class, intent).setup().get();
        StandIn.waitFor(() -> {
            shop.findViewById(R.id.ll_share_space).performClick();
            return "没有安装手机QQ".equals(ShadowToast.getTextOfLatestToast());
        });
        // Product 99 is not in the store, so fetching its link must end in the not-found toast.
        intent = new Intent(RuntimeEnvironment.getApplication(), ShareChoseActivity.class).putExtra("ShareType", 1).putExtra("ProductId", 99);
        Robolectric.buildActivity(ShareChoseActivity.class, intent).setup();
        StandIn.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
