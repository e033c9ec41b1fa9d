/*
 * Sends the same order pagination request as MineOrderListFragmentPresenter, but hands the
 * response to showTabLayoutSuccess and shows no loading indicator. Failures go to onError with the
 * message and code.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.response.order.OrderListResp;
import vip.hqq.shenpi.bridge.model.MineOrderListModel;
import vip.hqq.shenpi.business.view.IOrderListView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class MineOrderListPresenter extends BasePresenter<IOrderListView> {
    MineOrderListModel model=new MineOrderListModel();
    /**
     * Takes the same tab and currentPage strings as the fragment presenter; the caller decides
     * which page is fetched.
     */
    public void doOrderUserPagination(Context context,String tab,String currentPage) {
        model.doOrderUserPagination(context, tab, currentPage, new ResponseListener<OrderListResp>() {
            @Override
            protected void onSuccess(OrderListResp data) {
                mvpView.showTabLayoutSuccess(data);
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
