/*
 * Shows a full-screen guide with two choices: a store choice that opens login, and an other choice
 * that opens a fixed merchant web page in the in-app browser. On start it attaches a HomePresenter
 * and asks it for top-page home data. Of the IHomeView callbacks, only onLoadHomeTopSuccess acts:
 * it fills in the saved-price label and the count label. Each choice logs a TCEventHelper event
 * tagged with the device identifier before it navigates.
 */
package vip.hqq.shenpi.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.BrowserBean;
import vip.hqq.shenpi.bean.response.home.HomeCompareSkuBean;
import vip.hqq.shenpi.bean.response.home.HomeNewResp;
import vip.hqq.shenpi.bean.response.home.HomeNumBean;
import vip.hqq.shenpi.business.HomePresenter;
import vip.hqq.shenpi.business.view.IHomeView;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.PhoneUtil;
import vip.hqq.shenpi.utils.TCEventHelper;

public class GuideActivity extends BaseActivity implements View.OnClickListener, IHomeView {
    @BindView(R.id.guide_price)
    TextView mGuidePrice;
    @BindView(R.id.guide_red_bull_num)
    TextView mGuideRedBullNum;
    @BindView(R.id.store_tv)
    TextView mStoreTv;
    @BindView(R.id.other_tv)
    TextView mOtherTv;
    @BindView(R.id.guide_img)
    ImageView mGuideImg;
    private HomePresenter presenter;


    /**
     * Starts the guide with a plain Intent and no extras, so the caller needs nothing prepared
     * beforehand.
     */
    public static void gotoGuideActivity(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViews() {
        // The BaseActivity toolbar is hidden so the guide layout fills the screen.
        getToolbar().setVisibility(View.GONE);
        // initData calls doTopPageHome on this presenter, so the presenter must exist and be
        // attached before initData runs.
        presenter = new HomePresenter();
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {
        mStoreTv.setOnClickListener(this);
        mOtherTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Results that change the screen come back through onLoadHomeTopSuccess.
        presenter.doTopPageHome(this);

    }

    @Override
    public void onError(String errorMsg, int code) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.store_tv:
                //门店逻辑
                tcStoreEvent();
                NavUtils.gotoLoginActivity(this);
                break;
            case R.id.other_tv:
                tcOtherEvent();
                // The target URL is fixed in code and already percent-encoded. It reaches the
                // browser screen inside a BrowserBean.
                BrowserBean browserBean = new BrowserBean();
                browserBean.url = "http://merchant.shop.example/?#/?to=%2F&utm_source=%E7%A5%9E%E6%89%B9app";
                NavUtils.gotoShenPiBrowerActivity(this, browserBean);
                break;
        }
    }

    /**
     * Builds a one-key JSON payload with the device identifier under "filter" and logs it under
     * the store event name. A JSONException is only printed, so the navigation in onClick still
     * happens.
     */
    private void tcStoreEvent() {
        try {
            JSONObject object = new JSONObject();
            object.put("filter", PhoneUtil.getDeviceIMEI(this));
            TCEventHelper.onEvent(this, "fillinthe_identity_user", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as tcStoreEvent, logged under the other-choice event name.
     */
    private void tcOtherEvent() {
        try {
            JSONObject object = new JSONObject();
            object.put("filter", PhoneUtil.getDeviceIMEI(this));
            TCEventHelper.onEvent(this, "fillinthe_identity_other", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void onLoadHomeSuccess(HomeNewResp resp) {

    }

    @Override
    public void onLoadHomeTopSuccess(HomeNumBean resp) {
        // Both the response and parity_info may be null; in that case the labels keep their layout
        // text. A null savePrice shows as empty. A null hnNumber still shows the suffix: "12"
        // gives "12万箱红牛", and null gives "万箱红牛".
        if (resp != null && resp.parity_info != null) {
            mGuidePrice.setText((resp.parity_info.savePrice == null ? "" : resp.parity_info.savePrice));
            mGuideRedBullNum.setText((resp.parity_info.hnNumber == null ? "" : resp.parity_info.hnNumber) + "万箱红牛");
        }
    }

    @Override
    public void onVerticalViewDataSuccess(HomeCompareSkuBean resp) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen can only be left through one of the two choices. Other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
