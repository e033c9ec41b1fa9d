/*
 * User-facing error texts and log tags. The first four texts are not final, so code can reassign
 * them at runtime. RESPONSE_ERROR is the message that ResponseListener passes to onFail.
 */
package vip.hqq.shenpi.constant;

/**
 * Error码，解决问题、错误时的常量输出
 */
public class ErrorConstant {
    public static String VALIDATE_ERROR = "客户端signed验证失败";
    public static String JSON_ERROR = "json解析失败";
    public static String RESPONSE_ERROR = "服务器返回数据为空";

    public static String INPUT_PHONE_ERROR = "号码有误，请重新输入";

    public static final String SIGNED_LOG = "signedLog";//signed签名日志
    public static final String ACTIVITY_LOG = "activityLog";//活动界面

    public static final String HTTP_URL_CONNECT_LOG = "httpurlconnection";//上传图片库日志
    public static final String IMAGE_PATH = "imagePath";//获取图片时，路径错误

    public static final String ADDRESS_LOG = "addressLog";//地址
}
