/*
 * Runs the money screens of the older member classes under Robolectric against the server from
 * StandIn.start(), and checks both the views and the rows that the server's store ends up holding.
 * Each test signs in or creates a member, then drives activities, dialogs and WebViews by clicks
 * and typed text. It waits with StandIn.waitFor for answers that arrive asynchronously. The
 * private helpers write straight into the store to set up balances, passwords and cards, holding
 * the store's lock as they do. The helpers imported from MallJobsTest (rows, started, toastAfter,
 * logged and the rest) read the server through that class's static field, which setUp fills first.
 */
package cn.rallenex.money;

import static cn.rallenex.mall.MallJobsTest.logged;
import static cn.rallenex.mall.MallJobsTest.newMember;
import static cn.rallenex.mall.MallJobsTest.open;
import static cn.rallenex.mall.MallJobsTest.rows;
import static cn.rallenex.mall.MallJobsTest.signIn;
import static cn.rallenex.mall.MallJobsTest.started;
import static cn.rallenex.mall.MallJobsTest.text;
import static cn.rallenex.mall.MallJobsTest.toastAfter;
import static cn.rallenex.mall.MallJobsTest.type;
import static cn.rallenex.mall.MallJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.login.ChangePwdActivity;
import cn.rallenex.mall.MallJobsTest;
import cn.rallenex.login.PwdActivity;
import cn.rallenex.my.UpdateUserInfoActivity;
import cn.rallenex.myassets.MyAssetsActivity_;
import cn.rallenex.rmt.MainActivity_;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.shop.income.bankcard.BankCardActivity_;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The older classes' money jobs against the stand-in server: money centre, recharge (YeePay page, WeChat), withdrawal
 * and its prerequisites, pay password, my assets (balance, transactions, Alipay), obtaining and recharging gold coins.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /**
     * Server for the current test; setUp starts a fresh one before every test, so no rows carry
     * over between tests.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // One assignment gives the new server both to this field and to MallJobsTest's static
        // field, so that the imported MallJobsTest helpers query the same store that this class
        // edits.
        server = MallJobsTest.server = StandIn.start();
        MainApplication.appIsHealth = true;
    }

    /** Sets the member's money or security fields, as the back office or the profile screens would. */
    private void account(JsonObject member, String... fieldsAndValues) {
        // The lock keeps the find-or-create and the field writes together as one step, matching
        // the other direct store edits in this class.
        synchronized (server.store) {
            // A member may have no account row yet, for example one just made by newMember; in
            // that case a row keyed by the member's id is created and added to the table.
            JsonObject a = server.store.find("older_accounts", "user_id", Store.s(member, "member_id"));
            if (a == null) {
                a = new JsonObject();
                a.addProperty("user_id", Store.s(member, "member_id"));
                server.store.table("older_accounts").add(a);
            }
            // The varargs are read as name/value pairs, so ("real_name", x, "available_amount",
            // "300.00") sets two fields. An odd count makes fieldsAndValues[i + 1] run past the
            // end and throw ArrayIndexOutOfBoundsException. Fields that are not named keep their
            // old values.
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                a.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
            }
        }
    }

    /** A bank card bound to the member, as the bank-card screens bind it. */
    private void bankCard(JsonObject member) {
        JsonObject card = new JsonObject();
        card.addProperty("user_id", Store.s(member, "member_id"));
        card.addProperty("bank_id", "1");
        card.addProperty("bank_name", "工商银行");
        // The cash screen later shows the last four digits of this number, "1234", beside the bank
        // name, and the withdrawal's description repeats them.
        card.addProperty("card_number", "6222020200001234");
        card.addProperty("name", "赵六");
        synchronized (server.store) {
            // The insert is given the key column user_bank_card_id, so each call adds one more
            // card row, even for the same member.
            server.store.insert("older_bank_cards", "user_bank_card_id", card);
        }
    }

    /**
     * Returns the last charge order that rows reports, which is the one the latest recharge made.
     * On an empty table, get(-1) throws IndexOutOfBoundsException, so a test must create an order
     * before calling this.
     */
    private static JsonObject lastChargeOrder() {
        List<JsonObject> charges = rows("older_charge_orders", r -> true);
        return charges.get(charges.size() - 1);
    }

    /** Taps the dialog's positive button. */
    private static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Reaches the money centre the way a member would, through the drawer menu of the main screen.
     */
    @Test
    public void moneyCentreFromTheDrawerShowsTheBalance() throws Exception {
        signIn("1");
        MainActivity_ main = open(MainActivity_.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.navigation_item_money, 0);
        // The drawer's closing slide needs drawn frames, which don't come here: it ends at once.
        drawer.closeDrawer(GravityCompat.START, false);
        // (the home tab opens its full-screen ad first)
        Intent next;
        // The main activity may have started other activities first, so started intents are taken
        // one by one until one targets MoneyCenterActivity.
        do {
            next = started(main);
        } while (!next.getComponent().getClassName().equals(MoneyCenterActivity.class.getName()));
        MoneyCenterActivity money = open(MoneyCenterActivity.class, next);
        // Member "1" comes from the server's seeded data; the balance shows in the format of a
        // double, 256.8.
        StandIn.waitFor(() -> text(money, R.id.availableAmountTV).equals("256.8"));
    }

    @Test
    public void rechargeOpensTheYeePayPageOrWeChatAndStaysUnpaid() throws Exception {
        signIn("1");
        MoneyCenterActivity money = open(MoneyCenterActivity.class);
        withText(money, R.string.older_recharge_title).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_recharge_amount)).setText("0");
        // An amount of 0 is refused on the device with a toast; only the later amount of 50 goes
        // on to the server.
        assertEquals("充值金额必须大于0", toastAfter(dialog.findViewById(R.id.btn_recharge_yibao)));
        ((TextView) dialog.findViewById(R.id.et_recharge_amount)).setText("50");
        dialog.findViewById(R.id.btn_recharge_yibao).performClick();

        ChargeOrderActivity page = open(ChargeOrderActivity.class, started(money));
        String chargeUrl = page.getIntent().getStringExtra("chargeUrl");
        WebView web = page.findViewById(R.id.webView);
        assertEquals(chargeUrl, shadowOf(web).getLastLoadedUrl());
        JsonObject charge = lastChargeOrder();
        // The order records the typed 50 with two decimals, as "50.00".
        assertEquals("50.00", Store.s(charge, "amount"));
        assertEquals("2", Store.s(charge, "payment_method"));
        // The stand-in's page takes no payment and sends the browser on to Payment/Failed.
        String html;
        // The payment page's HTML is fetched over HTTP from the same URL that the WebView was told
        // to load.
        try (InputStream in = new URL(chargeUrl).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Captures the value of the first href that contains Payment/Failed. The link may be
        // relative, so it is resolved against chargeUrl on the next step.
        Matcher failed = Pattern.compile("href=\"([^\"]*Payment/Failed[^\"]*)\"").matcher(html);
        assertTrue(failed.find());
        // The navigation is handed to the page's WebViewClient as the browser would do it; that
        // callback is what finishes the page and sets its result.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new URL(new URL(chargeUrl), failed.group(1)).toString());
        assertTrue(page.isFinishing());
        assertFalse(shadowOf(page).getResultIntent().getBooleanExtra("paymentStatus", false));
        // A failed payment leaves the order's status at "0", the same status a new order has.
        assertEquals("0", Store.s(lastChargeOrder(), "status"));

        withText(money, R.string.older_recharge_title).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((TextView) again.findViewById(R.id.et_recharge_amount)).setText("20");
        // Robolectric has no WeChat installed, so the WeChat button stops at the toast and never
        // reaches the server.
        assertEquals("没有安装微信", toastAfter(again.findViewById(R.id.btn_recharge_wechat)));
    }

    @Test
    public void withdrawalAsksForRealNameThenPayPasswordThenBankCard() throws Exception {
        JsonObject me = newMember();
        // The activity is built through a controller so that pause().resume() can be called later;
        // each resume reloads the account and shows whatever has changed in the store since the
        // last load.
        ActivityController<MoneyCenterActivity> controller = Robolectric.buildActivity(MoneyCenterActivity.class).setup();
        MoneyCenterActivity money = controller.get();
        // A new member starts with a balance of 0.0. Confirming the withdrawal dialog sends them
        // to fill in their profile first, because no real name is set.
        StandIn.waitFor(() -> text(money, R.id.availableAmountTV).equals("0.0"));
        withText(money, R.string.cash).performClick();
        confirmDialog();
        assertEquals(UpdateUserInfoActivity.class.getName(), started(money).getComponent().getClassName());

        account(me, "real_name", "赵六", "available_amount", "300.00");
        controller.pause().resume();
        StandIn.waitFor(() -> text(money, R.id.availableAmountTV).equals("300.0"));
        withText(money, R.string.cash).performClick();
        confirmDialog();
        Intent toPwd = started(money);
        // With a real name now set, the next requirement is the pay password, opened with pwdType
        // 2.
        assertEquals(2, toPwd.getIntExtra("pwdType", 0));

        // Setting the pay password with the code sent to the member's phone.
        PwdActivity pwd = open(PwdActivity.class, toPwd);
        type(pwd, R.id.phoneET, Store.s(me, "member_account"));
        assertEquals("验证码已发送", toastAfter(withText(pwd, R.string.register_getnum)));
        // The server keeps each SMS code under the key "<account>|set_pay_password", which lets
        // the test type the real code.
        String code = server.store.smsCodes.get(Store.s(me, "member_account") + "|set_pay_password");
        type(pwd, R.id.validateCodeET, code);
        type(pwd, R.id.passwordET, "135790");
        type(pwd, R.id.confirmPasswordET, "135790");
        assertEquals("密码设置成功", toastAfter(withText(pwd, R.string.xyb)));
        assertTrue(pwd.isFinishing());

        // The balance is changed from 300.00 to 299.00 only so that the wait below can tell a
        // fresh reload apart from the 300.0 already on screen.
        account(me, "available_amount", "299.00");
        controller.pause().resume();
        StandIn.waitFor(() -> text(money, R.id.availableAmountTV).equals("299.0"));
        withText(money, R.string.cash).performClick();
        confirmDialog();
        assertEquals(BankCardActivity_.class.getName(), started(money).getComponent().getClassName());

        // Each resume asks for the cards: the answers to earlier asks come in before the card is bound.
        StandIn.waitFor(() -> logged("获取用户绑定的银行卡，结果") == logged("获取用户绑定的银行卡，参数"));
        bankCard(me);
        long cardsLoaded = logged("获取用户绑定的银行卡，结果");
        controller.pause().resume();
        // Only a card answer that is newer than the snapshot taken after bankCard can contain the
        // bound card.
        StandIn.waitFor(() -> logged("获取用户绑定的银行卡，结果") > cardsLoaded);
        withText(money, R.string.cash).performClick();
        // Once the real name, the pay password and the card are all in place, the withdrawal opens
        // the cash screen.
        assertEquals(CashActivity.class.getName(), started(money).getComponent().getClassName());
    }

    /** The withdraw button: the last view that reads 提现 (the screen's title reads it too). */
    private static View withdrawButton(CashActivity cash) {
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, and
        // collects them in depth-first order; on an empty result, get(-1) throws.
        ArrayList<View> found = new ArrayList<>();
        cash.findViewById(android.R.id.content).findViewsWithText(found, cash.getString(R.string.cash), View.FIND_VIEWS_WITH_TEXT);
        return found.get(found.size() - 1);
    }

    @Test
    public void cashWithdrawsToTheChosenCardWithThePayPassword() throws Exception {
        JsonObject me = newMember();
        account(me, "real_name", "赵六", "pay_password", "123456", "available_amount", "500.00");
        bankCard(me);
        CashActivity cash = open(CashActivity.class);
        withText(cash, R.string.older_cash_select_bank).performClick();
        // The card list is loaded from the server before its dialog opens, so the test waits until
        // the latest dialog is a MaterialDialog.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog banks = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Builds row 0 from the adapter and clicks it, choosing the only card that bankCard bound.
        banks.getListView().performItemClick(banks.getListView().getAdapter().getView(0, null, banks.getListView()), 0, 0);
        assertEquals("工商银行（1234）", text(cash, R.id.bankNameET));
        type(cash, R.id.moneyET, "120");
        type(cash, R.id.payPwdET, "000000");
        // A wrong pay password is refused before any money moves; the balance checked below drops
        // only once.
        assertEquals("支付密码错误", toastAfter(withdrawButton(cash)));
        type(cash, R.id.payPwdET, "123456");
        assertEquals("提现申请已提交", toastAfter(withdrawButton(cash)));

        JsonObject account = rows("older_accounts", r -> Store.s(r, "user_id").equals(Store.s(me, "member_id"))).get(0);
        // The account started with 500.00 and 120 was withdrawn, so 500.00 − 120 = 380.00 remains.
        assertEquals("380.00", Store.s(account, "available_amount"));
        JsonObject transaction = rows("older_transactions", r -> Store.s(r, "user_id").equals(Store.s(me, "member_id"))).get(0);
        // The withdrawal is recorded as a negative transaction of the same amount.
        assertEquals("-120.00", Store.s(transaction, "amount"));
        assertEquals("提现到工商银行（1234）", Store.s(transaction, "description"));
    }

    @Test
    public void changingThePayPasswordNeedsTheOldOne() throws Exception {
        JsonObject me = newMember();
        account(me, "pay_password", "123456");
        ChangePwdActivity change = open(ChangePwdActivity.class);
        type(change, R.id.oldPwdET, "111111");
        type(change, R.id.passwordET, "246810");
        type(change, R.id.confirmPasswordET, "246810");
        // The new password and its confirmation already match here, so the refusal comes only from
        // the wrong old password, 111111.
        assertEquals("原支付密码错误", toastAfter(withText(change, R.string.xyb)));
        type(change, R.id.oldPwdET, "123456");
        assertEquals("支付密码修改成功", toastAfter(withText(change, R.string.xyb)));
        assertEquals("246810", Store.s(rows("older_accounts", r -> Store.s(r, "user_id").equals(Store.s(me, "member_id"))).get(0), "pay_password"));

        change.findViewById(R.id.tv_forgotPwd).performClick();
        // The work that the click posts to the main looper has to run before a started activity
        // can be read.
        ShadowLooper.idleMainLooper();
        Intent reset = shadowOf(change).getNextStartedActivityForResult().intent;
        assertEquals(PwdActivity.class.getName(), reset.getComponent().getClassName());
        // Forgotten passwords go to the same PwdActivity as setting one, but with pwdType 3, and
        // the screen is started for a result.
        assertEquals(3, reset.getIntExtra("pwdType", 0));
    }

    @Test
    public void myAssetsShowTheBalanceAndTransactionsWhosePagingStops() throws Exception {
        signIn("1");
        MyAssetsActivity_ assets = open(MyAssetsActivity_.class, MyAssetsActivity_.intent(RuntimeEnvironment.getApplication()).tab(16).get());
        // The money view may not exist until the chosen tab's layout is inflated, so it is checked
        // for null before its text is read.
        StandIn.waitFor(() -> assets.findViewById(R.id.tvMoneyAmount) != null && text(assets, R.id.tvMoneyAmount).equals("256.8"));
        RecyclerView list = assets.findViewById(R.id.rvMoneyAmountInfo);
        // The seeded data gives member "1" two transactions, and the first page shows both of
        // them.
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        BGARefreshLayout refresh = assets.findViewById(R.id.bgaRl);
        refresh.beginLoadingMore();
        // the footer hides a moment after the page comes back
        StandIn.waitFor(() -> {
            // Each poll advances the main looper by 100 ms, so a delayed hide of the footer can
            // run while the test waits.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !refresh.isLoadingMore();
        });
        // Loading more adds no rows, so the list stays at the two from the first page.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void moneyCentreRechargeByAlipayClosesTheDialogAndMakesTheChargeOrder() throws Exception {
        signIn("1");
        MoneyCenterActivity money = open(MoneyCenterActivity.class);
        withText(money, R.string.older_recharge_title).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_recharge_amount)).setText("41");
        dialog.findViewById(R.id.btn_recharge_alipay).performClick();
        // Picking Alipay closes the dialog at once, before the charge order exists on the server.
        assertFalse(dialog.isShowing());
        // The order is matched by user, payment method and the amount with two decimals (41
        // becomes "41.00"), not by its position in the table.
        StandIn.waitFor(() -> !rows("older_charge_orders", r -> Store.s(r, "user_id").equals("1")
                && Store.s(r, "payment_method").equals("4") && Store.s(r, "amount").equals("41.00")).isEmpty());
    }

    @Test
    public void myAssetsRechargeByAlipayAsksTheServerWhichSaysUnpaid() throws Exception {
        signIn("1");
        MyAssetsActivity_ assets = open(MyAssetsActivity_.class, MyAssetsActivity_.intent(RuntimeEnvironment.getApplication()).tab(16).get());
        StandIn.waitFor(() -> assets.findViewById(R.id.ll_recharge) != null);
        assets.findViewById(R.id.ll_recharge).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_recharge_amount)).setText("30");
        // Clearing the toasts first means the null check at the end proves that this recharge
        // showed no toast.
        ShadowToast.reset();
        dialog.findViewById(R.id.btn_recharge_alipay).performClick();
        // The real Alipay SDK answers at once (no Alipay here); the app then asks the server about the charge.
        StandIn.waitFor(() -> !rows("older_charge_orders", r -> Store.s(r, "payment_method").equals("4")
                && r.has("payment_result")).isEmpty());
        JsonObject charge = lastChargeOrder();
        assertEquals("30.00", Store.s(charge, "amount"));
        assertEquals("0", Store.s(charge, "status"));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeAfterTheSessionEndedShowsTheServersAnswer() throws Exception {
        JsonObject me = newMember();
        MyAssetsActivity_ assets = open(MyAssetsActivity_.class, MyAssetsActivity_.intent(RuntimeEnvironment.getApplication()).tab(16).get());
        // Both screens are opened and loaded while the token still matches, so their first loads
        // succeed.
        StandIn.waitFor(() -> assets.findViewById(R.id.tvMoneyAmount) != null && text(assets, R.id.tvMoneyAmount).length() > 0);
        MoneyCenterActivity money = open(MoneyCenterActivity.class);
        StandIn.waitFor(() -> text(money, R.id.availableAmountTV).length() > 0);
        // the member signs in on another device meanwhile
        synchronized (server.store) {
            // A new member_token makes the token held by the app out of date, as a sign-in on
            // another device would.
            server.store.find("members", "member_id", Store.s(me, "member_id")).addProperty("member_token", Store.newToken());
        }

        assets.findViewById(R.id.ll_recharge).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_recharge_amount)).setText("30");
        ShadowToast.reset();
        dialog.findViewById(R.id.btn_recharge_alipay).performClick();
        StandIn.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        withText(money, R.string.older_recharge_title).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((TextView) again.findViewById(R.id.et_recharge_amount)).setText("30");
        // The toasts are cleared again so that the message already shown by the first screen
        // cannot satisfy the second wait.
        ShadowToast.reset();
        again.findViewById(R.id.btn_recharge_yibao).performClick();
        StandIn.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void obtainingGoldCoinsLeadsToTheirRechargePage() throws Exception {
        signIn("1");
        ObtainGoldActivity_ obtain = open(ObtainGoldActivity_.class);
        obtain.findViewById(R.id.btn_rechage_gold).performClick();
        RechargeGoldActivity_ recharge = open(RechargeGoldActivity_.class, started(obtain));
        StandIn.waitFor(() -> text(recharge, R.id.tv_gecharge_gold_goldcoins).equals("120.0金币"));
        assertEquals("小慧", text(recharge, R.id.tv_gecharge_gold_id));
        recharge.findViewById(R.id.bn_gecharge_gold_500).performClick();
        // The 500-coin button sets a recharge amount of 50, and the order below records it as
        // "50.00".
        assertEquals("50", text(recharge, R.id.tv_rechargeAmount));
        recharge.findViewById(R.id.btn_recharge_gold_confirm).performClick();

        Intent page = started(recharge);
        assertEquals(ChargeOrderActivity.class.getName(), page.getComponent().getClassName());
        JsonObject charge = lastChargeOrder();
        assertEquals("1", Store.s(charge, "type"));
        assertEquals("50.00", Store.s(charge, "amount"));
        // The payment URL ends with the YeePay path and the order_id of the order just made, which
        // ties the page to that order.
        assertTrue(page.getStringExtra("chargeUrl").endsWith("/Payment/YeePay?OrderId=" + Store.s(charge, "order_id")));
    }
}
