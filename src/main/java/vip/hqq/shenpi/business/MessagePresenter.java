/*
 * Fetches one page of the message center list through MessageCenterModel. The view receives the
 * result in onLoadSuccess, or the error text and code in onError. No loading indicator is shown.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.response.message.MessageRespBean;
import vip.hqq.shenpi.bridge.model.MessageCenterModel;
import vip.hqq.shenpi.business.view.IMessageCenterView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class MessagePresenter extends BasePresenter<IMessageCenterView> {
    MessageCenterModel model=new MessageCenterModel();
    /**
     * page is a string passed on unchanged. The presenter keeps no paging state, so the caller
     * decides which page to ask for next.
     */
    public void doMessageCenterList(Context context,String page) {
        model.doMessageCenterList(context, page, new ResponseListener<MessageRespBean>() {
            @Override
            protected void onSuccess(MessageRespBean data) {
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
