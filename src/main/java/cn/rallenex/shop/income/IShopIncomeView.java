package cn.rallenex.shop.income;

import cn.rallenex.shop.bean.MyIncomeSummary;

/**
 * 我的商店
 */
public interface IShopIncomeView {

	/**
	 * 我的收入概要
	 */
	void myIncomeSummary(MyIncomeSummary myIncomeSummary);

}
