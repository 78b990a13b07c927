/*
 * Store overview figures: total income in yuan, visit count, order count and items sold, held as
 * public double fields with getters and setters.
 */
package cn.rallenex.shop.bean;

/**
 * 我的商家概要
 * 
 */
public class MyStoreSummary {
	public double TotalIncomeAmount; //总收入金额（单位：元）
	/**
	 * Counts are held as double, so turning one into text by string concatenation gives a decimal
	 * point; for example, 12 prints as "12.0".
	 */
	public double TotalVisitCount; //总浏览数
	public double TotalOrderCount; //总订单数
	public double TotalSaleAmount; //已售商品数
	
	public MyStoreSummary() {
		super();
	}

	public double getTotalIncomeAmount() {
		return TotalIncomeAmount;
	}

	public void setTotalIncomeAmount(double totalIncomeAmount) {
		TotalIncomeAmount = totalIncomeAmount;
	}

	public double getTotalVisitCount() {
		return TotalVisitCount;
	}

	public void setTotalVisitCount(double totalVisitCount) {
		TotalVisitCount = totalVisitCount;
	}

	public double getTotalOrderCount() {
		return TotalOrderCount;
	}

	public void setTotalOrderCount(double totalOrderCount) {
		TotalOrderCount = totalOrderCount;
	}

	public double getTotalSaleAmount() {
		return TotalSaleAmount;
	}

	public void setTotalSaleAmount(double totalSaleAmount) {
		TotalSaleAmount = totalSaleAmount;
	}

	
}
