/*
 * Defines the event names for tracked user actions as string constants, grouped by screen or flow
 * under short labels. Callers see only the value, so the string, not the Java name, identifies an
 * event. Several names differ from their values: ADD_ORDER is "order_submit" and
 * HOT_SUPPLIER_DETAIL is "home_recommend", so search by value when tracing an event. Values keep
 * their mixed case exactly, as in "Currency_click_receive" and "BrowseDetail". The parameter keys
 * sent with these events live in DataParamConstances.
 */
package vip.hqq.shenpi.utils.datastatistics;

/**
 * Every field is a compile-time String constant, so javac copies each value into the classes that
 * use it; after editing a value, recompile those classes or they keep the old string.
 */
public class DataEventConstances
{
    // 全局搜索
    public static final String SEARCH                       = "search";
    // 点击分类
    public static final String CLICK_CATEGORY               = "category_click";
    // 点击筛选
    public static final String CLICK_FILTER                 = "search_filter_click";
    // 点击联想
    public static final String CLICK_SUGGEST                = "search_suggest";
    // 店铺内搜索
    public static final String SHOP_SEARCH                = "shop_search";
    // 注册登录
    public static final String BUNDLING_CLICK_REGISTER                = "bundling_click_register";



    // 服务器搜索（全局搜索用）
    public static final String SERVER_SEARCH                = "server_search";
    // 服务器搜索（店铺内）
    public static final String SERVER_SHOPSEARCH          = "server_shop_search";

    // 选择分享方式
    public static final String CHOOSE_SHAREWAY                = "choose_shareWay";
    // 点击分享好友
    public static final String SHARE_INVITE                = "share_invite";

    // 点击联系商家
    public static final String CLICK_CONTACT_MERCHANT               = "click_contact_merchant";

    // 点击价格反馈
    public static final String CLICK_PRICE_FEEDBACK               = "click_price_feedback";

    //商品详情：商家名称点击事件
    public static final String  DETAIL_CLICK_DBNAME = "product_detail_mchtName_click";
    //商品详情：添加购物车
    public static final String  DETAIL_CLICK_ADDCART = "product_detail_addCart";
    //商品详情：进入商家店铺
    public static final String  DETAIL_CLICK_SHOP = "product_detail_enterShop";
    //商品详情，切换分组
    public static final String  PRODCUTDETAIL_CHANGE = "product_detail_change";
    //启动绑定页
    public static final String  BUNDLING_CLICK = "bundling_click";
    //第三方看货
    public static final String  BUNDLINGOTHER_CLICK = "bundlingOther_click";

    //APP商店评分
    public static final String  CLICK_APPMARCKET = "click_AppMarket";

    //点击购物车点击数量调整
    public static final String  CLICK_CARTNUMADJT = "click_cartNumAdjt";

    //购物车数量调整完成
    public static final String  CLICK_CARTNUMADJT_FINISH = "click_cartNumAdjt_finish";

    //购物车最低起送价（送货/自提）
    public static final String GOUWUCHE_ZUIDI = "gouwuche_zuidi";
    /**
     * Suffixed forms of GOUWUCHE_ZUIDI: _BOTH, _SONGHUO and _ZITI each add one suffix to that base
     * value, one per case of the delivery and pickup split named above.
     */
    public static final String GOUWUCHE_ZUIDI_BOTH = "gouwuche_zuidi_both";
    public static final String GOUWUCHE_ZUIDI_SONGHUO = "gouwuche_zuidi_songhuo";
    /**
     * Because the three suffixed values extend the base string, a prefix match on "gouwuche_zuidi"
     * catches all four events.
     */
    public static final String GOUWUCHE_ZUIDI_ZITI = "gouwuche_zuidi_ziti";

    //再次购买
    public static final String CLICK_BUYAGAIN = "click_buyAgain";
    //跳转购物车（订单付款成功）
    public static final String CLICK_JUMP_CART = "click_jump_cart";
    //点击扫一扫
    public static final String CLICK_SCAN = "click_scan";
    //扫码搜索（从收银，首页扫描进入搜索）
    public static final String SCAN_SEARCH = "scan_search";
    //确认提交
    public static final String ADD_ORDER = "order_submit";
    //选择支付
    public static final String PAY_ORDER = "order_pay";
    //补全信息未验证
    public static final String CLICK_NOT_VERIFY = "click_not_verify";
    //补全信息去验证
    public static final String CLICK_GOTO_VERIFY = "click_goto_verify";
    //补全信息提交1
    public static final String CLICK_COMMIT_VERIFY1 = "click_commit_verify1";
    //补全信息提交2
    public static final String CLICK_COMMIT_VERIFY2 = "click_commit_verify2";
    //商家列表切换
    public static final String MYMCHT_CLICK_NEARBYMCHT = "myMcht_click_nearbyMcht";

    //完善门店信息
    public static final String CONSUMMATE_STOREINFO = "consummate_storeinfo";

    //未完善门店信息
    public static final String UNCONSUMMATE_STOREINFO = "unconsummate_storeinfo";

    //补全门店信息提交按钮点击
    public static final String CONSUMMATE_ADDRESSINFO = "consummate_addressinfo";

    /**
     * FILLIN_PHONE has no label of its own; it sits with the info-completion events before it, and
     * its value is its name in lower case.
     */
    public static final String FILLIN_PHONE = "fillin_phone";
    //点击普通用户
    public static final String FILLINTHE_IDENTITY_USER = "fillinthe_identity_user";
    //点击其他
    public static final String FILLINTHE_IDENTITY_OTHER = "fillinthe_identity_other";
    //领取货币
    public static final String CURRENCY_CLICK_RECEIVE = "Currency_click_receive";
    //首页-比价点击-有订单
    public static final String HOME_COMPARECLICK_HASORDER = "home_compareClick_hasOrder";
    //首页-比价点击-无订单
    public static final String HOME_COMPARECLICK_NOORDER = "home_compareClick_noOrder";
    //首页-比价点击-未登录
    public static final String HOME_COMPARECLICK_NOTLOGIN = "home_compareClick_notLogin";

    // 首页 点击banner
    public static final String HOME_BANNER                = "home_banner";
    //打卡签到
    public static final String HOME_CLOCK_IN                = "home_clock_in";
    //打卡弹窗点击
    public static final String POPOVER_CLOCK_IN_CLICK     =  "Popover_clock_in_click";
    //公告点击
    public static final String HOME_NEWS_CLICK     =  "home_news_cilck";



    //首页-搜索-点击输入框
    public static final String SEARCHLIST_CLICK = "searchList_click";
    //消息列表-点击商品
    public static final String MESSAGELIST_PRODUCT_CLICK = "messageList_product_click";
    //首页-今日热点-滑动
    public static final String HOME_SWIPE_TODAYDISCOVERY = "home_swipe_todayDiscovery";
    //首页-今日热点-点击进入详情
    public static final String TODAY_DISCOVERY_DETAIL = "home_todayDiscoveryDetail";
    //首页-汇总价格点击
    public static final String BROWSE_DETAIL = "BrowseDetail";
    //首页-推荐供应商详情
    public static final String HOT_SUPPLIER_DETAIL = "home_recommend";
    //“我的”页面底部按钮点击
    public static final String MINE_CLICK_INVITE = "mine_click_invite";
    /**
     * Second bottom-button event on the mine page, next to MINE_CLICK_INVITE under the same label.
     */
    public static final String MINE_CLICK_SCORE = "mine_click_score";

    //我的商家页面切换
    public static final String MYEMCHT_CLICK_ADDEMCHT = "myEMcht_click_addEMcht";
    /**
     * Pairs with MYEMCHT_CLICK_ADDEMCHT, giving one value for each side of the my-merchants page
     * switch.
     */
    public static final String MYEMCHT_CLICK_EMCHT = "myEMcht_click_eMcht";

    //添加商家页切换
    public static final String ADDEMCHT_CLICK_EMCHT = "addEMcht_click_eMcht";

    //我的邀请切换
    public static final String INVITE_CLICK_MYINVITE = "invite_click_myInvite";


    //我的货币页面点击
    public static final String MINE_CURRENCY_CLICK = "mine_Currency_click";
    //兑换礼品接口调用成功
    public static final String MINE_CURRENCY_EXCHANGE = "mine_Currency_exchange";


    //价格反馈（报错 新）
    public static final String PRICE_FEEDBACK_MERCHANT = "price_feedback_merchant";
    /**
     * Companion to PRICE_FEEDBACK_MERCHANT in the newer price-feedback flow; the two values differ
     * only in their last word.
     */
    public static final String PRICE_FEEDBACK_PRICE = "price_feedback_price";

    //店铺分类切换
    public static final String SHOP_CATEGORY = "shop_category_click";
    //店铺内点击其他店铺
    public static final String SHOP_CLICKOTHERSHOPS = "shop_clickOtherShops";
    //我的店铺点击
    public static final String MY_STORE_SHOP = "mine_shopList_click";

    /**
     * Add-to-cart from inside a shop, kept apart from DETAIL_CLICK_ADDCART on the product detail
     * page.
     */
    public static final String SHOP_ADDCART = "shop_addCart";


    //首页-添加商家/我的商家
    public static final String HOME_CLICK_ADDMERCHANT = "home_click_addMerchant";
    /**
     * Second of the two home-page merchant entries labelled above; HOME_CLICK_ADDMERCHANT is the
     * first.
     */
    public static final String HOME_CLICK_MYMERCHANT = "home_click_myMerchant";


    //购物车结算
    public static final String CLICK_CHECKOUT = "cart_checkout";

    // 订单详情
    public static final String ORDER_DETAIL                = "order_detail";

}
