/*
 * Holds the names of server operations used by the app, one public static final String per
 * operation, grouped by feature under the Chinese headings. Most values are dotted names ordered
 * from feature family to action, such as order.user.detail, while the price-feedback, sign-in,
 * wallet, message and store entries are slash paths beginning with /hqqbreak/. Being compile-time
 * constants, the values are inlined into every class that reads them, so a changed value only
 * takes effect in classes that are recompiled. Several constants differ by a single word or by
 * word order, and two share one value.
 */
package vip.hqq.shenpi.constant;

/**
 * @ClassName FunctionConstants
 */
public class FunctionConstants {
    // 用户注册
    public static final String USER_REGISTER = "user.register";
    // 绑定微信号
    public static final String AUTH_BOUNDWXUSER = "auth.boundWxUser";
    // app 启动
    public static final String APP_LAUNCHED = "app.launched";
    /**
     * 购物车的相关接口信息
     * */
    // 同步购物车
    public static final String SHOPPING_CART_SELECTED = "shoppingcart.selected";
    /**
     * The cart family continues with the shoppingcart. prefix; ORDER_BUY_AGAIN further down also
     * starts with shoppingcart. although it sits under the re-purchase heading.
     */
    public static final String SHOPPING_CART_INFO = "shoppingcart.info";
    public static final String SHOPPING_CART_DEL= "shoppingcart.del";
    public static final String SHOPPING_CART_CLEAN = "shoppingcart.clean";
    public static final String SHOPPING_CART_NUM = "shoppingcart.num";
    /**
     * Spelled as one word, delerror, not as a hyphenated suffix like the names in the order and
     * product families.
     */
    public static final String SHOPPING_CART_DELERROR = "shoppingcart.delerror";
    /**
     * Each field is read by its name, so the order of these cart entries carries no meaning.
     */
    public static final String SHOPPING_CART_CONFIRM = "shoppingcart.confirm";
    /**
     * 首页 我的 设置 的请求
     */
    public static final String PAGE_HOME = "app.home-page";
    //我的积分
    public static final String GET_CORE = "user.sundry.get-score";
    //意见反馈
    public static final String SAVE_SUGGEST ="user.sundry.save-suggest";
    //获取意见列表
    public static final String SUGGEST_LIST ="user.sundry.get-suggest-list";
    //获取用户是否绑定了微信和手机号
    public static final String GET_BIND_INFO = "user.sundry.getbindinfo";
    /**
     * 搜索商户的接口
     */
    // 搜索商户热点
    public static final String MERCHANT_SEARCH_SUGGEST = "merchant.search.suggest";
    // 搜索商户
    public static final String MERCHANT_SEARCH_DO = "merchant.search.do";

    /**
     * 搜索接口
     */
    //搜索的接口
    public static final String PRODUCT_SEARCH_DO = "product.search.do";
    //搜索提示的接口
    public static final String PRODUCT_SEARCH_SUGGEST = "product.search.suggest";
    //搜索热词的接口
    public static final String PRODUCT_SEARCH_HOT = "product.search.keyword";

    /**
     * 公共模块的信息
     */
    // 上传dsd 接口
    public static final String APP_REPORT = "app.reported";
    /**
     * 订单相关接口
     */
    //查看 是否为合作商家
    public static final String MERCHANT_SHOP = "merchant.shop";
    // 只购买合作商家的商品
    public static final String MERCHANT_CART = "merchant.cart";
    // 填写订单
    public static final String ORDER_USER_SUBMIT = "order.user.submit";
    // 验证微信支付是否成功
    public static final String ORDER_USER_PAY = "order.user.pay";
    //获取红包使用信息
    public static final String ORDER_PAY_TYPE_CHANGE = "order.user.getpacketinfo";
    //获取订单使用的红包信息
    public static final String RED_PACKET_USE = "order.user.getpacketlist";
    //用户取消订单申请
    public static final String ORDER_USER_CANCEL = "order.user.cancel";
    //这个是获取用户所有未使用退红包的列表(我的界面的)
    public static final String ORDER_USER_MINEREDPACKETLIST= "order.user.mineredpacketlist";
    //获取失效红包列表
    public static final String ORDER_USER_GETPACKETINVALIDLIST = "order.user.getpacketinvalidlist";
    //获取用户订单详情
    public static final String ORDER_USER_DETAIL = "order.user.detail";

    // 匹配预售，获取不存在库存 产品price的意见反馈
    public static final String PRODUCT_PRICE_FEEDBACK = "/hqqbreak/feedbackPrice/addPrice";
    /**
     * Differs from PRODUCT_MERCHANT_MCHT_SKU_PAGINATION only in the order of sku and mcht, so the
     * two constants name different operations and cannot stand in for each other.
     */
    public static final String FIND_PRODUCT_MERCHANT = "product.merchant.sku-mcht-pagination";
    // 扫描条形码获取码信息
    public static final String PRODUCT_STANDART_INFO = "product.standard.detail";
    /**
     * 签到相关的接口
     * */
    //签到的接口
    public static final String QIAN_DAOA = "/hqqbreak/gold/past/serialPastDay";
    //钱包界面的接口（包括基本信息）
    public static final String SUNDRYGOLDSUN = "/hqqbreak/gold/past/sundryGoldSum";
    //钱包界面的接口（包括账单）
    public static final String SUNDRYPAYLIST = "/hqqbreak/gold/past/sundryPastList";
    //信息提醒的接口
    public static final String GLEEFULREPORTS = "/hqqbreak/message/gleefulReports";
    //喜滋滋的接口的请求
    public static final String DOSUNDRYPAST = "/hqqbreak/gold/past/doSundryPast";
    /**
     * 逛商店报顾店长的接口
     */
    public static final String STORE_UPDATE_USER = "/hqqbreak/store/updateUser";
    /**
     * 支付完成订单信息的接口
     */
    public static final String ORDER_USER_PAGINATION = "order.user.pagination";
    /**
     * 推荐店铺的接口
     */
    //发送邀请获取红包
    public static final String RECEIVE_RED_PACKAGE = "sundry.invite-store-info";
    //获取红包列表
    public static final String RED_PACKAGE_AMMOUNT = "sundry.invite-page";
    //获取邀请列表
    public static final String INVITE_SUNDRY_LIST = "sundry.invite-sundry-pagination";
    /**
     * 订单取消的若干界面
     * */
    //获取取消理由
    public static final String ORDER_CANCEL_REASONS = "order.cancel.reasons";
    //    退款
    public static final String USER_REFUSE = "order.user.refused";
    //申请取消
    public static final String ORDER_USER_CANCEL_ORDER = "order.user.cancel-order";
    /**
     * Postponing and agreeing to cancel share the order.user. family with the cancel and refund
     * names above; the value for agreeing uses hyphens, as cancel-order does.
     */
    public static final String USER_POSTPONE = "order.user.postpone";
    public static final String AGREE_CANCEL = "order.user.agreed-to-cancel";
    /**
     * 个人中心的相关信息
     */
    //用户个人中心的接口
    public static final String USER_MINE = "user.mine";
    //用户绑定的微信号和支付宝
    public static final String SUNDRY_BINDLIST = "user.sundry.bindlist";
    //存储选中的银行卡账号
    public static final String USER_SUNDRY_ADD = "user.sundry.add";
    //查询用户绑定微信支付宝的状况
    public static final String USER_SUNDRY_QUERY = "user.sundry.query";
    //保存提现账号
    public static final String SUNDRY_SAVE = "user.sundry.save";
    //注册绑定微信支付宝
    public static final String REGISTER_BOND = "user.sundry.registerbound";
    //新增收货地址
    public static final String USER_ADDRESS_ADD = "user.address.add";
    //获取用户商家信息
    public static final String USER_MERCHANT = "user.merchant";
    //获取用户申请售后状态
    public static final String USER_STATUS = "order.user.status";
    //获取用户售后申诉说明
    public static final String USER_COMPLAINT = "order.user.complaint";
    //获取订单状态记录列表
    public static final String ORDER_STATUS_RECORD_LIST = "order.status.record-list";
    /**
     * 商品详情模块
     */
    //user.prepay  预下单，获取优惠券
    public static final String ORDER_USER_PREPAY = "order.user.prepay";
    /**
     * Listed under the product-detail heading, yet its value belongs to the order.user. family,
     * like the prepay, comment and receipt names around it.
     */
    public static final String ORDER_USER_REVOCATION = "order.user.revocation";
    //order.user.comment  用户评论
    public static final String ORDER_USER_COMMENT = "order.user.comment";
    //order.user.receipt  用户确认收货
    public static final String ORDER_USER_RECEIPT = "order.user.receipt";
    /**
     * 登录模块
     */
    // 获取验证码接口
    public static final String SMS_CAPTCHA_SEND = "sms.captcha.send";
    /**
     * Differs from SMS_CAPTCHA_SEND only by the code suffix, which gives a separate operation
     * name.
     */
    public static final String SMS_CAPTCHA_SENDCODE = "sms.captcha.sendcode";
    // 登录接口
    public static final String AUTH_LOGIN = "auth.login";
    /**
     * Keeps a capital letter inside the value, as auth.boundWxUser does, so letter case is part of
     * the name.
     */
    public static final String AUTH_GETACCESSTOKEN = "auth.getAccessToken";
    // 退出登录接口
    public static final String AUTH_LOGOUT = "auth.logout";
    /**
     * 商品详情商品列表
     */
    public static final String COMMON_APP_STATS = "common.app.stats";
    /**
     * 押金模块
     */
    public static final String PAGE_MONEY = "page.money";
    /**
     * 上传图片列表
     */
    public static final String COMMON_FILE_UPLOAD = "common.file.upload";
    /**
     * 收银台
     */
    //获取付款码接口
    public static final String PAY_RECEIPT_INFO = "pay.receipt.info";
    /**
     * 轮播图
     * */
    public static final String CAROUSEL = "user.sundry.carousel";
    /**
     * 评论模块
     * */
    public static final String COMMENT_ORDER = "comment.order.pagination";
    /**
     * Same comment. family and pagination action as COMMENT_ORDER, but with user in place of
     * order.
     */
    public static final String COMMENT_USER_PAGINATION = "comment.user.pagination";

    /**
     * 经纬度转换接口
     * */
    public static final String COMMON_GPS_TOADDR = "common.gps.toaddr";
    /**
     * 新增 的产品分类筛选的接口以及搜索数据获取接口
     * */
    public static final String COMMON_REGION_ZONES = "common.region.zones";
    /**
     * Reverses the word order of FIND_PRODUCT_MERCHANT's value; see the note there.
     */
    public static final String PRODUCT_MERCHANT_MCHT_SKU_PAGINATION = "product.merchant.mcht-sku-pagination";
    /**
     * 再次购买的接口
     * */
    public static final String ORDER_BUY_AGAIN = "shoppingcart.add-product-order";
    /**
     * Holds exactly the same value as COMMENT_ORDER, so either constant resolves to one operation
     * name.
     */
    public static final String COMMENT_ORDER_PAGINATION = "comment.order.pagination";
    /**
     * 消息中心的接口
     * */
    public static final String MINE_MESSAGE_CENTER = "push.notification.messagelist";
    // 获取商品分类接口
    public static final String PRODUCT_CATEGORY_QUERY = "product.category.query";
    /**
     * Starts with the merchant.shop value of MERCHANT_SHOP but extends it, so it is a separate
     * name, not a variant of that constant.
     */
    public static final String MERCHANT_SHOP_SKU_PAGINATION = "merchant.shop.sku-pagination";
    // 用户是否合作商家判断的标志位
    public static final String HOME_VERTICALVIEW = "app.compare-info";
    // 统计App信息
    public static final String APP_SHUTDOWN = "app.shutdown";
}
