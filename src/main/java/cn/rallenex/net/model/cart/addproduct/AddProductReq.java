package cn.rallenex.net.model.cart.addproduct;

import cn.rallenex.net.model.BaseReq;
import cn.rallenex.net.model.cart.Property;

import java.util.List;

/**
 * Adds a product to the cart with quantity and chosen attributes; the spokesperson id is a string
 * here.
 */
public class AddProductReq extends BaseReq {

    /**代言人Id*/
    public String SpokespersonId = null;

    /**商品Id*/
    public int ProductId = 0;

    /**数量*/
    public int Qty = 0;

    /**属性*/
    public List<Property> Properties;

    /**
     * 构造方法
     *
     * @param providerId 硬件Id
     * @param userId 用户Id
     * @param usertoken Token
     * @param SpokespersonId 代言人Id
     * @param ProductId 商品Id
     * @param Qty 数量
     * @param Properties 属性
     */
    public AddProductReq(String providerId, int userId, String usertoken, String SpokespersonId, int ProductId, int Qty,
                         List<Property> Properties) {
        // Identity fields go to the base request first; the cart fields below are plain
        // assignments.
        super(providerId, userId, usertoken);
        this.SpokespersonId = SpokespersonId;
        this.ProductId = ProductId;
        this.Qty = Qty;
        // The list is stored by reference, so later changes by the caller show up in this request.
        this.Properties = Properties;
    }

    @Override
    public String toString() {
        // Properties print through each Property's own toString.
        return "AddProductReq{" +
                "SpokespersonId='" + SpokespersonId + '\'' +
                ", ProductId=" + ProductId +
                ", Qty=" + Qty +
                ", Properties=" + Properties +
                "} " + super.toString();
    }

}
