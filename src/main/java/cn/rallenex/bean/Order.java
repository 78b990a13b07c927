/*
 * Holds an order as a serializable bean: amounts and quantities, payment choices and gold-coin
 * usage, status, delivery address, optional WeChat and Alipay payment payloads, and lists of
 * malls, merchants and cart items. Status is an int taken from the STATUS_ constants. It starts at
 * STATUS_UN_CREATE, and getStatusString turns it into its matching Chinese label. The three lists
 * start empty rather than null. The setters for Items and Merchants can replace them with any
 * list, null included.
 */
package cn.rallenex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Order implements Serializable {

    public static final int DELIVERY_EXPRESS = 0;
    public static final int DELIVERY_SHOP = 1;
    public static final int DELIVERY_FACE = 2;

    /**
     * Display labels, one for each status code below. getStatusString pairs each STATUS_X_STRING
     * with the STATUS_X that has the same suffix.
     */
    public static final String STATUS_UN_CREATE_STRING = "未创建";
    public static final String STATUS_ALL_STRING = "全部";
    public static final String STATUS_NO_PAY_STRING = "待付款";
    public static final String STATUS_PAID_STRING = "已付款";
    public static final String STATUS_DELIVERY_STRING = "已配货";
    public static final String STATUS_CARGO_STRING = "已出库";
    public static final String STATUS_FINISH_STRING = "已完成";


    /**
     * Status codes run from -1 to 5. Adding a status needs a constant here, a label above and a
     * new entry in getStatusString's map, or its label lookup returns null.
     */
    public static final int STATUS_UN_CREATE = -1;
    public static final int STATUS_ALL = 0;
    public static final int STATUS_NO_PAY = 1;
    public static final int STATUS_PAID = 2;
    public static final int STATUS_DELIVERY = 3;
    public static final int STATUS_CARGO = 4;
    public static final int STATUS_FINISH = 5;

    private static final long serialVersionUID = 1L;

    private double TotalAmount;
    private int TotalQty;
    private String ImageUrl;
    /**
     * A new Order starts as STATUS_UN_CREATE (-1), so getStatusString returns the not-created
     * label until setStatus runs.
     */
    private int Status = STATUS_UN_CREATE;
    private String CreateDt;
    private String Notes;
    private String Password;
    private int OrderId;
    private int PaymentMethod; //支付方式
    /**
     * Gold-coin state is split across fields. UseGlodCoinsInd is the flag, UsedGlodCoins and
     * TotalGlodCoins are int counts, and GlodCoinsAmount is a double. Each is set on its own, and
     * no setter recomputes another.
     */
    private boolean UseGlodCoinsInd;

    private boolean CompletedPaymentInd;
    private String PaymentUrl;

    /**
     * Amounts are doubles. Nothing in this class totals or rounds them, so TotalAmount,
     * OrderAmount, ExpressFee and RemainingBalance each hold exactly the value last set.
     */
    private double ExpressFee;
    private double RemainingBalance;
    private double GlodCoinsAmount;
    private int UsedGlodCoins;
    private int TotalGlodCoins;
    private double OrderAmount;

    private String OrderNumber;
    private WechatPayment WechatPaymentData;
    private AlipayPayment AlipayPaymentData;

    private DeliveryAddress Address;
    /**
     * Malls is package-private and has no setter. getMalls hands out this same list, so callers
     * fill it in place.
     */
    List<Merchants> Malls = new ArrayList<>();

    /**
     * Merchants and Items start as empty ArrayLists, so a fresh Order returns an empty list from
     * their getters rather than null.
     */
    List<Merchant> Merchants = new ArrayList<>();

    private List<Cart> Items = new ArrayList<>();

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
     * Builds a new code-to-label map on every call and looks up the boxed Status in it. Trace:
     * Status 2 returns the STATUS_PAID_STRING label. A code outside -1..5, such as 9, is not a
     * key, so map.get returns null.
     */
    public String getStatusString() {
        Map<Integer, String> map = new HashMap<>();
        map.put(STATUS_UN_CREATE, STATUS_UN_CREATE_STRING);
        map.put(STATUS_ALL, STATUS_ALL_STRING);
        map.put(STATUS_NO_PAY, STATUS_NO_PAY_STRING);
        map.put(STATUS_PAID, STATUS_PAID_STRING);
        map.put(STATUS_DELIVERY, STATUS_DELIVERY_STRING);
        map.put(STATUS_CARGO, STATUS_CARGO_STRING);
        map.put(STATUS_FINISH, STATUS_FINISH_STRING);

        return map.get(Status);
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

    public List<Cart> getItems() {
        return Items;
    }

    /**
     * Replaces the list reference rather than copying it; passing null makes getItems return null.
     */
    public void setItems(List<Cart> items) {
        this.Items = items;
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

    public double getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        OrderAmount = orderAmount;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public List<Merchant> getMerchants() {
        return Merchants;
    }

    /**
     * Stores the caller's list itself. Later changes the caller makes to that list show through
     * getMerchants.
     */
    public void setMerchants(List<Merchant> merchants) {
        this.Merchants = merchants;
    }

    public WechatPayment getWechatPaymentData() {
        return WechatPaymentData;
    }

    public void setWechatPaymentData(WechatPayment wechatPaymentData) {
        WechatPaymentData = wechatPaymentData;
    }

    public AlipayPayment getAlipayPaymentData() {
        return AlipayPaymentData;
    }

    public void setAlipayPaymentData(AlipayPayment alipayPaymentData) {
        AlipayPaymentData = alipayPaymentData;
    }

    /**
     * Returns the live list, so anything the caller adds appears in this Order.
     */
    public List<Merchants> getMalls() {
        return this.Malls;
    }
}
