/*
 * Key names for Intent extras, kept here so that the sending and receiving screens use the same
 * string.
 */
package cn.rallenex.util;

/**
 * intent 参数的名字
 */
public class ExtraName {

    /**
     * Each value is the exact key string. Changing a value breaks any put/get pair where one side
     * still uses the old literal.
     */
    public static final String PHONE = "phone";
    public static final String VALIDATE_CODE = "validateCode";
    public static final String PASSWORD = "password";
    public static final String USER_ID = "userId";
    public static final String PRODUCT = "product";
    public static final String PRODUCT_ID = "productId";
    public static final String TITLE = "title";
    public static final String IMAGE_PATH = "imagePath";
    public static final String DELIVERY_ADDRESS = "deliveryAddress";
    public static final String ADDRESS_ID = "addressId";
    public static final String CONTACT = "contact";
    public static final String CHAT_MSG_ID = "chatMsgId";
    public static final String IS_SHOW_BACK_BUTTON = "isShowBackButton";
    public static final String NICK_NAME = "nickName";
    public static final String GOLD_COINS = "goldCoins";
    public static final String CHAT_MSG = "chatMsg";
    public static final String PAYMENT_STATUS = "paymentStatus";
    public static final String IMAGE_DATA = "imageData";
    public static final String REQUEST_CONTACT_MSG = "requestContactMsg";
    public static final String IS_ORDER_TO_DETAIL = "isOrderToDetail";
    public static final String ACCOUNT_RECORD = "accountRecord";
    public static final String CHARGE_URL = "chargeUrl";
    public static final String IS_ALREADY_SET_PAY_PWD = "isAlreadySetPayPwd";
    public static final String PWD_TYPE = "pwdType";
    public static final String ORDER = "order";
    public static final String BANNER_DETAIL = "bannerDetail";
    public static final String PROPERTY_VALUE = "propertyValue";
    public static final String CONTENT = "content";

    /**
     * Keys for a sheet id and a location given as longitude and latitude plus a position.
     */
    public static final String SHEET_ID = "sheetId";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String POSITION = "position";

    /**
     * Key under which a contact type code is passed.
     */
    public static final String CONTACT_TYPE = "contactType";

    /**
     * Key for the switch-user flag passed between screens.
     */
    public static final String SWITCH_USER = "switchUser";

    /**
     * Key carrying a view id between screens.
     */
    public static final String VIEW_ID = "viewId";

    /**
     * Key for the cart selection passed between screens.
     */
    public static final String SELECT_CART = "selectCart";

}
