/*
 * Represents one event in a shipment's tracking history: a flag, a creation time string and a
 * description. The activity reads these public fields directly.
 */
package cn.rallenex.shop.order.track;

public class OrderTrackingItems {
    /**
     * When true, the row uses the badged layout, with the badge highlighted only at index 0; when
     * false, it uses the plain layout.
     */
    public boolean ExpressInfoInd;
    public String CreateDt;
    public String Description;

    public boolean isExpressInfoInd() {
        return ExpressInfoInd;
    }

    public void setExpressInfoInd(boolean expressInfoInd) {
        ExpressInfoInd = expressInfoInd;
    }

    public String getCreateDt() {
        return CreateDt;
    }

    public void setCreateDt(String createDt) {
        CreateDt = createDt;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
