/*
 * Exercises the shop tab and its shop screens as member 91, against the server from
 * StandIn.start(). That server's store already holds shop 91's shelf, shares, promotions and visit
 * count. setUp signs in by writing preferences only and registers a bound UserDataService for the
 * screens that bind to it. Expected counts are read back from the store with shelf, kept and
 * cartQty rather than written into the tests, so they follow the server's data. Lists are found
 * with list, which waits for a fragment's rv_ranking list to reach a wanted size, and rows are
 * read with row, which binds a fresh holder. Results between screens are forwarded by hand with
 * receiveResult, and every store access holds the store's monitor.
 */
package cn.rallenex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.mall.ListCartActivity;
import cn.rallenex.rmt.MainActivity_;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.rmt.service.UserDataService;
import cn.rallenex.shop.add.AddShareActivity_;
import cn.rallenex.shop.add.PicVidChoseActivity;
import cn.rallenex.shop.administration.AdministrationActivity;
import cn.rallenex.shop.administrationshop.AdministrationShopActivity_;
import cn.rallenex.shop.administrationshop.details.ProductDetailsActivity_;
import cn.rallenex.shop.administrationshop.preview.commodity.CommodityFragment_;
import cn.rallenex.shop.administrationshop.preview.headlines.HeadlinesFragment_;
import cn.rallenex.shop.administrationshop.preview.promotion.PromotionFragment_;
import cn.rallenex.shop.administrationshop.preview.search.SerachHomeActivity_;
import cn.rallenex.shop.administrationshop.preview.shopownershare.ShopownerShareFragment_;
import cn.rallenex.shop.administrationshop.preview.type.ShopTypeFragment_;
import cn.rallenex.shop.income.ShopIncomeActivity_;
import cn.rallenex.shop.order.OrderAdministrationActivity_;
import cn.rallenex.shop.income.bankcard.add.AddBankCardActivity_;
import cn.rallenex.shop.renovation.RenovationActivity_;
import cn.rallenex.shop.renovation.cover.CoverActivity_;
import cn.rallenex.shop.search.SearchAddProductActivity_;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** The shop tab's jobs, as shop owner 91 (a customer of the shop is member 92). */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * The server's store, kept for direct checks. Each use below locks on it.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so changes such as deleted shelf rows or new cards do not carry
        // into the next test.
        store = StandIn.start().store;
        MainApplication.appIsHealth = true;
        signIn(91, "shoptoken91");
        // Robolectric has no real service binding. Registering the binder from a set-up
        // UserDataService makes bindService for that component connect to it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UserDataService.class),
                Robolectric.setupService(UserDataService.class).onBind(null));
    }

    /** What login keeps of the user. */
    static void signIn(int userId, String token) {
        // Only the session is written, with no server rows. The given token has to be one the
        // server accepts for the user.
        MySharedPrefs.setUserId(userId);
        MySharedPrefs.setToken(token);
        MySharedPrefs.setNickName("王小铺");
    }

    /** The main screen's shop tab, once its first loads are shown. */
    static ShopFragment_ shopTab() throws InterruptedException {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        Fragment mainFragment = main.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        // The shop tab is the third child fragment (index 2) of the fragment in frame_content.
        ShopFragment_ shop = (ShopFragment_) mainFragment.getChildFragmentManager().getFragments().get(2);
        TextView visits = shop.getView().findViewById(R.id.tv_shop_totalvisitcount);
        // Waits for both the visit count text and a nonzero merchant id, which the shop load
        // stores in preferences.
        StandIn.waitFor(() -> visits.getText().length() > 0 && MySharedPrefs.getMerchantId() != 0);
        // Takes every intent already started so that a test's next() only sees what its own click
        // started.
        while (next(main) != null) {
            // what the other tabs opened (the home tab's ad)
        }
        return shop;
    }

    /**
     * Unlike open in the my-page tests, the intent's target is not checked, so a bare new Intent()
     * builds the given class.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Consumes the intent, so two calls after one click give the intent and then null.
     */
    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list of the page of this kind, once it has as many rows as the condition wants. */
    static RecyclerView list(List<Fragment> pages, Class<?> page, java.util.function.IntPredicate rows) throws Exception {
        // A one-slot array, because the lambda can only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        StandIn.waitFor(() -> {
            // Rescans on every poll, since a page's view may only exist after it is shown. If
            // several pages of the type have views, the last one wins.
            for (Fragment f : pages) {
                if (page.isInstance(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.rv_ranking);
                }
            }
            // A page that has no rv_ranking list keeps list[0] null, so the wait goes on rather
            // than passing.
            return list[0] != null && rows.test(list[0].getAdapter().getItemCount());
        });
        return list[0];
    }

    /** The row as the list shows it at this position. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        // Creates and binds a new holder for the position instead of looking for an on-screen
        // child. This works even when the RecyclerView has not laid out that row. Listeners set
        // while binding still fire on the returned view.
        RecyclerView.ViewHolder holder = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private int shelf(String userId) {
        synchronized (store) {
            // Counts the member's shelf rows in the store, which the shop's headline and product
            // lists are expected to match.
            return store.where("older_shelves", "user_id", userId).size();
        }
    }

    private int kept(String userId) {
        synchronized (store) {
            // Counts the member's kept shares, which the shop's share list is expected to match.
            return store.where("older_share_favorites", "user_id", userId).size();
        }
    }

    private JsonObject row(String table, String field, String value) {
        synchronized (store) {
            return store.find(table, field, value);
        }
    }

    @Test
    public void shopTabShowsTheShopsSummaryAndOpensItsScreens() throws Exception {
        ShopFragment_ shop = shopTab();
        View v = shop.getView();
        // The visit count and shop name come from the server's data for 91. The name is the
        // session nick "王小铺" with "的店铺" appended.
        assertEquals("36", ((TextView) v.findViewById(R.id.tv_shop_totalvisitcount)).getText().toString());
        assertEquals("王小铺的店铺", ((TextView) v.findViewById(R.id.tv_shop_name)).getText().toString());
        // The tab's load also stores the merchant id and description in preferences.
        assertEquals(91, MySharedPrefs.getMerchantId());
        assertEquals("正品红酒，产地直供", MySharedPrefs.getMerchantDescription());

        v.findViewById(R.id.ll_shop_administration_shop_lay).performClick();
        assertEquals(AdministrationActivity.class.getName(), next(shop.getActivity()).getComponent().getClassName());
        v.findViewById(R.id.rl_shop_income_lay).performClick();
        assertEquals(ShopIncomeActivity_.class.getName(), next(shop.getActivity()).getComponent().getClassName());
        v.findViewById(R.id.iv_main_shop_share).performClick();
        Intent share = next(shop.getActivity());
        assertEquals(ShareChoseActivity.class.getName(), share.getComponent().getClassName());
        // The share screen is opened with ShareType 2.
        assertEquals(2, share.getIntExtra("ShareType", 0));
        v.findViewById(R.id.ll_shop_administration_data_lay).performClick();
        // This entry starts no screen and only shows a toast.
        assertEquals("正在开发中，敬请期待...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myShopShowsItsHeadlinesSharesPromotionsProductsAndCategories() throws Exception {
        ShopFragment_ shop = shopTab();
        shop.getView().findViewById(R.id.iv_shop_store).performClick();
        AdministrationActivity admin = open(AdministrationActivity.class, next(shop.getActivity()));
        List<Fragment> pages = admin.getSupportFragmentManager().getFragments();
        int shelved = shelf("91");
        // Headlines and products both list every shelved item, while promotions list exactly two.
        list(pages, HeadlinesFragment_.class, n -> n == shelved);
        int shares = kept("91");
        RecyclerView sharesList = list(pages, ShopownerShareFragment_.class, n -> n == shares);
        // Shares are ordered so that the first one names the Lafite product.
        assertTrue(((TextView) row(sharesList, 0).findViewById(R.id.tv_home_headlines_name)).getText().toString().contains("拉菲传奇"));
        list(pages, PromotionFragment_.class, n -> n == 2);
        list(pages, CommodityFragment_.class, n -> n == shelved);

        click(admin, R.id.iv_share);
        assertEquals(2, next(admin).getIntExtra("ShareType", 0));
        click(admin, R.id.tv_shop_title_type);
        // The category page sits at index 4 of the screen's fragments.
        ShopTypeFragment_ types = (ShopTypeFragment_) pages.get(4);
        // Picking this category narrows the list to a single tea.
        types.getView().findViewById(R.id.rl_shop_type_sp).performClick();
        RecyclerView teas = list(pages, ShopTypeFragment_.class, n -> n == 1);
        assertEquals("西湖龙井", ((TextView) row(teas, 0).findViewById(R.id.tv_home_headlines_name)).getText().toString());
    }

    @Test
    public void myShopsCategoriesStillOpenAfterTheScreenIsRecreated() throws Exception {
        // Set directly because this test skips the shop tab that would store it.
        MySharedPrefs.setMerchantId(91);
        ActivityController<AdministrationActivity> screen = Robolectric.buildActivity(AdministrationActivity.class, new Intent()).setup();
        // turning the device: the pages come back from the saved state
        screen.recreate();
        AdministrationActivity admin = screen.get();
        List<Fragment> pages = admin.getSupportFragmentManager().getFragments();
        // The predicate accepts any size, so this only waits for the restored category page's list
        // to exist.
        list(pages, ShopTypeFragment_.class, n -> true);
        click(admin, R.id.tv_shop_title_type);
        for (Fragment page : pages) {
            if (page instanceof ShopTypeFragment_) {
                // The restored category page must still open its category panel when the title is
                // clicked.
                assertEquals(View.VISIBLE, page.getView().findViewById(R.id.sv_shop_type_lay).getVisibility());
            }
        }
    }

    private String cartQty(String userId) {
        synchronized (store) {
            // Adds up qty over all of the member's cart rows. For example, rows of 1 and 2 give
            // "2"... or rather "3", and that string must match the cart badge text.
            return String.valueOf(store.where("older_cart_items", "user_id", userId).stream().mapToInt(i -> Store.n(i, "qty")).sum());
        }
    }

    @Test
    public void myShopsProductsGoToTheCartFromTheListAndTheirDetails() throws Exception {
        ShopFragment_ shop = shopTab();
        shop.getView().findViewById(R.id.iv_shop_store).performClick();
        AdministrationActivity admin = open(AdministrationActivity.class, next(shop.getActivity()));
        RecyclerView promotions = list(admin.getSupportFragmentManager().getFragments(), PromotionFragment_.class, n -> n == 2);
        View tea = null;
        // The promotions come in no fixed order, so the tea row is found by name among the two.
        for (int i = 0; i < 2; i++) {
            View r = row(promotions, i);
            if (text(r, R.id.tv_home_promotion_item_name).equals("西湖龙井")) {
                tea = r;
            }
        }
        tea.findViewById(R.id.ll_home_headlines_add).performClick();
        // The toast is waited for because the add is sent to the server first. The badge is then
        // compared with the server's total.
        StandIn.waitFor(() -> admin.getString(R.string.shop_add_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(cartQty("91"), text(admin, R.id.tv_unread_count));

        tea.findViewById(R.id.ll_home_promotion_item).performClick();
        cn.rallenex.shop.administrationshop.preview.details.ProductDetailsActivity_ details = open(
                cn.rallenex.shop.administrationshop.preview.details.ProductDetailsActivity_.class, next(admin));
        StandIn.waitFor(() -> text(details, R.id.tv_goods_details_name).equals("西湖龙井")
                && text(details, R.id.tv_unread_count).equals(cartQty("91")));
        // The badge is taken before the add so the wait below ends as soon as it changes. It must
        // then equal the server's new total.
        String before = cartQty("91");
        click(details, R.id.tv_add_cart);
        StandIn.waitFor(() -> !text(details, R.id.tv_unread_count).equals(before));
        assertEquals(cartQty("91"), text(details, R.id.tv_unread_count));
        click(details, R.id.rl_shopping_cart);
        // The cart icon opens the cart list screen.
        assertEquals(ListCartActivity.class.getName(), next(details).getComponent().getClassName());
    }

    @Test
    public void takingAProductOffMyShelfDropsItFromMyShop() throws Exception {
        ShopFragment_ shop = shopTab();
        shop.getView().findViewById(R.id.iv_shop_store).performClick();
        AdministrationActivity admin = open(AdministrationActivity.class, next(shop.getActivity()));
        int shelved = shelf("91");
        RecyclerView headlines = list(admin.getSupportFragmentManager().getFragments(), HeadlinesFragment_.class, n -> n == shelved);
        for (int i = 0; i < shelved; i++) {
            View r = row(headlines, i);
            if (((TextView) r.findViewById(R.id.tv_home_headlines_name)).getText().toString().equals("拉菲珍藏波尔多红葡萄酒")) {
                // Deletes only the row whose name matches, leaving the rest.
                r.findViewById(R.id.ll_home_headlines_delete).performClick();
            }
        }
        // The list shrinks by exactly one, and the server's shelf count drops to match.
        StandIn.waitFor(() -> headlines.getAdapter().getItemCount() == shelved - 1);
        assertEquals(admin.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(shelved - 1, shelf("91"));
    }

    @Test
    public void removingAShareFromMyShop() throws Exception {
        // Adds a kept share 3 for user 91 under the lock, so the shop has this share to remove.
        // The count below is taken after the insert.
        synchronized (store) {
            JsonObject keep = new JsonObject();
            keep.addProperty("user_id", "91");
            keep.addProperty("share_id", "3");
            keep.addProperty("create_time", Store.now());
            store.table("older_share_favorites").add(keep);
        }
        MySharedPrefs.setMerchantId(91);
        AdministrationActivity admin = open(AdministrationActivity.class, new Intent());
        int shares = kept("91");
        RecyclerView list = list(admin.getSupportFragmentManager().getFragments(), ShopownerShareFragment_.class, n -> n == shares);
        for (int i = 0; i < shares; i++) {
            View r = row(list, i);
            // The row to remove is picked by its description text.
            if (text(r, R.id.tv_home_headlines_description).equals("下午茶配曲奇，孩子们很喜欢")) {
                r.findViewById(R.id.ll_home_headlines_delete).performClick();
            }
        }
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == shares - 1);
        assertEquals(admin.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(shares - 1, kept("91"));
    }

    @Test
    public void searchingMyShopFindsItsProductsByName() throws Exception {
        AdministrationActivity admin = open(AdministrationActivity.class, new Intent());
        click(admin, R.id.iv_search);
        SerachHomeActivity_ search = open(SerachHomeActivity_.class, next(admin));
        RecyclerView found = search.findViewById(R.id.rv_ranking);
        // Before any search the screen lists every shelved product.
        StandIn.waitFor(() -> found.getAdapter().getItemCount() == shelf("91"));
        ((EditText) search.findViewById(R.id.et_search)).setText("龙井");
        click(search, R.id.btn_search);
        // Searching "龙井" leaves a single match.
        StandIn.waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("西湖龙井", ((TextView) row(found, 0).findViewById(R.id.tv_home_headlines_name)).getText().toString());
    }

    @Test
    public void theOlderShopScreenListsMyShopAndItsDetailsTakeAProductOff() throws Exception {
        MySharedPrefs.setMerchantId(91);
        AdministrationShopActivity_ old = open(AdministrationShopActivity_.class, new Intent());
        List<Fragment> pages = old.getSupportFragmentManager().getFragments();
        int shelved = shelf("91");
        int shares = kept("91");
        // The fully qualified names pick the older screen's fragments, which share simple names
        // with the preview fragments used above.
        list(pages, cn.rallenex.shop.administrationshop.shopownershare.ShopownerShareFragment_.class, n -> n == shares);
        list(pages, cn.rallenex.shop.administrationshop.promotion.PromotionFragment_.class, n -> n == 2);
        list(pages, cn.rallenex.shop.administrationshop.commodity.CommodityFragment_.class, n -> n == shelved);
        RecyclerView headlines = list(pages, cn.rallenex.shop.administrationshop.headlines.HeadlinesFragment_.class, n -> n == shelved);
        for (int i = 0; i < shelved; i++) {
            View r = row(headlines, i);
            if (((TextView) r.findViewById(R.id.tv_home_headlines_name)).getText().toString().equals("干露缘峰梅洛红葡萄酒")) {
                // Opens the details of the matching product, which starts a details screen.
                r.findViewById(R.id.ll_home_headlines_item).performClick();
            }
        }
        Intent toDetails = next(old);
        ProductDetailsActivity_ details = open(ProductDetailsActivity_.class, toDetails);
        StandIn.waitFor(() -> text(details, R.id.tv_goods_details_name).equals("干露缘峰梅洛红葡萄酒"));
        click(details, R.id.ll_goods_details_shelf);
        // Taking the product off the shelf finishes the details screen once the server has removed
        // the shelf row.
        StandIn.waitFor(details::isFinishing);
        assertEquals(shelved - 1, shelf("91"));
        // Handing the result back with no data is enough for the older screen to reload its
        // headlines without that product.
        shadowOf(old).receiveResult(toDetails, shadowOf(details).getResultCode(), null);
        StandIn.waitFor(() -> headlines.getAdapter().getItemCount() == shelved - 1);
    }

    @Test
    public void detailsOfAProductThatDidNotLoadIgnoreShareServiceAndShelf() throws Exception {
        // Product 99 loads nothing, as the "商品不存在" toast shows.
        ProductDetailsActivity_ details = open(ProductDetailsActivity_.class, new Intent().putExtra("ProductId", 99));
        StandIn.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(details, R.id.tv_share);
        click(details, R.id.ll_goods_details_service);
        click(details, R.id.ll_goods_details_shelf);
        // With no product loaded, share, service and shelf start nothing and leave the screen
        // open.
        assertEquals(null, next(details));
        assertFalse(details.isFinishing());
    }

    @Test
    public void thePreviewsDetailsOfAProductThatDidNotLoadIgnoreShareAndCart() throws Exception {
        cn.rallenex.shop.administrationshop.preview.details.ProductDetailsActivity_ details = open(
                cn.rallenex.shop.administrationshop.preview.details.ProductDetailsActivity_.class,
                new Intent().putExtra("ProductId", 99));
        StandIn.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(details, R.id.iv_share);
        click(details, R.id.tv_add_cart);
        // The preview's details likewise ignore share and add-to-cart when nothing loaded.
        assertEquals(null, next(details));
        assertFalse(details.isFinishing());
    }

    @Test
    public void aPostedShareOpensMyShopsSharesAndAPaymentMyOrders() throws Exception {
        ShopFragment_ shop = shopTab();
        // The broadcast is handled asynchronously, so the test waits for a started screen before
        // taking it.
        shop.getActivity().sendBroadcast(new Intent(ShopFragment.CN_SHOP_ADD));
        // peek leaves the intent in place, and next() below then takes it.
        StandIn.waitFor(() -> shadowOf(shop.getActivity()).peekNextStartedActivity() != null);
        Intent preview = next(shop.getActivity());
        assertEquals(AdministrationActivity.class.getName(), preview.getComponent().getClassName());
        // A posted share opens the shop screen with ShowPreview set to 1.
        assertEquals(1, preview.getIntExtra("ShowPreview", 0));

        shop.getActivity().sendBroadcast(new Intent(ShopFragment.CN_SHOP_PAY));
        StandIn.waitFor(() -> shadowOf(shop.getActivity()).peekNextStartedActivity() != null);
        Intent orders = next(shop.getActivity());
        assertEquals(OrderAdministrationActivity_.class.getName(), orders.getComponent().getClassName());
        // A payment opens order management with ShowOrder set to 1.
        assertEquals(1, orders.getIntExtra("ShowOrder", 0));
    }

    /** A picture file, as the gallery or the crop would leave it. */
    static File picture(File file) throws Exception {
        // Creates the folder first, because the crop's output path may point into a folder that
        // does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 60 by 60 bitmap saved as JPEG at quality 90, small but decodable.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void postingAShareWithAPhotoOfAChosenProduct() throws Exception {
        ShopFragment_ shop = shopTab();
        shop.getView().findViewById(R.id.rl_main_shop_add_share).performClick();
        AddShareActivity_ add = open(AddShareActivity_.class, next(shop.getActivity()));

        click(add, R.id.bn_shop_add_share_commodity);
        Intent toSearch = next(add);
        SearchAddProductActivity_ search = open(SearchAddProductActivity_.class, toSearch);
        RecyclerView found = search.findViewById(R.id.rv_ranking);
        // the screen first lists every product; the search's answer replaces that list
        StandIn.waitFor(() -> found.getAdapter().getItemCount() > 1);
        ((EditText) search.findViewById(R.id.et_search)).setText("拉菲传奇");
        // This screen searches with tv_search, while the shop search above uses btn_search.
        click(search, R.id.tv_search);
        StandIn.waitFor(() -> found.getAdapter().getItemCount() == 1);
        row(found, 0).findViewById(R.id.rl_home_headlines_chose).performClick();
        click(search, R.id.tv_submit);
        // The chosen product comes back to the share screen through the forwarded result.
        shadowOf(add).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("拉菲传奇波尔多红葡萄酒", text(add, R.id.tv_name));

        // Granted before the photo step, which depends on the write permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add, R.id.iv_shop_add_share_pic);
        Intent toChoice = next(add);
        PicVidChoseActivity choice = open(PicVidChoseActivity.class, toChoice);
        // The second choice on the picker screen leads to the gallery for this photo.
        click(choice, R.id.bn_pic_vid_two);
        shadowOf(add).receiveResult(toChoice, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        Intent toGallery = next(add);
        File picked = picture(new File(add.getCacheDir(), "picked.jpg"));
        // The gallery's answer is a path list under EXTRA_RESULT, not a data URI.
        shadowOf(add).receiveResult(toGallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(picked.getPath()))));
        Intent toCrop = next(add);
        // The crop writes where its EXTRA_OUTPUT points, so the file is made there before the
        // result is delivered.
        picture(new File(((Uri) toCrop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(add).receiveResult(toCrop, Activity.RESULT_OK, null);
        LinearLayout photos = add.findViewById(R.id.ll_shop_add_share_lay);
        // The picture is added to the layout only after processing, hence the wait.
        StandIn.waitFor(() -> photos.getChildCount() == 1);

        ((EditText) add.findViewById(R.id.et_share_content)).setText("家宴开了一瓶，果香很足");
        click(add, R.id.tv_submit);
        StandIn.waitFor(add::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        JsonObject share;
        List<JsonObject> resources;
        synchronized (store) {
            List<JsonObject> mine = store.where("older_product_shares", "user_id", "91");
            // The test takes the last share row of user 91 as the one just posted.
            share = mine.get(mine.size() - 1);
            resources = store.where("older_share_resources", "share_id", Store.s(share, "share_id"));
        }
        assertEquals("1", Store.s(share, "product_id"));
        assertEquals("家宴开了一瓶，果香很足", Store.s(share, "description"));
        assertEquals(1, resources.size());
        // The view's tag holds the address that was stored as the share's resource URL.
        assertEquals(photos.getChildAt(0).getTag(), Store.s(resources.get(0), "resource_url"));
    }

    @Test
    public void postingAShareWithAVideoUploadsItAndItsPictureToQiniu() throws Exception {
        AddShareActivity_ add = open(AddShareActivity_.class, new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add, R.id.rl_shop_add_share_vid);
        Intent toChoice = next(add);
        PicVidChoseActivity choice = open(PicVidChoseActivity.class, toChoice);
        click(choice, R.id.bn_pic_vid_two);
        shadowOf(add).receiveResult(toChoice, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        Intent toFiles = next(add);
        assertEquals("video/*", toFiles.getType());
        // A small file with a short fixed header, so that the upload has real bytes to send.
        File video = new File(add.getCacheDir(), "picked.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        shadowOf(add).receiveResult(toFiles, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        LinearLayout media = add.findViewById(R.id.ll_shop_add_share_lay);
        // The video is shown at once, before its upload ends.
        assertEquals(1, media.getChildCount());
        StandIn.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The address the share will keep serves the uploaded video.
        try (java.io.InputStream in = new java.net.URL((String) media.getChildAt(0).getTag()).openStream()) {
            // The served file has the same length as the local one.
            assertEquals(video.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void decorationChangesTheCoverNameAndNotice() throws Exception {
        AdministrationActivity admin = open(AdministrationActivity.class, new Intent());
        click(admin, R.id.ll_shopping_shop_renovation);
        Intent toRenovation = next(admin);
        RenovationActivity_ renovation = open(RenovationActivity_.class, toRenovation);
        // The shop's profile loads after setup, so the name field is waited on before it is read.
        StandIn.waitFor(() -> text(renovation, R.id.et_MerchantName).length() > 0);
        assertEquals("王小铺的酒窖", text(renovation, R.id.et_MerchantName));

        click(renovation, R.id.ll_cover);
        Intent toCover = next(renovation);
        CoverActivity_ cover = open(CoverActivity_.class, toCover);
        RecyclerView covers = cover.findViewById(R.id.rv_ranking);
        // Waits for more than one cover, then submits the screen's current choice.
        StandIn.waitFor(() -> covers.getAdapter().getItemCount() > 1);
        click(cover, R.id.tv_submit);
        // The cover screen's result is forwarded with RESULT_OK so the renovation screen takes the
        // chosen cover.
        shadowOf(renovation).receiveResult(toCover, Activity.RESULT_OK, shadowOf(cover).getResultIntent());

        ((EditText) renovation.findViewById(R.id.et_MerchantName)).setText("王小铺的新酒窖");
        ((EditText) renovation.findViewById(R.id.et_MerchantDescription)).setText("新到勃艮第");
        click(renovation, R.id.tv_submit);
        StandIn.waitFor(renovation::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject shop = row("older_members", "member_id", "91");
        assertEquals("王小铺的新酒窖", Store.s(shop, "merchant_name"));
        assertEquals("新到勃艮第", Store.s(shop, "merchant_description"));
        // The saved cover is id 1, and the cached cover URL follows it.
        assertEquals("1", Store.s(shop, "cover_image_id"));
        assertEquals("王小铺的新酒窖", MySharedPrefs.getMerchantName());
        assertEquals("http://img.example/older/cover/1.jpg", MySharedPrefs.getCoverImageUrl());
        // After the result, the shop screen's header shows the new name and notice.
        shadowOf(admin).receiveResult(toRenovation, shadowOf(renovation).getResultCode(), null);
        assertEquals("王小铺的新酒窖", text(admin, R.id.tv_name));
        assertEquals("新到勃艮第", text(admin, R.id.tv_describe));
    }

    @Test
    public void decorationChangesMyAvatar() throws Exception {
        RenovationActivity_ renovation = open(RenovationActivity_.class, new Intent());
        // the shop's profile comes in first (it also sets the avatar kept in the preferences)
        StandIn.waitFor(() -> text(renovation, R.id.et_MerchantName).length() > 0);
        click(renovation, R.id.sdv_image);
        Intent toGallery = next(renovation);
        File picked = picture(new File(renovation.getCacheDir(), "avatar.jpg"));
        shadowOf(renovation).receiveResult(toGallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(picked.getPath()))));
        Intent toCrop = next(renovation);
        picture(new File(((Uri) toCrop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(renovation).receiveResult(toCrop, Activity.RESULT_OK, null);
        // The avatar is done once the cached path starts with the huixiang.server system property,
        // which excludes the path set by the profile load.
        StandIn.waitFor(() -> MySharedPrefs.getHeadImgPath().startsWith(System.getProperty("huixiang.server")));
        assertEquals(MySharedPrefs.getHeadImgPath(), Store.s(row("members", "member_id", "91"), "member_img"));
    }

    @Test
    public void addingABankCardBindsItAfterTheChecks() throws Exception {
        AddBankCardActivity_ add = open(AddBankCardActivity_.class, new Intent());
        ((EditText) add.findViewById(R.id.et_income_bankcard_name)).setText("王小铺");
        click(add, R.id.tv_addbankcard);
        // A name without a bank is refused first.
        assertEquals(add.getString(R.string.bank_name_cannot_be_null), ShadowToast.getTextOfLatestToast());

        click(add, R.id.ll_add_bank_name);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ListView banks = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // The bank dialog lists five banks, and clicking position 2 picks "招商银行".
        assertEquals(5, banks.getAdapter().getCount());
        banks.performItemClick(banks.getAdapter().getView(2, null, banks), 2, 2);
        assertEquals("招商银行", text(add, R.id.tv_income_bankcard_name));
        ((EditText) add.findViewById(R.id.et_income_bankcard_num)).setText("622588021");
        click(add, R.id.tv_addbankcard);
        // A 9-digit number is refused as too short, while the 16-digit one below is accepted.
        assertEquals(add.getString(R.string.card_no_cannot_be_to_small), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_income_bankcard_num)).setText("6225880291919191");
        click(add, R.id.tv_addbankcard);
        StandIn.waitFor(add::isFinishing);
        // A bound card finishes the screen with RESULT_OK. The stored row carries the user, bank
        // and holder name.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonObject card = row("older_bank_cards", "card_number", "6225880291919191");
        assertEquals("91", Store.s(card, "user_id"));
        assertEquals("招商银行", Store.s(card, "bank_name"));
        assertEquals("王小铺", Store.s(card, "name"));
    }
}
