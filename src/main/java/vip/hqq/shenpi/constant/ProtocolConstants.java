package vip.hqq.shenpi.constant;

/**
 * @ClassName ProtocolConstants
 * @Description 页面跳转的路径
 */
public class ProtocolConstants {
    /**
     * 个人中心模块
     * */
    //进入我的红包
    public static final String MINE_REDPACKET = "/redpacket";
    //我的积分列表
    public static final String MINEGOLDLIST = "/mineGoldList";
    //消息中心
    public static final String MINE_MESSAGECENTER = "/messagecenter";
    //设置界面
    public static final String MINE_SETTING = "/setting";
    /**
     * 商品界面模块
     * */
    // 用户添加地址后跳转回添加页面
    public static final String ADD_ADDRESS = "/prefect";
    //评论
    public static final String COMMENTS = "/comments";
    //商品详情
    public static final String PRODUCT_DETAIL = "/detail";
    //搜索界面
    public static final String PRODUCT_SEARCH = "/search";
    //订单详情
    public static final String ORDER_DETAIL = "/detail";
    //订单分页
    public static final String ORDER_PAGINATION = "/pagination";
    /**
     * 页面跳转
     */
    // 推荐
    public static final String RECOMMEND = "/recommendstore";

    // 跳转到身份认证页面
    public static final String SUNDRY_IDENTITY = "/sundry/identity";

    //我的页面
    public static final String MINE_TAB_PAGE = "/me";

    //首页搜索页面
    public static final String MERCHANT_PAGINATION = "/merchant/pagination";
}
