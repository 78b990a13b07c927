/*
 * Form for adding a bank card: the user types a real name and a card number and picks a bank from
 * a list that AddBankCardPresenter fetches, and the presenter records the pick by calling
 * choseBankCard. On submit the inputs are checked locally before the presenter sends them. On
 * success the presenter calls addBankCardSuccess, which returns RESULT_OK to the screen that
 * started this one and closes it.
 */
package cn.rallenex.shop.income.bankcard.add;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_shop_income_withdrawals_addbankcard)
public class AddBankCardActivity extends BaseActivity implements IAddBankCardView {
    @ViewById(R.id.et_income_bankcard_name)
    protected EditText etName;
    @ViewById(R.id.et_income_bankcard_num)
    protected EditText etNum;
    @ViewById(R.id.tv_income_bankcard_name)
    protected TextView tvName;
    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    private AddBankCardPresenter presenter;

    /**
     * Zero means no bank has been picked yet; only choseBankCard sets a real id, and submit is
     * refused while it is still zero.
     */
    private int bankId = 0;

    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.shop_income_withdrawals_addbankcard);
        // The presenter is built after the views are bound because its callbacks write into
        // tvName.
        presenter = new AddBankCardPresenter(this, this);
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        finish();
    }

    @Click(R.id.ll_add_bank_name)
    protected void onChoseClick() {
        presenter.clickSelectBankName();
    }

    @Click(R.id.tv_addbankcard)
    protected void onBankCardClick() {
        // Checks run in on-screen order and stop at the first failure, so at most one toast shows
        // per tap.
        String realname = etName.getText().toString();
        if (TextUtils.isEmpty(realname)) {
            AppShow.toastShow(R.string.realname_cannot_be_null1);
            return;
        }
        if (bankId == 0) {
            AppShow.toastShow(R.string.bank_name_cannot_be_null);
            return;
        }
        String cardNo = etNum.getText().toString();
        if (TextUtils.isEmpty(cardNo)) {
            AppShow.toastShow(R.string.card_no_cannot_be_null);
            return;
        }
        // Card length must be 10 to 25 characters inclusive: a 9-digit number is rejected here and
        // a 26-digit one by the next check.
        if (cardNo.length() < 10) {
            AppShow.toastShow(R.string.card_no_cannot_be_to_small);
            return;
        }
        if (cardNo.length() > 25) {
            AppShow.toastShow(R.string.card_no_cannot_be_to_big);
            return;
        }
        presenter.addBankCard(bankId, cardNo, realname);
    }

    @Override
    public void choseBankCard(int bankId, String bankName) {
        this.bankId = bankId;
        tvName.setText(bankName);
    }

    @Override
    public void addBankCardSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
