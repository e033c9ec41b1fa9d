/*
 * Sends one page request for the message list. It runs a connectivity check first, then wraps the
 * page value in a request map and passes it, with the endpoint name and the caller's listener, to
 * the shared NetManager.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import vip.hqq.shenpi.bean.response.message.MessageRespBean;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.utils.NetWorkUtils;

public class MessageCenterModel implements Imodel {


    public void doMessageCenterList(Context mContext,  String page,
                                    final ResponseListener<MessageRespBean> listener){
        // The request goes out only when checkNetworkFirst returns false. That check is not given
        // the listener, so when it returns true this method returns without calling the listener.
        if (!NetWorkUtils.checkNetworkFirst(mContext)) {
            Map<String, Object> postMap = new HashMap<String, Object>();
            postMap.put("page", page);
            NetManager.getDefault().doMessageCenterList(mContext, "push.notification.messagelist", postMap, listener);
        }
    }

}
