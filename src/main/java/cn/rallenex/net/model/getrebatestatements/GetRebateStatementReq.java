/*
 * Request for a page of rebate statements filtered by status and year-month, adding these to the
 * base device, user and token values.
 */
package cn.rallenex.net.model.getrebatestatements;

import cn.rallenex.net.model.BaseReq;

public class GetRebateStatementReq extends BaseReq {

    public int Status;
    public String YearMonth; // 时间
    public int PageIndex; // 页码
    public int PageSize; // 页码条数

    /**
     * The caller supplies status, pageIndex and pageSize as plain ints; no range check is made
     * here.
     */
    public GetRebateStatementReq(String deviceId, int userId, String userToken, int status, String yearMonth, int pageIndex, int pageSize) {
        super(deviceId, userId, userToken);
        Status = status;
        YearMonth = yearMonth;
        PageIndex = pageIndex;
        PageSize = pageSize;
    }

    @Override
    public String toString() {
        return "GetRebateStatementReq{" +
                "Status=" + Status +
                ", YearMonth='" + YearMonth + '\'' +
                ", PageIndex=" + PageIndex +
                ", PageSize=" + PageSize +
                "} " + super.toString();
    }
}
