/*
 * One rebate statement line for an order: the rebate kind, whether it pays into gold coins or
 * money, the amounts and coin counts with their remaining parts, a status, and a day count. The
 * static constants give names to the int codes held in RebateType, RebateTo and Status.
 */
package cn.rallenex.net.model.getrebatestatements;

public class GetRebateStatement {
    /**
     * To pocket type.
     * 0: 金币, 1:钱
     */
    public static final int TO_GOLD_COIN = 0;
    /**
     * TO_GOLD_COIN and TO_MONEY are the codes for RebateTo.
     */
    public static final int TO_MONEY = 1;
    /**
     * Status of rebate statement.
     * 1:对账中, 2: 返利中, 3: 返利结束
     */
    public static final int STATUS_ALL = -1;
    /**
     * STATUS_ALL, declared above as -1, lies outside the listed codes 1 to 3.
     */
    public static final int STATUS_RECONCILIATION_ING = 1;
    public static final int STATUS_REBATE_ING = 2;
    public static final int STATUS_REBATE_END = 3;
    /**
     * Type for 0：消费所得的返利, 1：当代言人所得到的返利
     */
    public static final int TYPE_CONSUMED = 0;
    /**
     * TYPE_CONSUMED and TYPE_SPOKESPERSON are the codes for RebateType.
     */
    public static final int TYPE_SPOKESPERSON = 1;

    public int OrderId;
    public String OrderNumber;
    public int RebateType; // 0：消费所得的返利, 1：当代言人所得到的返利
    /**
     * Holds TO_GOLD_COIN or TO_MONEY.
     */
    public int RebateTo; // 金币/钱
    public String RebateDate;
    public double RebateAmount;
    public double RebateRemainingAmount;
    public int RebateGoldCoins;
    public int RebateRemainingGoldCoins;
    /**
     * Holds a status code; StatusName is a separate text field and is not derived from it here.
     */
    public int Status;
    public String StatusName;
    public int RebateDays;

    @Override
    public String toString() {
        return "GetRebateStatement{" +
                "OrderId=" + OrderId +
                ", OrderNumber='" + OrderNumber + '\'' +
                ", RebateType=" + RebateType +
                ", RebateTo=" + RebateTo +
                ", RebateDate='" + RebateDate + '\'' +
                ", RebateAmount=" + RebateAmount +
                ", RebateRemainingAmount=" + RebateRemainingAmount +
                ", RebateGoldCoins=" + RebateGoldCoins +
                ", RebateRemainingGoldCoins=" + RebateRemainingGoldCoins +
                ", Status=" + Status +
                ", StatusName='" + StatusName + '\'' +
                ", RebateDays=" + RebateDays +
                '}';
    }
}
