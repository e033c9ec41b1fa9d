/*
 * Gathers the base addresses for the test, production and development servers, the Sensors
 * Analytics upload and configuration endpoints with their debug mode, and two web page addresses.
 */
package vip.hqq.shenpi.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * @ClassName URLConstant
 * @Description 常量
 */
public class URLConstant {

    // 系统的状态
    public static final String TEST_SERVER = "http://app.test.appserver.example";
    public static final String PRO_SERVER = "http://app.appserver.example";
    public static final String DEV_SERVER = "http://app.beta.appserver.example";

    // 神策分析服务配置
    public final static String SA_SERVER_URL = "http://203.0.113.10:8006/sa?project=default";
    public final static String SA_CONFIGURE_URL = "http://203.0.113.10:8006/config/?project=default";
    /**
     * Set to DEBUG_OFF, the SDK's mode with debugging disabled.
     */
    public static final SensorsDataAPI.DebugMode SA_DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_OFF;

    //网页地址
    public static final String HQQ_PROTOCOL_ABOUT = "http://web.appserver.example/#/aboutus?showH=1";
    /**
     * Both page addresses end with the showH=1 query parameter after the hash route.
     */
    public static final String HQQ_PROTOCOL_REGISTER = "http://web.appserver.example/#/agreement?showH=1";
}
