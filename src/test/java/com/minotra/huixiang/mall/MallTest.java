/*
 * Drives MainActivity's mall tab under Robolectric and checks three things: what the category
 * tabs, banner, hot-product slots and lists show, which screen each tap starts, and which extras
 * that screen gets. openMall runs before every test: it starts the server through StandIn, sets up
 * a new MainActivity and waits for the category tabs. page() finds the recommended or category
 * page among the mall fragment's children, list() waits for a RecyclerView to fill, and started()
 * takes the next started intent and checks its target. The counts and texts asserted here come
 * from the data behind StandIn.start().
 */
package com.minotra.huixiang.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.activity.MainActivity;
import com.minotra.huixiang.activity.mall.GoodsChildClassActivity;
import com.minotra.huixiang.activity.video.GoodsDetailsActivity;
import com.minotra.huixiang.fragment.MainMallFragment;
import com.minotra.huixiang.fragment.mall.MallClassFragment;
import com.minotra.huixiang.fragment.mall.MallTuiJianFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The mall tab, shown first by MainActivity: categories, banners, product lists and search. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /**
     * Kept so closeMall destroys the very activity this test set up; main is that activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openMall() throws Exception {
        // The server is started before the activity is built, because setup() runs the activity
        // from create through resume and the screen's first loads happen there.
        StandIn.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TabLayout tabs = main.findViewById(R.id.tl_tabs);
        // Tabs arrive asynchronously. Every test begins only once at least one exists, so the
        // asserts on tab count and titles read the loaded tabs.
        StandIn.waitFor(() -> tabs.getTabCount() > 0);
    }

    /** MainActivity subscribes to EventBus, which outlives a test. */
    @After
    public void closeMall() {
        controller.destroy();
    }

    /**
     * Assumes the mall fragment is the first fragment in MainActivity's manager. It returns the
     * first child of the requested type in the child manager's list order, so with several
     * category pages the first one created is the one tested.
     */
    private <T extends Fragment> T page(Class<T> type) {
        MainMallFragment mall = (MainMallFragment) main.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : mall.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // An AssertionError reports a missing page as a plain test failure naming the type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Waits only until the adapter has at least one item, not a set count, so callers assert the
     * exact count afterwards.
     */
    private static RecyclerView list(Fragment page, int id) throws InterruptedException {
        RecyclerView list = page.getView().findViewById(id);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so a second call for the same tap
     * returns null.
     */
    private static Intent started(android.app.Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void categoryTabsAreRecommendedThenEachTopClass() {
        TabLayout tabs = main.findViewById(R.id.tl_tabs);
        // Three tabs: "推荐" first, then one per top class, so index 2 reads "美食生鲜".
        assertEquals(3, tabs.getTabCount());
        assertEquals("推荐", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab)).getText().toString());
        assertEquals("美食生鲜", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_tab)).getText().toString());
    }

    @Test
    public void moreCategoriesGridJumpsToTheCategoryTab() {
        main.findViewById(R.id.tv_more).performClick();
        // The popup is read from the application shadow, which holds the latest PopupWindow the
        // tap showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.gv_type);
        // The grid lists only the top classes (2 items), while the tab bar also has "推荐". Tapping
        // grid position 1 must therefore select ViewPager page 2, one past the position.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void productBannerOpensTheProduct() throws Exception {
        ViewGroup banner = page(MallTuiJianFragment.class).getView().findViewById(R.id.img_banner);
        // The banner's first child is its ViewPager. Pages are added after the banner data loads,
        // hence the wait before clicking page 0.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        StandIn.waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        assertEquals("1", started(main, GoodsDetailsActivity.class).getStringExtra("product_id"));
    }

    @Test
    public void hotProductsFillTheirSlotsBestSellerFirst() throws Exception {
        TextView first = page(MallTuiJianFragment.class).getView().findViewById(R.id.tv_product_name1);
        // The hot-product slots are filled asynchronously. Slot 1 holds the top seller, "每日坚果礼盒",
        // and it opens product "3": the id comes from the data, not the slot number.
        StandIn.waitFor(() -> first.getText().length() > 0);
        assertEquals("每日坚果礼盒", first.getText().toString());
        page(MallTuiJianFragment.class).getView().findViewById(R.id.rl_product1).performClick();
        assertEquals("3", started(main, GoodsDetailsActivity.class).getStringExtra("product_id"));
    }

    @Test
    public void challengeRecommendedGridListsTheRecommendedProducts() throws Exception {
        assertEquals(3, list(page(MallTuiJianFragment.class), R.id.recycler_recommend).getAdapter().getItemCount());
    }

    @Test
    public void moreGoodProductsPageOnUntilTheEnd() throws Exception {
        MallTuiJianFragment recommend = page(MallTuiJianFragment.class);
        RecyclerView more = list(recommend, R.id.recycler_product);
        assertEquals(4, more.getAdapter().getItemCount()); // page 2 of 6: products 7-10
        // onLoadMore is called directly with the refresh layout, standing in for the pull-up
        // gesture.
        recommend.onLoadMore(recommend.getView().findViewById(R.id.market_refresh));
        // The toast is the only sign that the load-more answer came back. Until then
        // getTextOfLatestToast is null, and the count has to stay at 4 afterwards.
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已经到底啦", ShadowToast.getTextOfLatestToast());
        assertEquals(4, more.getAdapter().getItemCount());
    }

    @Test
    public void categoryTabShowsItsSubCategoriesAndProducts() throws Exception {
        MallClassFragment beauty = page(MallClassFragment.class);
        RecyclerView classes = list(beauty, R.id.recycler_class);
        assertEquals(2, classes.getAdapter().getItemCount());
        assertEquals(5, list(beauty, R.id.recycler_product).getAdapter().getItemCount());
        // Without measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would be null.
        classes.measure(0, 0);
        classes.layout(0, 0, 1000, 1000);
        // Tapping the first sub-category opens the child-class screen with that class's uuid,
        // "c-skin".
        classes.getChildAt(0).performClick();
        assertEquals("c-skin", started(main, GoodsChildClassActivity.class).getStringExtra("class_uuid"));
    }

    @Test
    public void subCategoryListsItsProducts() throws Exception {
        // skinCare builds the child-class screen with the extras a sub-category tap puts, so this
        // test skips the mall tab.
        RecyclerView products = skinCare().findViewById(R.id.m_recycler);
        StandIn.waitFor(() -> products.getAdapter().getItemCount() > 0);
        assertEquals(3, products.getAdapter().getItemCount());
    }

    /** The product list of the skin care sub-category. */
    private static GoodsChildClassActivity skinCare() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsChildClassActivity.class);
        // An empty product_name with a class_uuid lists the class's products. The search test
        // shows the same screen doing a name search.
        intent.putExtra("product_name", "");
        intent.putExtra("class_uuid", "c-skin");
        return Robolectric.buildActivity(GoodsChildClassActivity.class, intent).setup().get();
    }

    @Test
    public void searchFindsProductsByName() throws Exception {
        main.findViewById(R.id.ll_search).performClick();
        // The search entry starts GoodsChildClassActivity. Robolectric only records the intent, so
        // the test sets up that activity from it.
        Intent intent = started(main, GoodsChildClassActivity.class);
        GoodsChildClassActivity search = Robolectric.buildActivity(GoodsChildClassActivity.class, intent).setup().get();
        search.findViewById(R.id.tv_search).performClick();
        // An empty field is refused with a toast before any request is sent.
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        ((TextView) search.findViewById(R.id.et_search)).setText("面");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView products = search.findViewById(R.id.m_recycler);
        StandIn.waitFor(() -> products.getAdapter().getItemCount() > 0);
        // "面" matches two products, and tv_nodata stays hidden because the result is not empty.
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void anEmptySearchKeepsTheLastSearchForRefresh() throws Exception {
        GoodsChildClassActivity list = skinCare();
        RecyclerView products = list.findViewById(R.id.m_recycler);
        TextView field = list.findViewById(R.id.et_search);
        // Waiting for exactly 3 makes sure the class listing has landed before the search replaces
        // it.
        StandIn.waitFor(() -> products.getAdapter().getItemCount() == 3);
        field.setText("面");
        list.findViewById(R.id.tv_search).performClick();
        StandIn.waitFor(() -> products.getAdapter().getItemCount() == 2);
        field.setText("");
        list.findViewById(R.id.tv_search).performClick();
        // The empty search is refused like on the search screen, and the list keeps its two
        // results.
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        boolean[] answered = {false};
        // The observer is registered only after the refused search, so only the refresh's notify
        // sets the flag. Waiting on the count alone would pass at once, since it is already 2.
        products.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        list.onRefresh(list.findViewById(R.id.market_refresh));
        StandIn.waitFor(() -> answered[0]);
        // Still 2 rather than the class's 3: the refresh repeated the last accepted search, "面".
        assertEquals(2, products.getAdapter().getItemCount());
    }
}
