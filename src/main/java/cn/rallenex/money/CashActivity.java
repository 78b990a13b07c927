/*
 * Withdrawal request screen. The user picks one of their bank cards from a list fetched from the
 * server, types an amount and a payment password, and submits. clickSelectBankName fetches the
 * cards and, on a choice, records the card id in bankId and puts the card's label in the bank name
 * field. clickAddBtn later reads that field and sends bankId together with the amount and
 * password. Both server calls report errors by toasting the response's error message when its
 * status is "failed".
 */
package cn.rallenex.money;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import cn.rallenex.bean.BankCard;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.minotra.huixiang.R;

import java.util.List;

public class CashActivity extends BaseActivity {

    /**
     * Id of the chosen card. Only a dialog selection changes it, so it stays 0 until a card is
     * picked.
     */
    private int bankId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);

        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.cash);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Checks run in this order: bank name, amount present, number format, password. The first
     * failure shows its toast and returns before any progress dialog or request.
     */
    public void clickAddBtn(View view) {
        String bankName = getBankNameET().getText().toString();
        // Tests only the text of the field; bankId itself is not checked here.
        if (TextUtils.isEmpty(bankName)) {
            AppShow.toastShow(R.string.bank_name_cannot_be_null);
            return;
        }
        String money = getMoneyET().getText().toString();
        if (TextUtils.isEmpty(money)) {
            AppShow.toastShow(R.string.money_cannot_be_null);
            return;
        }
        double moneyD = 0;
        try {
            // "12.50" parses to 12.5, while text such as "abc" throws and is reported as a format
            // error.
            moneyD = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            AppShow.toastShow(R.string.money_format_error);
            e.printStackTrace();
            return;
        }
        String payPwd = getPayPwdET().getText().toString();
        if (TextUtils.isEmpty(payPwd)) {
            AppShow.toastShow(R.string.pay_pwd_cannot_be_null);
            return;
        }

        // The progress dialog is hidden in the callback whatever the outcome.
        AppShow.showProgress(this, R.string.loading);
        HttpClientUtils.cash(bankId, moneyD, payPwd, new HttpFinishedCallBack<GeneralRsp>() {
            @Override
            public void finished(GeneralRsp result) {
                AppShow.hideAllProgress();
                // Any status other than the literal "failed" counts as success.
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    AppShow.toastShow(R.string.apply_cash_success);
                }
            }
        });
    }

    public void clickSelectBankName(View view) {
        // No progress dialog is shown while the card list loads; the dialog opens only after a
        // non-failed response.
        HttpClientUtils.getUserBankCards(new HttpFinishedCallBack<GeneralListRsp<BankCard>>() {
            @Override
            public void finished(final GeneralListRsp<BankCard> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    new MaterialDialog.Builder(CashActivity.this)
                            .title("银行列表")
                            .items(getStrings(result.getData()))
                            .itemsColor(getResources().getColor(R.color.pure_black))
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    // which indexes the same list that getStrings walked in order,
                                    // so the label shown and the card id stored belong to the same
                                    // card.
                                    bankId = result.getData().get(which).getUserBankCardId();
                                    getBankNameET().setText(text.toString());
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Builds one label per card from the bank name plus the card's last four digits in full-width
     * brackets, so a name with "1234" gives "Name（1234）". An empty list yields an empty array.
     */
    public String[] getStrings(List<BankCard> sections) {
        String[] bankNames = new String[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            bankNames[i] = sections.get(i).getBankName() + "（" + sections.get(i).getCardLastFourNo() + "）";
        }
        return bankNames;
    }

    /**
     * Looks the view up on every call instead of caching it.
     */
    private EditText getBankNameET() {
        return (EditText) findViewById(R.id.bankNameET);
    }

    private EditText getMoneyET() {
        return (EditText) findViewById(R.id.moneyET);
    }

    private EditText getPayPwdET() {
        return (EditText) findViewById(R.id.payPwdET);
    }

}
