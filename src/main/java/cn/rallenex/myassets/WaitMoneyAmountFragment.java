/*
 * Shows the user's balance and a paged, pull-to-refresh list of account transactions, and starts
 * top-up and withdrawal flows. The fragment passes itself to MoneyAmountPresenter as the view and
 * gets balance, account info, bank card count and transaction pages back through the
 * IMoneyAmountView methods. The account info and card count are kept in fields and decide which
 * screen a withdrawal tap opens. A top-up goes from a dialog to a server-created charge order,
 * then on to a web page, the WeChat SDK or Alipay, depending on the chosen method. The calls run
 * in order: onCreateView sets up the refresh header, onFirstVisible wires the list and starts the
 * first load, and each onVisible reloads the balance and card count.
 */
package cn.rallenex.myassets;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.bean.AlipayPayment;
import cn.rallenex.bean.ChargeOrder;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.WechatPayment;
import cn.rallenex.common.pay.PayManager;
import cn.rallenex.login.PwdActivity;
import cn.rallenex.money.CashActivity;
import cn.rallenex.money.ChargeOrderActivity;
import cn.rallenex.shop.income.bankcard.BankCardActivity_;
import cn.rallenex.my.UpdateUserInfoActivity;
import cn.rallenex.net.model.GetMyAccountInfo;
import cn.rallenex.net.model.myaccounttransaction.GetMyAccountTransaction;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.AppShow;
import cn.rallenex.widget.RechargeDialog;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Observable;

/**
 * 待收款
 */
@EFragment
public class WaitMoneyAmountFragment extends LazyFragment implements IMoneyAmountView {
    protected BGARefreshLayout bgaRl;
    @ViewById
    protected RecyclerView rvMoneyAmountInfo;

    @ViewById
    protected TextView tvMoneyAmount;
    private ListAdapter adapter;
    /**
     * Created along with the fragment object, with this fragment as the view that receives its
     * results.
     */
    private MoneyAmountPresenter presenter = new MoneyAmountPresenter(getActivity(), this);

    // 登录用户的账户信息
    private GetMyAccountInfo accountInfo = null;
    /**
     * Number of bound bank cards, set through setBankCardNum; until that arrives it stays 0, and
     * toCash then asks the user to bind a card.
     */
    private int bankCardNum= 0;

    /**
     * Inflates the layout and gives the refresh layout its header; the list adapter and refresh
     * delegate are attached later, in onFirstVisible.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.my_assets_wait_money_amount_fragment, container, false);

        // 下拉刷新util
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getContext(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.bga_ultimate_color);
        bgaRl = (BGARefreshLayout) contentView.findViewById(R.id.bgaRl);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);

        return contentView;
    }

    @ViewById(R.id.tv_bank_card_administration)
    protected TextView tvAdministration;

    /**
     * Tapping the bank card row opens the bank card management screen.
     */
    @Click(R.id.ll_bank_root_view)
    protected void toBankCardActivity(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), BankCardActivity_.class);
        startActivity(intent);
    }
    // 充值
    @Click(R.id.ll_recharge)
    protected void onLlRechargeClick(){
        toRecharge();
    }

    /**
     * Each payment button in the dialog calls toChargeOrder with its own method code: WeChat 3,
     * YiBao 2, Alipay 4, and type is always 0. Close only dismisses the dialog, and no order is
     * created.
     */
    private void toRecharge(){
        RechargeDialog.getInstance(getActivity(), new RechargeDialog.RechargeDialogClickListener() {
            @Override
            public void clickWeiChat(DialogInterface d,String rechargeAmount) {
                toChargeOrder(rechargeAmount,0, 3);
            }

            @Override
            public void clickYiBao(DialogInterface d,String rechargeAmount) {
                toChargeOrder(rechargeAmount,0, 2);
            }

            @Override
            public void clickAlipay(DialogInterface d,String rechargeAmount) {
                toChargeOrder(rechargeAmount,0, 4);
            }

            @Override
            public void clickClose(DialogInterface d) {
                d.dismiss();
            }
        }).show();
    }
    /**
     创建充值订单
     paymentMethod:支付方式
     2易宝支付
     3微信支付
     4支付宝支付
     */
    private void toChargeOrder(String rechargeAmount, int type, int paymentMethod){
        // Checks the amount before any request. An empty text or a value of 0 or below gets a
        // toast, and so does any value of 100000 or more; for example "99999.99" passes and
        // "100000" is rejected. Text that is not a number ends in the NumberFormatException
        // handler below.
        if(TextUtils.isEmpty(rechargeAmount)) {
            AppShow.toastShow(R.string.please_input_recharge_amount);
        }else{
            try {
                double d_recharge = Double.parseDouble(rechargeAmount);
                if(d_recharge <= 0){
                    AppShow.toastShow(R.string.please_input_recharge_amount_0);
                }else if(d_recharge >= 100000){
                    AppShow.toastShow(R.string.please_input_recharge_amount_1);
                }else {
                    // The order request runs asynchronously. A status of "failed" shows the server
                    // message, and any other status is treated as success and handled by
                    // paymentMethod.
                    HttpClientUtils.createChargeOrder(d_recharge, type, paymentMethod,new HttpFinishedCallBack<GeneralRsp<ChargeOrder>>() {
                        @Override
                        public void finished(GeneralRsp<ChargeOrder> result) {
                            // Runs before the status check, so a failed response may carry no
                            // data here.
                            AppLog.v("createChargeOrder:"+(result.getData() != null ? result.getData().getChargeUrl() : null));
                            if(result.getStatus().equals("failed")){
                                AppShow.toastShow(result.getErrorMessage());
                            }else{
                                // YiBao pays through a page: the charge URL from the order goes to
                                // ChargeOrderActivity as the "chargeUrl" extra.
                                if(paymentMethod == 2)
                                {
                                    //易宝支付
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), ChargeOrderActivity.class);
                                    intent.putExtra("chargeUrl", result.getData().getChargeUrl());
                                    startActivity(intent);
                                }
                                else if(paymentMethod == 3)
                                {
                                    //微信支付
                                    WechatPayment wechatPayment = result.getData().getWechatPaymentData();
                                    // The WeChat API is built and registered with the appid sent
                                    // back in the order. Payment is sent only if WeChat is
                                    // installed and its supported API level reaches the SDK's
                                    // payment minimum; otherwise a toast explains why.
                                    IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), wechatPayment.appid,true);
                                    wxapi.registerApp(wechatPayment.appid);

                                    if(!wxapi.isWXAppInstalled()){
                                        AppShow.toastShow("没有安装微信");
                                    }else if(wxapi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT){
                                        AppShow.toastShow("当前版本不支持支付功能");
                                    }else{
                                        // Every PayReq field is copied from the server's payment
                                        // data, so the signature in sign matches what the server
                                        // produced. Only extData is a fixed string.
                                        PayReq request = new PayReq();
                                        request.appId = wechatPayment.appid;
                                        request.partnerId = wechatPayment.partnerid;
                                        request.prepayId= wechatPayment.prepayid;
                                        request.nonceStr= wechatPayment.noncestr;
                                        request.timeStamp= wechatPayment.timestamp;
                                        request.packageValue = wechatPayment.wechatPayPackage;
                                        request.sign= wechatPayment.sign;
                                        request.extData	= "app data";
                                        wxapi.sendReq(request);
                                    }
                                }
                                else if(paymentMethod == 4)
                                {
                                    //支付宝
                                    ChargeOrder chargeOrder = result.getData();
                                    AlipayPayment alipayPayment = chargeOrder.getAlipayPaymentData();
                                    String OrderInfo = alipayPayment.OrderInfo;
                                    if(!TextUtils.isEmpty(OrderInfo)) {
                                        PayManager payManager = new PayManager(getActivity());
                                        // On success it shows a toast, and beginRefreshing fires
                                        // the refresh delegate, which requests the first page
                                        // again so the new transaction appears. A failed status
                                        // does nothing here.
                                        payManager.alipay(OrderInfo, chargeOrder.getOrderId(),1,(status) -> {
                                            if(status.Success) {
                                                AppShow.toastShow(R.string.recharge_success);
                                                bgaRl.beginRefreshing();
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
                }
            }catch(NumberFormatException e){
                // Reached when the text cannot be parsed as a number, for example "abc".
                AppShow.toastShow(R.string.please_input_correct_recharge_amount);
                e.printStackTrace();
            }
        }
    }

    // 提现
    @Click(R.id.ll_cash)
    protected void onLlCashClick(){
        toCash();
    }

    /**
     * Does nothing until setAccountInfo has supplied account info. The checks run in order: real
     * name, then payment password, then bank cards. The first one that fails shows a dialog whose
     * confirm button opens the screen that fixes it, and CashActivity opens only when all three
     * pass.
     */
    private void toCash(){
        if(accountInfo != null) {
            if (TextUtils.isEmpty(accountInfo.RealName)) {
                // 未绑定真实姓名
                showConfirmDialog(R.string.cash_dialog_hint, R.string.cash_dialog_empty_realname,
                        () -> {
                            Intent intent = new Intent(getActivity(), UpdateUserInfoActivity.class);
                            // Passes the id of the real-name row to UpdateUserInfoActivity as
                            // "viewId".
                            intent.putExtra("viewId", R.id.realnameLL);
                            startActivity(intent);
                        });
            } else if(!accountInfo.AlreadySetPaymentPasswordInd){
                // 未设置支付密码
                showConfirmDialog(R.string.cash_dialog_hint, R.string.dialog_no_pay_password,
                        () ->{
                            Intent intent = new Intent();
                            intent.putExtra("pwdType", 2);
                            intent.setClass(getActivity(), PwdActivity.class);
                            startActivity(intent);
                        });
            } else if(bankCardNum <= 0){
                // 未绑定银行卡
                showConfirmDialog(R.string.cash_dialog_hint, R.string.cash_dialog_no_id_card,
                        () ->{
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), BankCardActivity_.class);
                            startActivity(intent);
                        });
            } else{
                Intent intent = new Intent();
                intent.setClass(getActivity(), CashActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * The dialog has only a confirm button. It dismisses itself before running the listener, so
     * the next activity starts after the dialog is gone.
     */
    private void showConfirmDialog(int title, int msg, OnConfirmListener listener){
        new AlertDialogWrapper.Builder(getActivity())
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.confirm,(dialog, which) -> {
                    dialog.dismiss();
                    listener.onConfirm();
                })
                .show();
    }

    /**
     * Action to run when the user confirms a dialog from showConfirmDialog.
     */
    private interface OnConfirmListener{
        void onConfirm();
    }

    /**
     * The adapter is created here, so this must run before setAccountTransactions or
     * addAccountTransactions can use it. The closing beginRefreshing call triggers the delegate's
     * refresh callback and so loads the first page.
     */
    @Override
    public void onFirstVisible() {
        adapter = new ListAdapter(rvMoneyAmountInfo);
        rvMoneyAmountInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMoneyAmountInfo.setAdapter(adapter);

        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.reqFirstPage();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning true tells the refresh layout that more data is loading.
                // onLoadMorePageStop ends that state later.
                presenter.reqMorePage();
                return true;
            }
        });

        bgaRl.beginRefreshing();
    }

    /**
     * Runs each time the fragment becomes visible, so the balance and card count are fresh after
     * the user returns from, for example, the bank card screen.
     */
    @Override
    public void onVisible() {
        presenter.reqMoneyAmount();
        presenter.reqUserBankCardNum();
    }

    @Override
    public void setMoneyAmount(double moneyAmount) {
        // Formats with "%s", which prints the double's plain string form; 100 shows as "100.0" and
        // 12.5 as "12.5".
        tvMoneyAmount.setText(String.format("%s", moneyAmount));
    }

    /**
     * Stored only for the withdrawal checks in toCash.
     */
    @Override
    public void setAccountInfo(GetMyAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    @Override
    public void setBankCardNum(int bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    @Override
    public void setAccountTransactions(List<GetMyAccountTransaction> accountTransactions) {
        // Replaces the whole list; used for the first page.
        adapter.setDatas(accountTransactions);
    }

    @Override
    public void addAccountTransactions(List<GetMyAccountTransaction> accountTransactions) {
        // Keeps only the transactions that are not already in the adapter, found by contains and
        // the type's equals, and appends them as one batch. For example, existing [A, B] and a
        // page [B, C] add only [C]. If every item is a duplicate, an empty list is appended.
        Observable.from(accountTransactions).filter(
                        (transaction) -> !adapter.getDatas().contains(transaction)
                )
                .toList()
                .subscribe(transactions -> adapter.addMoreDatas(transactions));
    }

    /**
     * Ends the load-more state that the delegate started by returning true.
     */
    @Override
    public void onLoadMorePageStop() {
        bgaRl.endLoadingMore();
    }

    /**
     * Ends the pull-to-refresh animation started by beginRefreshing or by the user.
     */
    @Override
    public void onLoadFirstPageStop() {
        bgaRl.endRefreshing();
    }

    /**
     * Binds each transaction to a my_assets_list_item row showing its description, time and signed
     * amount.
     */
    private class ListAdapter extends BGARecyclerViewAdapter<GetMyAccountTransaction> {

        public ListAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.my_assets_list_item);
        }

        @Override
        protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, GetMyAccountTransaction transaction) {
            bgaViewHolderHelper.setText(R.id.tv_title, transaction.Description);
            bgaViewHolderHelper.setText(R.id.tv_time, transaction.TransactionDt);

            int colorResId;
            String strTemplate;
            // An Amount of zero or more is shown in red with a leading plus, so 50 prints with "+"
            // in front. A negative Amount keeps its own minus sign and uses the outgoing color.
            if (transaction.Amount >= 0){
                colorResId = R.color.general_red;
                strTemplate = "+%s";
            }
            else{
                colorResId = R.color.my_assets_out_color;
                strTemplate = "%s";
            }
            TextView tvValue = bgaViewHolderHelper.getTextView(R.id.tv_value);
            tvValue.setText(String.format(strTemplate, transaction.Amount));
            tvValue.setTextColor(getResources().getColor(colorResId));

        }
    }
}
