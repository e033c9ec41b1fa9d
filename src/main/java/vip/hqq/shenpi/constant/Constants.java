/*
 * Shared keys and values: intent extra names, tab and cart action identifiers, order status and
 * cancellation codes, plus fixed URLs and app identifiers.
 */
package vip.hqq.shenpi.constant;

public class Constants {


    public static final int CACHE_TIME = 100000;

    /**
     * Web view entry pages. The part after # is a client-side route and is not sent to the server.
     */
    public static final String HUOBAO_URL = "http://h5.beta.app.example/?#/art?platform_type=h5";
    public static final String SHENPI_URL = "http://merchant.app.example/?#/?to=%2F&utm_source=app";
    /**
     * Identifier handed to a third-party SDK; it must match the value registered for the app.
     */
    public static final String WEIXIN_APPID = "YOUR_WECHAT_APP_ID";
    public static final float SCALE_VALUE_BANNER = 3.0434783F;
    public static final String PLATFORM_NAME = "Android";

    /**
     * Request codes for choosing a photo. They must differ from each other and from any other
     * request code the same Activity uses, because onActivityResult tells results apart by code.
     */
    public static final int SELECT_PHOTO_BY_ALBUM = 1;
    public static final int TAKE_PHOTO_BY_CAMERA = 2;

    /**
     * Push SDK identifiers, in the same role as WEIXIN_APPID.
     */
    public static final String MPUSH_APPID = "YOUR_MIPUSH_APP_ID";
    public static final String MPUSH_APPKEY = "YOUR_MIPUSH_APP_KEY";


    public static final String LAUNCH_IMAGE = "http://img.app.example/lunch_img/lunch.png";//开机图

    public static final String AUTHENTICATION_BG = "http://img.app.example/home/wenan.png";//认证模板背景图

    /**
     * This is a key name, not a flag value; the boolean is stored and read under this name.
     */
    public static final String IS_WX_LOGIN = "is_wx_login";//是否微信登录

    /**
     * Extra key. The strings below it are distinct, so a receiver can tell the values apart with
     * equals.
     */
    public static final String EXTRA_AUTH_FROM = "auth_from";
    public static final String AUTH_FROM_BANNER = "auth_from_banner";
    public static final String AUTH_FROM_MINE = "auth_from_mine";
    public static final String AUTH_FROM_ORDER = "auth_from_order";
    public static final String AUTH_FROM_PRODUCTDETAIL = "auth_from_product_detail";
    public static final String AUTH_FROM_ADDRESS = "auth_from_address";
    public static final String AUTH_FROM_ADDRESS_DETAIL = "auth_from_address_detail";
    public static final String AUTH_FROM_ADDRESS_BANNER = "auth_from_address_banner";
    public static final String AUTH_FROM_BIND = "auth_from_bind";
    public static final String MERCHANT_FROM_BIND = "merchant_from_bind";
    public static final String GOTO_BIND = "bind_mer_string";


    public final static String EXTRA_ONLINE_UPGRADE = "extra_online_upgrade";
    public final static String SMS_SEND_VERIFY_ADDR = "verify_addr";
    public static final String SMS_SEND_LOGIN_TYPE = "login";
    /**
     * Type values for verification codes; compare them with equals because they are plain strings.
     */
    public static final String SMS_SEND_REGISTER_TYPE = "register";

    public final static String EXTRA_DATA = "extra_data";
    public final static String EXTRA_SOURCE = "extra_source";

    public final static String EXTRA_WEB_VIEW_TITLE = "extra_web_view_title";
    //跳转到web界面的h5
    public final static String EXTRA_WEB_VIEW_URL = "extra_web_view_url";
    //分享的内容
    public final static String SHARE_DATA = "share_data";
    public final static String SHARE_CODE = "share_code";


    public final static String EXTRA_TYPE = "extra_type";
    /**
     * Extra keys for scanning options. A sender and its receiver must use the same constant.
     */
    public final static String EXTRA_CODE_TYPE = "extra_code_type";//扫码类型
    public final static String EXTRA_CODE_PERIOD = "extra_code_period";//扫码周期
    public final static String EXTRA_CODE_LENGTH = "extra_code_length";//扫码长度
    public final static String EXTRA_CAT_ID = "cat_id";
    public final static String EXTRA_PHONE = "extra_phone";
    public final static String EXTRA_CATEGORY_TYPE = "extra_category";
    public final static String EXTRA_SPU_ID = "spu_id";
    public final static String EXTRA_SKU_ID = "sku_id";

    //----------订单及购物车界面的tab跳转
    public final static String EXTRA_SHOP_CART_TYPE = "extra_shop_cart_type";
    public final static String EXTRA_SHOP_CART_SELECT_TYPE = "extra_shop_cart_select_type";
    public final static String EXTRA_HOME_CITY_SELECT = "extra_home_city_select";
    public final static String EXTRA_SHOP_CART_ENSURE_ORDER_REQ = "extra_shop_cart_ensure_order_req";
    public final static String EXTRA_IS_ORDER_PAY = "extra_is_order_pay";//是否为立即支付
    public final static String EXTRA_SHOP_CART_ENSURE_ORDER_INFO = "extra_shop_cart_ensure_order_info";
    public final static String EXTRA_RED_PACKET_SELECT = "extra_red_packet_select";
    public static final String EXTRA_ORDER_DETAIL_INFO = "extra_order_detail_info";


    public static final int CACHE_SHOP_CLICK = 500;//屏蔽数量重复点击

    /**
     * Cart action values; each string is distinct.
     */
    public static final String SHOP_CART_TYPE_ADD = "add";
    public static final String SHOP_CART_TYPE_BEST = "best";
    public static final String SHOP_CART_TYPE_REDUCE = "reduce";
    public static final String SHOP_CART_TYPE_OWN = "own";

    public static final String PRODUCT = "product";

    /**
     * Tab values are matched by their strings, and ORDER_TAB_UNDELIVERED holds "uncollect", not a
     * string spelled like its name.
     */
    public static final String ORDER_TAB_ALL = "all";
    public static final String ORDER_TAB_UNPAIED = "unpaied";
    public static final String ORDER_TAB_UNDELIVERED = "uncollect";//待提货
    public static final String ORDER_TAB_UNRECEIVED = "unreceived";
    public static final String ORDER_TAB_UNCOMMENT = "uncomment";

    /**
     * Payment mode values for placing an order.
     */
    public static final String PLACE_ORDER_ONLINE = "online";
    public static final String PLACE_ORDER_RECEIPT = "onreceipt";

    public static final String PAY_PREPARE_SUCCESS = "pay_succeed";
    /**
     * Cancellation codes are strings, so compare them with equals, never with ==.
     */
    public static final String PAY_OUT_30 = "910";//30分钟内未进行支付
    public static final String USER_FREE_CANCEL = "911";//客户自行取消
    public static final String MERCHANT_NOT_ORDER = "912";//商家拒单，取消订单
    public static final String PAY_PREPARE_ONLINE_PAY = "online_pay";

    public static final String USER_APPLY_REFUSED = "920";//客户申请商家未处理
    /**
     * This code is "821", while its neighbours are 920 and 922. MERCHANT_APPLY_REFUSED_48 below is
     * "820".
     */
    public static final String MERCHANT_APPLY_REFUSED = "821";//客户申请商家拒绝后72小时取消
    public static final String USER_APPLY_MERCHANT_AGREE = "922";//客户申请商家同意后退款

    /**
     * A two-digit code, unlike the three-digit codes around it.
     */
    public static final String APPLY_CANCEL = "92";

    public static final String MERCHANT_APPLY_REFUSED_48 = "820";//客户申请商家拒绝后48小时取消

    public static final String COMPLAINT_MER_NAME = "merchant_name";//投诉名字key值

    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_INT_TAB = "extra_tab";

    //订单号
    public static final String ORDER_ID = "order_id";
    //订单资讯
    public static final String ORDER_INFOR = "order_inform";

    public static final String EXTRA_MCHT_ID = "extra_mcht_id";
    public static final String EXTRA_MCHT_NAME = "extra_mcht_name";
    public static final String EXTRA_MCHT_SHOP_MAP = "extra_mcht_shop_map";
    public static final String EXTRA_MCHT_SHOP_DATA = "extra_mcht_shop_data";
    /**
     * EXTRA_HOME_SOURCE and EXTRA_SOURCE hold the same string, so both names address one intent
     * extra, and a value put under one is read under the other.
     */
    public static final String EXTRA_HOME_SOURCE = "extra_source";
    public final static String EXTRA_ORDER_INFO = "extra_order_info";
    public final static String EXTRA_ORDER_LIST_TYPE = "extra_order_list_type";
    public final static String EXTRA_ORDER_LIST_DETAIL = "extra_order_list_detail";
    public final static String EXTRA_PRODUCT_LIST_INFO = "extra_product_list_info";
    public final static String EXTRA_SEARCH_CONDITION = "extra_search_condition";

    /**
     * 订单状态码
     */
    public static final String CREATE_WAIT_ORDER = "10";//待确认
    /**
     * Status codes are strings compared with equals. Their declaration order does not follow
     * numeric order (24 comes before 22), so do not infer a sequence from position.
     */
    public static final String WAIT_ORDER = "20";//商家接单
    public static final String PRINT_WAIT_PICK = "24";//商家提货单
    public static final String ORDER_WAIT_PRINT = "22";//打印提货单
    public static final String PICK_WAIT_DELIVERY = "26";//商家配送单
    public static final String DELIVERY_WAIT_RECEIVE = "30";//待收货
    public static final String RECEIVE_WAIT_COMMENT = "40";//待评价
    public static final String COMMENTED = "50";//已评价
    public static final String COMMENT_REPLIED = "54";//商家已回复
    public static final String CANCELED = "90";//已取消
    public static final String REFUSED = "80";//商家申述中
    public static final String APPLY_FOR_REFUSED = "82";//申述成功

    /**
     * 客户
     */
    public static final String ORDER_REFUSED = "41";//订单被商家拒绝
    /**
     * 商家
     */
    public static final String MERCHANT_CONFIRM = "36";//订单已确认

}
