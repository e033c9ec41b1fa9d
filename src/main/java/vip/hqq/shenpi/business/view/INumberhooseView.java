/*
 * Declares callbacks for cart add-or-delete results, removing a product, and add-or-delete
 * failures.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelResp;
import vip.hqq.shenpi.business.IMvpView;

public interface INumberhooseView extends IMvpView {
    void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp data);

    void onDeleteProductSuccess(SpcDelResp data);

    /**
     * Failure delivers the raw response text plus an int named type.
     */
    void onAddOrDeleteError(String responseString, int type);

}
