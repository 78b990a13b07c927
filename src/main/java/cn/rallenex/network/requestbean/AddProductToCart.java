/*
 * Cart-add request on top of BaseReq's identity fields: product, quantity, selected properties and
 * an optional spokesperson.
 */
package cn.rallenex.network.requestbean;

import cn.rallenex.bean.ProductPropertySelected;
import cn.rallenex.net.model.BaseReq;

import java.util.List;

/**
 * 添加到购物车的请求（JSON）；SpokespersonId 为 "null" 表示没有代言人
 */
public class AddProductToCart extends BaseReq {
    public String SpokespersonId;
    public int ProductId;
    public int Qty;
    public List<ProductPropertySelected> Properties;
}
