/*
 * Loads the red packet list through MineRedpacketModel using only a context. The response goes to
 * the view's onLoadSuccess, or the error message and code go to onError. No paging arguments are
 * sent and no loading indicator is shown.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.response.mine.MineRedPacketResp;
import vip.hqq.shenpi.bridge.model.MineRedpacketModel;
import vip.hqq.shenpi.business.view.IMineRedpacketView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class MineRedpacketPresenter extends BasePresenter<IMineRedpacketView> {
    MineRedpacketModel model=new MineRedpacketModel();

    /**
     * Takes no page or filter argument, so what the list contains is decided entirely by the model
     * call.
     */
    public void doMineRedPacketList(Context context) {
        model.doMineRedPacketList(context, new ResponseListener<MineRedPacketResp>() {
            @Override
            protected void onSuccess(MineRedPacketResp data) {
                mvpView.onLoadSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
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
