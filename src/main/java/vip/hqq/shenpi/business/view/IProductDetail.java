/*
 * Declares callbacks for the ProductDetailResp, a MchtListBean from the SkuMcht load and an
 * argument-free product feedback success.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.product.MchtListBean;
import vip.hqq.shenpi.bean.response.product.ProductDetailResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IProductDetail extends IMvpView {
    void onLoadProductDetailSuccess(ProductDetailResp data);

    void onLoadSkuMchtSuccess(MchtListBean data);

    void onLoadProductFeedBackSuccess();
}
