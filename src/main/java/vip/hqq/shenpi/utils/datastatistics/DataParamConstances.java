/*
 * Defines the parameter keys that go with tracked events as string constants, and most trailing
 * comments give the meaning of the value each key carries. As with DataEventConstances, only the
 * string value reaches callers, and values keep their mixed case exactly, as in "Store_Name" and
 * "Contact". A few fields are labels rather than key names, such as the search-source group near
 * the end. Some simple names also exist in DataEventConstances with different values, so qualify
 * them with the class name.
 */
package vip.hqq.shenpi.utils.datastatistics;

public class DataParamConstances {
    public static final String TYPE = "type";
    public static final String FROM = "from";
    /**
     * FROM_CLOCK_IN is a key of its own with the value "from_clock_in", separate from FROM and
     * HOME_FROM.
     */
    public static final String FROM_CLOCK_IN = "from_clock_in";
    public static final String NEWS_ID = "news_ID";
    public static final String PLATFORM_TYPE = "platform_type";
    public static final String DISTINCT_ID = "distinct_id";
    /**
     * The value is capitalised "UserID", unlike DISTINCT_ID's lower-case "distinct_id"; the two
     * are separate keys.
     */
    public static final String USERID = "UserID";
    public static final String HOME_FROM = "home_from";

    /**
     * The key sent is "search_from", not "search_index", and it is separate from FROM_PAGE and
     * SEARCH_LIST_INDEX further down.
     */
    public static final String SEARCH_INDEX = "search_from";
    public static final String CAT_ID = "cat_id";
    //店铺分类切换名称
    public static final String SHOP_TAB = "tab"; //选择标签名称
    public static final String STORE_NAME ="Store_Name";




    //参数名为merchant
    public static final String MERCHANT ="merchant";

    // 点击筛选
    public static final String FILTER = "filter";   //点击筛选
    public static final String COMMENT_TEXT =  "comment_text";   //评价输入框里面的文字
    /**
     * Here the value is "is_share_success", while DataEventConstances.SHARE_INVITE is the event
     * "share_invite".
     */
    public static final String SHARE_INVITE =  "is_share_success";   //是否成功分享
    public static final String CONTACT =  "Contact";              //联系人
    public static final String CONTACT_PHONE =  "Contact_Phone";  //联系人电话
    public static final String COMPOSITE_PHOTO =  "Composite_Photo";      //组合照片
    public static final String DOOR_PHOTO =  "Door_Photo";    //门店照片


    //首页点击银行弹出时，银行是否有货币
    public static final String OWN_AMMOUNT =  "own_amount";

    //点击分享好友分享方式（点击）
    public static final String CHOOSE_SHAREWAY = "share_method";

    //添加商家页面切换状态
    public static final String IS_SELECTED = "is_selected";
    //我的商家-我的商家和我的邀请切换到页面的状态（点击）
    public static final String IS_HISTORY = "is_history";     //true为我的商家，false为我的邀请

    //价格反馈提交类型
    public static final String IS_QUOTED = "is_quoted";     //普通和实时

    //拍照下单弹窗选择的方式
    public static final String SCAN_TYPE = "scan_type";

    //扫码搜索(扫一扫入口)
    public static final String BARCODE = "barcode";
    //全局搜索 & 扫码搜索
    public static final String SUGGEST = "suggest";
    // 全局搜索
    public static final String FROM_PAGE  = "from_page";		//进入搜索的来源
    /**
     * The value is spelled "frist_cat_id" like the constant name; keep it exactly as written,
     * because any edit produces a different key.
     */
    public static final String FRIST_CAT_ID  = "frist_cat_id";		//搜索结果对应的一级分类ID
    public static final String  SEARCH_LIST_INDEX  = "search_list_index";      //列表位置（点击）
    public static final String  SEARCH_KEY = "search_key";      //搜索关键词
    public static final String  IS_FROM_SEARCH = "is_from_search";      //是否来自搜索
    public static final String  HAS_RESULT = "has_result";      //是否有结果
    //供应商详情
    public static final String MCHT_ID  = "mcht_id";		//供应商ID
    public static final String MCHT_NAME  = "mcht_name";		//供应商名称
    public static final String BRAND_ID  = "brand_id";		//品牌ID
    public static final String BRAND_NAME  = "brand_name";		//品牌名称
    public static final String SPU_ID  = "spu_id";		//商品ID
    public static final String NAME  = "name";		//商品名称
    public static final String PRICE  = "price";		//价格
    public static final String  IS_HOT =  "is_hot";       //标签
    public static final String  LIST_INDEX =  "list_index";       //列表位置（点击）
    //类目选择、购物车
    public static final String MERCHANT_TYPE  = "merchant_type";		//供应商类型
    public static final String ZUIDI_PRICE  = "zuidi_price";		//最低起送价
    public static final String ZIXUAN_PRICE  = "zixuan_price";		//自选价

    // 商品详情分享
    public static final String DAYSJOINED  = "daysJoined";	//使用天数
    public static final String LOSSMONEY_AMOUNT  = "lossMoney_amount";		//亏损
    public static final String SAVEMONEY_AMOUNT  = "saveMoney_amount";		//省钱
    public static final String ORDERUSER_NUM  = "orderUser_num";		//下单人数
    public static final String ADDED_MCHT_NUM  = "added_mcht_num";		//新增商家数

    // 订单信息
    public static final String ORDER_NUM  = "order_num";		//订单信息
    public static final String ORDER_STATUS  = "order_status";		//订单状态

    // 点击
    public static final String CURRENT_TIME  = "current_time";		//点击时间
    public static final String ORDER_GAP  = "order_gap";		//点击订单的时间间隔(当前提交订单时间距离上次订单时间)

    //打卡接口成功
    public static final String CURRENT_NUM  = "current_num";		//当前点名订单数
    public static final String MERCHANT_NUM = "merchant_num";		//商家数量
    /**
     * The value is "mcht_count" even though the name reads MCHT_CONUT; MERCHANT_NUM above is a
     * separate key for the overall merchant number.
     */
    public static final String MCHT_CONUT  = "mcht_count";		//下单商家数量
    public static final String USER_NUM  = "user_num";		//人数
    // 原订单信息
    public static final String ORIGIN_NUM  = "origin_num";		//订单信息
    public static final String ORIGIN_MCHT_NAME  = "origin_mcht_name";		//商家名称
    public static final String ORIGIN_MCHT_ID  = "origin_mcht_id";		//商家ID
    public static final String ORIGIN_ORDER_TIME  = "origin_order_time";  //下单时间
    public static final String ORIGIN_ORDER_PRODUCT_NUM  = "origin_order_product_num";  //下单商品总件数

    public static final String ORIGIN_ORDER_SKU_NUM  = "origin_order_sku_num";  //下单SKU总数量
    public static final String ORIGIN_ORDER_ID = "origin_order_id";  //下单ID

    /**
     * "merchant_name" is a different key from MCHT_NAME ("mcht_name") and ORIGIN_MCHT_NAME, so the
     * three cannot stand in for one another.
     */
    public static final String MERCHANT_NAME  = "merchant_name";		//商家名称
    public static final String  CAT_NAME =  "cat_name";       //分类名称（点击）
    public static final String  PARENT_CAT_ID =  "parent_cat_id";
    public static final String  SECOND_CAT_ID =  "second_cat_id";
    public static final String  MIN_PRICE  =  "min_price";		//最小订单总金额

    //检索
    public static final String  PERCENT_EXCEED = "percent_exceed";		//超过百分比

    // 搜索来源
    public static final String SEARCH_SOURCE_CATEGORY = "category";
    /**
     * Together with SEARCH_SOURCE_CATEGORY, these are short labels for where a search came from,
     * not key names like the rest of the class.
     */
    public static final String SEARCH_SOURCE_HOME = "home";
    public static final String SEARCH_SOURCE_LINK = "link";   //跳转链接

    public static final String IS_DATA = "is_data";
    //标志是否绑定商家成功
    public static final String IS_BUNDLING_SUCCESS = "is_bundling_success";
    //埋点通用
    public static final String SKU_ID = "sku_id";
    /**
     * These four share the "sku_" prefix with SKU_ID above and with SKU_LOW_PRICE,
     * SKU_ZONE_LOW_PRICE and SKU_STATUS_TEXT below.
     */
    public static final String SKU_NAME = "sku_name";
    public static final String SKU_PRICE = "sku_price";
    public static final String SKU_SPEC = "sku_spec";
    public static final String SKU_UNIT = "sku_unit";

    //采购单购买价格
    public static final String BEST_AMMOUNT = "best_amount";
    //订单金额
    public static final String PAY_AMOUNT = "pay_amount";
    //平均券节省金额
    public static final String AVG_SAVEAMOUNT = "avg_saveAmount";
    //商品cnt数
    public static final String PRODUCT_COUNT = "product_count";
    //商品最低价
    public static final String SKU_LOW_PRICE = "sku_low_price";
    //批发商品最低起送价
    public static final String SKU_ZONE_LOW_PRICE = "sku_zone_low_price";
    //接口返回文本
    public static final String SKU_STATUS_TEXT = "sku_status_text";
    //商家列表位置
    public static final String  MCH_LIST_INDEX = "mcht_list_index";



    //首页参数
    //Banner_ID
    public static final String BANNER_ID = "banner_id";
    //Banner_NAME
    public static final String BANNER_NAME = "banner_name";
    //Banner顺序
    public static final String BANNER_INDEX = "banner_index";

}
