/*
 * Request for a page of gold coin statements, filtered by a type and a year-month, on top of the
 * base device, user and token values.
 */
package cn.rallenex.net.model.getmygoldcoinsstatements;

import cn.rallenex.net.model.BaseReq;

public class GetMyGoldCoinsStatementsReq extends BaseReq {

    public int Type;
    public String YearMonth; // 时间
    public int PageIndex; // 页码
    public int PageSize; // 页码条数

    /**
     * Arguments follow the field order: type, then yearMonth, then the paging pair of index and
     * size.
     */
    public GetMyGoldCoinsStatementsReq(String deviceId, int userId, String userToken, int type, String yearMonth, int pageIndex, int pageSize) {
        super(deviceId, userId, userToken);
        Type = type;
        YearMonth = yearMonth;
        PageIndex = pageIndex;
        // All values are stored exactly as given; nothing here checks the page values or the
        // year-month format.
        PageSize = pageSize;
    }

    @Override
    public String toString() {
        return "getMyGoldCoinsStatementsReq{" +
                "Type=" + Type +
                ", YearMonth='" + YearMonth + '\'' +
                ", PageIndex=" + PageIndex +
                ", PageSize=" + PageSize +
                "} " + super.toString();
    }
}
