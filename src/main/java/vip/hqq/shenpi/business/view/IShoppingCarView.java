/*
 * Declares shopping cart callbacks for loading cart info, moving on to an ensured order, deleting
 * products, and onDelErrorProduct, which also receives a SpcDelResp.
 */
package vip.hqq.shenpi.business.view;

import java.util.List;

import vip.hqq.shenpi.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.hqq.shenpi.bean.response.shopcar.ShoppingCartInfoResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelIntBean;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IShoppingCarView extends IMvpView {
    void onLoadShopCartInfoSuccess(ShoppingCartInfoResp data);

    void onGoOrderSuccess(ShopCartEnsureOrderResp data);

    /**
     * Besides the response, the implementer gets the SpcDelIntBean list passed alongside it, so it
     * can tell which cart entries the delete concerned.
     */
    void onDeleteProductSuccess(SpcDelResp data, List<SpcDelIntBean> delList);

    void onDelErrorProduct(SpcDelResp data);

}
