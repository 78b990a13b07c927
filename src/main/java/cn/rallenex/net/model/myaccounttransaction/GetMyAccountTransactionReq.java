/*
 * Request for a page of account transactions by type and year-month, on top of the base device,
 * user and token values.
 */
package cn.rallenex.net.model.myaccounttransaction;

import cn.rallenex.net.model.BaseReq;

public class GetMyAccountTransactionReq extends BaseReq {

    public int Type;
    public String YearMonth; // 时间
    public int PageIndex; // 页码
    public int PageSize; // 页码条数

    /**
     * All values are stored as given; nothing here checks pageIndex, pageSize or the year-month
     * format.
     */
    public GetMyAccountTransactionReq(String deviceId, int userId, String userToken, int type, String yearMonth, int pageIndex, int pageSize) {
        super(deviceId, userId, userToken);
        Type = type;
        YearMonth = yearMonth;
        PageIndex = pageIndex;
        PageSize = pageSize;
    }

    @Override
    public String toString() {
        return "MyAccountTransactionReq{" +
                "YearMonth='" + YearMonth + '\'' +
                "} " + super.toString();
    }
}
