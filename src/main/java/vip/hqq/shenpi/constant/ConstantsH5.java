/*
 * Names shared between native code and pages in the web view.
 */
package vip.hqq.shenpi.constant;

/**
 * H5和本地交互的常量
 */
public class ConstantsH5 {

    /**
     * Each string must match, character for character, the name the web page uses, or the call
     * finds no handler.
     */
    public static final String SCAN_CODE = "AndroidGetCode";
    public static final String GET_IMG = "AndroidGetImage";
    public static final String GET_GOOD_IMGE = "AndroidGetGoodImage";


    public static final String HANDLER_SHENPI_HUOBAO = "hqqJumpToArticleDetail";//跳转货报
    public static final String HANDLER_SHENPI_SHARE = "shenpiWechatShare";//分享
    public static final String HANDLER_SHENPI_CALL_HQQ = "shenpiCallHqq";
    public static final String HANDLER_SHENPI_SCAN_CODE = "shenpiScanCode";//扫码
    public static final String HANDLER_SHENPI_SELECT_IMG = "shenpiSelectImg";//选择图片
    public static final String HANDLER_SELECT_GOOD_IMG = "shenpiSelectGoodsImg";//选择商品图片

}
