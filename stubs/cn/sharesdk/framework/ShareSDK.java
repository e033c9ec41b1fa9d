// Stand-in for ShareSDK (cn.sharesdk.framework), written from the app's calls: no WeChat client here.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
