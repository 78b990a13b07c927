/*
 * Income summary for a shop owner: the amount that can be withdrawn, the total already withdrawn,
 * total income, and the default bank card. ShopIncomeActivity shows the three amounts and passes
 * the withdrawable amount and the card to the withdrawal screen. The class is not Serializable
 * itself, though the card it holds is.
 */
package cn.rallenex.shop.bean;

public class MyIncomeSummary {
	/**
	 * When this is exactly 0, ShopIncomeActivity does not open the withdrawal screen.
	 */
	public double AvailableWithdrawAmount; //可提现金额
	public double TotalCompletedWithdrawAmount; //累计提现金额
	public double TotalUnbalancedAmount; //累计收入
	/**
	 * May be null; it is passed on to the withdrawal screen unchecked.
	 */
	public DefaultBankCard DefaultBankCard; //默认银行卡
	
	public MyIncomeSummary() {
		super();
	}


	public DefaultBankCard getDefaultBankCard() {
		return DefaultBankCard;
	}


	public void setDefaultBankCard(DefaultBankCard defaultBankCard) {
		DefaultBankCard = defaultBankCard;
	}


	public double getAvailableWithdrawAmount() {
		return AvailableWithdrawAmount;
	}

	public void setAvailableWithdrawAmount(double availableWithdrawAmount) {
		AvailableWithdrawAmount = availableWithdrawAmount;
	}

	public double getTotalCompletedWithdrawAmount() {
		return TotalCompletedWithdrawAmount;
	}

	public void setTotalCompletedWithdrawAmount(double totalCompletedWithdrawAmount) {
		TotalCompletedWithdrawAmount = totalCompletedWithdrawAmount;
	}

	public double getTotalUnbalancedAmount() {
		return TotalUnbalancedAmount;
	}

	public void setTotalUnbalancedAmount(double totalUnbalancedAmount) {
		TotalUnbalancedAmount = totalUnbalancedAmount;
	}



	
}
