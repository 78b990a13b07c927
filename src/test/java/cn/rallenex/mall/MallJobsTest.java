/*
 * Runs the mall screens end to end under Robolectric against the StandInServer that setUp gets
 * from StandIn.start and keeps in the static server field. The public static helpers sign a member
 * in through MySharedPrefs, read or change the server's store under its lock, and drive views.
 * Answers that arrive off the test thread are awaited with StandIn.waitFor. Most tests first build
 * their own member, cart lines, addresses and orders through the helpers and only then open a
 * screen. Table rows come back as deep copies, while merchantOrder hands back the live row so a
 * test can set its status the way an outside system would.
 */
package cn.rallenex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.bgabanner.BGABanner;
import cn.rallenex.bean.AddressBaseInfo;
import cn.rallenex.bean.Cart;
import cn.rallenex.bean.DeliveryAddress;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.Product;
import cn.rallenex.bean.SelectCart;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.mall.add.AddNewAddressActivity_;
import cn.rallenex.mall.cashier.CashierActivity_;
import cn.rallenex.mall.cashier.ShoppingOrder;
import cn.rallenex.mall.order.OrderListFragment;
import cn.rallenex.mall.order.v2.OrderListV2Activity;
import cn.rallenex.mall.order.v2.OrderListV2Activity_;
import cn.rallenex.mall.pay.PaySuccessActivity_;
import cn.rallenex.mall.productdetail.ProductDetailInfoActivity_;
import cn.rallenex.mytickets.MyTicketsActivity_;
import cn.rallenex.net.NetServices;
import cn.rallenex.net.model.cart.my_tickets.MyTickets;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.AppConfig;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.shop.ShopFragment;
import cn.rallenex.shop.order.MyOrderFragment;
import cn.rallenex.util.GsonUtils;

import com.google.gson.JsonObject;
import com.minotra.huixiang.R;
import com.minotra.huixiang.StandIn;
import com.minotra.huixiang.server.StandInServer;
import com.minotra.huixiang.server.Store;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * The older classes' mall jobs against the stand-in server: product pages, cart, settlement with a new delivery
 * address, cashier and payment (unpaid), pay success, both order lists, my tickets and the date-time popup.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    /**
     * Public and static so the static helpers, which other test classes also call, can reach it;
     * it is replaced in every setUp, so the helpers work only after setUp has run.
     */
    public static StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Screens opened directly would otherwise bounce back to StartUpActivity, as StartUpTest
        // shows happens when this flag is false.
        MainApplication.appIsHealth = true;
    }

    // ---------------- helpers, also used by the money jobs ----------------

    /** A new member of the stand-in, signed in as the older login leaves it (UserId and Token saved). */
    public static JsonObject newMember() {
        JsonObject m = new JsonObject();
        m.addProperty("member_nick_name", "新会员");
        m.addProperty("member_token", Store.newToken());
        synchronized (server.store) {
            // insert returns the new member_id as a string; the account is "139" followed by that
            // id zero-padded to eight digits, so id 7 gives 13900000007.
            String id = server.store.insert("members", "member_id", m);
            m.addProperty("member_account", String.format("139%08d", Integer.parseInt(id)));
        }
        signIn(m);
        return m;
    }

    public static JsonObject signIn(String memberId) {
        JsonObject m;
        synchronized (server.store) {
            m = server.store.find("members", "member_id", memberId);
        }
        signIn(m);
        return m;
    }

    private static void signIn(JsonObject m) {
        MainApplication.appIsHealth = true;
        // Saves what the login would leave: member_id parsed to an int, and the member's token.
        MySharedPrefs.setUserId(Integer.parseInt(Store.s(m, "member_id")));
        MySharedPrefs.setToken(Store.s(m, "member_token"));
    }

    /** The rows of a stand-in table that hold, read under the store's lock. */
    public static List<JsonObject> rows(String table, Predicate<JsonObject> which) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (server.store) {
            for (JsonObject row : server.store.table(table)) {
                if (which.test(row)) {
                    // The copy lets callers read or change the result after the lock is released
                    // without touching the store's own rows.
                    found.add(row.deepCopy());
                }
            }
        }
        return found;
    }

    public static String toastAfter(View view) throws InterruptedException {
        // Reset first, so a toast left over from an earlier step cannot satisfy the wait below.
        ShadowToast.reset();
        view.performClick();
        // The toast may come only after a server round trip, so this polls rather than reading
        // right after the click.
        StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent started(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // A one-slot array because the lambda may not assign a local; since getNextStartedActivity
        // consumes each intent, two calls return two different starts.
        StandIn.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the screen through create, start, post-create, resume and visible, so its
        // views are laid out and its first requests are sent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every view of this type under the view. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth first, the root before its children, so the list follows layout order; the picker
        // tests index the wheels by that order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The view showing this text (the generated layouts' buttons wired by android:onClick have no id). */
    public static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view shows the text, which fails the test at
        // the lookup.
        return found.get(0);
    }

    /** The first view of the screen's content that reads the string. */
    public static View withText(Activity screen, int string) {
        // Searches only the content frame, so text in the window decor or action bar is not
        // matched.
        return withText(screen.findViewById(android.R.id.content), screen.getString(string));
    }

    /** How many log lines of the older classes start so. */
    public static long logged(String start) {
        // Only lines logged with the tag "rmt" count.
        return ShadowLog.getLogsForTag("rmt").stream().filter(l -> l.msg.startsWith(start)).count();
    }

    /** A callback that keeps the answers. */
    public static <T> HttpFinishedCallBack<T> into(List<T> answers) {
        return new HttpFinishedCallBack<T>() {
            @Override
            public void finished(T answer) {
                // Answers are appended in the order they arrive; callers wait on the list's size
                // or emptiness.
                answers.add(answer);
            }
        };
    }

    /** Puts the product in the signed-in member's cart, as the product page does. */
    static void addToCart(int productId, int qty) throws InterruptedException {
        List<GeneralRsp<Cart>> added = new ArrayList<>();
        // Arguments other than the product id and quantity are passed as the product page passes
        // them.
        HttpClientUtils.addProductToCart(0, productId, qty, new ArrayList<>(), into(added));
        StandIn.waitFor(() -> !added.isEmpty());
        // Any status other than "ok" fails the calling test here rather than later in a screen.
        assertEquals("ok", added.get(0).getStatus());
    }

    /** A delivery address of the signed-in member, saved as the address screen saves it; returns its id. */
    static int addAddress() throws InterruptedException {
        DeliveryAddress address = new DeliveryAddress();
        address.setName("李四");
        address.setIdCardNumber("110101199001011234");
        address.setPhoneNumber("13700001111");
        address.setAreaId(310101);
        address.setAddress1("上海市 上海市 黄浦区");
        address.setAddress2("南京东路100号");
        address.setDefaultAddressInd(true);
        List<GeneralRsp<DeliveryAddress>> saved = new ArrayList<>();
        HttpClientUtils.addAddress(address, into(saved));
        StandIn.waitFor(() -> !saved.isEmpty());
        // The id comes from the saved address in the server's answer.
        return saved.get(0).getData().getId();
    }

    /** An unpaid order of one product, placed as the cashier places it; returns its id. */
    static int placeOrder(int productId, int addressId) throws InterruptedException {
        // One of the product goes in the cart first; with a single 88-priced product the first
        // order list then shows an amount of 98.00.
        addToCart(productId, 1);
        List<GeneralRsp<ShoppingOrder>> created = new ArrayList<>();
        // The arguments besides addressId are those the cashier uses.
        HttpClientUtils.createOrder(3, true, addressId, "", into(created));
        StandIn.waitFor(() -> !created.isEmpty());
        return created.get(0).getData().getOrderId();
    }

    /** The order's first merchant order, in the store. */
    static JsonObject merchantOrder(int orderId) {
        synchronized (server.store) {
            // Returns the store's own object, not a copy; a caller that changes it takes the lock
            // again around the change, which Java allows because monitors are reentrant.
            return server.store.find("older_orders", "OrderId", String.valueOf(orderId))
                    .getAsJsonArray("Merchants").get(0).getAsJsonObject();
        }
    }

    private static List<JsonObject> cartLines(JsonObject member) {
        // The cart lines are matched to the member by comparing user_id and member_id as strings.
        return rows("older_cart_items", r -> Store.s(r, "user_id").equals(Store.s(member, "member_id")));
    }

    // ---------------- jobs ----------------

    @Test
    public void productPageShowsItsImagesAddsTheChosenOptionsAndOpensTheDetailInfo() throws Exception {
        JsonObject me = newMember();
        // The product as the stand-in describes it (Mall/getProductDetailInfo has bean.Product's fields).
        Product product = GsonUtils.fromJson(GsonUtils.toJson(NetServices.getProductDetailInfo("d", 0, "", 101)
                .toBlocking().first()), Product.class);
        // A plain host screen gives DetailProductActivity.start a context to launch from;
        // started(host) then picks up the intent it sent.
        Activity host = Robolectric.setupActivity(Activity.class);
        DetailProductActivity.start(host, product, 0);
        DetailProductActivity page = open(DetailProductActivity.class, started(host));
        assertEquals(2, ((BGABanner) page.findViewById(R.id.banner)).getItemCount());
        assertEquals("1/2", text(page, R.id.tv_img_num_count));
        assertEquals("云南普洱茶饼 357克 七子饼茶", text(page, R.id.tv_name_describe));
        // A new member's cart holds nothing, so the count settles at "0" once the page's request
        // is answered.
        StandIn.waitFor(() -> text(page, R.id.tv_cartTotalQty).equals("0"));

        // Raises the chosen quantity from 1 to 2, so the add below puts two in the cart and the
        // count reads "2".
        page.findViewById(R.id.numAdd).performClick();
        assertEquals("已加入购物车", toastAfter(page.findViewById(R.id.tv_add2cart)));
        assertEquals("2", text(page, R.id.tv_cartTotalQty));
        JsonObject line = cartLines(me).get(0);
        assertEquals("2", Store.s(line, "qty"));
        // The chosen option is stored as a JSON array string on the cart line.
        assertEquals("[{\"Name\":\"规格\",\"Value\":\"357克\"}]", Store.s(line, "properties"));

        // The full description, with the cart count and adding one more of the same choice.
        page.findViewById(R.id.iv_arrow_right).performClick();
        // The arrow opens the description screen, which is built from the intent the product page
        // started.
        ProductDetailInfoActivity_ info = open(ProductDetailInfoActivity_.class, started(page));
        WebView web = info.findViewById(R.id.webView);
        // The web view's HTML and the cart count arrive separately, so the wait covers both.
        StandIn.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null && text(info, R.id.tvCartTotalQty).equals("2"));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("勐海古树原料"));
        assertEquals("已加入购物车", toastAfter(info.findViewById(R.id.tv_add2Cart)));
        // Adding again from the description screen raises the same cart line from 2 to 3 rather
        // than adding a second line.
        assertEquals("3", text(info, R.id.tvCartTotalQty));
        assertEquals("3", Store.s(cartLines(me).get(0), "qty"));
    }

    @Test
    public void cartChangesQuantitiesChoosesAndRemovesLines() throws Exception {
        JsonObject me = newMember();
        addToCart(101, 1);
        addToCart(103, 2);
        ListCartActivity cart = open(ListCartActivity.class);
        ListView list = cart.findViewById(R.id.lv_cart);
        // Lines come from the server, so the adapter fills only after the answer arrives.
        StandIn.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("合计：￥178.00", text(cart, R.id.tv_cart_total));

        // getView with a null convertView builds and binds a fresh row for that position, so the
        // click acts on that cart line.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_cart_item_plus).performClick();
        StandIn.waitFor(() -> ((Cart) list.getAdapter().getItem(0)).getQty() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.cb_cart_item).performClick();
        StandIn.waitFor(() -> text(cart, R.id.tv_cart_total).equals("合计：￥176.00"));
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cart_item_delete).performClick();
        StandIn.waitFor(() -> list.getAdapter().getCount() == 1);
        // The delete reaches the store as well as the list.
        assertEquals(1, cartLines(me).size());

        // Nothing chosen: settling stops before the server.
        assertEquals("请选择要结算的商品", toastAfter(cart.findViewById(R.id.btn_cart_settle)));
    }

    @Test
    public void cartChangesAnswerWhenTheServerCannotBeReached() throws Exception {
        newMember();
        Activity host = Robolectric.setupActivity(Activity.class);
        // The local name hides the static field; it only keeps the base URL to restore later.
        String server = AppConfig.baseUrl;
        // Nothing normally listens on port 1 of the loopback address, so every request fails to
        // connect.
        AppConfig.baseUrl = "http://127.0.0.1:1";
        try {
            List<GeneralRsp> answers = new ArrayList<>();
            HttpClientUtils.removCartItems(host, Collections.singletonList(1), 1, into(answers));
            HttpClientUtils.editCartItemSelectStatus(host, Collections.singletonList(1), 1, true, into(answers));
            // Both calls must still answer; only the first answer's status is checked.
            StandIn.waitFor(() -> answers.size() == 2);
            assertEquals("failed", answers.get(0).getStatus());
        } finally {
            // baseUrl is static, so leaving the unreachable address would break every later test.
            AppConfig.baseUrl = server;
        }
    }

    @Test
    public void settlementTakesANewAddressPickedInTheRegionPicker() throws Exception {
        JsonObject me = newMember();
        addToCart(102, 1);
        // Fills MainApplication.addrBaseInfo before the address screen opens, as the main screen
        // would at its start.
        loadAddressBase();
        ListCartActivity cart = open(ListCartActivity.class);
        StandIn.waitFor(() -> ((ListView) cart.findViewById(R.id.lv_cart)).getAdapter().getCount() == 1);
        cart.findViewById(R.id.btn_cart_settle).performClick();
        SettlementActivity settlement = open(SettlementActivity.class, started(cart));
        // Product 102 alone totals 168.00 and the fee line reports no freight.
        assertEquals("合计：￥168.00", text(settlement, R.id.realPayTV));
        assertEquals("(免运费)", text(settlement, R.id.ExpressFeeTV));
        // Without an address the submit stops at a toast.
        assertEquals("请选择收货地址", toastAfter(settlement.findViewById(R.id.submintTV)));

        settlement.findViewById(R.id.selectAddressLL).performClick();
        // Taken as a for-result start, so the address screen's answer can be handed back to
        // settlement below.
        ShadowActivity.IntentForResult forAddress = shadowOf(settlement).getNextStartedActivityForResult();
        AddNewAddressActivity_ address = open(AddNewAddressActivity_.class, forAddress.intent);
        type(address, R.id.et_name, "王五");
        type(address, R.id.et_id_card_number, "110101199001015678");
        type(address, R.id.et_phone_num, "13700002222");
        type(address, R.id.et_address, "建国路88号");
        address.findViewById(R.id.ll_select).performClick();
        // The region picker is the newest dialog, the one the ll_select click opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        // The wheels are found in layout order; setting the third to index 2 picks the district
        // that ends up saved as area id 110105.
        wheels.get(2).setValue(2);
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京市 北京市 朝阳区", text(address, R.id.tv_provinceCity));
        address.findViewById(R.id.tv_submit).performClick();
        // Saving is a server round trip; the address screen finishes only once it is answered.
        StandIn.waitFor(address::isFinishing);

        // The result has to be handed over by hand, because the two screens were built separately
        // and Robolectric does not pass it between them.
        shadowOf(settlement).receiveResult(forAddress.intent, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        assertEquals("王五", text(settlement, R.id.nameTV));
        assertEquals("北京市北京市朝阳区建国路88号", text(settlement, R.id.addressTV));
        JsonObject saved = rows("older_addresses", r -> Store.s(r, "user_id").equals(Store.s(me, "member_id"))).get(0);
        assertEquals("110105", Store.s(saved, "area_id"));
        // The address is stored as the default one.
        assertEquals("true", Store.s(saved, "default_ind"));
    }

    @Test
    public void cashierCreatesTheOrderAndPingxxLeavesItUnpaid() throws Exception {
        JsonObject me = newMember();
        int addressId = addAddress();
        addToCart(103, 1);
        List<GeneralRsp<SelectCart>> summary = new ArrayList<>();
        // The chosen-cart summary is fetched directly and passed as the "selectCart" extra,
        // skipping the cart screen.
        HttpClientUtils.getSelectCart(into(summary));
        StandIn.waitFor(() -> !summary.isEmpty());
        SettlementActivity settlement = open(SettlementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class).putExtra("selectCart", summary.get(0).getData()));
        // Product 103 alone totals 55.00, and the fee line carries the freight message.
        assertEquals("合计：￥55.00", text(settlement, R.id.realPayTV));
        assertEquals("未满99元需要支付10元运费", text(settlement, R.id.ExpressFeeTV));

        settlement.findViewById(R.id.submintTV).performClick();
        Intent toCashier = started(settlement);
        // The AddressId extra is the member's only address, saved as default by addAddress.
        assertEquals(addressId, toCashier.getIntExtra("AddressId", 0));
        CashierActivity_ cashier = open(CashierActivity_.class, toCashier);
        assertEquals("¥55.0", text(cashier, R.id.tv_realPay));
        // payAtCashier lets the payment screen answer; the cashier then shows the toast checked
        // here.
        assertEquals("支付失败", payAtCashier(cashier, R.id.btn_payByWeChat));
        assertTrue(cashier.isFinishing());

        List<JsonObject> orders = rows("older_orders", r -> Store.s(r, "user_id").equals(Store.s(me, "member_id")));
        assertEquals(1, orders.size());
        assertEquals("55.00", Store.s(orders.get(0), "OrderAmount"));
        int orderId = Integer.parseInt(Store.s(orders.get(0), "OrderId"));
        // Paying did not change the merchant order's status, which stays "1".
        assertEquals("1", Store.s(merchantOrder(orderId), "OrderStatus"));
        // Placing the order removed the member's cart lines.
        assertTrue(cartLines(me).isEmpty());

        // Paying the order again from the order lists (extra OrderId), by Alipay this time.
        CashierActivity_ again = open(CashierActivity_.class, CashierActivity_.intent(RuntimeEnvironment.getApplication())
                .extra("OrderId", orderId).extra("RealPay", 55.0).get());
        // The second attempt pays an existing order through the OrderId and RealPay extras instead
        // of creating one.
        assertEquals("支付失败", payAtCashier(again, R.id.btn_payByAlipay));
        assertEquals("1", Store.s(merchantOrder(orderId), "OrderStatus"));
        // The order row's PaymentMethod becomes "4" after the second attempt, even though the
        // status stays the same.
        assertEquals("4", Store.s(rows("older_orders", r -> Store.s(r, "OrderId").equals(String.valueOf(orderId))).get(0), "PaymentMethod"));
    }

    @Test
    public void aRefusedPaymentAtTheCashierHidesItsProgress() throws Exception {
        newMember();
        // No address chosen for a new order, then an order that is not mine.
        CashierActivity_ create = open(CashierActivity_.class, CashierActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // No address and no OrderId: the cashier must refuse before any payment starts.
        create.findViewById(R.id.btn_payByWeChat).performClick();
        // The progress dialog shown on the click must be hidden again once the refusal comes back.
        Dialog progress = ShadowDialog.getLatestDialog();
        StandIn.waitFor(() -> !progress.isShowing());
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Order 999999 is not among this member's orders.
        CashierActivity_ submit = open(CashierActivity_.class, CashierActivity_.intent(RuntimeEnvironment.getApplication())
                .extra("OrderId", 999999).extra("RealPay", 55.0).get());
        submit.findViewById(R.id.btn_payByAlipay).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        StandIn.waitFor(() -> !again.isShowing());
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Clicks the pay button, lets the Ping++ payment screen answer and returns the cashier's toast. */
    private static String payAtCashier(Activity cashier, int button) throws InterruptedException {
        cashier.findViewById(button).performClick();
        // The payment screen, once the order is answered (not the cashier itself, which settlement started for a result).
        StandIn.waitFor(() -> shadowOf(cashier).peekNextStartedActivityForResult() != null && PaymentActivity.class.getName()
                .equals(shadowOf(cashier).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        // Now taken, removing it from the pending starts.
        ShadowActivity.IntentForResult[] pay = {shadowOf(cashier).getNextStartedActivityForResult()};
        // Only create is run, and the result code and intent are read from what PaymentActivity
        // set during it.
        ActivityController<PaymentActivity> payment = Robolectric.buildActivity(PaymentActivity.class, pay[0].intent).create();
        // Reset here, so the toast returned is the one the cashier shows while handling the
        // payment result.
        ShadowToast.reset();
        shadowOf(cashier).receiveResult(pay[0].intent, shadowOf(payment.get()).getResultCode(),
                shadowOf(payment.get()).getResultIntent());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void paySuccessShowsTheAmountAndTellsTheOrderLists() throws Exception {
        PaySuccessActivity_ success = open(PaySuccessActivity_.class, PaySuccessActivity_.intent(RuntimeEnvironment.getApplication())
                .extra("RealPay", 55.0).extra("RealPayType", "微信支付").get());
        // The amount and type shown are those passed in the extras.
        assertEquals("¥55.0", text(success, R.id.tv_realPay));
        assertEquals("微信支付", text(success, R.id.tv_realPay_type));
        success.findViewById(R.id.tv_paySuccess).performClick();
        List<String> sent = new ArrayList<>();
        // Every broadcast sent through the application is collected; only the two actions below
        // matter.
        shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().forEach(i -> sent.add(i.getAction()));
        assertTrue(sent.contains(ShopFragment.CN_SHOP_PAY) && sent.contains(MyOrderFragment.CN_SHOP_MYORDER));
        assertTrue(success.isFinishing());
        // The screen finishes with RESULT_OK for whichever screen opened it for a result.
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());
    }

    @Test
    public void firstOrderListShowsUnpaidOrdersAndFetchesTheTappedOnesDetail() throws Exception {
        newMember();
        placeOrder(101, addAddress());
        ActivityController<AppCompatActivity> host = orderListHost();
        // The fragment is added right after create with commitNow, so its view exists before start
        // and resume run.
        host.create().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OrderListFragment(1)).commitNow();
        host.start().resume().visible();
        RecyclerView list = host.get().findViewById(R.id.data);
        // Waits for a laid-out child as well as the adapter count, because getChildAt needs the
        // row to be laid out.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("订单状态：待付款", ((TextView) list.getChildAt(0).findViewById(R.id.statusTV)).getText().toString());
        // Product 101 at 88 gives an order amount of 98.00.
        assertEquals("订单金额：￥98.00", ((TextView) list.getChildAt(0).findViewById(R.id.totalAmountTV)).getText().toString());

        // Cleared so that the log counts below come from this click only.
        ShadowLog.clear();
        list.getChildAt(0).performClick();
        StandIn.waitFor(() -> logged("获取订单详情，结果") == 1);
        // No line logged with the exception prefix for the detail request.
        assertEquals(0, logged("获取订单详情，异常"));
    }

    /** A screen with an action bar, as the first order list's host has. */
    private static ActivityController<AppCompatActivity> orderListHost() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // Set on the unbuilt activity before create; AppCompatActivity needs an AppCompat theme to
        // build its layout.
        host.get().setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        return host;
    }

    @Test
    public void theFirstOrderListRebuiltBySystemKeepsItsStatus() throws Exception {
        newMember();
        int address = addAddress();
        placeOrder(101, address);
        int paid = placeOrder(102, address);
        synchronized (server.store) {
            // A live row from merchantOrder, so the change lands in the store itself.
            merchantOrder(paid).addProperty("OrderStatus", "2");
        }
        ActivityController<AppCompatActivity> host = orderListHost();
        host.create().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OrderListFragment(5)).commitNow();
        // The system keeps the screen's state, ends it and builds it again from that state.
        Bundle saved = new Bundle();
        // Saves the state, then runs the full teardown a system-ended screen goes through.
        host.start().resume().visible().saveInstanceState(saved).pause().stop().destroy();
        // A new controller restores from the saved bundle, so the fragment is rebuilt by the
        // framework, not by the test.
        AppCompatActivity rebuilt = orderListHost().setup(saved).get();
        RecyclerView list = rebuilt.findViewById(R.id.data);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        // Of the two orders, only the one set to "2" is listed, and it shows that status.
        assertEquals("订单状态：已付款", ((TextView) list.getChildAt(0).findViewById(R.id.statusTV)).getText().toString());
    }

    @Test
    public void orderListCancelsUnpaidRefundsPaidAndConfirmsShippedOrders() throws Exception {
        newMember();
        int address = addAddress();
        int unpaid = placeOrder(101, address);
        int paid = placeOrder(102, address);
        int shipped = placeOrder(103, address);
        // What the payment platform and the warehouse do, outside the app.
        synchronized (server.store) {
            merchantOrder(paid).addProperty("OrderStatus", "2");
            merchantOrder(shipped).addProperty("OrderStatus", "4");
        }
        OrderListV2Activity_ orders = open(OrderListV2Activity_.class, OrderListV2Activity_.intent(RuntimeEnvironment.getApplication())
                .viewType(OrderListV2Activity.VIEW_TYPE_ALL).get());
        RecyclerView list = orders.findViewById(R.id.rvOrders);
        // Three orders: unpaid, paid and shipped.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Newest first: shipped, paid, unpaid. "Pay" on the unpaid one fetches its detail.
        ShadowLog.clear();
        // Row 2 is the oldest, the unpaid order, given the newest-first order.
        row(list, 2).findViewById(R.id.btn_paid).performClick();
        StandIn.waitFor(() -> logged("获取订单详情，结果") == 1);
        assertEquals(0, logged("获取订单详情，异常"));

        // Cancelling asks for confirmation in a popup, which confirm answers.
        row(list, 2).findViewById(R.id.btn_cancel_order).performClick();
        confirm();
        // The merchant order's status in the store becomes "9".
        StandIn.waitFor(() -> Store.s(merchantOrder(unpaid), "OrderStatus").equals("9"));
        // "All" leaves cancelled orders out.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // With the cancelled order gone, row 1 is now the paid order.
        row(list, 1).findViewById(R.id.btn_refund).performClick();
        confirm();
        StandIn.waitFor(() -> Store.s(merchantOrder(paid), "OrderStatus").equals("6"));
        // The list reloads after the refund; the row for the paid order must then include the
        // refund amount view.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2 && row(list, 1).findViewById(R.id.tv_order_refund_amount) != null);
        // Row 0 is the shipped order; confirming receipt opens no popup.
        row(list, 0).findViewById(R.id.btn_confirm_received).performClick();
        StandIn.waitFor(() -> Store.s(merchantOrder(shipped), "OrderStatus").equals("5"));

        OrderListV2Activity_ unpaidList = open(OrderListV2Activity_.class, OrderListV2Activity_.intent(RuntimeEnvironment.getApplication())
                .viewType(OrderListV2Activity.VIEW_TYPE_UN_PAID).get());
        // The only unpaid order was cancelled, so this list shows its empty view.
        StandIn.waitFor(() -> unpaidList.findViewById(R.id.llListEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) unpaidList.findViewById(R.id.rvOrders)).getAdapter().getItemCount());
    }

    /** The row the list shows at this position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A fresh holder, bound from the adapter's current data, whether or not the RecyclerView
        // has laid that row out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Answers yes in the confirmation popup. */
    private static void confirm() {
        // Takes the newest popup window the application shows and clicks its btn_submit.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void myTicketsListUnusedAndUsedTickets() throws Exception {
        // Member "1" must already be in the store, along with its tickets.
        signIn("1");
        MyTicketsActivity_ tickets = open(MyTicketsActivity_.class);
        RecyclerView unused = ticketList(tickets, 0);
        // The page sets its adapter only once its answer arrives, so the wait first checks for
        // null.
        StandIn.waitFor(() -> unused.getAdapter() != null && unused.getAdapter().getItemCount() == 1);
        MyTickets ticket = (MyTickets) ((BGARecyclerViewAdapter<?>) unused.getAdapter()).getItem(0);
        assertEquals("LY0115B", ticket.Merchants.get(0).EventCode);

        ((ViewPager) tickets.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Switching the pager to tab 1 first, then reading the second page's list.
        RecyclerView used = ticketList(tickets, 1);
        StandIn.waitFor(() -> used.getAdapter() != null && used.getAdapter().getItemCount() == 1);
        ticket = (MyTickets) ((BGARecyclerViewAdapter<?>) used.getAdapter()).getItem(0);
        assertEquals("LY0110A", ticket.Merchants.get(0).EventCode);
        assertEquals("2026-01-12 09:40", ticket.Merchants.get(0).UsedDt);
    }

    private static RecyclerView ticketList(MyTicketsActivity_ tickets, int tab) {
        // Relies on the fragment manager listing the pages in tab order.
        Fragment page = tickets.getSupportFragmentManager().getFragments().get(tab);
        return page.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void dateTimePopupHandsOnTheChosenTime() {
        Activity host = Robolectric.setupActivity(AppCompatActivity.class);
        String[] chosen = new String[1];
        // The callback stores the chosen time in a one-slot array that the lambda may write.
        DatePickerMMddHHmmPopupWindow popup = new DatePickerMMddHHmmPopupWindow(host, time -> chosen[0] = time);
        popup.setTitle("预约时间");
        popup.setTime("03-15 09:30");
        popup.showAtCenter(host.getWindow().getDecorView());
        List<NumberPicker> wheels = views(popup.getContentView(), NumberPicker.class);
        // Only the minute digits change, from 30 to 45, so the fourth wheel carries the minutes.
        wheels.get(3).setValue(45);
        popup.getContentView().findViewById(R.id.btn_submit).performClick();
        assertEquals("03-15 09:45", chosen[0]);
        // Submitting also closes the popup.
        assertFalse(popup.isShowing());
    }

    /** The address base the main screen loads into MainApplication.addrBaseInfo at its start. */
    static void loadAddressBase() throws InterruptedException {
        List<GeneralRsp<AddressBaseInfo>> base = new ArrayList<>();
        HttpClientUtils.getAddrBaseInfo(into(base));
        StandIn.waitFor(() -> !base.isEmpty());
        // Keeps only the provinces of the answer's data.
        MainApplication.addrBaseInfo = base.get(0).getData().getProvinces();
    }
}
