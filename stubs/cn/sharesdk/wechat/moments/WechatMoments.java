// Stand-in for ShareSDK's WeChat moments platform (cn.sharesdk.wechat.moments), written from the app's calls.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
