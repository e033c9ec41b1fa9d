/*
 * Sends shopping-cart quantity changes and product deletions from a view to ShoppingCartModel, and
 * passes each outcome back to the INumberhooseView held in mvpView. Each call hands the model an
 * anonymous ResponseListener. Its onSuccess passes the response body to the view, onFail passes
 * the error text and code, and onBefore and onAfter show and hide the loading view. The presenter
 * keeps no state of its own beyond the model instance.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.request.shopcart.ShopCartAddOrDeleteReq;
import vip.hqq.shenpi.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelBean;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelResp;
import vip.hqq.shenpi.bridge.model.ShoppingCartModel;
import vip.hqq.shenpi.business.view.INumberhooseView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

public class NumberChoosePresenter extends BasePresenter<INumberhooseView> {

    /**
     * All three requests below go through this one model instance, which is created with the
     * presenter.
     */
    ShoppingCartModel model = new ShoppingCartModel();

    /**
     * Quantity change without a tag. Both success and failure go to the add-or-delete callbacks
     * rather than to the generic onError.
     */
    public void doShoppingCartNum(Context context, ShopCartAddOrDeleteReq req) {

        model.doShoppingCartNum(context, req, new ResponseListener<ShopCartAddOrDeleteResp>() {
            @Override
            protected void onSuccess(ShopCartAddOrDeleteResp data) {
                mvpView.onAddOrDeleteSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onAddOrDeleteError(error, code);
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
     * Same as the two-argument form, except that tag is passed through to the model. The view
     * callbacks are identical, so the view cannot tell which overload produced a result.
     */
    public void doShoppingCartNum(Context context, ShopCartAddOrDeleteReq req, String tag) {

        model.doShoppingCartNum(context, req, tag, new ResponseListener<ShopCartAddOrDeleteResp>() {
            @Override
            protected void onSuccess(ShopCartAddOrDeleteResp data) {
                mvpView.onAddOrDeleteSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onAddOrDeleteError(error, code);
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
     * Removes the given cart items, and tab is passed to the model unchanged. Unlike the quantity
     * calls, failure goes to the generic onError, and success goes to onDeleteProductSuccess.
     */
    public void doShoppingCartDel(Context context, List<SpcDelBean> list, String tab) {
        model.doShoppingCartDel(context, list, tab, new ResponseListener<SpcDelResp>() {
            @Override
            protected void onSuccess(SpcDelResp data) {
                mvpView.onDeleteProductSuccess(data);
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
