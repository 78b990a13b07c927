/*
 * Robolectric tests for the goods tab and the product screens it opens. They check which intent
 * each tap starts, how many rows each list holds, and which marks the screens write into the
 * shared Store. setUp registers a fresh member in the store and saves its id and token through
 * MySharedPrefs before any screen is built. A screen is reached either through goods(), which
 * builds the whole main activity, or through hosted(), which puts a single fragment into a bare
 * AppCompatActivity. Lists are read through their adapters and through rows bound off-screen, and
 * every asynchronous load is awaited with StandIn.waitFor before asserting.
 */
package cn.rallenex.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.goods.activityfragment.ActivityFragment_;
import cn.rallenex.goods.allfragment.AllFragment_;
import cn.rallenex.goods.brand.BrandFragment_;
import cn.rallenex.goods.details.ProductDetailsActivity_;
import cn.rallenex.goods.newfragment.NewFragment_;
import cn.rallenex.goods.search.SerachGoodsActivity_;
import cn.rallenex.goods.type.TypeFragment_;
import cn.rallenex.home.HomeBGABanner;
import cn.rallenex.home.search.SerachHomeActivity_;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.rmt.MainActivity_;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.shop.administration.AdministrationActivity;
import cn.rallenex.spokespersonmall.tospokesperson.ImageShowActivity_;

import com.google.gson.JsonObject;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The goods tab's jobs (category, region and brand lists, their products, product details, the unplaced lists). */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /**
     * Static, so it is not reset when JUnit builds a new instance for each test, which keeps the
     * account strings distinct between tests while the class stays loaded.
     */
    private static int phones = 0;
    private Store store;
    private String userId;
    /**
     * Set by goods(); tests read the intents the tab's taps start from this activity's shadow.
     */
    private MainActivity_ main;
    /**
     * Set by goods(); page() searches this fragment's child fragments, so goods() must run before
     * page().
     */
    private GoodsFragment_ goods;

    @Before
    public void setUp() throws Exception {
        // The same store object is handed to every test. Each read or write below is done while
        // holding its monitor.
        store = StandIn.start().store;
        MainApplication.appIsHealth = true;
        JsonObject m = new JsonObject();
        // %04d pads the pre-incremented counter to four digits, so the third setUp in a run
        // produces an account ending in 0003.
        m.addProperty("member_account", String.format("1391202%04d", ++phones));
        m.addProperty("member_password", "123456");
        m.addProperty("member_nick_name", "商品" + phones);
        m.addProperty("member_token", Store.newToken());
        synchronized (store) {
            // insert returns the new row's id as a string. The id is parsed into an int for
            // MySharedPrefs, so it must be numeric.
            userId = store.insert("members", "member_id", m);
        }
        MySharedPrefs.setUserId(Integer.parseInt(userId));
        // The token saved here is the same one stored on the member row, so the app and the store
        // agree on it.
        MySharedPrefs.setToken(Store.s(m, "member_token"));
    }

    /** The main screen's goods tab; its two pages live in the tab's own child fragment manager. */
    private GoodsFragment_ goods() {
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Consumes the intent the main screen starts on creation, so the next
        // getNextStartedActivity call in a test returns the intent started by its own tap.
        shadowOf(main).getNextStartedActivity(); // the home tab's ad
        Fragment tabs = main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        // The goods tab is taken as the second child fragment of the tab container. The cast fails
        // if the tab order changes.
        goods = (GoodsFragment_) tabs.getChildFragmentManager().getFragments().get(1);
        return goods;
    }

    /**
     * Returns the first child fragment of the goods tab that is an instance of cls, or null when
     * none has been added yet. Callers wait for a non-null result before using it.
     */
    private <T extends Fragment> T page(Class<T> cls) {
        for (Fragment f : goods.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.rv_ranking);
    }

    private static int count(RecyclerView rv) {
        // Returns -1 while no adapter is set, so waits for an exact count never mistake an
        // unloaded list for an empty one.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The row as the list shows it at this position. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int position) {
        // Unchecked raw cast of the adapter, hence the suppression.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        // A fresh holder is created and bound outside the RecyclerView's layout, so the returned
        // view is never attached. Its click listeners are still the ones the adapter binds, which
        // is what the tests tap.
        RecyclerView.ViewHolder holder = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * True when any row of the table with this product_id belongs to the test's member. Rows of
     * other members for the same product are ignored.
     */
    private boolean marked(String table, String id) {
        synchronized (store) {
            for (JsonObject r : store.where(table, "product_id", id)) {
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

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static SerachGoodsActivity_ products(Intent intent, int rows) throws Exception {
        // setup() drives the activity through create, start and resume with the given intent.
        SerachGoodsActivity_ products = Robolectric.buildActivity(SerachGoodsActivity_.class, intent).setup().get();
        // Waits for exactly this many rows, so a list that loads extra rows never satisfies the
        // wait.
        StandIn.waitFor(() -> count(list(products.getWindow().getDecorView())) == rows);
        return products;
    }

    /** A fragment that nothing places, hosted as a ViewPager would: added, then shown to the user. */
    private static <T extends Fragment> T hosted(T fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before create because AppCompat views need an AppCompat theme when they
        // inflate.
        host.get().setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        // commitNow attaches the fragment synchronously, so its view exists once this returns.
        host.create().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        host.start().resume().visible();
        // Called after the host is visible, in the order a ViewPager calls it once a page is
        // selected.
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    /**
     * Waits for the type page to have its two category rows and two region rows. It then taps one
     * tile in each and checks the products each tile opens, then the tab's search and shop icons.
     */
    @Test
    public void categoryAndRegionTilesOpenTheirProducts() throws Exception {
        GoodsFragment_ goods = goods();
        // The type page is added asynchronously, so both the fragment and its view are awaited.
        StandIn.waitFor(() -> page(TypeFragment_.class) != null && page(TypeFragment_.class).getView() != null);
        View type = page(TypeFragment_.class).getView();
        ViewGroup categories = type.findViewById(R.id.ll_goods_type_lay);
        ViewGroup regions = type.findViewById(R.id.ll_goods_regions_lay);
        StandIn.waitFor(() -> categories.getChildCount() == 2 && regions.getChildCount() == 2);

        categories.getChildAt(0).findViewById(R.id.sdv_home_headlines_img1).performClick();
        // The tile starts the products screen from the main activity, so that activity's shadow
        // holds the intent.
        Intent redWine = shadowOf(main).getNextStartedActivity();
        assertEquals("1", redWine.getStringExtra("CategoryId"));
        // The category's products must fill exactly six rows. The title check then runs on the
        // same loaded screen.
        SerachGoodsActivity_ products = products(redWine, 6);
        assertEquals("红酒", ((TextView) products.findViewById(R.id.tv_title)).getText().toString());

        regions.getChildAt(1).findViewById(R.id.sdv_home_headlines_img2).performClick();
        // The region tile is the second tile of the second row. Its products must fill exactly
        // four rows.
        products(shadowOf(main).getNextStartedActivity(), 4);

        goods.getView().findViewById(R.id.iv_main_home_search).performClick();
        assertEquals(SerachHomeActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        goods.getView().findViewById(R.id.iv_shop_store).performClick();
        assertEquals(AdministrationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the first brand's products and checks the first product row's shelf, share and details
     * taps. It also checks the list's load-more and its search bar.
     */
    @Test
    public void aBrandOpensItsProductsWhichGoOnMyShelfAndShare() throws Exception {
        goods();
        // The brand list must reach exactly three rows before its first row is built and tapped.
        StandIn.waitFor(() -> page(BrandFragment_.class) != null && count(list(page(BrandFragment_.class).getView())) == 3);
        row(list(page(BrandFragment_.class).getView()), 0).findViewById(R.id.ll_goods_brand_item).performClick();
        Intent lafite = shadowOf(main).getNextStartedActivity();
        // The brand id travels as an int extra, while the category id travels as a string.
        assertEquals(1, lafite.getIntExtra("BrandId", 0));
        SerachGoodsActivity_ products = products(lafite, 2);

        // The row's taps start activities from the products screen, not from main, so later
        // intents are read from that activity's shadow.
        View wine = row(list(products.getWindow().getDecorView()), 0);
        wine.findViewById(R.id.ll_home_headlines_shelf).performClick();
        // The shelf tap is asynchronous; the wait ends once the store holds a shelf row for
        // product 1 and this member.
        StandIn.waitFor(() -> marked("older_shelves", "1"));
        wine.findViewById(R.id.rl_home_headlines_share).performClick();
        Intent share = shadowOf(products).getNextStartedActivity();
        assertEquals(ShareChoseActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the product id as an int extra.
        assertEquals(1, share.getIntExtra("ProductId", 0));
        wine.findViewById(R.id.ll_home_headlines_item).performClick();
        assertEquals(ProductDetailsActivity_.class.getName(), shadowOf(products).getNextStartedActivity().getComponent().getClassName());

        // Two products are all there is: the list does not ask for more.
        ((BGARefreshLayout) products.findViewById(R.id.bgaRl)).beginLoadingMore();
        // Asserted without waiting, so the toast must appear synchronously on the load-more call.
        assertEquals(text(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        products.findViewById(R.id.ll_serach).performClick();
        assertEquals(SerachHomeActivity_.class.getName(), shadowOf(products).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Loads product 1's details, then checks its pictures, the favourite and shelf marks in the
     * store, and the intents from the service, share and picture taps. Finally it loads product 99
     * to check the error toast.
     */
    @Test
    public void productDetailsShowTheProductAndItsMarksGoToTheServer() throws Exception {
        // The details screen is built directly from an intent carrying only the product id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity_.class).putExtra("ProductId", 1);
        ProductDetailsActivity_ details = Robolectric.buildActivity(ProductDetailsActivity_.class, intent).setup().get();
        TextView name = details.findViewById(R.id.tv_goods_details_name);
        // The name appears only after the product loads, so every later check waits on it first.
        StandIn.waitFor(() -> "拉菲传奇波尔多红葡萄酒".equals(name.getText().toString()));
        // The pager and the detail list each show two pictures.
        assertEquals(2, ((ViewPager) details.findViewById(R.id.viewpager)).getAdapter().getCount());
        ViewGroup detailPictures = details.findViewById(R.id.ll_goods_details_imgs);
        assertEquals(2, detailPictures.getChildCount());

        details.findViewById(R.id.ll_goods_details_favorite).performClick();
        details.findViewById(R.id.ll_goods_details_shelf).performClick();
        // Both taps are asynchronous and write separate tables, so the wait requires both rows.
        StandIn.waitFor(() -> marked("older_favorites", "1") && marked("older_shelves", "1"));
        // The shelf label changes after a successful shelf tap.
        assertEquals(text(R.string.up_shelves1), ((TextView) details.findViewById(R.id.tv_goods_details_shelf)).getText().toString());

        details.findViewById(R.id.ll_goods_details_service).performClick();
        // peekNextStartedActivity waits without consuming, so the following getNextStartedActivity
        // still returns the chat intent.
        StandIn.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.findViewById(R.id.iv_share).performClick();
        // The share intent carries the product's first pager picture under the key ImageUrl.
        assertEquals("http://img.example/older/product/1-1.jpg", shadowOf(details).getNextStartedActivity().getStringExtra("ImageUrl"));
        // Tapping the second detail picture opens the image screen for that picture. Its key is
        // imageUrl with a lower-case i.
        detailPictures.getChildAt(1).performClick();
        Intent picture = shadowOf(details).getNextStartedActivity();
        assertEquals(ImageShowActivity_.class.getName(), picture.getComponent().getClassName());
        assertEquals("http://img.example/older/product/1-d2.jpg", picture.getStringExtra("imageUrl"));

        // A product that is gone shows the server's answer.
        intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity_.class).putExtra("ProductId", 99);
        // Only the toast is checked for product 99, so the activity is not kept.
        Robolectric.buildActivity(ProductDetailsActivity_.class, intent).setup();
        StandIn.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Adds a category and a region to the store, so each list grows from two rows to three. The
     * tile alone in the last row must carry the new entry's id.
     */
    @Test
    public void anOddLastCategoryAndRegionGetARowOfTheirOwn() throws Exception {
        JsonObject tea = new JsonObject();
        tea.addProperty("category_name", "花茶");
        JsonObject italy = new JsonObject();
        italy.addProperty("region_name", "意大利");
        // Both inserts share one lock so the page never sees just one of them.
        synchronized (store) {
            store.insert("older_categories", "category_id", tea);
            store.insert("older_regions", "region_id", italy);
        }
        // The finally block removes both entries again, so other tests still see two rows in each
        // list.
        try {
            // Hosted outside the main screen, so the page loads the lists after the inserts above.
            Fragment page = hosted(TypeFragment_.builder().build());
            View type = page.getView();
            ViewGroup categories = type.findViewById(R.id.ll_goods_type_lay);
            ViewGroup regions = type.findViewById(R.id.ll_goods_regions_lay);
            // Waits for any rows at all, then asserts exactly three, so a list that never grows
            // fails the assertion instead of passing the wait.
            StandIn.waitFor(() -> categories.getChildCount() > 0 && regions.getChildCount() > 0);
            assertEquals(3, categories.getChildCount());
            assertEquals(3, regions.getChildCount());
            categories.getChildAt(2).findViewById(R.id.sdv_home_headlines_img1).performClick();
            // The tile's id is read from the started intent of the host activity, which is the
            // fragment's activity.
            assertEquals("5", shadowOf(page.getActivity()).getNextStartedActivity().getStringExtra("CategoryId"));
            // The region tile also sits in the first slot of the third row.
            regions.getChildAt(2).findViewById(R.id.sdv_home_headlines_img1).performClick();
            assertEquals("5", shadowOf(page.getActivity()).getNextStartedActivity().getStringExtra("RegionId"));
        } finally {
            synchronized (store) {
                store.table("older_categories").remove(tea);
                store.table("older_regions").remove(italy);
            }
        }
    }

    /**
     * Checks that a missing product's buttons start nothing. It also checks that sharing a product
     * with no pictures sends no picture.
     */
    @Test
    public void productDetailsIgnoreTapsUntilTheProductIsThereAndShareOneWithoutPictures() throws Throwable {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity_.class).putExtra("ProductId", 99);
        ProductDetailsActivity_ gone = Robolectric.buildActivity(ProductDetailsActivity_.class, intent).setup().get();
        // The error toast proves the failed load has finished before the taps are made.
        StandIn.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Each of the four buttons is tapped once while no product is loaded.
        for (int id : new int[] {R.id.ll_goods_details_favorite, R.id.ll_goods_details_shelf, R.id.ll_goods_details_service, R.id.iv_share}) {
            gone.findViewById(id).performClick();
        }
        // getNextStartedActivity returns null when nothing was started, so none of the four taps
        // opened a screen.
        assertNull(shadowOf(gone).getNextStartedActivity());

        // Product 12's picture rows are removed only while this body runs.
        withoutPictures(12, () -> {
            Intent nutsIntent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity_.class).putExtra("ProductId", 12);
            ProductDetailsActivity_ nuts = Robolectric.buildActivity(ProductDetailsActivity_.class, nutsIntent).setup().get();
            TextView name = nuts.findViewById(R.id.tv_goods_details_name);
            StandIn.waitFor(() -> "澳洲夏威夷果".equals(name.getText().toString()));
            nuts.findViewById(R.id.iv_share).performClick();
            Intent share = shadowOf(nuts).getNextStartedActivity();
            assertEquals(12, share.getIntExtra("ProductId", 0));
            // With no pictures, the share intent has no ImageUrl extra at all.
            assertNull(share.getStringExtra("ImageUrl"));
        });
    }

    /** Runs the body while the stand-in holds no pictures of the product, then gives them back. */
    public static void withoutPictures(int productId, ThrowingRunnable body) throws Throwable {
        // Uses the same store the tests use, so the removal is seen by the screens the body
        // builds.
        Store store = StandIn.start().store;
        List<JsonObject> pictures;
        synchronized (store) {
            // Picture rows are matched by product_id given as a string.
            pictures = store.where("older_product_images", "product_id", String.valueOf(productId));
            // The rows are taken out and kept in a list under one lock, so they can be put back
            // exactly.
            store.table("older_product_images").removeAll(pictures);
        }
        // The finally block returns the rows even when the body throws or an assertion fails.
        try {
            body.run();
        } finally {
            synchronized (store) {
                // addAll appends, so the returned rows end up at the end of the table rather than
                // at their old positions.
                store.table("older_product_images").addAll(pictures);
            }
        }
    }

    /**
     * The new list starts with ten rows and grows by load-more calls until it holds every product.
     * A further load-more then only shows the no-more-data toast.
     */
    @Test
    public void theNewListPagesThroughTheNewestProducts() throws Exception {
        Fragment fresh = hosted(NewFragment_.builder().build());
        RecyclerView rv = list(fresh.getView());
        StandIn.waitFor(() -> count(rv) == 10);
        BGARefreshLayout refresh = fresh.getView().findViewById(R.id.bgaRl);
        // Each pass asks for one more page and waits until the list is longer. The loop ends once
        // the count reaches the table size, and an overshoot fails the assertion below.
        while (count(rv) < allProducts()) {
            // The count is copied into a local so the wait's lambda can capture it as effectively
            // final.
            int shown = count(rv);
            refresh.beginLoadingMore();
            StandIn.waitFor(() -> count(rv) > shown);
            // Advances the main looper's clock by a second, so main-thread work delayed by the
            // load has run before the next request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(allProducts(), count(rv));
        // Once every product is shown, the toast must appear at once without any wait.
        refresh.beginLoadingMore();
        assertEquals(text(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks the activity list's rows, and the favourite, shelf, service and details taps of its
     * third row.
     */
    @Test
    public void theActivityListShowsTheActivityProductsAndTheirJobs() throws Exception {
        Fragment activity = hosted(ActivityFragment_.builder().build());
        RecyclerView rv = list(activity.getView());
        // The list must reach exactly four rows.
        StandIn.waitFor(() -> count(rv) == 4);
        // Position 2 is the third row; the name check ties it to product 5 before tapping.
        View bin389 = row(rv, 2);
        assertEquals("奔富Bin389赤霞珠设拉子", ((TextView) bin389.findViewById(R.id.tv_goods_act_item_name)).getText().toString());
        bin389.findViewById(R.id.ll_goods_act_item_favorite).performClick();
        bin389.findViewById(R.id.ll_goods_act_item_shelf).performClick();
        // Both marks are written asynchronously to separate tables, so the wait requires both.
        StandIn.waitFor(() -> marked("older_favorites", "5") && marked("older_shelves", "5"));
        bin389.findViewById(R.id.iv_goods_act_item_service).performClick();
        // The chat intent is started only after an asynchronous step, so it is peeked for without
        // consuming it.
        StandIn.waitFor(() -> shadowOf(activity.getActivity()).peekNextStartedActivity() != null);
        // The chat intent carries userId 2, which is not the test member's id.
        assertEquals(2, shadowOf(activity.getActivity()).getNextStartedActivity().getIntExtra("userId", 0));
        bin389.findViewById(R.id.ll_goods_act_item).performClick();
        // The row's body tap opens the product with its id as an int extra.
        assertEquals(5, shadowOf(activity.getActivity()).getNextStartedActivity().getIntExtra("ProductId", 0));
    }

    /**
     * Passes once every banner view has a load started into it.
     */
    @Test
    public void theAllPageLoadsTheBannerPictures() throws Exception {
        Fragment all = hosted(AllFragment_.builder().build());
        HomeBGABanner banner = all.getView().findViewById(R.id.banner);
        // Glide keeps an ImageView's current request in the view's tag, so a Request tag on every
        // banner view shows a load was started into each.
        StandIn.waitFor(() -> banner.getViews().stream()
                .allMatch(v -> v.getTag() instanceof com.bumptech.glide.request.Request));
    }
}
