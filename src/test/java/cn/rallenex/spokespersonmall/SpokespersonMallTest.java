/*
 * Drives the spokesperson mall's screens under Robolectric against a local server that each test
 * starts fresh, and checks both what the screens show and what rows the server's store holds
 * afterwards. Each test first signs in through MySharedPrefs, either as a newly inserted member or
 * as a seeded one. It then opens a screen with an Intent, waits for asynchronous loads to settle,
 * and clicks views. Follow-on screens are opened from the intents the previous screen started, so
 * one test can walk a chain of activities. The helpers share one pattern: lay out a RecyclerView
 * before reading its rows, and read the store only while holding its monitor.
 */
package cn.rallenex.spokespersonmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.mall.ListCartActivity;
import cn.rallenex.net.model.Spokesperson;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.rmt.service.UserDataService;
import cn.rallenex.spokespersonmall.rankinglist.SpokespersonRankingListActivity_;
import cn.rallenex.spokespersonmall.smerchant.SMerchantListActivity_;
import cn.rallenex.spokespersonmall.smproductlist.SMProductListActivity_;
import cn.rallenex.spokespersonmall.spokespersoninfo.SpokespersonInfoActivity_;
import cn.rallenex.spokespersonmall.spokespersons.SpokespersonListActivity_;
import cn.rallenex.spokespersonmall.tospokesperson.ImageShowActivity_;
import cn.rallenex.spokespersonmall.tospokesperson.ToSpokespersonActivity_;
import cn.rallenex.spokespersonmall.tospokesperson.ToSpokespersonShareHelperActivity_;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The spokesperson mall's jobs against the stand-in server: the mall's merchants (located through AMap, which gets
 * no fix here), a merchant's products and info, the spokesperson lists, ranking and info, choosing and cancelling
 * my spokesperson, and becoming a spokesperson with photos; the screens get the session from the user-data service.
 */
@RunWith(RobolectricTestRunner.class)
public class SpokespersonMallTest {

    /**
     * Mall ids passed to the screens as the "mallId" int extra; the VIP id makes the spokesperson
     * list return the VIP set.
     */
    private static final int STAR_MALL = 2;
    private static final int VIP_MALL = 3;

    /**
     * Replaced in every setUp, so no test sees rows written by another.
     */
    private StandInServer server;

    /**
     * Runs before each test: starts a new server and makes the user-data service bindable, because
     * the screens get their session through that binding.
     */
    @Before
    public void setUp() throws Exception {
        // Only the returned server's store is read by the helpers below.
        server = StandIn.start();
        MainApplication.appIsHealth = true;
        // What the device does for bindService: hands over the bound service's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UserDataService.class),
                Robolectric.setupService(UserDataService.class).onBind(null));
    }

    /** A new member of the stand-in, signed in as the older login leaves it. */
    private JsonObject newMember() {
        // The row carries only a nickname and a token; after the insert its "member_id" is read
        // back from this same object, so the insert must fill that key in.
        JsonObject m = new JsonObject();
        m.addProperty("member_nick_name", "新会员");
        m.addProperty("member_token", Store.newToken());
        synchronized (server.store) {
            // Writes to the store happen under its monitor, the same lock that row() and the
            // rating check take.
            server.store.insert("members", "member_id", m);
        }
        // Storing the id and token makes the screens treat this member as signed in; an id that is
        // not numeric would throw here.
        MySharedPrefs.setUserId(Integer.parseInt(Store.s(m, "member_id")));
        MySharedPrefs.setToken(Store.s(m, "member_token"));
        return m;
    }

    /**
     * Looks up the first row whose field equals the value and returns a deep copy, or null when
     * nothing matches.
     */
    private JsonObject row(String table, String field, String value) {
        synchronized (server.store) {
            JsonObject row = server.store.find(table, field, value);
            // Copying while the lock is held means later store changes cannot alter the object the
            // test asserts on.
            return row == null ? null : row.deepCopy();
        }
    }

    /**
     * Builds the activity with the intent's target forced to cls and drives it through create,
     * start and resume; callers keep the controller when they need to move the lifecycle later.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup();
    }

    /**
     * Waits for the activity's next started intent and returns it; getNextStartedActivity removes
     * the intent from the queue, so successive calls return successive launches.
     */
    private static Intent started(Activity activity) throws InterruptedException {
        // A one-slot array lets the lambda store the intent it saw, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        StandIn.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Throws ClassCastException when the view is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Reports the adapter's item count, which can differ from the number of rows on screen.
     */
    private static int count(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** The item view at that position of the list, laid out. */
    private static View item(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // A 1080 by 1920 frame decides how many rows get bound; a position beyond the rows that
        // fit gives a null holder, and .itemView then throws.
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets time pass on the device (AMap's timers run on its clock) until the condition holds. */
    private static void passTimeUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 600 rounds of 100 ms of looper time, which is 60 seconds on the device clock.
        // The short real sleep gives work on other threads a chance to finish between rounds.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        // Fails the test when the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    /** Picks the province and then the city in the area selector the screen shows (the local area database). */
    private static void chooseCity(String province, String city) {
        // Takes the most recent popup the application has shown, so the caller must have just
        // opened the area selector.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView provinces = popup.getContentView().findViewById(R.id.rv_province);
        // The first row whose text matches is clicked; with no match nothing is clicked and the
        // city search below finds nothing.
        for (int i = 0; i < provinces.getAdapter().getItemCount(); i++) {
            View row = item(provinces, i);
            if (text(row.findViewById(R.id.tv_item_info)).equals(province)) {
                row.findViewById(R.id.item_container).performClick();
                break;
            }
        }
        // The city list is read only after the province click, since that click is what fills it.
        RecyclerView cities = popup.getContentView().findViewById(R.id.rv_city);
        for (int i = 0; i < cities.getAdapter().getItemCount(); i++) {
            View row = item(cities, i);
            if (text(row.findViewById(R.id.tv_item_info)).equals(city)) {
                row.findViewById(R.id.item_container).performClick();
                break;
            }
        }
        // Picking a city must close the selector; if no city matched, the popup stays open and
        // this check fails.
        assertFalse(popup.isShowing());
    }

    // ---------------- merchants ----------------

    @Test
    public void theMerchantListLocatesMeAndWithoutAFixLoadsNoMerchants() throws Exception {
        // The merchant list needs a signed-in member before it shows the add-spokesperson header.
        newMember();
        // Granting coarse location lets the screen start AMap's positioning instead of asking for
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<SMerchantListActivity_> screen = open(SMerchantListActivity_.class,
                new Intent().putExtra("mallId", STAR_MALL));
        SMerchantListActivity_ list = screen.get();
        StandIn.waitFor(() -> text(list.findViewById(R.id.spokesman)).equals("添加代言人"));

        // AMap ends without a fix as the device does; the list is searched only near a location.
        passTimeUntil(() -> text(list.findViewById(R.id.tv_address)).equals("定位失败"));
        // The count stays at 1 both before and after the second tab is chosen, so switching
        // category loads nothing more without a location.
        assertEquals(1, count(list, R.id.rv_s_merchants));
        TabLayout tabs = list.findViewById(R.id.tabl_classes);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(list, R.id.rv_s_merchants));
        // Pausing, stopping and destroying the activity ends the test with the screen closed.
        screen.pause().stop().destroy();
    }

    @Test
    public void aMerchantsProductsGoToTheCartWithMySpokesperson() throws Exception {
        // The extras pick merchant 161 and put spokesperson 161 onto what the screen sends to the
        // cart.
        JsonObject me = newMember();
        SMProductListActivity_ screen = open(SMProductListActivity_.class, new Intent()
                .putExtra("merchantId", 161).putExtra("spokespersonId", 161).putExtra("mallId", STAR_MALL)).get();
        // The merchant's categories (红酒 chosen first), then that category's products, best sellers first.
        StandIn.waitFor(() -> count(screen, R.id.rvCategoryList) == 2 && count(screen, R.id.rvProductList) == 2);
        // The same RecyclerView instance is reused after the category changes, so later reads see
        // the new products.
        RecyclerView products = screen.findViewById(R.id.rvProductList);
        assertEquals("智利赤霞珠干红葡萄酒", text(item(products, 0).findViewById(R.id.tv_product_name)));

        // Choosing the second category narrows the product list from two items to one.
        item((RecyclerView) screen.findViewById(R.id.rvCategoryList), 1).performClick();
        StandIn.waitFor(() -> count(screen, R.id.rvProductList) == 1);
        // Two taps on the add icon give a cart count of 2; the asserted total of 798 is for those
        // two units of the one remaining product.
        item(products, 0).findViewById(R.id.iv_cart_add).performClick();
        item(products, 0).findViewById(R.id.iv_cart_add).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlCartBottom).getVisibility());
        assertEquals("2", text(screen.findViewById(R.id.tvCartCount)));
        assertEquals("合计：¥798", text(screen.findViewById(R.id.tv_total_price)));

        // Adding to the cart both writes the line on the server and opens the cart screen; the
        // intent is checked before the store row.
        screen.findViewById(R.id.btn_add_to_cart).performClick();
        assertEquals(ListCartActivity.class.getName(), started(screen).getComponent().getClassName());
        // Finds this member's cart line by user id; it records product 163, a quantity of 2 and
        // the spokesperson id from the intent extra.
        JsonObject line = row("older_cart_items", "user_id", Store.s(me, "member_id"));
        assertEquals("163", Store.s(line, "product_id"));
        assertEquals("2", Store.s(line, "qty"));
        assertEquals("161", Store.s(line, "spokesperson_id"));
    }

    @Test
    public void theMerchantTabShowsTheMerchantsCard() throws Exception {
        newMember();
        SMProductListActivity_ screen = open(SMProductListActivity_.class, new Intent()
                .putExtra("merchantId", 162).putExtra("spokespersonId", 161).putExtra("mallId", STAR_MALL)).get();
        // The radio group's second child switches from the product list to the merchant's card.
        RadioGroup tabs = screen.findViewById(R.id.rg_pl_m);
        tabs.getChildAt(1).performClick();
        StandIn.waitFor(() -> text(screen.findViewById(R.id.tv_merchant_name)).equals("知味小馆"));
        assertEquals("浙江省杭州市上城区河坊街20号", text(screen.findViewById(R.id.tv_address)));
        assertEquals("0571-88880002", text(screen.findViewById(R.id.tv_phone)));

        // The call needs the phone permission: asked for first, the number is called once it is granted.
        screen.findViewById(R.id.iv_phone).performClick();
        // Under Robolectric a permission request appears as a started intent with this action, and
        // no call intent is started yet.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        // Once the permission is granted, a second tap goes straight to the call intent, whose
        // tel: URI carries the phone number shown on the card.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(R.id.iv_phone).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88880002", call.getDataString());
    }

    // ---------------- spokespersons ----------------

    @Test
    public void spokespersonsAreSearchedByWordAndByAreaFromTheAreaDatabase() throws Exception {
        newMember();
        SpokespersonListActivity_ list = open(SpokespersonListActivity_.class, new Intent().putExtra("mallId", STAR_MALL)).get();
        // Without a location fix the list shows every area, best rated first.
        StandIn.waitFor(() -> count(list, R.id.rvSpokespersonList) == 3);
        // The adapter is cast so the test can read Spokesperson objects directly and not only row
        // views.
        @SuppressWarnings("unchecked")
        BGARecyclerViewAdapter<Spokesperson> adapter = (BGARecyclerViewAdapter<Spokesperson>)
                ((RecyclerView) list.findViewById(R.id.rvSpokespersonList)).getAdapter();
        assertEquals("林晓雨", adapter.getItem(0).NickName);

        // Tapping the area label opens the popup that chooseCity works through.
        list.findViewById(R.id.tv_area).performClick();
        chooseCity("浙江省", "杭州市");
        // The label shows the chosen city, and the list narrows from three spokespersons to two.
        StandIn.waitFor(() -> text(list.findViewById(R.id.tv_area)).equals("杭州市")
                && count(list, R.id.rvSpokespersonList) == 2);

        ((TextView) list.findViewById(R.id.et_search)).setText("策划");
        // Setting the text alone starts the search; nothing is submitted, and the result narrows
        // to a single match.
        StandIn.waitFor(() -> count(list, R.id.rvSpokespersonList) == 1);
        assertEquals("吴佳琪", adapter.getItem(0).NickName);
    }

    @Test
    public void searchingStillWorksAfterComingBackToTheList() throws Exception {
        newMember();
        ActivityController<SpokespersonListActivity_> screen = open(SpokespersonListActivity_.class, new Intent().putExtra("mallId", STAR_MALL));
        SpokespersonListActivity_ list = screen.get();
        // Waiting for the first load keeps the lifecycle cycle below from overlapping the initial
        // request.
        StandIn.waitFor(() -> count(list, R.id.rvSpokespersonList) == 3);
        // Another screen was shown over the list and closed again.
        screen.pause().stop().restart().start().resume();
        ((TextView) list.findViewById(R.id.et_search)).setText("策划");
        // The same search as in the area test has to narrow the list to one after the screen has
        // been stopped and restarted.
        StandIn.waitFor(() -> count(list, R.id.rvSpokespersonList) == 1);
    }

    @Test
    public void theVipMallListsVipSpokespersonsAndPagingStopsAtTheLastPage() throws Exception {
        newMember();
        SpokespersonListActivity_ list = open(SpokespersonListActivity_.class, new Intent().putExtra("mallId", VIP_MALL)).get();
        StandIn.waitFor(() -> count(list, R.id.rvSpokespersonList) == 1);
        // Clearing the toasts first means the message read below can only come from the load-more
        // attempt.
        ShadowToast.reset();
        ((BGARefreshLayout) list.findViewById(R.id.bgarl)).beginLoadingMore();
        // The toast is read right after beginLoadingMore with no wait, so the screen must show it
        // without another server round trip.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRankingOpensASpokespersonAndTheWayToBecomeOne() throws Exception {
        newMember();
        SpokespersonRankingListActivity_ ranking = open(SpokespersonRankingListActivity_.class,
                new Intent().putExtra("mallId", STAR_MALL)).get();
        StandIn.waitFor(() -> count(ranking, R.id.rv_ranking) == 3);
        // Switching to the yearly ranking reloads the list; the wait also checks that the tab has
        // become selected.
        ranking.findViewById(R.id.tv_year).performClick();
        StandIn.waitFor(() -> count(ranking, R.id.rv_ranking) == 3 && ranking.findViewById(R.id.tv_year).isSelected());

        View first = item((RecyclerView) ranking.findViewById(R.id.rv_ranking), 0);
        first.performClick();
        // The info intent carries the nickname shown in the tapped row and the mall id the ranking
        // was opened with.
        Intent info = started(ranking);
        assertEquals(SpokespersonInfoActivity_.class.getName(), info.getComponent().getClassName());
        assertEquals(text(first.findViewById(R.id.tv_nick_name)), info.getStringExtra("nickName"));
        assertEquals(STAR_MALL, info.getIntExtra("mallId", 0));

        // The next started intent is the become-a-spokesperson screen, since started() already
        // consumed the info intent.
        ranking.findViewById(R.id.tvToSpokesperson).performClick();
        assertEquals(ToSpokespersonActivity_.class.getName(), started(ranking).getComponent().getClassName());
    }

    @Test
    public void aSpokespersonsGalleryAndMyRating() throws Exception {
        JsonObject me = newMember();
        SpokespersonInfoActivity_ info = open(SpokespersonInfoActivity_.class, new Intent().putExtra("mallId", STAR_MALL)
                .putExtra("spokespersonId", 163).putExtra("nickName", "吴佳琪").putExtra("isSelectSpokes", false)).get();
        // The session comes from the user-data service; his photos (not ID photos) and all his stars.
        StandIn.waitFor(() -> count(info, R.id.rv_gallery) == 1 && text(info.findViewById(R.id.tv_star_count)).equals("10"));
        assertEquals(String.valueOf(MySharedPrefs.getUserId()), text(info.findViewById(R.id.tv_userid)));

        // Opens the rating panel, where the three star rows each take a click on the star to give.
        info.findViewById(R.id.btn_assessment).performClick();
        info.findViewById(R.id.iv_response_star_5).performClick();
        info.findViewById(R.id.iv_product_star_4).performClick();
        info.findViewById(R.id.iv_satisfaction_star_3).performClick();
        info.findViewById(R.id.btn_assessment_submit).performClick();
        // The 5, 4 and 3 stars submitted add 12 to the earlier 10, so the count reaches 22.
        StandIn.waitFor(() -> text(info.findViewById(R.id.tv_star_count)).equals("22"));
        assertEquals(View.GONE, info.findViewById(R.id.rl_assessment_container).getVisibility());
        // Reading the evaluations under the store's monitor lines up with the other store access
        // in this class.
        synchronized (server.store) {
            JsonObject rating = server.store.where("older_spokesperson_evaluations", "member_id", Store.s(me, "member_id")).get(0);
            assertEquals("163/5/4/3", Store.s(rating, "spokesperson_id") + "/" + Store.s(rating, "response_stars") + "/"
                    + Store.s(rating, "product_stars") + "/" + Store.s(rating, "satisfaction_stars"));
        }
    }

    @Test
    public void iChooseASpokespersonForTheMallAndCancelHim() throws Exception {
        JsonObject me = newMember();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<SMerchantListActivity_> merchants = open(SMerchantListActivity_.class,
                new Intent().putExtra("mallId", STAR_MALL));
        SMerchantListActivity_ list = merchants.get();
        StandIn.waitFor(() -> text(list.findViewById(R.id.spokesman)).equals("添加代言人"));

        // No spokesperson yet: the header opens the spokesperson list, which opens one of them.
        list.findViewById(R.id.spokesman_icon).performClick();
        // The spokesperson list is opened from the intent the header started, so it gets the same
        // extras the merchant list sent.
        SpokespersonListActivity_ spokespersons = open(SpokespersonListActivity_.class, started(list)).get();
        StandIn.waitFor(() -> count(spokespersons, R.id.rvSpokespersonList) == 3);
        View second = item((RecyclerView) spokespersons.findViewById(R.id.rvSpokespersonList), 1);
        String name = text(second.findViewById(R.id.tv_nick_name));
        second.performClick();
        SpokespersonInfoActivity_ info = open(SpokespersonInfoActivity_.class, started(spokespersons)).get();
        StandIn.waitFor(() -> count(info, R.id.rv_gallery) > 0);

        info.findViewById(R.id.btn_spokesperson).performClick();
        // Hands the intent the info screen started back to the existing merchant list as a new
        // intent instead of building another activity.
        merchants.newIntent(started(info));
        StandIn.waitFor(() -> text(list.findViewById(R.id.spokesman)).equals(name));
        // The chosen row links this member to the star mall and to the spokesperson id the info
        // screen was opened with.
        JsonObject chosen = row("older_mall_spokespersons", "member_id", Store.s(me, "member_id"));
        assertEquals(STAR_MALL + "/" + info.getIntent().getIntExtra("spokespersonId", 0),
                Store.s(chosen, "mall_id") + "/" + Store.s(chosen, "spokesperson_id"));

        // Now the header opens my spokesperson, whom I cancel after confirming.
        list.findViewById(R.id.spokesman_icon).performClick();
        SpokespersonInfoActivity_ mine = open(SpokespersonInfoActivity_.class, started(list)).get();
        mine.findViewById(R.id.btn_spokesperson).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The cancel result reaches the merchant list as a new intent, after which its header text
        // goes back to the add label.
        merchants.newIntent(started(mine));
        assertEquals("添加代言人", text(list.findViewById(R.id.spokesman)));
        // After the cancel the list also starts the spokesperson list, and that is the next intent
        // in its queue.
        assertEquals(SpokespersonListActivity_.class.getName(), started(list).getComponent().getClassName());
        // The cancel removes the member's spokesperson row from the store.
        assertNull(row("older_mall_spokespersons", "member_id", Store.s(me, "member_id")));
    }

    // ---------------- becoming a spokesperson ----------------

    @Test
    public void iBecomeASpokespersonWithAPhotoAndShareMyLink() throws Exception {
        JsonObject me = newMember();
        ToSpokespersonActivity_ screen = open(ToSpokespersonActivity_.class, new Intent()).get();
        StandIn.waitFor(() -> text(screen.findViewById(R.id.btn_submit)).equals("找好友帮我代言"));
        RecyclerView photos = screen.findViewById(R.id.rvPhotos);

        // Submitting asks for a photo first.
        screen.findViewById(R.id.btn_submit).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("请先上传照片", text(popup.getContentView().findViewById(R.id.tv_msg)));
        popup.getContentView().performClick();

        // A photo from the gallery, through the image selector, is uploaded.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        // A real 600 by 800 JPEG in the cache directory gives the selector a file URI it can
        // return.
        ImageIO.write(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        item(photos, 0).findViewById(R.id.iv_photo_add).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The selector is built from the intent the add tile started; it then launches its own
        // picker, whose result is fed back with the photo's URI.
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The selector's result code and intent go back to the screen as the answer to its pick
        // request, which starts the upload.
        shadowOf(screen).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // The list grows from one item to two once the upload is done.
        StandIn.waitFor(() -> photos.getAdapter().getItemCount() == 2);

        // Then a default photo; with it the share link opens the share helper.
        screen.findViewById(R.id.btn_submit).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("请选择一张默认照片", text(popup.getContentView().findViewById(R.id.tv_msg)));
        // This popup is closed directly, where the first one was closed by tapping its content.
        popup.dismiss();
        // Marking the uploaded photo as default is what lets the next submit go through.
        item(photos, 0).findViewById(R.id.iv_photo_default).performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        // The share URL joins the member id and the kept photo's id, and the photo row is saved
        // with primary_ind set to "true".
        Intent share = started(screen);
        assertEquals(ToSpokespersonShareHelperActivity_.class.getName(), share.getComponent().getClassName());
        JsonObject kept = row("older_spokesperson_photos", "member_id", Store.s(me, "member_id"));
        assertEquals("http://www.share-app.example/spokesperson.html?UserId=" + Store.s(me, "member_id") + "&PhotoId="
                + Store.s(kept, "photo_id"), share.getStringExtra("shareUrl"));
        assertEquals("true", Store.s(kept, "primary_ind"));
    }

    @Test
    public void myFamiliarAreaIsChosenFromTheAreaDatabaseAndSaved() throws Exception {
        JsonObject me = newMember();
        ToSpokespersonActivity_ screen = open(ToSpokespersonActivity_.class, new Intent()).get();
        StandIn.waitFor(() -> text(screen.findViewById(R.id.btn_submit)).equals("找好友帮我代言"));
        screen.findViewById(R.id.rl_conversant_area).performClick();
        chooseCity("广东省", "深圳市");
        assertEquals("深圳市", text(screen.findViewById(R.id.tvAreaName)));
        // The area is saved asynchronously, so the test waits for the member's spokesperson row
        // before reading its location id and status.
        StandIn.waitFor(() -> row("older_spokespersons", "member_id", Store.s(me, "member_id")) != null);
        JsonObject mine = row("older_spokespersons", "member_id", Store.s(me, "member_id"));
        assertEquals("440300/1", Store.s(mine, "location_id") + "/" + Store.s(mine, "status"));
    }

    @Test
    public void aPhotoIsShownFullAndTheShareHelperEndsWithTheShare() throws Exception {
        // Signed in as an approved spokesperson: the user-data service hands his session to the screen.
        MySharedPrefs.setUserId(161);
        // The token must match the seeded member 161, or the screen gets the session error that
        // the last test checks.
        MySharedPrefs.setToken("seedtoken161");
        ToSpokespersonActivity_ screen = open(ToSpokespersonActivity_.class, new Intent()).get();
        StandIn.waitFor(() -> text(screen.findViewById(R.id.tv_to_spokesperson_info)).equals("您已成为代言人"));
        assertEquals("杭州市", text(screen.findViewById(R.id.tvAreaName)));
        RecyclerView photos = screen.findViewById(R.id.rvPhotos);
        // The seeded spokesperson's photos fill the list's three items.
        assertEquals(3, photos.getAdapter().getItemCount());

        // Tapping a photo row opens the full view; the started intent carries that photo's image
        // URL.
        item(photos, 1).performClick();
        Intent show = started(screen);
        assertEquals("http://img.example/older/spokesperson/161-2.jpg", show.getStringExtra("imageUrl"));
        ImageShowActivity_ image = open(ImageShowActivity_.class, show).get();
        // Tapping the full image closes that screen.
        image.findViewById(R.id.sdv_image).performClick();
        assertTrue(image.isFinishing());

        // Given a share URL, the helper finishes during setup, so it is already finishing when the
        // test reads it.
        ToSpokespersonShareHelperActivity_ helper = open(ToSpokespersonShareHelperActivity_.class,
                new Intent().putExtra("shareUrl", "http://www.share-app.example/spokesperson.html?UserId=161&PhotoId=1")).get();
        assertTrue(helper.isFinishing());
    }

    @Test
    public void aStaleSessionShowsTheServersError() throws Exception {
        MySharedPrefs.setUserId(161);
        MySharedPrefs.setToken("expired");
        // Clearing old toasts means the wait below only ends on a toast from this screen.
        ShadowToast.reset();
        open(ToSpokespersonActivity_.class, new Intent());
        // The expired token makes the server reject the session, and the screen shows the server's
        // error text as a toast.
        StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
