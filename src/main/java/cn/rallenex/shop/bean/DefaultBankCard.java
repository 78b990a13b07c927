/*
 * Serializable holder for a user's default bank card: whether it is active, its id, the bank name
 * and the card number's last four digits. Being Serializable lets ShopIncomeActivity pass it as an
 * Intent extra to the withdrawal screen. Its fields are public and also have getters and setters.
 */
package cn.rallenex.shop.bean;

import java.io.Serializable;

/**
 * 默认银行卡
 * 
 */
public class DefaultBankCard implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean ActiveInd;  //启用状态
	public int UserBankCardId;  //用户银行卡ID
	public String BankName;  //银行名称
	public String CardLastFourNo;  //银行卡卡号后4位

	public DefaultBankCard() {
	}

	public boolean isActiveInd() {
		return ActiveInd;
	}

	public void setActiveInd(boolean activeInd) {
		ActiveInd = activeInd;
	}

	public int getUserBankCardId() {
		return UserBankCardId;
	}

	public void setUserBankCardId(int userBankCardId) {
		UserBankCardId = userBankCardId;
	}

	public String getBankName() {
		return BankName;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public String getCardLastFourNo() {
		return CardLastFourNo;
	}

	public void setCardLastFourNo(String cardLastFourNo) {
		CardLastFourNo = cardLastFourNo;
	}
}
