/*
 * Feeds the "mine" tab from MineModel with four separate requests: the tab content, a number
 * summary returned as HomeNumBean, the gold count for an accountId and the full gold list for an
 * accountId. Each request reports success to its own view method. Only doMineAllGold shows and
 * hides a loading indicator around its request; the other three run without one.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.MineGoldNum;
import vip.hqq.shenpi.bean.response.home.HomeNumBean;
import vip.hqq.shenpi.bean.response.mine.MineAllGold;
import vip.hqq.shenpi.bean.response.mine.MineTabResp;
import vip.hqq.shenpi.bridge.model.MineModel;
import vip.hqq.shenpi.business.view.IMineTabView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * Presenter for the "mine" tab. Each method sends one model request; every failure but the gold
 * count's goes to onError with the server message and code.
 */
public class MinePresenter extends BasePresenter<IMineTabView> {
    /**
     * One model instance serves all four requests of this presenter.
     */
    MineModel model=new MineModel();
    public void doUserMine(Context context) {
        model.doUserMine(context,new ResponseListener<MineTabResp>() {
            @Override
            protected void onSuccess(MineTabResp data) {
                mvpView.onMineSuccess(data);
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

    /**
     * This request returns a HomeNumBean and reports to onMineNumSuccess; nothing in this
     * presenter checks login state.
     */
    public void doUserMineIsLogin(Context context ) {
        model.doUserMineIsLogin(context,new ResponseListener<HomeNumBean>() {
            @Override
            protected void onSuccess(HomeNumBean data) {
                mvpView.onMineNumSuccess(data);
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


    /**
     * accountId is forwarded unchanged, and a success goes to onMineGold.
     */
    public void doMineGold(Context context ,String accountId) {
        model.doMineGold(context, accountId, new ResponseListener<MineGoldNum>() {
            @Override
            protected void onSuccess(MineGoldNum data) {
                mvpView.onMineGold(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                // 金币数取不到时页面不变：MineFragment 的 onError 会重载缓存页，缓存页又来取金币，会一直循环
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
     * Takes the same accountId as doMineGold. Unlike doMineGold, a failure here does reach
     * onError, and loading is shown in onBefore and hidden in onAfter.
     */
    public void doMineAllGold(Context context ,String accountId ) {
        model.doMineAllGold(context, accountId, new ResponseListener<MineAllGold>() {
            @Override
            protected void onSuccess(MineAllGold data) {
                mvpView.onMineGoldList(data);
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
