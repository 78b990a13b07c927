/*
 * Holds one shipment's tracking data as delivered to the view: courier name, tracking number,
 * notes, a status code and the list of tracking events. The activity reads the public fields
 * directly rather than through the accessors.
 */
package cn.rallenex.shop.order.track;

import java.util.List;

public class ExpressTrackingInfo {
    public String Notes;
    /**
     * A null or empty value makes the activity show its no-tracking layout instead of the tracking
     * layout.
     */
    public String ExpressNumber;
    public String ExpressCompanyName;
    public int Status;
    /**
     * May be null or empty, in which case the activity renders no event rows.
     */
    public List<OrderTrackingItems> TrackingItems;

    public List<OrderTrackingItems> getTrackingItems() {
        return TrackingItems;
    }

    public void setTrackingItems(List<OrderTrackingItems> trackingItems) {
        TrackingItems = trackingItems;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getExpressCompanyName() {
        return ExpressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        ExpressCompanyName = expressCompanyName;
    }

    public String getExpressNumber() {
        return ExpressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        ExpressNumber = expressNumber;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }
}
