/*
 * Loads the feedback categories and submits one feedback entry through NetManager, with no network
 * pre-check in either method.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import vip.hqq.shenpi.bean.FeedBackType;
import vip.hqq.shenpi.bean.SaveSuggestBean;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * description 意见反馈Model
 */

public class FeedBackModel implements Imodel {


    /**
     * 获取意见反馈类型
     *
     * @param context
     * @param listener
     */
    public void doFeedBackTypeList(Context context, ResponseListener<FeedBackType> listener) {
        NetManager.getDefault().doFeedBackType(context, "user.sundry.get-suggest-list", listener);
    }


    /**
     * 保存意见反馈
     *
     * @param context
     * @param listener
     */
    public void saveSuggest(Context context, String id, String content,
                            ResponseListener<SaveSuggestBean> listener) {
        // The id is passed before the content, and both are handed to NetManager as they are.
        NetManager.getDefault().doSubmit(context, "user.sundry.save-suggest", id, content, listener);
    }
}
