// Stand-in for ShareSDK's WeChat friends platform (cn.sharesdk.wechat.friends), written from the app's calls.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
