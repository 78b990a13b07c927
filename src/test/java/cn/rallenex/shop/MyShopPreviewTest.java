/*
 * Robolectric tests of the shop preview pages in AdministrationActivity for a newly created shop
 * owner. They reuse ShopJobsTest's static helpers to open screens, wait for lists and bind rows.
 * myShopWith seeds a member and its older_shelves rows, then writes the session and merchant id
 * that the preview reads. setUp also binds UserDataService, so screens that bind it get a working
 * binder.
 */
package cn.rallenex.shop;

import static cn.rallenex.shop.ShopJobsTest.list;
import static cn.rallenex.shop.ShopJobsTest.next;
import static cn.rallenex.shop.ShopJobsTest.open;
import static cn.rallenex.shop.ShopJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.goods.GoodsTest;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.rmt.service.UserDataService;
import cn.rallenex.shop.administration.AdministrationActivity;
import cn.rallenex.shop.administrationshop.preview.commodity.CommodityFragment_;
import cn.rallenex.shop.administrationshop.preview.headlines.HeadlinesFragment_;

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

import java.util.List;

/** The shop owner's preview of his shop: its product lists, their sharing and paging. */
@RunWith(RobolectricTestRunner.class)
public class MyShopPreviewTest {

    /**
     * The store of the server started for the current test; seeding and counts go through it.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = StandIn.start().store;
        MainApplication.appIsHealth = true;
        // Robolectric only delivers a bind to components registered this way. The binder comes
        // from a UserDataService that Robolectric has created.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UserDataService.class),
                Robolectric.setupService(UserDataService.class).onBind(null));
    }

    /** A new shop owner, signed in, with these products on his shelf (the first one shelved first). */
    private void myShopWith(int... products) {
        JsonObject m = new JsonObject();
        m.addProperty("member_nick_name", "新店主");
        m.addProperty("member_token", Store.newToken());
        String owner;
        // Seeding happens under the store's monitor because the server reads the same tables from
        // other threads.
        synchronized (store) {
            owner = store.insert("members", "member_id", m);
            for (int i = 0; i < products.length; i++) {
                JsonObject shelf = new JsonObject();
                shelf.addProperty("user_id", owner);
                shelf.addProperty("product_id", String.valueOf(products[i]));
                // create_time differs only in its seconds, taken from the index: index 0 gets :00
                // and index 11 gets :11. The first product is therefore shelved earliest, an order
                // that holds for fewer than 60 products.
                shelf.addProperty("create_time", String.format("2026-05-01 10:00:%02d", i));
                store.table("older_shelves").add(shelf);
            }
        }
        // The session uses the new member's id and the token generated for it. The merchant id is
        // the same id, so the preview shows this owner's shop.
        ShopJobsTest.signIn(Integer.parseInt(owner), Store.s(m, "member_token"));
        MySharedPrefs.setMerchantId(Integer.parseInt(owner));
    }

    @Test
    public void aProductWithoutPicturesIsSharedWithoutOne() throws Throwable {
        myShopWith(4);
        // The screen is built inside the body passed to GoodsTest.withoutPictures, for product 4.
        GoodsTest.withoutPictures(4, () -> {
            AdministrationActivity admin = open(AdministrationActivity.class, new Intent());
            List<Fragment> pages = admin.getSupportFragmentManager().getFragments();
            // Each list is waited on until it has its single row, then row 0 is bound.
            View headline = row(list(pages, HeadlinesFragment_.class, n -> n == 1), 0);
            View product = row(list(pages, CommodityFragment_.class, n -> n == 1), 0);
            // Both share buttons, on the headline row and on the product row, must start
            // ShareChoseActivity with ProductId 4 and no ImageUrl extra.
            for (View share : new View[] {headline.findViewById(R.id.ll_home_headlines_share), product.findViewById(R.id.rl_home_headlines_share)}) {
                share.performClick();
                Intent shared = next(admin);
                assertEquals(ShareChoseActivity.class.getName(), shared.getComponent().getClassName());
                assertEquals(4, shared.getIntExtra("ProductId", 0));
                assertFalse(shared.hasExtra("ImageUrl"));
            }
        });
    }

    @Test
    public void afterTakingAProductOffTheNextPageStillLoads() throws Exception {
        myShopWith(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        AdministrationActivity admin = open(AdministrationActivity.class, new Intent());
        List<Fragment> pages = admin.getSupportFragmentManager().getFragments();
        // Twelve products are shelved and the first load shows 10, so a page is 10 rows here.
        RecyclerView headlines = list(pages, HeadlinesFragment_.class, n -> n == 10);
        // Taking the first product off leaves 9 rows.
        row(headlines, 0).findViewById(R.id.ll_home_headlines_delete).performClick();
        StandIn.waitFor(() -> headlines.getAdapter().getItemCount() == 9);

        // Two pages' worth were on the shelf, so loading more still brings the rest.
        for (Fragment f : pages) {
            // Loading more is started on the headlines page's own refresh layout.
            if (f instanceof HeadlinesFragment_) {
                ((BGARefreshLayout) f.getView().findViewById(R.id.bgaRl)).beginLoadingMore();
            }
        }
        // More than 9 rows means the next page still arrived after the shelf lost a row.
        StandIn.waitFor(() -> headlines.getAdapter().getItemCount() > 9);
    }
}
