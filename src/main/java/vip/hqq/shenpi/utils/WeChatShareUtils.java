/*
 * Sends a webpage share request through the WeChat open SDK and returns whether the request was
 * handed off.
 */
package vip.hqq.shenpi.utils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import vip.hqq.shenpi.bean.local.ShareBean;

/**
 * 微信分享网页：type 0 分享给好友，1 分享到朋友圈
 */
public class WeChatShareUtils {

    public static boolean Share(IWXAPI api, ShareBean share, int type) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(share.url));
        message.title = share.title;
        message.description = share.content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based tag such as "webpage" plus the current milliseconds, so each request gets
        // its own label.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Any type other than 1, including unexpected values, goes to a chat session.
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // True only means the request was dispatched, not that the user finished sharing.
        return api.sendReq(req);
    }
}
