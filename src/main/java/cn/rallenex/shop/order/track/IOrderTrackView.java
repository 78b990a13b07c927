/*
 * Callback through which the presenter hands fetched tracking data to the screen.
 */
package cn.rallenex.shop.order.track;

public interface IOrderTrackView {

    void showOrderTrack(ExpressTrackingInfo trackingInfo);
}
