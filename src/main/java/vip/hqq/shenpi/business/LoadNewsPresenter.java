/*
 * Issues three requests straight through NetManager with fixed endpoint paths and passes each
 * result to HomeNewsView. The news load and the sign-in streak load run silently: their failures
 * are dropped and no loading is shown. The gold-claim request is the one user-visible action. It
 * wraps the call in showLoading and hideLoading and reports failures through onError.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.HomeNews;
import vip.hqq.shenpi.bean.HomeQianDao;
import vip.hqq.shenpi.bean.response.GoldGetBean;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.business.view.HomeNewsView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * 喜报与签到 Presenter。喜报和签到信息在后台加载，失败不提示
 */
public class LoadNewsPresenter extends BasePresenter<HomeNewsView> {

    public void LoadNews(Context context) {
        NetManager.getDefault().doLoadNews(context, "/hqqbreak/message/gleefulReports", new ResponseListener<HomeNews>() {
            @Override
            protected void onSuccess(HomeNews data) {
                mvpView.onLoadNews(data);
            }

            // An empty onFail means a failed news load never reaches the view.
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

    public void LoadQianDao(Context context, String uid) {
        // Shares doQianDao with isPopQianDao; only the path and the result type differ, and the
        // same uid goes to both endpoints.
        NetManager.getDefault().doQianDao(context, "/hqqbreak/gold/past/serialPastDay", uid, new ResponseListener<HomeQianDao>() {
            @Override
            protected void onSuccess(HomeQianDao data) {
                mvpView.onQianDao(data);
            }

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

    /**
     * 签到领金币
     */
    public void isPopQianDao(Context context, String uid) {
        NetManager.getDefault().doQianDao(context, "/hqqbreak/gold/past/doSundryPast", uid, new ResponseListener<GoldGetBean>() {
            @Override
            protected void onSuccess(GoldGetBean data) {
                mvpView.onGetGold(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                // Unlike the two background loads, a failed claim is reported to the view with its
                // message and code.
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
