/*
 * Drives the product detail screen and the buying flow after it, against the product, member,
 * address and order data in StandInServer's store. signIn adds a member of a given type straight
 * to the store and mirrors it in MySP. detail() opens the screen and waits for the product to
 * load. Each later screen is built from the exact intent its predecessor sent, via waitStarted and
 * open. Every screen built by open goes into a static list and is destroyed after the test.
 * Asynchronous answers are awaited with StandIn.waitFor and toasts through toastAfter; a new popup
 * is detected by comparing identity with the popup that existed before the tap.
 */
package com.minotra.huixiang.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.activity.mine.RenZhengActivity;
import com.minotra.huixiang.activity.mine.RuZhuHuiXiangActivity;
import com.minotra.huixiang.activity.video.GaoZhiShuDialogActivity;
import com.minotra.huixiang.activity.video.GoodsDetailRelatedVideoActivity;
import com.minotra.huixiang.activity.video.GoodsDetailsActivity;
import com.minotra.huixiang.activity.video.GoodsPingJiaListActivity;
import com.minotra.huixiang.activity.video.OrderDetailActivity;
import com.minotra.huixiang.activity.video.PayActivityDialog;
import com.minotra.huixiang.base.MySP;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Product detail and buying: favourite, reviews, videos, share, poster, shelf, spec, notice, order and pay. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsTest {

    /**
     * Static so the static helpers can register controllers and closeScreens can reach them all;
     * cleared after each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private StandInServer server;
    /**
     * Id of the member the latest signIn created; used by assertions on rows that belong to that
     * member.
     */
    private String memberId;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
    }

    /** Screens subscribe to EventBus, which outlives a test; closing them keeps later tests' events to themselves. */
    @After
    public void closeScreens() {
        // Destroys screens in reverse order of opening, so a screen goes before the one that
        // opened it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).destroy();
        }
        opened.clear();
    }

    /** A new member of this type (2: merchant with a shop), signed in as login leaves it, with a default address. */
    private void signIn(String type, boolean withAddress) {
        String token;
        // Runs under the store's monitor, as do the other store mutations in this file, so the
        // member and its address are written as one step for any code taking the same lock.
        synchronized (server.store) {
            JsonObject m = new JsonObject();
            // The same token goes into the store row here and into MySP below, so the app's
            // requests carry this member's token.
            token = Store.newToken();
            m.addProperty("member_token", token);
            m.addProperty("member_type", type);
            m.addProperty("member_nick_name", "买家");
            // The id comes from insert, so account and shop_id are set afterwards. Id "12" gives
            // account "13900000012" and, for type "2", shop_id "1012"; other types get an empty
            // shop_id.
            memberId = server.store.insert("members", "member_id", m);
            m.addProperty("member_account", "1390000" + String.format("%04d", Integer.parseInt(memberId)));
            m.addProperty("shop_id", type.equals("2") ? "10" + memberId : "");
            if (withAddress) {
                JsonObject a = new JsonObject();
                a.addProperty("member_id", memberId);
                a.addProperty("address_name", "王买家");
                a.addProperty("address_mobile", "13900000000");
                a.addProperty("address_province", "浙江省");
                a.addProperty("address_city", "杭州市");
                a.addProperty("address_country", "西湖区");
                a.addProperty("address_road", "文三路");
                a.addProperty("address_detailed", "8号");
                // Tests that pass true read this default address back on the order preview. Those
                // that pass false get the missing-address error.
                a.addProperty("is_default", "1");
                server.store.insert("addresses", "address_id", a);
            }
        }
        // The app side holds only id, token and type; a later signIn replaces the current member
        // in MySP.
        UserInfoBean bean = new UserInfoBean();
        UserInfoBean.DataBean data = new UserInfoBean.DataBean();
        data.setMember_id(memberId);
        data.setMember_token(token);
        data.setMember_type(type);
        bean.setData(data);
        MySP.setUserInfoBean(bean);
    }

    /** The detail screen as the mall's lists open it, once the product has loaded. */
    private static GoodsDetailsActivity detail(String productId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("product_class", "");
        GoodsDetailsActivity detail = open(GoodsDetailsActivity.class, intent);
        TextView name = detail.findViewById(R.id.goods_name);
        // The name stays empty until the product request answers; waiting on it keeps later reads
        // from racing that request.
        StandIn.waitFor(() -> name.getText().length() > 0);
        return detail;
    }

    private static Intent waitStarted(Activity activity, Class<?> screen) throws InterruptedException {
        // Waits for any started intent, then consumes it and checks its target. An intent to a
        // different screen fails the test instead of being skipped.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Recording every controller lets closeScreens destroy it, whichever helper or test opened
        // it.
        opened.add(controller);
        return controller.get();
    }

    private static PopupWindow popup() {
        // The latest popup shown anywhere in the app. Tests compare it by identity before and
        // after a tap to tell whether a new one appeared.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String toastAfter(Runnable action) throws InterruptedException {
        // Clearing first keeps a toast from an earlier step from ending the wait. The result is
        // the newest toast text once any appears.
        ShadowToast.reset();
        action.run();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static int items(Activity screen, int id) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        // Returns only once the list has at least one item, so it cannot be used to check an empty
        // list.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void detailShowsImagesPriceDescriptionSpecReviewsAndVideos() throws Exception {
        signIn("1", false);
        GoodsDetailsActivity detail = detail("1");
        assertEquals("¥99.00", ((TextView) detail.findViewById(R.id.goods_price)).getText().toString());
        assertEquals("标准装", ((TextView) detail.findViewById(R.id.specification)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_product_url_desc)).getText().toString().contains("24小时保湿"));
        // The banner's first child is its ViewPager, holding the three product images.
        assertEquals(3, ((ViewPager) ((ViewGroup) detail.findViewById(R.id.img_banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(3, items(detail, R.id.evaluation_recycle));
        // Three reviews are listed on this screen while the count label reads 4, the total that
        // allReviewsOfTheProduct lists.
        assertEquals("（4）", ((TextView) detail.findViewById(R.id.evaluation_num)).getText().toString());
        assertEquals(3, items(detail, R.id.video_recycle));
    }

    @Test
    public void favouriteThenUnfavourite() throws Exception {
        signIn("1", false);
        GoodsDetailsActivity detail = detail("4");
        // The same control is tapped twice: the first tap adds one collections row for the member,
        // the second removes it.
        assertEquals("收藏成功", toastAfter(() -> detail.findViewById(R.id.ll_shouCang).performClick()));
        assertEquals(1, server.store.count("collections", "member_id", memberId));
        assertEquals("已取消收藏", toastAfter(() -> detail.findViewById(R.id.ll_shouCang).performClick()));
        assertEquals(0, server.store.count("collections", "member_id", memberId));
    }

    @Test
    public void allReviewsOfTheProduct() throws Exception {
        GoodsDetailsActivity detail = detail("1");
        detail.findViewById(R.id.tv_more_ping_jia).performClick();
        GoodsPingJiaListActivity reviews = open(GoodsPingJiaListActivity.class, waitStarted(detail, GoodsPingJiaListActivity.class));
        assertEquals(4, items(reviews, R.id.m_recycler));
    }

    @Test
    public void allVideosAboutTheProduct() throws Exception {
        GoodsDetailsActivity detail = detail("1");
        detail.findViewById(R.id.about_video_more).performClick();
        GoodsDetailRelatedVideoActivity videos = open(GoodsDetailRelatedVideoActivity.class,
                waitStarted(detail, GoodsDetailRelatedVideoActivity.class));
        assertEquals(3, items(videos, R.id.m_recycler));
    }

    @Test
    public void customerServiceIsDialled() throws Exception {
        // With CALL_PHONE granted beforehand, no permission request comes first, so the next
        // started intent is the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        GoodsDetailsActivity detail = detail("1");
        detail.findViewById(R.id.tv_ke_fu).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01234567890", dial.getDataString());
    }

    @Test
    public void shareAsMiniProgramCardGoesToWeChat() throws Exception {
        GoodsDetailsActivity detail = detail("2");
        detail.findViewById(R.id.share).performClick();
        // Cleared after the share popup opens so only logs from the card tap are searched.
        ShadowLog.clear();
        popup().getContentView().findViewById(R.id.tv_share).performClick();
        // Waits for the SDK's failure log, then checks the logged request carried the mini-program
        // path with product_id 2 and shop_id -1.
        StandIn.waitFor(() -> logged("sendReq failed")); // the WeChat SDK, with no WeChat app here
        assertTrue(logged("/packageA/pages/goodsdetail/goodsdetail?product_id=2&shop_id=-1"));
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Matches the text anywhere in the tag or message of any entry logged since the last
            // ShadowLog.clear.
            if (item.tag.contains(text) || item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void posterWithTheServersCodeIsMadeAndSaved() throws Exception {
        // Storage permissions are granted beforehand so saving the poster needs no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GoodsDetailsActivity detail = detail("2");
        detail.findViewById(R.id.share).performClick();
        popup().getContentView().findViewById(R.id.tv_hai_bao).performClick();
        // The poster is a second popup, so popup() now returns it instead of the share sheet.
        PopupWindow poster = popup();
        ImageView code = poster.getContentView().findViewById(R.id.img_er_wei_ma);
        // The code image comes from the server, so the test waits for it to be set before saving.
        StandIn.waitFor(() -> code.getDrawable() != null);
        assertEquals("¥79.00", ((TextView) poster.getContentView().findViewById(R.id.tv_product_price)).getText().toString());
        assertEquals("保存成功", toastAfter(() -> poster.getContentView().findViewById(R.id.tv_save_local).performClick()));
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "huixiang");
        // Saving writes at least one file into a huixiang folder under the public Pictures
        // directory.
        assertTrue(album.listFiles().length > 0);
    }

    @Test
    public void merchantPutsTheProductOnTheShelfOthersAreAskedToJoin() throws Exception {
        signIn("2", false);
        GoodsDetailsActivity detail = detail("3");
        // For a type "2" member this control puts product 3 on the shelf, adding a shop_products
        // row under shop "10" + memberId.
        assertEquals("上架成功", toastAfter(() -> detail.findViewById(R.id.img_back_top).performClick()));
        assertEquals("3", Store.s(server.store.find("shop_products", "shop_id", "10" + memberId), "product_id"));

        // Signing in as a type "1" member changes what the same control does: it starts
        // RuZhuHuiXiangActivity instead.
        signIn("1", false);
        GoodsDetailsActivity other = detail("3");
        other.findViewById(R.id.img_back_top).performClick();
        waitStarted(other, RuZhuHuiXiangActivity.class);
    }

    @Test
    public void shareToEarnPromptForMerchantsJoinPromptForOthers() throws Exception {
        signIn("2", false);
        GoodsDetailsActivity detail = detail("3");
        // Kept so the wait ends only when a newer popup has replaced it.
        PopupWindow before = popup();
        detail.findViewById(R.id.tv_now_sell_good).performClick();
        StandIn.waitFor(() -> popup() != before);
        // A merchant is shown the rebate this product pays, 5.00 here.
        assertEquals("通过链接购买商品后即可获得该产品5.00元的返利哦！",
                ((TextView) popup().getContentView().findViewById(R.id.tv_content)).getText().toString());

        signIn("1", false);
        GoodsDetailsActivity other = detail("3");
        PopupWindow shown = popup();
        other.findViewById(R.id.tv_now_sell_good).performClick();
        StandIn.waitFor(() -> popup() != shown);
        // For a type "1" member the popup's button leads to RuZhuHuiXiangActivity.
        popup().getContentView().findViewById(R.id.ll_btn).performClick();
        waitStarted(other, RuZhuHuiXiangActivity.class);
    }

    /** Chooses the spec at this position and taps + this often in the spec popup, then confirms. */
    private static void buy(GoodsDetailsActivity detail, int spec, int plus) {
        detail.findViewById(R.id.now_buy).performClick();
        ViewGroup sheet = (ViewGroup) popup().getContentView();
        RecyclerView specs = sheet.findViewById(R.id.recycle_guige);
        // Measuring and laying out makes the RecyclerView create its rows; without this,
        // getChildAt returns null. The 1000 by 1000 box must be large enough to hold the row at
        // the chosen position.
        specs.measure(0, 0);
        specs.layout(0, 0, 1000, 1000);
        // spec is a row position, not a specification id. Position 1 of product 7 is the spec
        // whose id is "8".
        specs.getChildAt(spec).performClick();
        for (int i = 0; i < plus; i++) {
            // Each tap adds one unit, up to the chosen spec's stock.
            sheet.findViewById(R.id.tv_jia).performClick();
        }
        sheet.findViewById(R.id.tv_queRen).performClick();
    }

    @Test
    public void chosenSpecAndQuantityArePricedIntoTheOrderPreview() throws Exception {
        signIn("1", true);
        GoodsDetailsActivity detail = detail("7");
        buy(detail, 1, 3); // 50ml, only 2 in stock: + stops at 2
        Intent order = waitStarted(detail, OrderDetailActivity.class);
        assertEquals("8", order.getStringExtra("specification_id"));
        assertEquals("2", order.getStringExtra("product_count"));
        // 378.00 is the total the detail screen passes in the orderInfo extra for 2 units of
        // specification 8.
        assertEquals("378.00", ((CreateOrderBean.DataBean) order.getSerializableExtra("orderInfo")).getOrder_actual_price());
    }

    @Test
    public void restrictedProductNeedsTheNoticeAndARealName() throws Exception {
        signIn("1", true);
        GoodsDetailsActivity detail = detail("6");
        // Product 6 asks for the notice first, so the buy tap starts GaoZhiShuDialogActivity
        // instead of showing the spec popup.
        detail.findViewById(R.id.now_buy).performClick();
        GaoZhiShuDialogActivity notice = open(GaoZhiShuDialogActivity.class, waitStarted(detail, GaoZhiShuDialogActivity.class));
        // Waits for the notice text to be loaded into its WebView before accepting it.
        StandIn.waitFor(() -> shadowOf((android.webkit.WebView) notice.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        notice.findViewById(R.id.ll_select).performClick();
        // With no realname row for the member, accepting the notice sends the detail screen to
        // RenZhengActivity.
        waitStarted(detail, RenZhengActivity.class);

        // The realname row is added straight to the store so the next attempt passes the real-name
        // check.
        JsonObject realname = new JsonObject();
        realname.addProperty("member_id", memberId);
        realname.addProperty("realname_name", "王买家");
        synchronized (server.store) {
            server.store.insert("realnames", "realname_id", realname);
        }
        PopupWindow before = popup();
        // A fresh notice screen, opened with an empty intent, is accepted. A new popup then
        // appears and the detail screen starts the order, so the acceptance reaches the detail
        // screen without any intent linking the two.
        open(GaoZhiShuDialogActivity.class, new Intent()).findViewById(R.id.ll_select).performClick();
        StandIn.waitFor(() -> popup() != before);
        popup().getContentView().findViewById(R.id.tv_queRen).performClick();
        Intent order = waitStarted(detail, OrderDetailActivity.class);
        CreateOrderBean.DataBean preview = (CreateOrderBean.DataBean) order.getSerializableExtra("orderInfo");
        assertEquals("20.75", preview.getTaxation_price()); // 9.1% of 228.00
        // 248.75 is 228.00 plus the 20.75 tax.
        assertEquals("248.75", preview.getOrder_actual_price());
    }

    @Test
    public void buyingAProductWithoutSpecsOpensNoSpecSheet() throws Exception {
        // Product 5's spec list is emptied in place and restored in finally, so a failing
        // assertion still leaves the product record as it was.
        JsonObject product = server.store.find("products", "product_id", "5");
        JsonElement specs = product.get("productSpecificationBeans");
        synchronized (server.store) {
            product.add("productSpecificationBeans", new JsonArray());
        }
        try {
            GoodsDetailsActivity detail = detail("5");
            PopupWindow before = popup();
            detail.findViewById(R.id.now_buy).performClick();
            // The popup is still the one from before the tap, so no spec sheet was shown.
            assertEquals(before, popup());
        } finally {
            synchronized (server.store) {
                product.add("productSpecificationBeans", specs);
            }
        }
    }

    /** The confirm-order screen as the detail screen opens it after the spec popup. */
    private OrderDetailActivity orderPreview(String productId, int spec) throws InterruptedException {
        GoodsDetailsActivity detail = detail(productId);
        // Buys one unit of the spec at this position, with no + taps.
        buy(detail, spec, 0);
        OrderDetailActivity order = open(OrderDetailActivity.class, waitStarted(detail, OrderDetailActivity.class));
        TextView address = order.findViewById(R.id.address);
        // The address field fills after the screen opens, so the test waits for it before anything
        // reads the preview.
        StandIn.waitFor(() -> address.getText().length() > 0);
        return order;
    }

    @Test
    public void orderPreviewShowsAddressAndIsRepricedByQuantity() throws Exception {
        signIn("1", true);
        OrderDetailActivity order = orderPreview("9", 0);
        assertEquals("浙江省杭州市西湖区文三路8号", ((TextView) order.findViewById(R.id.address)).getText().toString());
        TextView payable = order.findViewById(R.id.should_pay_price);
        assertEquals("¥35.90", payable.getText().toString()); // 29.90 + 6.00 freight
        order.findViewById(R.id.tv_jia).performClick();
        // Quantity 2 reprices to 2 × 29.90 + 6.00 = 65.80; the wait covers the time until the
        // total updates.
        StandIn.waitFor(() -> payable.getText().toString().equals("¥65.80"));
        assertEquals("2", ((TextView) order.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void submittedOrderWaitsForPayment() throws Exception {
        signIn("1", true);
        OrderDetailActivity order = orderPreview("4", 0);
        order.findViewById(R.id.ll_btn_pay).performClick();
        Intent pay = waitStarted(order, PayActivityDialog.class);
        // The pay screen gets the new order's id, which is looked up in the store to confirm the
        // order is this member's and awaits payment.
        JsonObject placed = server.store.find("orders", "order_id", pay.getStringExtra("order_id"));
        assertEquals(memberId, Store.s(placed, "member_id"));
        assertEquals("wait_pay", Store.s(placed, "order_state"));
        assertEquals("47.90", pay.getStringExtra("price")); // 39.90 + 8.00 freight
    }

    @Test
    public void payingByWeChatOrAlipayLeavesTheOrderUnpaid() throws Exception {
        signIn("1", true);
        OrderDetailActivity order = orderPreview("10", 0);
        order.findViewById(R.id.ll_btn_pay).performClick();
        PayActivityDialog pay = open(PayActivityDialog.class, waitStarted(order, PayActivityDialog.class));
        // Read before paying so the order's state can be checked afterwards.
        String orderId = pay.getIntent().getStringExtra("order_id");

        ShadowLog.clear();
        // WeChat is the choice when the screen opens, so this tap goes through the WeChat SDK,
        // which logs a failure when no WeChat app is present.
        pay.findViewById(R.id.btn_pay).performClick();
        StandIn.waitFor(() -> logged("sendReq failed"));
        // With Alipay selected the next tap fails with a toast; neither attempt changes the
        // order's state.
        pay.findViewById(R.id.rl_alipay).performClick();
        assertEquals("支付失败", toastAfter(() -> pay.findViewById(R.id.btn_pay).performClick()));
        assertEquals("wait_pay", Store.s(server.store.find("orders", "order_id", orderId), "order_state"));
    }

    @Test
    public void orderErrorsShowTheServersAnswer() throws Exception {
        signIn("1", true);
        OrderDetailActivity order = orderPreview("7", 1); // 50ml, 2 in stock
        TextView num = order.findViewById(R.id.tv_num);
        order.findViewById(R.id.tv_jia).performClick();
        // The first + raises the quantity to 2. Waiting until tv_jia is enabled again keeps the
        // next tap from landing while the button is off.
        StandIn.waitFor(() -> num.getText().toString().equals("2") && order.findViewById(R.id.tv_jia).isEnabled());
        // A third unit exceeds the stock of 2, and the server's stock error is toasted.
        assertEquals("库存不足", toastAfter(() -> order.findViewById(R.id.tv_jia).performClick()));

        // The member is replaced by one without an address, and the same order intent is reopened,
        // so the address is the only thing missing.
        signIn("1", false);
        OrderDetailActivity noAddress = open(OrderDetailActivity.class, order.getIntent());
        assertEquals("先选择地址", toastAfter(() -> noAddress.findViewById(R.id.ll_btn_pay).performClick()));

        Intent intent = new Intent().putExtra("order_id", "1").putExtra("price", "99.00");
        // A pay screen for order id "1" shows the server's answer for that order as a toast.
        PayActivityDialog pay = open(PayActivityDialog.class, intent);
        assertEquals("订单不存在", toastAfter(() -> pay.findViewById(R.id.btn_pay).performClick()));
    }
}
