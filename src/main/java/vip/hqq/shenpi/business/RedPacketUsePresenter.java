/*
 * Loads red-packet usage details for an order request through RedPacketUseModel and delivers them
 * to IRedPacketUseView. Unlike most presenters here, it drives no loading indicator, so any
 * progress display is left to the view.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.request.order.RedPacketUseReq;
import vip.hqq.shenpi.bean.response.order.RedPacketUseResp;
import vip.hqq.shenpi.bridge.model.RedPacketUseModel;
import vip.hqq.shenpi.business.view.IRedPacketUseView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class RedPacketUsePresenter extends BasePresenter<IRedPacketUseView> {

    private RedPacketUseModel mModel;

    public RedPacketUsePresenter(){
        mModel = new RedPacketUseModel();
    }


    /**
     * The request object goes to the model as given. A success calls onLoadRedPacketSuccess with
     * the response, and a failure calls onError with the server message and code.
     */
    public void doRedPacketUseInfo(Context context, RedPacketUseReq req){
        mModel.doRedPacketUseInfo(context,req,new ResponseListener<RedPacketUseResp>() {
            @Override
            protected void onSuccess(RedPacketUseResp redPacketUseResp) {
                mvpView.onLoadRedPacketSuccess(redPacketUseResp);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int code) {
                mvpView.onError(msg,code);
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }
}
