/*
 * Build-time switches. Each is a static final boolean, so code that tests one is fixed when the
 * app is compiled, and changing a switch needs a rebuild.
 */
package vip.hqq.shenpi.constant;

//开发需要的开关配置
public class AppDebug {
    //是否捕获java异常
    public static final boolean CATCH_EXCEPTION = true;
    //正式和测试环境的切换
    public static final boolean SWITCH_ENV = false;
    //开发者模式
    public static final boolean DEVELOPER_MODE = false;
    //是否需要网络输出日志
    public static final boolean NET_DEBUG = true;
    //DC数据提交开关
    public static final boolean DC_SUBMIT = true;
    //图片加载调试
    public static final boolean IMAGE_LOAD_DEBUG = false;
    //上传原始图片
    public static final boolean ORG_BMP_UPLOAD = false;
    //是否开启https
    public static final boolean HTTPS_OPEN = false;

    //打印输出debug日志
    public static final boolean DEBUG_LOG = true;
    public static final boolean isReport = false;//是否上报数据
}
