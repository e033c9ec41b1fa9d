/*
 * Resolves the server base URL. SPUtils.getEnv gives the name of an asset that holds an XML
 * properties file, and its server_url is used when it is present and non-empty. Every other
 * outcome falls back to the URLConstant pair chosen by AppDebug.SWITCH_ENV.
 */
package vip.hqq.shenpi.utils.env;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.constant.AppDebug;
import vip.hqq.shenpi.constant.URLConstant;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;

/**
 * 服务器环境：设置页选过的环境从 assets 下对应的 env_*.xml 读取 server_url，没选过时用 URLConstant
 */
public class ContextHelper {

    public static String getEnvUrl() {
        Context context = GonaApplication.getContext();
        String envFile = SPUtils.getEnv(context);
        if (!StringUtil.isEmpty(envFile)) {
            try (InputStream in = context.getAssets().open(envFile)) {
                Properties properties = new Properties();
                properties.loadFromXML(in);
                String url = properties.getProperty("server_url");
                if (!StringUtil.isEmpty(url)) {
                    return url;
                }
            } catch (Exception e) {
                // A missing asset or malformed XML is only logged, so the caller still gets the
                // fallback URL instead of an exception.
                LogUtil.e("ContextHelper", "read " + envFile + " failed: " + e);
            }
        }
        return AppDebug.SWITCH_ENV ? URLConstant.TEST_SERVER : URLConstant.PRO_SERVER;
    }
}
