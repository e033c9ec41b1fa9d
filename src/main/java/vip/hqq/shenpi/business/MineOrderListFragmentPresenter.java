/*
 * Loads one page of orders for a tab through MineOrderListModel and passes it to
 * onListOrderSuccess, with loading shown in onBefore and hidden in onAfter. MineOrderListPresenter
 * makes the same model call but reports to a different view callback and shows no loading.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.response.order.OrderListResp;
import vip.hqq.shenpi.bridge.model.MineOrderListModel;
import vip.hqq.shenpi.business.view.IOrderListFragmentView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class MineOrderListFragmentPresenter extends BasePresenter<IOrderListFragmentView> {
    MineOrderListModel model=new MineOrderListModel();
    /**
     * tab and currentPage are strings passed through unchanged; no page state is kept here.
     */
    public void doOrderUserPagination(Context context,String tab,String currentPage) {
        model.doOrderUserPagination(context, tab, currentPage, new ResponseListener<OrderListResp>() {
            @Override
            protected void onSuccess(OrderListResp data) {
                mvpView.onListOrderSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }
}
