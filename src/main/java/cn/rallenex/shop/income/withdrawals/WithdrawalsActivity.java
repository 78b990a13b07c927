/*
 * Withdrawal form: it shows the available amount and an optional default card passed in the
 * starting Intent, and lets the user pick another card through BankCardActivity_. It then
 * validates the typed amount and sends a withdrawal request. The chosen card is kept in bankCard,
 * filled either from the default card or from the picker's result, and the request cannot be sent
 * until it is set. Success opens WithdrawalsDetailedRuleActivity_ and closes this screen.
 */
package cn.rallenex.shop.income.withdrawals;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallenex.bean.BankCard;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.shop.bean.DefaultBankCard;
import cn.rallenex.shop.income.bankcard.BankCardActivity_;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_shop_income_withdrawals)
public class WithdrawalsActivity extends BaseActivity {
    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById(R.id.et_income_withdrawals_bankcard_count)
    protected EditText etWithdrawalsCount;
    @ViewById(R.id.tv_income_withdrawals_bankcard)
    protected TextView tvBankCard;
    @ViewById(R.id.ll_income_withdrawals_bankcard)
    protected LinearLayout llBankCard;
    @ViewById(R.id.tv_income_withdrawals_bankcard_name)
    protected TextView tvBankCardName;
    @ViewById(R.id.tv_income_withdrawals_bankcard_num)
    protected TextView tvBankCardNum;
    @ViewById(R.id.tv_income_withdrawals_bankcard_count)
    protected TextView tvWithdrawalsCount;

    private DefaultBankCard defaultBankCard;

    /**
     * Available amount, read once from the Intent extra "WithdrawalsCount" and 0 when that extra
     * is absent; every typed amount is checked against it.
     */
    private double WithdrawalsCount;
    /**
     * The card a withdrawal is sent to; null until a default card arrives or the picker returns
     * one.
     */
    private BankCard bankCard;

    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.shop_income_withdrawals);
        // Start with the no-card prompt shown and the card details hidden; the default card below
        // or a picker result swaps the two.
        tvBankCard.setVisibility(View.VISIBLE);
        llBankCard.setVisibility(View.GONE);

        WithdrawalsCount = getIntent().getDoubleExtra("WithdrawalsCount", 0);
        // Built with string concatenation, so an amount of 50 is shown as "50.0".
        tvWithdrawalsCount.setText(getString(R.string.shop_income_withdrawals_availablewithdrawamount, "" + WithdrawalsCount));
        defaultBankCard = (DefaultBankCard) getIntent().getSerializableExtra("DefaultBankCard");
        if (defaultBankCard != null) {
            tvBankCard.setVisibility(View.GONE);
            llBankCard.setVisibility(View.VISIBLE);
            tvBankCardName.setText(defaultBankCard.getBankName());
            tvBankCardNum.setText("尾号" + defaultBankCard.getCardLastFourNo() + "储蓄卡");

            // The default card is copied into a BankCard so later code reads one field type
            // whichever way the card was chosen; the request uses only its user card id.
            bankCard = new BankCard();
            bankCard.setUserBankCardId(defaultBankCard.getUserBankCardId());
            bankCard.setActiveInd(defaultBankCard.isActiveInd());
            bankCard.setBankName(defaultBankCard.getBankName());
            bankCard.setCardLastFourNo(defaultBankCard.getCardLastFourNo());
        }
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }

    @Click(R.id.ll_withdrawals_bankcard)
    protected void onBankCardClick() {
        // Request code 1001 must match the check in onActivityResult.
        BankCardActivity_.intent(this).startForResult(1001);
    }

    @Click(R.id.tv_income_withdrawals_pay)
    protected void onWithdrawalsClick() {
        // Checks stop at the first failure, in this order: card, empty text, number parse,
        // positive value, then the available amount.
        if (bankCard == null) {
            AppShow.toastShow("请选择银行卡");
            return;
        }
        String strCount = etWithdrawalsCount.getText().toString();
        if (TextUtils.isEmpty(strCount)) {
            AppShow.toastShow("请输入您要提现的金额");
            return;
        }
        double dCount;
        try {
            // Double.valueOf throws NumberFormatException for text such as "1.2.3", and the catch
            // turns that into a prompt to enter an amount.
            dCount = Double.valueOf(strCount);
        } catch (Exception e) {
            AppShow.toastShow("请输入金额!");
            return;
        }

        if (dCount <= 0) {
            AppShow.toastShow("输入金额必须大于零!");
            return;
        }

        // An amount equal to the available amount passes: with 100.0 available, 100 is sent and
        // 100.01 is refused.
        if (WithdrawalsCount < dCount) {
            AppShow.toastShow("超出您可提现金额");
            return;
        }

        // On success this screen closes and the rule screen opens, so going back does not return
        // to the form. The progress dialog cannot be cancelled, so a second tap cannot send the
        // same withdrawal again; a failed request hides it as well.
        AppShow.showProgress(this, R.string.loading);
        // Sends the parsed amount and the chosen card's user card id; the third argument is passed
        // as an empty string.
        HttpClientUtils.withdrawRequest(dCount, bankCard.getUserBankCardId(), "", new HttpFinishedCallBack<GeneralRsp<String>>() {
            @Override
            public void finished(GeneralRsp<String> result) {
                AppShow.hideProgress(WithdrawalsActivity.this);
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    WithdrawalsDetailedRuleActivity_.intent(WithdrawalsActivity.this).start();
                    WithdrawalsActivity.this.finish();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the 1001 request that carries data replaces the card and
        // shows the card detail row.
        if (RESULT_OK == resultCode && 1001 == requestCode && data != null) {
            bankCard = (BankCard) data.getSerializableExtra("BankCard");
            tvBankCard.setVisibility(View.GONE);
            llBankCard.setVisibility(View.VISIBLE);
            tvBankCardName.setText(bankCard.getBankName());
            tvBankCardNum.setText("尾号" + bankCard.getCardLastFourNo() + "储蓄卡");
        }
    }
}
