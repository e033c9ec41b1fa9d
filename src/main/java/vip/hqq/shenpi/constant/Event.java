package vip.hqq.shenpi.constant;

/**
 * ordinal() follows declaration order, so inserting a constant mid-list shifts every later ordinal
 * wherever ordinals are stored.
 */
public enum Event {
    IMAGE_LOADER_SUCCESS,//图片加载成功
    LOGIN_SUCCESS,//登录成功
    LOGIN_SUCCESS_INFORM_WEB,//登录成功通知web
    REFRESH_INFORM_WEB,//通知web刷新
    LOCATION_SUCCESS,//定位成功
    LOCATION_FAIL,//定位失败
    LOGIN_OUT,//退出登录
    COMMENT_SUCCESS,//评论成功

    REPORT_AUTHENTION_ADDTESS_SUCCESS,//上报认证地址
    CHANGE_SHOP_CART_NUMBER,//更新首页底部tab

    PROTOCOL_LAUNCH_REDIRECT,//广告跳转

    UPGRADE_APP,//进行升级
    GOTO_HOME_PAGE,//跳到首页
    MESSAGE_DATA,//消息数量改变

    GOTOMINE,//跳到我的
    MINE_RED_DOT,//我的的小红点
    MINE_RED_DOT_DISMISS,//我的的小红点消失
    MINE_ALL_GOLD,

    REFRESH_GOD,//刷新神评页
    POP_QIANDAO, // 签到弹窗

    TCEVENT_RECOMMEND,//点击推荐

    WX_SHARE_SUCCESS,

    REFRESH_HOME_PAGE,

    COMPLAINT_MER,
    REFRESH_EVA,
    REFRESH_COMMENT_NUM,
    ORDERTAB,
    MERCHANT_REFRESH,

    ALBUM_CLICK,
}
