/*
 * Requests red-packet share data through ReceiveRedPackModel and hands the result to the attached
 * ReceiveRedPackView. A success goes to doRedPackData, and a failure goes to onError with the
 * server message and code. The loading indicator is shown in onBefore and hidden in onAfter.
 */
package vip.hqq.shenpi.business;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.ShareQrcodeBean;
import vip.hqq.shenpi.bridge.model.ReceiveRedPackModel;
import vip.hqq.shenpi.business.view.ReceiveRedPackView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.capabilities.log.LogUtil;

public class ReceiveRedPackPresenter extends BasePresenter<ReceiveRedPackView> {

    private ReceiveRedPackModel model;

    public ReceiveRedPackPresenter(){
        model =new ReceiveRedPackModel();
    }

    /**
     * The model call takes only a listener. Each callback dereferences the inherited mvpView, so a
     * view must be attached before any callback runs.
     */
    public void doReceiveRedPack(){
        model.doReceiveRedPack(new ResponseListener<ShareQrcodeBean>() {
            @Override
            protected void onSuccess(ShareQrcodeBean shareQrcodeBean) {
                LogUtil.e("alice","背景图片："+shareQrcodeBean.shareUrl);
                mvpView.doRedPackData(shareQrcodeBean);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int code){
                mvpView.onError(msg,code);
            }

            @Override
            public void onBefore(Request request, int id){
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id){
                mvpView.hideLoading();
            }
        });
    }
}
