/*
 * Sends the caller's parameter map under auth.getAccessToken and reports the WXLoginResp to the
 * ILoadResultModel set at construction. Success goes to onLoadComplete. Failure passes the error
 * text and status code to onLoadFail. Before and after hooks are left empty.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.response.mine.WXLoginResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * description 微信登录 Model：用微信授权 code 换取登录信息
 */
public class WXLoginModel implements Imodel {
    private ILoadResultModel<WXLoginResp> mLoadResult;

    public WXLoginModel(Context context, ILoadResultModel<WXLoginResp> loadResult) {
        mLoadResult = loadResult;
    }

    public void doBindWX(Context context, TreeMap<String, Object> postMap) {
        // The result is routed to mLoadResult, not to a listener passed by the caller, so every
        // call on one instance reports to the same sink.
        NetManager.getDefault().doBindWX(context, "auth.getAccessToken", postMap, new ResponseListener<WXLoginResp>() {
            @Override
            protected void onSuccess(WXLoginResp data) {
                mLoadResult.onLoadComplete(data);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }

            // The exception and call are dropped; only the message and status code reach the sink.
            @Override
            public void onFail(Call call, Exception e, int id, String errorStr, int statusCode) {
                mLoadResult.onLoadFail(errorStr, statusCode);
            }
        });
    }
}
