/*
 * Drives the home screen's three requests through one HomeModel and reports their results to
 * IHomeView. The page request checks connectivity first and lets the caller decide whether a
 * loading dialog appears. The compare-carousel request stays silent on failure and never touches
 * the loading indicator. The top-numbers request reports errors but shows no loading.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.request.home.HomeLocationBeanReq;
import vip.hqq.shenpi.bean.response.home.HomeCompareSkuBean;
import vip.hqq.shenpi.bean.response.home.HomeNewResp;
import vip.hqq.shenpi.bean.response.home.HomeNumBean;
import vip.hqq.shenpi.bridge.model.HomeModel;
import vip.hqq.shenpi.business.view.IHomeView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.utils.NetWorkUtils;

/**
 * 首页 Presenter：首页数据、比价轮播、省钱数据
 */
public class HomePresenter extends BasePresenter<IHomeView> {
    private HomeModel model = new HomeModel();

    /**
     * 无网络时直接显示错误页；isShowDialog 为 false 时不显示加载框（如下拉刷新）
     */
    public void doPageHome(BaseFragment fragment, Context context, String page, HomeLocationBeanReq req, final boolean isShowDialog) {
        // When offline, no request is sent; the fragment's error view is shown with code 3 instead
        // of calling the view's onError.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            fragment.showErrorView(3);
            return;
        }
        model.doPageHome(context, page, req, new ResponseListener<HomeNewResp>() {
            @Override
            protected void onSuccess(HomeNewResp data) {
                mvpView.onLoadHomeSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            @Override
            public void onBefore(Request request, int id) {
                // isShowDialog is final so the anonymous listener can read it; when it is false,
                // onBefore and onAfter do nothing and the load runs without a dialog.
                if (isShowDialog) mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                if (isShowDialog) mvpView.hideLoading();
            }
        });
    }

    /**
     * 比价轮播每 2.5 秒轮询一次，失败不打扰用户
     */
    public void doHomeVerticalViewData(BaseFragment fragment, Context context, String skuId) {
        model.doHomeVerticalViewData(context, skuId, new ResponseListener<HomeCompareSkuBean>() {
            @Override
            protected void onSuccess(HomeCompareSkuBean data) {
                mvpView.onVerticalViewDataSuccess(data);
            }

            // Failure is swallowed, so a failed poll sends the view neither an error nor a loading
            // change.
            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }

    public void doTopPageHome(Context context) {
        model.doTopPageHome(context, new ResponseListener<HomeNumBean>() {
            @Override
            protected void onSuccess(HomeNumBean data) {
                mvpView.onLoadHomeTopSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                mvpView.onError(error, code);
            }

            // No loading indicator here, so this request never toggles the dialog that the page
            // request may be showing.
            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }
        });
    }
}
