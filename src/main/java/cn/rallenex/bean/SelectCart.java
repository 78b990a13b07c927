/*
 * Serializable order bean that gathers selected cart items, a delivery address, express fee,
 * balance and coin figures, payment choice, notes, password and totals, along with an order
 * status. Status starts at STATUS_UN_CREATE and otherwise changes only through setStatus;
 * getStatusString maps it to a text label through the STATUS_* constant pairs. Fields are plain
 * storage: no setter validates or recomputes another, so totals, fees and coin amounts stay
 * exactly as the caller sets them. toString prints everything for logging.
 */
package cn.rallenex.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCart implements Serializable {

    /**
     * Fixed serial version; changing it stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Exposed as getCartItems and setCartItems, and printed under the label CartItems in toString.
     */
    private List<Cart> Items;
    private DeliveryAddress Address;
    private double ExpressFee;
    private double RemainingBalance;
    private int UsedGlodCoins;
    private double GlodCoinsAmount;
    private int TotalGlodCoins;

    /**
     * These accessors refer to fields declared further down; Java allows that order within a
     * class.
     */
    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public int getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        PaymentMethod = paymentMethod;
    }

    public boolean getUseGlodCoinsInd() {
        return UseGlodCoinsInd;
    }

    public void setUseGlodCoinsInd(boolean useGlodCoinsInd) {
        UseGlodCoinsInd = useGlodCoinsInd;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    private int OrderId;
    private int PaymentMethod;
    private boolean UseGlodCoinsInd;

    private String Notes;
    /**
     * Plain string field; toString masks its value.
     */
    private String Password;

    private double TotalAmount;
    private int TotalQty;
    private String ImageUrl;
    /**
     * Defaults to -1 so a new object reports STATUS_UN_CREATE until setStatus is called; the
     * initializer may use the constant declared below because it is a compile-time static
     * constant.
     */
    private int Status = STATUS_UN_CREATE;
    private String CreateDt;
    private boolean CompletedPaymentInd;
    private String PaymentUrl;


    /**
     * Each status code has a matching *_STRING label; getStatusString relies on these pairs, so a
     * new status needs both a constant pair and a map entry there.
     */
    public static final int STATUS_UN_CREATE = -1;
    public static final String STATUS_UN_CREATE_STRING = "未创建";

    public static final int STATUS_ALL = 0;
    public static final String STATUS_ALL_STRING = "全部";

    public static final int STATUS_NO_PAY = 1;
    public static final String STATUS_NO_PAY_STRING = "待付款";

    public static final int STATUS_PAID = 2;
    public static final String STATUS_PAID_STRING = "已付款";

    public static final int STATUS_DELIVERY = 3;
    public static final String STATUS_DELIVERY_STRING = "已配货";

    public static final int STATUS_CARGO = 4;
    public static final String STATUS_CARGO_STRING = "已出库";

    public static final int STATUS_FINISH = 5;
    public static final String STATUS_FINISH_STRING = "已完成";


    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public int getTotalQty() {
        return TotalQty;
    }

    public void setTotalQty(int totalQty) {
        TotalQty = totalQty;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }


    /**
     * Rebuilds a seven-entry map on every call and looks up the current Status; for example Status
     * 3 returns STATUS_DELIVERY_STRING, while a code with no entry, such as 9, returns null.
     */
    public String getStatusString() {
        Map<Integer, String> statusMap = new HashMap<>();
        statusMap.put(STATUS_UN_CREATE, STATUS_UN_CREATE_STRING);
        statusMap.put(STATUS_ALL, STATUS_ALL_STRING);
        statusMap.put(STATUS_NO_PAY, STATUS_NO_PAY_STRING);
        statusMap.put(STATUS_PAID, STATUS_PAID_STRING);
        statusMap.put(STATUS_DELIVERY, STATUS_DELIVERY_STRING);
        statusMap.put(STATUS_CARGO, STATUS_CARGO_STRING);
        statusMap.put(STATUS_FINISH, STATUS_FINISH_STRING);
        return statusMap.get(Status);
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCreateDt() {
        return CreateDt;
    }

    public void setCreateDt(String createDt) {
        CreateDt = createDt;
    }

    public DeliveryAddress getAddress() {
        return Address;
    }

    public void setAddress(DeliveryAddress address) {
        Address = address;
    }

    public double getExpressFee() {
        return ExpressFee;
    }

    public void setExpressFee(double expressFee) {
        ExpressFee = expressFee;
    }

    public double getRemainingBalance() {
        return RemainingBalance;
    }

    public void setRemainingBalance(double remainingBalance) {
        RemainingBalance = remainingBalance;
    }

    public double getGlodCoinsAmount() {
        return GlodCoinsAmount;
    }

    public void setGlodCoinsAmount(double glodCoinsAmount) {
        GlodCoinsAmount = glodCoinsAmount;
    }

    public int getTotalGlodCoins() {
        return TotalGlodCoins;
    }

    public void setTotalGlodCoins(int totalGlodCoins) {
        TotalGlodCoins = totalGlodCoins;
    }

    public String getPaymentUrl() {
        return PaymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        PaymentUrl = paymentUrl;
    }

    public boolean getCompletedPaymentInd() {
        return CompletedPaymentInd;
    }

    public void setCompletedPaymentInd(boolean completedPaymentInd) {
        CompletedPaymentInd = completedPaymentInd;
    }


    public int getUsedGlodCoins() {
        return UsedGlodCoins;
    }

    public void setUsedGlodCoins(int usedGlodCoins) {
        UsedGlodCoins = usedGlodCoins;
    }

    public List<Cart> getCartItems() {
        return Items;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setCartItems(List<Cart> cartItems) {
        Items = cartItems;
    }

    /**
     * The text starts with ", CartItems" right after the brace, and the Password value is masked
     * in it.
     */
    @Override
    public String toString() {
        // A null password prints as 'null' and any other value as '***', so logs still show
        // whether a password was set.
        return "SelectCart{" +
                ", CartItems=" + Items +
                ", Address=" + Address +
                ", ExpressFee=" + ExpressFee +
                ", RemainingBalance=" + RemainingBalance +
                ", UsedGlodCoins=" + UsedGlodCoins +
                ", GlodCoinsAmount=" + GlodCoinsAmount +
                ", TotalGlodCoins=" + TotalGlodCoins +
                ", OrderId=" + OrderId +
                ", PaymentMethod=" + PaymentMethod +
                ", UseGlodCoinsInd=" + UseGlodCoinsInd +
                ", Notes='" + Notes + '\'' +
                ", Password='" + (Password == null ? null : "***") + '\'' +
                ", TotalAmount=" + TotalAmount +
                ", TotalQty=" + TotalQty +
                ", ImageUrl='" + ImageUrl + '\'' +
                ", Status=" + Status +
                ", CreateDt='" + CreateDt + '\'' +
                ", CompletedPaymentInd=" + CompletedPaymentInd +
                ", PaymentUrl='" + PaymentUrl + '\'' +
                '}';
    }
}
