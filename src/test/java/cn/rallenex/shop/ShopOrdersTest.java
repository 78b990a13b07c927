/*
 * Robolectric tests that drive the shop's order, tracking, income, withdrawal and bank card
 * screens and check them against the rows of the Store that setUp obtains. Each test signs in,
 * sometimes adds rows to the store, then clicks views and follows each started intent with next
 * and open from ShopJobsTest. It then waits until a list, toast or store row matches what the test
 * expects. Expected list sizes come from count and countStatus, which read the same store tables,
 * so assertions follow whatever rows exist rather than fixed numbers. Every store access holds the
 * store's monitor, so reads and inserts never overlap other code that locks the same object.
 */
package cn.rallenex.shop;

import static cn.rallenex.shop.ShopJobsTest.click;
import static cn.rallenex.shop.ShopJobsTest.next;
import static cn.rallenex.shop.ShopJobsTest.open;
import static cn.rallenex.shop.ShopJobsTest.row;
import static cn.rallenex.shop.ShopJobsTest.shopTab;
import static cn.rallenex.shop.ShopJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.rallenex.bean.BankCard;
import cn.rallenex.mall.cashier.CashierActivity_;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.rmt.service.UserDataService;
import cn.rallenex.shop.administrationshop.order.OrderDetailsActivity_;
import cn.rallenex.shop.income.ShopIncomeActivity_;
import cn.rallenex.shop.income.ShopIncomeDetailedRuleActivity_;
import cn.rallenex.shop.income.bankcard.BankCardActivity_;
import cn.rallenex.shop.income.bankcard.add.AddBankCardActivity_;
import cn.rallenex.shop.income.withdrawals.WithdrawalsActivity_;
import cn.rallenex.shop.income.withdrawals.WithdrawalsDetailedRuleActivity_;
import cn.rallenex.shop.order.MyOrderFragment_;
import cn.rallenex.shop.order.OrderAdministrationActivity_;
import cn.rallenex.shop.order.OrderShopActivity_;
import cn.rallenex.shop.order.customerorder.CustomerOrderFragment_;
import cn.rallenex.shop.order.track.OrderTrackActivity_;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The shop's orders (its customers' and its own), their details and tracking, its income, bank cards and withdrawals. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrdersTest {

    /**
     * Set anew by setUp before every test; all helpers below read and write tables through it.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        // Order matters: the store and the health flag are in place before signIn, and the
        // UserDataService binder is registered before any screen opens.
        store = StandIn.start().store;
        MainApplication.appIsHealth = true;
        ShopJobsTest.signIn(91, "shoptoken91");
        // Robolectric then hands this binder to any bindService call for the UserDataService
        // component, so screens that bind to it get a connected service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UserDataService.class),
                Robolectric.setupService(UserDataService.class).onBind(null));
    }

    /** The order screen from the shop tab: the five tabs of its customers' or its own orders. */
    private static List<Fragment> orderTabs(Class<?> which) throws Exception {
        // Reaches the order screen the way a user does, through the shop tab's order entry, rather
        // than opening it directly.
        ShopFragment_ shop = shopTab();
        shop.getView().findViewById(R.id.rl_shop_order_lay).performClick();
        OrderAdministrationActivity_ orders = open(OrderAdministrationActivity_.class, next(shop.getActivity()));
        // The screen's top fragments hold a customer-orders page and a my-orders page; the chosen
        // page's child fragments are its state tabs.
        return tab(orders.getSupportFragmentManager().getFragments(), which).getChildFragmentManager().getFragments();
    }

    /**
     * Returns the first fragment that is an instance of kind, so a subclass also matches; tests
     * fail with an AssertionError when no tab matches.
     */
    private static Fragment tab(List<Fragment> tabs, Class<?> kind) {
        for (Fragment f : tabs) {
            if (kind.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** The list of the tab of this kind, once it has as many rows as wanted. */
    private static RecyclerView rows(List<Fragment> tabs, Class<?> kind, int count) throws Exception {
        RecyclerView list = tab(tabs, kind).getView().findViewById(R.id.rv_ranking);
        // Waits for an exact count, not a minimum, so one row too many keeps the wait going just
        // as one too few does.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Counts merchant entries, not orders: with a userId every Merchants entry of that user's
     * orders counts, so one order with two merchants adds 2; with a null userId an entry counts
     * when its own MerchantId matches.
     */
    private int count(String userId, String merchantId) {
        synchronized (store) {
            int n = 0;
            // Under the lock a list load cannot race an insert from ownOrder while the table is
            // scanned.
            for (JsonObject o : store.table("older_orders")) {
                for (com.google.gson.JsonElement m : o.getAsJsonArray("Merchants")) {
                    if (userId != null ? Store.s(o, "user_id").equals(userId) : Store.s(m.getAsJsonObject(), "MerchantId").equals(merchantId)) {
                        n++;
                    }
                }
            }
            return n;
        }
    }

    /** A new order of shop owner 91's own, as the cashier leaves one, in this status; its number. */
    private String ownOrder(String status) {
        synchronized (store) {
            // The deep copy leaves the seeded order 9111 untouched; only the copy is changed and
            // inserted.
            JsonObject order = store.find("older_orders", "OrderId", "9111").deepCopy();
            int max = 0;
            for (JsonObject o : store.table("older_orders")) {
                for (com.google.gson.JsonElement m : o.getAsJsonArray("Merchants")) {
                    // The new merchant order id is one above the largest in the whole table, e.g.
                    // a largest of 9111 gives 9112, so it never clashes with a seeded or earlier
                    // added entry.
                    max = Math.max(max, Store.n(m.getAsJsonObject(), "UserMerchantOrderId"));
                }
            }
            // Only the first Merchants entry is changed; status below reads that same entry.
            JsonObject m = order.getAsJsonArray("Merchants").get(0).getAsJsonObject();
            m.addProperty("UserMerchantOrderId", String.valueOf(max + 1));
            m.addProperty("OrderStatus", status);
            store.insert("older_orders", "OrderId", order);
            // The number is a fixed prefix plus the OrderId the object carries after the insert,
            // and orderRow matches this string in list rows.
            order.addProperty("OrderNumber", "20260501" + Store.s(order, "OrderId"));
            return Store.s(order, "OrderNumber");
        }
    }

    private String status(String orderNumber) {
        synchronized (store) {
            JsonObject o = store.find("older_orders", "OrderNumber", orderNumber);
            // Reads the first merchant entry, the one ownOrder set, so it fits orders built by
            // ownOrder.
            return Store.s(o.getAsJsonArray("Merchants").get(0).getAsJsonObject(), "OrderStatus");
        }
    }

    /** The row of the list showing this order number. */
    private static View orderRow(RecyclerView list, String merchantOrderNumber) {
        // row builds the view for each adapter position in turn, so rows off screen are searched
        // too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = row(list, i);
            // Matching uses contains, so a number that is part of a longer one matches the first
            // row that shows it.
            if (((android.widget.TextView) r.findViewById(R.id.tv_shop_order_item_ordernumber)).getText().toString().contains(merchantOrderNumber)) {
                return r;
            }
        }
        throw new AssertionError("no order " + merchantOrderNumber);
    }

    @Test
    public void customerOrdersByStateOpenTheirDetailsAndTracking() throws Exception {
        List<Fragment> tabs = orderTabs(CustomerOrderFragment_.class);
        // The all tab's size comes from the store, counting merchant entries whose MerchantId is
        // 91.
        RecyclerView all = rows(tabs, cn.rallenex.shop.order.customerorder.all.AllFragment_.class, count(null, "91"));
        rows(tabs, cn.rallenex.shop.order.customerorder.waitpay.WaitPayFragment_.class, 1);
        rows(tabs, cn.rallenex.shop.order.customerorder.waitsend.WaitSendFragment_.class, 1);
        RecyclerView toReceive = rows(tabs, cn.rallenex.shop.order.customerorder.waitget.WaitGetFragment_.class, 1);
        View services = tab(tabs, cn.rallenex.shop.order.customerorder.services.ServicesFragment_.class).getView();
        // The services tab has no rows here, so the test waits for its no-data view instead of a
        // list.
        StandIn.waitFor(() -> services.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);

        View sent = row(toReceive, 0);
        assertEquals("待收货", text(sent, R.id.tv_shop_order_item_status));
        sent.findViewById(R.id.tv_shop_order_customer_track).performClick();
        // Any tab's getActivity is the order screen, which is where the click started the tracking
        // screen.
        Intent track = next(tabs.get(0).getActivity());
        assertEquals(OrderTrackActivity_.class.getName(), track.getComponent().getClassName());
        assertEquals(9101, track.getIntExtra("MerchantOrderId", 0));

        orderRow(all, "20260420910101").findViewById(R.id.ll_shop_order_item_content).performClick();
        OrderDetailsActivity_ details = open(OrderDetailsActivity_.class, next(tabs.get(0).getActivity()));
        StandIn.waitFor(() -> text(details, R.id.tv_order_status).length() > 0);
        assertEquals("待收货", text(details, R.id.tv_order_status));
        assertEquals("李顾客", text(details, R.id.tv_order_address_name));
        // One child in the item layout means the details screen built one row per product of this
        // merchant order.
        assertEquals(1, ((LinearLayout) details.findViewById(R.id.ll_shop_order_item_content)).getChildCount());
        assertTrue(text(details, R.id.tv_order_pay).contains("微信支付"));
        click(details, R.id.rl_order_status);
        // The status row starts tracking with the same merchant order id the list row sent.
        assertEquals(9101, next(details).getIntExtra("MerchantOrderId", 0));
        ((LinearLayout) details.findViewById(R.id.ll_shop_order_item_content)).getChildAt(0)
                .findViewById(R.id.ll_shop_order_item_content).performClick();
        Intent product = next(details);
        assertEquals(cn.rallenex.goods.details.ProductDetailsActivity_.class.getName(), product.getComponent().getClassName());
        assertEquals(1, product.getIntExtra("ProductId", 0));
    }

    @Test
    public void trackingShowsTheExpressAndTheOrdersSteps() throws Exception {
        // Opened directly with a merchant order id extra, the way the list and details screens
        // start it.
        OrderTrackActivity_ track = open(OrderTrackActivity_.class, new Intent().putExtra("MerchantOrderId", 9101));
        StandIn.waitFor(() -> text(track, R.id.tv_ExpressNumber).contains("SF1029384756"));
        assertTrue(text(track, R.id.tv_ExpressCompanyName).contains("顺丰速运"));
        assertEquals(View.VISIBLE, track.findViewById(R.id.rl_shop_order_track_lay).getVisibility());
        LinearLayout steps = track.findViewById(R.id.ll_shop_order_track_content_lay);
        // Five child views means one step view per tracking step of this order.
        assertEquals(5, steps.getChildCount());
        assertEquals("【南京市】快件已到达南京鼓楼营业部", text(steps.getChildAt(0), R.id.tv_Description));

        // Id 1 has no tracking data, so the screen reports it with a toast instead of steps.
        OrderTrackActivity_ other = open(OrderTrackActivity_.class, new Intent().putExtra("MerchantOrderId", 1));
        StandIn.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myOrdersByStateWithPaymentAndTracking() throws Exception {
        // Added before the screen opens so the first load already lists it in the all and to-pay
        // tabs.
        String unpaid = ownOrder("1");
        List<Fragment> tabs = orderTabs(MyOrderFragment_.class);
        rows(tabs, cn.rallenex.shop.order.all.AllFragment_.class, count("91", null));
        // The to-pay tab's size counts this user's orders whose first merchant status is "1",
        // which includes the order just added.
        RecyclerView toPay = rows(tabs, cn.rallenex.shop.order.waitpay.WaitPayFragment_.class, (int) countStatus("1"));
        RecyclerView toReceive = rows(tabs, cn.rallenex.shop.order.waitget.WaitGetFragment_.class, (int) countStatus("4"));
        orderRow(toPay, unpaid).findViewById(R.id.tv_shop_order_pay).performClick();
        // Payment starts the cashier for a result, so it is read from the started-for-result
        // queue, not with next.
        Intent pay = shadowOf(tabs.get(0).getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(CashierActivity_.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getIntExtra("OrderId", 0) > 0);

        orderRow(toReceive, "202604209111").findViewById(R.id.tv_shop_order_wait_get_track).performClick();
        assertEquals(9111, next(tabs.get(0).getActivity()).getIntExtra("MerchantOrderId", 0));
    }

    @Test
    public void aPaidOrderClosesTheOrderScreen() throws Exception {
        // Runs once from the all tab and once from the to-pay tab; each pass adds a fresh order
        // and opens a fresh order screen, and counts are taken after the insert.
        for (Class<?> kind : new Class<?>[] {cn.rallenex.shop.order.all.AllFragment_.class, cn.rallenex.shop.order.waitpay.WaitPayFragment_.class}) {
            String unpaid = ownOrder("1");
            List<Fragment> tabs = orderTabs(MyOrderFragment_.class);
            RecyclerView list = rows(tabs, kind, kind == cn.rallenex.shop.order.all.AllFragment_.class ? count("91", null) : (int) countStatus("1"));
            orderRow(list, unpaid).findViewById(R.id.tv_shop_order_pay).performClick();
            Activity screen = tabs.get(0).getActivity();
            Intent pay = shadowOf(screen).getNextStartedActivityForResult().intent;
            // Shadows do not return results on their own, so the cashier's OK result is handed to
            // the order screen by hand.
            shadowOf(screen).receiveResult(pay, Activity.RESULT_OK, new Intent());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void aRefreshReachesMyOrdersAfterTheScreenIsRecreated() throws Exception {
        // Built directly with an empty intent rather than through the shop tab, so the controller
        // can recreate it.
        ActivityController<OrderAdministrationActivity_> screen = Robolectric.buildActivity(OrderAdministrationActivity_.class, new Intent()).setup();
        rows(tab(screen.get().getSupportFragmentManager().getFragments(), MyOrderFragment_.class).getChildFragmentManager().getFragments(),
                cn.rallenex.shop.order.all.AllFragment_.class, count("91", null));
        // After recreate the fragments are new instances, so the tabs are looked up again from
        // screen.get().
        screen.recreate();
        List<Fragment> tabs = tab(screen.get().getSupportFragmentManager().getFragments(), MyOrderFragment_.class).getChildFragmentManager().getFragments();
        rows(tabs, cn.rallenex.shop.order.all.AllFragment_.class, count("91", null));
        ownOrder("1");
        // The list can only grow to the new count if the recreated fragment registered for this
        // broadcast and reloads on it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(cn.rallenex.shop.order.MyOrderFragment.CN_SHOP_MYORDER));
        rows(tabs, cn.rallenex.shop.order.all.AllFragment_.class, count("91", null));
    }

    /**
     * Counts orders, one per order, by the first merchant status, unlike count, which counts every
     * merchant entry; the result is cast to int where a tab size is expected.
     */
    private long countStatus(String status) {
        synchronized (store) {
            return store.where("older_orders", "user_id", "91").stream()
                    .filter(o -> Store.s(o.getAsJsonArray("Merchants").get(0).getAsJsonObject(), "OrderStatus").equals(status)).count();
        }
    }

    @Test
    public void cancellingRefundingAndConfirmingMyOrdersChangeTheirState() throws Exception {
        String unpaid = ownOrder("1");
        String paid = ownOrder("2");
        String sent = ownOrder("4");
        List<Fragment> tabs = orderTabs(MyOrderFragment_.class);
        // All three actions are taken from the all tab, where each order's buttons fit its status.
        RecyclerView all = rows(tabs, cn.rallenex.shop.order.all.AllFragment_.class, count("91", null));

        orderRow(all, unpaid).findViewById(R.id.tv_shop_order_cancel).performClick();
        // The test moves on only when both the stored status has changed and the success toast was
        // shown, so a toast without a saved change does not pass.
        StandIn.waitFor(() -> "9".equals(status(unpaid)) && ShadowToast.showedToast("取消订单成功"));
        orderRow(all, paid).findViewById(R.id.tv_shop_order_wait_send_refund).performClick();
        StandIn.waitFor(() -> "6".equals(status(paid)) && ShadowToast.showedToast("申请退款成功"));
        orderRow(all, sent).findViewById(R.id.tv_shop_order_sure).performClick();
        StandIn.waitFor(() -> "5".equals(status(sent)) && ShadowToast.showedToast("确认付款成功"));

        // A merchant order in the wrong state is refused with the server's words.
        orderRow(all, sent).findViewById(R.id.tv_shop_order_wait_get_refund).performClick();
        StandIn.waitFor(() -> ShadowToast.showedToast("该订单不能申请退款"));
    }

    @Test
    public void theOlderOrderScreenListsMyOrdersByState() throws Exception {
        OrderShopActivity_ old = open(OrderShopActivity_.class, new Intent());
        List<Fragment> tabs = old.getSupportFragmentManager().getFragments();
        rows(tabs, cn.rallenex.shop.order.all.AllFragment_.class, count("91", null));
        rows(tabs, cn.rallenex.shop.order.waitget.WaitGetFragment_.class, (int) countStatus("4"));
    }

    @Test
    public void incomeShowsWhatCanBeWithdrawnAndAWithdrawalGoesToTheDefaultCard() throws Exception {
        ShopFragment_ shop = shopTab();
        shop.getView().findViewById(R.id.rl_shop_income_lay).performClick();
        ShopIncomeActivity_ income = open(ShopIncomeActivity_.class, next(shop.getActivity()));
        StandIn.waitFor(() -> text(income, R.id.tv_AvailableWithdrawAmount).length() > 0);
        // The withdrawable amount is read from the screen so the over-limit and balance checks
        // below follow the seeded account.
        double available = Double.parseDouble(text(income, R.id.tv_AvailableWithdrawAmount));
        assertEquals("100.0", text(income, R.id.tv_TotalCompletedWithdrawAmount));
        assertEquals("804.0", text(income, R.id.tv_TotalUnbalancedAmount));

        click(income, R.id.tv_detailedRule);
        assertEquals(ShopIncomeDetailedRuleActivity_.class.getName(), next(income).getComponent().getClassName());
        click(income, R.id.btn_withdrawals);
        WithdrawalsActivity_ withdraw = open(WithdrawalsActivity_.class, next(income));
        assertEquals("尾号5678储蓄卡", text(withdraw, R.id.tv_income_withdrawals_bankcard_num));
        ((EditText) withdraw.findViewById(R.id.et_income_withdrawals_bankcard_count)).setText(String.valueOf(available + 1));
        // The over-limit toast is asserted with no wait, so this refusal happens on the screen
        // before any request.
        click(withdraw, R.id.tv_income_withdrawals_pay);
        assertEquals("超出您可提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.et_income_withdrawals_bankcard_count)).setText("50");
        click(withdraw, R.id.tv_income_withdrawals_pay);
        // A successful withdrawal finishes the screen and starts the withdrawal rule screen.
        StandIn.waitFor(withdraw::isFinishing);
        assertEquals(WithdrawalsDetailedRuleActivity_.class.getName(), next(withdraw).getComponent().getClassName());
        synchronized (store) {
            // The stored balance is the shown amount less 50, written with two decimals: e.g. 704
            // shown gives 654.00.
            assertEquals(String.format("%.2f", available - 50),
                    Store.s(store.find("older_accounts", "user_id", "91"), "available_amount"));
        }
    }

    @Test
    public void bankCardsListSetTheDefaultUnbindAndReturnTheChosenOne() throws Exception {
        // Signs in again as member 92, whose cards are added below, replacing the setUp sign-in.
        ShopJobsTest.signIn(92, "shoptoken92");
        card("6225880292922222", "true");
        String added = card("6222020292920001", "false");
        Activity withdraw = open(WithdrawalsActivity_.class, new Intent());
        click(withdraw, R.id.ll_withdrawals_bankcard);
        // The intent that opened the card list is kept so the list's result can later be handed
        // back under it.
        Intent toCards = next(withdraw);
        BankCardActivity_ cards = open(BankCardActivity_.class, toCards);
        RecyclerView list = cards.findViewById(R.id.rv_ranking);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Stays -1 if no row shows the wanted card, and the later row call then fails; the last
        // matching row wins.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.tv_bankcard_num).equals("尾号0001储蓄卡")) {
                position = i;
            }
        }
        // Clicking this view of a row sets the card as default in the store.
        row(list, position).findViewById(R.id.ll_bankcard_activeind).performClick();
        StandIn.waitFor(() -> "true".equals(Store.s(card(added), "active_ind")));

        int cardsBefore = list.getAdapter().getItemCount();
        row(list, position).findViewById(R.id.ll_bankcard).performClick();
        assertTrue(cards.isFinishing());
        // The card list's result is passed to the withdrawal screen by hand, and the screen then
        // shows the chosen card.
        shadowOf(withdraw).receiveResult(toCards, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("尾号0001储蓄卡", text(withdraw, R.id.tv_income_withdrawals_bankcard_num));
        assertEquals(Integer.parseInt(added), ((BankCard) shadowOf(cards).getResultIntent().getSerializableExtra("BankCard")).getUserBankCardId());

        BankCardActivity_ again = open(BankCardActivity_.class, new Intent());
        RecyclerView list2 = again.findViewById(R.id.rv_ranking);
        StandIn.waitFor(() -> list2.getAdapter().getItemCount() == cardsBefore);
        for (int i = 0; i < cardsBefore; i++) {
            if (text(row(list2, i), R.id.tv_bankcard_num).equals("尾号0001储蓄卡")) {
                // Clicking this text view of the card's row unbinds it, which removes its store
                // row.
                row(list2, i).findViewById(R.id.tv_bankcard_activeind).performClick();
            }
        }
        StandIn.waitFor(() -> card(added) == null);
    }

    /** A card of member 92's, as binding one leaves it. */
    private String card(String number, String active) {
        synchronized (store) {
            // Holds the fields a bound card has; the insert returns the new row's
            // user_bank_card_id.
            JsonObject card = new JsonObject();
            card.addProperty("user_id", "92");
            card.addProperty("bank_id", "1");
            card.addProperty("bank_name", "中国工商银行");
            card.addProperty("card_number", number);
            card.addProperty("name", "李顾客");
            card.addProperty("active_ind", active);
            return store.insert("older_bank_cards", "user_bank_card_id", card);
        }
    }

    @Test
    public void withoutBankCardsTheListOpensAddingOneThenListsTheFirstCardAndNoneOnceItIsUnbound() throws Exception {
        // A fresh member has no cards, which makes the card list go straight to adding one.
        JsonObject m = new JsonObject();
        m.addProperty("member_account", "13915150001");
        m.addProperty("member_nick_name", "新店主");
        m.addProperty("member_token", Store.newToken());
        synchronized (store) {
            // Signs in with the id the insert returns and the token just made.
            ShopJobsTest.signIn(Integer.parseInt(store.insert("members", "member_id", m)), Store.s(m, "member_token"));
        }
        BankCardActivity_ cards = open(BankCardActivity_.class, new Intent());
        StandIn.waitFor(() -> shadowOf(cards).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult toAdd = shadowOf(cards).getNextStartedActivityForResult();
        assertEquals(AddBankCardActivity_.class.getName(), toAdd.intent.getComponent().getClassName());
        // The list starts the add screen for a result with request code 1001, and that intent is
        // reused to return the result.
        assertEquals(1001, toAdd.requestCode);
        AddBankCardActivity_ add = open(AddBankCardActivity_.class, toAdd.intent);
        ((EditText) add.findViewById(R.id.et_income_bankcard_name)).setText("新店主");
        click(add, R.id.ll_add_bank_name);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ListView banks = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the first bank in the dialog's list.
        banks.performItemClick(banks.getAdapter().getView(0, null, banks), 0, 0);
        ((EditText) add.findViewById(R.id.et_income_bankcard_num)).setText("6222020215150001");
        click(add, R.id.tv_addbankcard);
        StandIn.waitFor(add::isFinishing);
        // The add screen's result goes back to the list by hand, which makes it show the new card.
        shadowOf(cards).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView list = cards.findViewById(R.id.rv_ranking);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);

        row(list, 0).findViewById(R.id.tv_bankcard_activeind).performClick();
        // Unbinding the only card leaves the list empty.
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    /**
     * Looks a card up by id; null once it has been unbound.
     */
    private JsonObject card(String id) {
        synchronized (store) {
            return store.find("older_bank_cards", "user_bank_card_id", id);
        }
    }
}
