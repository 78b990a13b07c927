/*
 * Shows the shop owner's income summary and opens the rules page or the withdrawal screen. The
 * presenter is built once the views are bound, and it asks for the summary on each onResume, so
 * the figures reload whenever the screen returns to the front. The reply comes back through
 * myIncomeSummary, which keeps it for the withdraw button and fills three text views. Two buttons
 * only show a not-yet-available toast.
 */
package cn.rallenex.shop.income;

import android.widget.TextView;

import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.shop.bean.MyIncomeSummary;
import cn.rallenex.shop.income.withdrawals.WithdrawalsActivity_;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 商店 收入
 */
@EActivity(R.layout.activity_shop_income)
public class ShopIncomeActivity extends BaseActivity implements IShopIncomeView {

	@ViewById(R.id.tv_title)
	protected TextView tvTitle;

	@ViewById(R.id.tv_AvailableWithdrawAmount)
	protected TextView tvAvailableWithdrawAmount;
	@ViewById(R.id.tv_TotalCompletedWithdrawAmount)
	protected TextView tvTotalCompletedWithdrawAmount;
	@ViewById(R.id.tv_TotalUnbalancedAmount)
	protected TextView tvTotalUnbalancedAmount;

	private ShopIncomePresenter presenter;

	private MyIncomeSummary myIncomeSummary;
	
	@AfterViews
	protected void afterViews() {

		tvTitle.setText(R.string.cumulative_income);
		presenter = new ShopIncomePresenter(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The presenter is built in afterViews; this check skips the request if it does not exist
		// yet.
		if (presenter != null) {
			presenter.getMyIncomeSummary();
		}

	}

	@Click(R.id.iv_back)
	protected void onIvBack() {
		onBackPressed();
	}
	
	@Click(R.id.tv_detailedRule)
	protected void onDetailedRuleClick() {
		ShopIncomeDetailedRuleActivity_.intent(this).start();
	}

	@Click(R.id.btn_incomeDetailed)
	protected void onIncomeDetailedClick() {
		AppShow.toastShow("正在开发中，敬请期待...");
	}
	
	@Click(R.id.btn_saleRanking)
	protected void onSaleRankingClick() {
		AppShow.toastShow("正在开发中，敬请期待...");
	}
	
	@Click(R.id.btn_withdrawals)
	protected void onWithdrawalsClcik() {
		// Before the first summary arrives, myIncomeSummary is null, so the "no withdrawable
		// amount" toast shows until it loads.
		if(myIncomeSummary != null && myIncomeSummary.AvailableWithdrawAmount != 0)
		{
			// The amount goes as a double extra and the card as a Serializable extra; the card may
			// be null.
			WithdrawalsActivity_.intent(ShopIncomeActivity.this).extra("WithdrawalsCount", myIncomeSummary.AvailableWithdrawAmount).extra("DefaultBankCard", myIncomeSummary.DefaultBankCard).start();
		}else
		{
			AppShow.toastShow("您目前没有可提现金额");
		}
	}
	
	
	public void myIncomeSummary(MyIncomeSummary myIncomeSummary){
		// Expects a non-null summary, since its fields are read directly below.
		this.myIncomeSummary = myIncomeSummary;
		// Concatenating with "" gives Java's default double text: 1234.5 shows as "1234.5" and 100
		// as "100.0".
		tvAvailableWithdrawAmount.setText("" + myIncomeSummary.AvailableWithdrawAmount);
		tvTotalCompletedWithdrawAmount.setText("" + myIncomeSummary.TotalCompletedWithdrawAmount);
		tvTotalUnbalancedAmount.setText("" + myIncomeSummary.TotalUnbalancedAmount);
	}

}
