/*
 * Lets the presenter hand loaded order details to the screen that displays them.
 */
package cn.rallenex.shop.administrationshop.order;

/**
 * 订单详情的View接口
 */
public interface IOrderDetailsView{
    void updataOrderDetailInfo(OrderDetailInfo info);
}
