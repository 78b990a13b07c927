/*
 * Request body for a merchant category product search: the BaseReq session credentials plus mall,
 * merchant and category ids and paging values, all set once in the constructor.
 */
package cn.rallenex.net.model.search_merchant_category_products;

import cn.rallenex.net.model.BaseReq;

public class SMCPReq extends BaseReq {
    public int MerchantId;
    public int CategoryId;
    public int PageSize;
    public int PageIndex;
    public int MallId;

    /**
     * The five trailing arguments are all int, so a swap still compiles; mallId comes before
     * merchantId here, though the fields are declared in the other order.
     */
    public SMCPReq(String sessionId, int userId, String token, int mallId, int merchantId, int categoryId, int pageSize, int pageIndex) {
        super(sessionId, userId, token);
        this.MerchantId = merchantId;
        this.MallId = mallId;
        this.CategoryId = categoryId;
        this.PageSize = pageSize;
        this.PageIndex = pageIndex;
    }

    @Override
    public String toString() {
        return "SMCPReq{" +
                "MerchantId=" + MerchantId + "" +
                "MallId="+MallId +
                ", CategoryId=" + CategoryId +
                ", PageSize=" + PageSize +
                ", PageIndex=" + PageIndex +
                "} " + super.toString();
    }
}
