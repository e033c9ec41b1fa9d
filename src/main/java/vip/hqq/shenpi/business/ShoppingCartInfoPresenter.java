/*
 * Drives the shopping cart screen through one ShoppingCartModel. It loads the cart, deletes
 * selected items, deletes items from an error list and confirms the cart into an order. Each of
 * the four requests reports its result to IShoppingCarView, sends failures to onError with the
 * server message and code, and shows the loading indicator in onBefore and hides it in onAfter.
 * Only the cart load checks connectivity first, and it reports an offline state through the
 * calling fragment instead of the view interface.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.request.shopcart.GoPayReq;
import vip.hqq.shenpi.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.hqq.shenpi.bean.response.shopcar.ShoppingCartInfoResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelBean;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelIntBean;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelResp;
import vip.hqq.shenpi.bridge.model.ShoppingCartModel;
import vip.hqq.shenpi.business.view.IShoppingCarView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.utils.NetWorkUtils;

public class ShoppingCartInfoPresenter extends BasePresenter<IShoppingCarView> {

    /**
     * A single model instance is created with the presenter and serves all four requests.
     */
    ShoppingCartModel model = new ShoppingCartModel();

    /**
     * Both a fragment and the view are needed. The offline branch calls fragment.showErrorView,
     * while every network outcome goes through mvpView.
     */
    public void doShoppingCartInfo(BaseFragment fragment, Context context, String type){

        // When no network is available, the request is never sent and no loading indicator
        // appears. Instead, the fragment shows its error view with code 3.
        if(!NetWorkUtils.isNetworkAvailable(context)){
            fragment.showErrorView(3);
        }else{
            model.doShoppingCartInfo(context, type, new ResponseListener<ShoppingCartInfoResp>() {
                @Override
                protected void onSuccess(ShoppingCartInfoResp shoppingCartInfoResp) {
                    mvpView.onLoadShopCartInfoSuccess(shoppingCartInfoResp);
                }

                @Override
                public void onFail(Call call, Exception e, int id, String msg, int code) {
                    mvpView.onError(msg,code);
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

    /**
     * Only paramList and type are sent to the server. positionList is captured and handed back
     * untouched with the response in onDeleteProductSuccess. The two lists are not compared here,
     * so the caller is responsible for keeping them consistent.
     */
    public void doShoppingCartDel(Context context, final List<SpcDelBean> paramList, final List<SpcDelIntBean> positionList, final String type){
        model.doShoppingCartDel(context, paramList,type, new ResponseListener<SpcDelResp>() {
            @Override
            protected void onSuccess(SpcDelResp spcDelResp) {
                mvpView.onDeleteProductSuccess(spcDelResp,positionList);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int code) {
                mvpView.onError(msg,code);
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

    /**
     * Sends the pay request to the model, and a success passes the confirmation response to
     * onGoOrderSuccess.
     */
    public void doShoppingCartConfirm(Context context, GoPayReq req){
        model.doShoppingCartConfirm(context, req, new ResponseListener<ShopCartEnsureOrderResp>() {
            @Override
            protected void onSuccess(ShopCartEnsureOrderResp shopCartEnsureOrderResp) {
                mvpView.onGoOrderSuccess(shopCartEnsureOrderResp);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int code) {
                mvpView.onError(msg,code);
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

    /**
     * Sends a separate delete list through its own model call. The result goes to
     * onDelErrorProduct rather than onDeleteProductSuccess and carries no position list.
     */
    public void doShoppingCartDelerror(Context context, List<SpcDelBean> delProductErrorList){
        model.doShoppingCartDelerror(context,delProductErrorList,new ResponseListener<SpcDelResp>() {
            @Override
            protected void onSuccess(SpcDelResp spcDelResp) {
                mvpView.onDelErrorProduct(spcDelResp);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int code) {
                mvpView.onError(msg,code);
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
