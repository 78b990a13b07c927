/*
 * Drives the app's order screens in Robolectric against a local HTTP server whose in-memory store
 * the tests read and change directly, always under a lock on that store. Each test starts the
 * server, grants the media permissions and signs in over HTTP before any screen opens, then opens
 * screens through open() so that tearDown can pause, stop and destroy all of them. Lists load
 * asynchronously, so tests wait on adapter counts, toasts or finishing screens before reading
 * results. Tests that need a known starting point build a fresh member holding one copied order,
 * so shared fixture orders are not disturbed.
 */
package com.minotra.huixiang.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.activity.MainActivity;
import com.minotra.huixiang.activity.mine.MyOrderDetailActivity;
import com.minotra.huixiang.activity.mine.MyOrderListActivity;
import com.minotra.huixiang.activity.mine.PingJiaActivity;
import com.minotra.huixiang.activity.mine.WuLiuDialogActivity;
import com.minotra.huixiang.activity.video.PayActivityDialog;
import com.minotra.huixiang.activity.video.PaySuccessActivity;
import com.minotra.huixiang.base.MySP;
import com.minotra.huixiang.fragment.MainMineFragment;
import com.minotra.huixiang.fragment.mine.MyOrderFragment;
import com.minotra.huixiang.network.bean.UserInfoBean;
import com.minotra.huixiang.server.StandInServer;
import com.minotra.huixiang.server.Store;
import com.minotra.huixiang.utils.LoadingUtil;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The mine tab's orders: lists by state, pay, cancel, receipt, logistics, review and detail (member 21's orders). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Set anew in every setUp; its store is the same object the server's request threads change,
     * hence the synchronized blocks around every read.
     */
    private StandInServer server;
    /**
     * Static so the static helpers can register screens; closeAll empties it after every test, so
     * it never carries controllers from one test into the next.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the screen with the caller's intent; closeAll() closes it after the test. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() drives the screen through create, start, resume and becoming visible, so its
        // views and first network calls exist when this returns.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        opened.add(c);
        return c.setup().get();
    }

    /**
     * Hides the app-wide loading dialog and closes the screens, so that neither they (EventBus subscribers)
     * nor the dialog outlive the test.
     */
    static void closeAll() {
        // Runs before the screens are destroyed so the shared loading dialog is hidden even when a
        // test ends while a request is still in flight.
        LoadingUtil.hideLoading();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Signs in as LoginActivity does: the server's answer to loginMember goes to MySP. */
    static void signIn(String phone) throws Exception {
        // The base URL comes from the huixiang.server system property; the test always sends the
        // same password whatever the phone.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("huixiang.server")
                + "/memberInterfaces/v1.0/loginMember").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("member_account=" + phone + "&member_password=123456").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream is what sends the POST; the response body is parsed as a
        // UserInfoBean and stored as the signed-in user, as the app's own login would store it.
        MySP.setUserInfoBean(new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), UserInfoBean.class));
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Granted up front so screens that check these permissions, such as the photo picker, go
        // straight on instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Member 21's fixture orders are what the list, receipt, logistics, review and detail
        // tests look for.
        signIn("13800000021");
    }

    /** Picks a new photo from the gallery through the photo popup the screen has just shown. */
    static void pickPicture(Activity screen) throws Exception {
        // Item 0 of the popup list is taken as the gallery choice; clicking it makes the screen
        // start an activity for a result.
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_lv);
        choices.performItemClick(null, 0, 0);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".jpg", screen.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 64 by 64 JPEG at quality 90 so that code decoding or uploading the
            // chosen file has actual image bytes.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the result to the request the screen made, with RESULT_OK and the file's Uri,
        // as a gallery app would.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private JsonObject order(String field, String value) {
        synchronized (server.store) {
            // Returns a deep copy so the caller can read or change it after the lock is released
            // without racing the server threads.
            return server.store.find("orders", field, value).deepCopy();
        }
    }

    /** A new member with this balance, signed in, with one order (a copy of order 105) in this state. */
    private JsonObject newOrder(String state, String balance) {
        JsonObject me = new JsonObject();
        me.addProperty("member_token", Store.newToken());
        me.addProperty("member_balance", balance);
        JsonObject o = order("order_id", "105");
        synchronized (server.store) {
            // The new member's id comes from the store's insert, and the copied order is moved to
            // that member, so the new member owns exactly this one order.
            o.addProperty("member_id", server.store.insert("members", "member_id", me));
            o.addProperty("order_state", state);
            // The state is set both on the order and on its first merchant entry so that anything
            // reading either one sees the same state.
            o.getAsJsonArray("orderMerchantsBeans").get(0).getAsJsonObject().addProperty("order_state", state);
            // The order number is built from the id returned by inserting the order, giving HX
            // followed by that id.
            o.addProperty("order_no", "HX" + server.store.insert("orders", "order_id", o));
        }
        UserInfoBean bean = new UserInfoBean();
        bean.setData(new Gson().fromJson(me, UserInfoBean.DataBean.class));
        // Signs in locally by putting the new token and balance into MySP rather than calling
        // loginMember, as this member has no account or password.
        MySP.setUserInfoBean(bean);
        return o;
    }

    /** The order list opened as the mine tab opens it, and the tab the "order" extra shows. */
    private static MyOrderFragment tab(String order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("order", order);
        MyOrderListActivity list = open(MyOrderListActivity.class, intent);
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by the string stored under the MyOrderFragment argument key,
            // which must equal the extra passed in.
            if (order.equals(f.getArguments().getString("MyOrderFragment"))) {
                return (MyOrderFragment) f;
            }
        }
        throw new AssertionError("no tab " + order);
    }

    private static RecyclerView rows(MyOrderFragment tab) throws InterruptedException {
        RecyclerView recycler = tab.getView().findViewById(R.id.order_recycle);
        // The adapter fills only after the network answer arrives, so the wait must come before
        // laying out and reading rows.
        StandIn.waitFor(() -> recycler.getAdapter().getItemCount() > 0);
        layOut(recycler);
        return recycler;
    }

    /** Lays the list out on a phone-sized screen, as the next frame would. */
    static void layOut(View view) {
        // Robolectric does not run layout passes by itself, so a RecyclerView has no child views
        // until it is measured and laid out; this makes getChildAt work.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView recycler, String orderNo) {
        // Only attached children are searched, so the wanted order must be among the rows that fit
        // on the 1080 by 1920 screen.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (orderNo.equals(((TextView) row.findViewById(R.id.tv_order_number)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + orderNo);
    }

    private static String orderNo(View row) {
        return ((TextView) row.findViewById(R.id.tv_order_number)).getText().toString();
    }

    @Test
    public void toPayTabListsTheUnpaidOrdersAndPagingStopsAtTheEnd() throws Exception {
        MyOrderFragment tab = tab("dfk");
        RecyclerView recycler = rows(tab);
        int unpaid = 0;
        synchronized (server.store) {
            // Counts member 21's wait_pay orders from the store, giving the number the to-pay tab
            // must show.
            for (JsonObject o : server.store.where("orders", "member_id", "21")) {
                unpaid += Store.s(o, "order_state").equals("wait_pay") ? 1 : 0;
            }
        }
        assertEquals(unpaid, recycler.getAdapter().getItemCount());
        assertEquals("wait_pay", Store.s(order("order_no", orderNo(recycler.getChildAt(0))), "order_state"));

        // Asking for a further page when there is none should bring the yjddl toast and leave the
        // row count unchanged, with no duplicates appended.
        tab.onLoadMore(tab.getView().findViewById(R.id.market_refresh));
        StandIn.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.yjddl).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(unpaid, recycler.getAdapter().getItemCount());
    }

    @Test
    public void payingAnOrderOpensThePaySheetAndTheOrderStaysUnpaid() throws Exception {
        View row = rows(tab("dfk")).getChildAt(0);
        String no = orderNo(row);
        row.findViewById(R.id.btn_pay).performClick();
        // The pay button starts the sheet through the application context, so the started intent
        // is read from the application's shadow.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayActivityDialog.class.getName(), pay.getComponent().getClassName());
        assertEquals(Store.s(order("order_no", no), "order_id"), pay.getStringExtra("order_id"));

        PayActivityDialog sheet = open(PayActivityDialog.class, pay);
        // Pays without picking a method; the test waits only for the loading dialog to close and
        // then expects the order to remain wait_pay.
        sheet.findViewById(R.id.btn_pay).performClick();
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("wait_pay", Store.s(order("order_no", no), "order_state"));
    }

    @Test
    public void cancellingAnUnpaidOrder() throws Exception {
        View row = rows(tab("dfk")).getChildAt(0);
        String no = orderNo(row);
        row.findViewById(R.id.btn_cancel).performClick();
        StandIn.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.qxddcg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("cancel", Store.s(order("order_no", no), "order_state"));
    }

    @Test
    public void cancellingTheTabsLastOrderEmptiesTheList() throws Exception {
        // The new member owns a single wait_pay order, so after cancelling it the to-pay tab must
        // reach zero rows and show its no-data view.
        newOrder("wait_pay", "0.00");
        MyOrderFragment tab = tab("dfk");
        rows(tab).getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        RecyclerView recycler = tab.getView().findViewById(R.id.order_recycle);
        StandIn.waitFor(() -> recycler.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void deletingAFinishedOrder() throws Exception {
        String id = Store.s(newOrder("end", "0.00"), "order_id");
        rows(tab("all")).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        StandIn.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.scddcg).equals(ShadowToast.getTextOfLatestToast()));
        // The order record stays in the store, with is_delete set to 1, rather than being removed.
        assertEquals("1", Store.s(order("order_id", id), "is_delete"));
    }

    private PayActivityDialog payFromBalance(JsonObject o) {
        // Opens the sheet directly with the order id and price extras the list would pass, then
        // selects balance before pressing pay; it returns without waiting for the outcome.
        PayActivityDialog sheet = open(PayActivityDialog.class, new Intent(RuntimeEnvironment.getApplication(), PayActivityDialog.class)
                .putExtra("order_id", Store.s(o, "order_id")).putExtra("price", Store.s(o, "order_actual_price")));
        sheet.findViewById(R.id.rl_balance_pay).performClick();
        sheet.findViewById(R.id.btn_pay).performClick();
        return sheet;
    }

    @Test
    public void payingFromTheBalanceTakesTheAmountAndTheOrderWaitsForShipping() throws Exception {
        // A balance of 50.00 is too little for the copied order, so the server should refuse and
        // the order stay wait_pay.
        JsonObject few = newOrder("wait_pay", "50.00");
        payFromBalance(few);
        StandIn.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wait_pay", Store.s(order("order_id", Store.s(few, "order_id")), "order_state"));

        // From 100.00 the test expects 21.00 to remain, so the charge it checks is 79.00, and the
        // order then moves to wait_send.
        JsonObject o = newOrder("wait_pay", "100.00");
        PayActivityDialog sheet = payFromBalance(o);
        // The sheet finishes only after a successful payment; it then starts PaySuccessActivity.
        StandIn.waitFor(sheet::isFinishing);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(sheet).getNextStartedActivity().getComponent().getClassName());
        assertEquals("wait_send", Store.s(order("order_id", Store.s(o, "order_id")), "order_state"));
        synchronized (server.store) {
            assertEquals("21.00", Store.s(server.store.find("members", "member_id", Store.s(o, "member_id")), "member_balance"));
        }
    }

    @Test
    public void confirmingReceipt() throws Exception {
        // Order 104 is looked up by its number among the rows of the dsh tab, so it must be in
        // that tab's first screen of rows.
        View row = row(rows(tab("dsh")), Store.s(order("order_id", "104"), "order_no"));
        row.findViewById(R.id.btn_receive).performClick();
        StandIn.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.qrshcg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wait_assessment", Store.s(order("order_id", "104"), "order_state"));
    }

    @Test
    public void logisticsFromTheDashboardAndFromAnOrder() throws Exception {
        // Opens the whole main screen because the dashboard's logistics entry lives in the mine
        // tab's fragment.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.mine_radio_btn).performClick();
        // mine() returns null until the fragment is added, so the null check comes first; the text
        // check waits for the dashboard's logistics data to arrive.
        StandIn.waitFor(() -> mine(main) != null
                && ((TextView) mine(main).findViewById(R.id.tv_content)).getText().toString().equals("快件正在派送中"));
        mine(main).findViewById(R.id.ll_mine_wu_liu).performClick();
        Intent fromDashboard = shadowOf(main).getNextStartedActivity();
        // From the dashboard the id extra is empty, while from an order row it is the merchant
        // entry id; both must still show the same three steps.
        assertEquals("", fromDashboard.getStringExtra("order_merchants_id"));
        assertEquals(3, steps(fromDashboard));

        View row = row(rows(tab("dsh")), Store.s(order("order_id", "103"), "order_no"));
        row.findViewById(R.id.btn_wu_liu).performClick();
        Intent fromOrder = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("103", fromOrder.getStringExtra("order_merchants_id"));
        assertEquals(3, steps(fromOrder));
    }

    private static View mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMineFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Reads the screen's private uploadToken field by reflection and turns reflective failures
     * into AssertionError, so it can be called inside a wait lambda that cannot throw checked
     * exceptions.
     */
    private static String uploadToken(PingJiaActivity review) {
        try {
            Field token = PingJiaActivity.class.getDeclaredField("uploadToken");
            token.setAccessible(true);
            return (String) token.get(review);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int steps(Intent intent) throws InterruptedException {
        // Opens the logistics dialog with the given intent and waits for its step list, since
        // steps arrive from the server after the screen opens.
        WuLiuDialogActivity dialog = open(WuLiuDialogActivity.class, intent);
        RecyclerView steps = dialog.findViewById(R.id.m_recycler);
        StandIn.waitFor(() -> steps.getAdapter().getItemCount() > 0);
        // Both paths are expected to end at the same logistics number, so the dashboard path
        // resolves to order 103's shipment.
        assertEquals("ZT7300000000103", ((TextView) dialog.findViewById(R.id.tv_logistics_no)).getText().toString());
        return steps.getAdapter().getItemCount();
    }

    @Test
    public void reviewingABoughtProductWithStarsTextAndAPhoto() throws Exception {
        View row = row(rows(tab("dpj")), Store.s(order("order_id", "105"), "order_no"));
        row.findViewById(R.id.btn_ping_jia).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PingJiaActivity review = open(PingJiaActivity.class, intent);
        // The screen asks for its upload token as it opens; a photo sent before the token is there is refused.
        StandIn.waitFor(() -> !uploadToken(review).isEmpty());

        View stars = review.findViewById(R.id.ratingbar);
        // The test treats each star as 32dp wide: at density 1 a step is 32 pixels, so x = 3.5
        // steps = 112 lands inside the fourth star, and the stored star count is expected to be 4.
        float step = 32 * review.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent; the rating is expected to take its value from that touch
        // alone.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 3.5f * step, 5, 0));
        ((EditText) review.findViewById(R.id.et_content)).setText("橙子很甜");
        RecyclerView photos = review.findViewById(R.id.recyclerView);
        // The photo grid must be laid out before its first cell exists to be clicked, which is
        // what opens the photo popup.
        layOut(photos);
        photos.getChildAt(0).performClick();
        pickPicture(review);
        // After one picked photo the grid holds two cells.
        assertEquals(2, photos.getAdapter().getItemCount());
        review.findViewById(R.id.btn_queDing).performClick();
        StandIn.waitFor(review::isFinishing);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tjcg), ShadowToast.getTextOfLatestToast());
        JsonObject assessment;
        synchronized (server.store) {
            assessment = server.store.find("assessments", "order_product_id", "105");
        }
        assertEquals("4", Store.s(assessment, "assessment_star1"));
        assertEquals("橙子很甜", Store.s(assessment, "assessment_desc"));
        // The stored image path must start with the server's files URL, showing the photo was
        // uploaded and its returned address saved.
        assertTrue(Store.s(assessment, "assessment_imgs").startsWith(server.url() + "/files"));
        // Submitting the review moves order 105 from wait_assessment to end.
        assertEquals("end", Store.s(order("order_id", "105"), "order_state"));
    }

    @Test
    public void anOrdersDetailShowsItsAddressGoodsAndAmount() throws Exception {
        // The first row of the all tab is whatever the server lists first; the test then reads
        // that same order back from the store by the id in the intent.
        rows(tab("all")).getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JsonObject o = order("order_id", intent.getStringExtra("order_id"));
        assertEquals(Store.s(o, "order_state"), intent.getStringExtra("order_state"));

        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, intent);
        TextView no = detail.findViewById(R.id.tv_order_no);
        // The detail is loaded after opening, so the order number text is the signal that the data
        // has arrived before the other fields are checked.
        StandIn.waitFor(() -> no.getText().toString().equals(Store.s(o, "order_no")));
        assertEquals("李阿乐", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_goods)).getAdapter().getItemCount());
        // The amount is checked with contains because the shown text may carry extra characters
        // around the price.
        assertTrue(((TextView) detail.findViewById(R.id.tv_order_actual_price)).getText().toString()
                .contains(Store.s(o, "order_actual_price")));
    }
}
