/*
 * Lists suppliers below a notice carousel. initData loads the notices, while onResume reloads the
 * supplier list on every return so the list reflects the latest binding state. Tapping a row opens
 * ModifyBindAccountActivity with the item as JSON, and a row's register button calls
 * BindOtherMerModel directly. All requests use the inner Listener, which shows the progress dialog
 * before each request, hides it after, and toasts errors.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.BindOtherMer;
import vip.hqq.shenpi.bean.BindOtherMerBean;
import vip.hqq.shenpi.bean.Carousel;
import vip.hqq.shenpi.bean.response.mine.BindList;
import vip.hqq.shenpi.bridge.model.BindMerListModel;
import vip.hqq.shenpi.bridge.model.BindOtherMerModel;
import vip.hqq.shenpi.business.view.BindotherMerchantView;
import vip.hqq.shenpi.business.view.IBindMerchantView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.ToastUtil;

/**
 * 添加供应商：公告轮播 + 还没绑定的供应商；点供应商去绑定已有账号，"申请开户"向该供应商注册
 */
public class BindMerchantAccountActivity extends BaseActivity implements IBindMerchantView, BindotherMerchantView {
    @BindView(R.id.vf_notice)
    ViewFlipper mVfNotice;
    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;

    /**
     * The model issues both the notice request and the supplier list request.
     */
    private BindMerListModel mModel = new BindMerListModel();
    /**
     * Created in initViews; initListeners uses it, so it must run after initViews.
     */
    private BaseQuickAdapter<BindList.BindMerchant, BaseViewHolder> mAdapter;

    public static void gotoBindMerchantAccountActivity(Context context) {
        Intent intent = new Intent(context, BindMerchantAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_merchant_account;
    }

    @Override
    public void initViews() {
        setTitleText(R.string.store_add_merchant);
        mRlvContain.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<BindList.BindMerchant, BaseViewHolder>(R.layout.item_bind_merchant, new ArrayList<BindList.BindMerchant>()) {
            @Override
            protected void convert(BaseViewHolder helper, final BindList.BindMerchant item) {
                helper.setText(R.id.mer_name, item.name);
                Glide.with(mContext).load(item.icon).into((ImageView) helper.getView(R.id.mer_img));
                helper.setOnClickListener(R.id.tv_register, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        registerBond(item);
                    }
                });
            }
        };
        mRlvContain.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // position is the tapped row's adapter position; fastjson serializes the whole
            // merchant so it is passed as one string.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 和"我的供应商"一样，以 json 交给绑定页
                ModifyBindAccountActivity.gotoModifyBindAccountActivity(BindMerchantAccountActivity.this, JSON.toJSONString(mAdapter.getItem(position)));
            }
        });
    }

    @Override
    public void initData() {
        // Notices are requested only here, unlike the supplier list that onResume reloads;
        // failures toast through the shared Listener.
        mModel.requestToastData(this, new Listener<Carousel>() {
            @Override
            protected void onSuccess(Carousel data) {
                onLoadNoticeListSuccess(data);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回来都重新取，刚绑定的供应商就不在列表里了
        mModel.requestMerchantListData(this, "0", new Listener<BindList>() {
            @Override
            protected void onSuccess(BindList data) {
                onLoadMerListSuccess(data);
            }

            // Overriding onFail replaces the Listener's onError call with onLoadMerListFailure,
            // while the dialog handling in onBefore and onAfter stays.
            @Override
            public void onFail(Call call, Exception e, int id, String error, int code) {
                onLoadMerListFailure(error);
            }
        });
    }

    private void registerBond(BindList.BindMerchant merchant) {
        // The merchant's id is converted to a string for the model; this request passes no
        // context, unlike the list requests.
        BindOtherMerModel.resgiterbound(merchant.id + "", merchant.name, new Listener<BindOtherMerBean>() {
            @Override
            protected void onSuccess(BindOtherMerBean data) {
                onRegisterSuccess(data);
            }
        });
    }

    @Override
    public void onLoadNoticeListSuccess(Carousel bean) {
        // Old children are removed first so a repeated load does not append duplicate notices.
        mVfNotice.removeAllViews();
        if (bean.carousel_text != null) {
            for (String text : bean.carousel_text) {
                TextView tv = new TextView(this);
                tv.setText(text);
                tv.setTextColor(getResources().getColor(R.color.color_ccac6f));
                tv.setGravity(Gravity.CENTER_VERTICAL);
                mVfNotice.addView(tv);
            }
        }
        // Visibility follows the child count: a null or empty text list hides the flipper, while
        // three texts give three children and leave it visible.
        mVfNotice.setVisibility(mVfNotice.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        mVfNotice.startFlipping();
    }

    @Override
    public void onLoadMerListSuccess(BindList data) {
        // A fresh empty-state view is created on every load, and the adapter shows it when the
        // list has no items; the top padding of 100 is in pixels.
        TextView empty = new TextView(this);
        empty.setText(R.string.store_bind_empty);
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, 100, 0, 0);
        mAdapter.setEmptyView(empty);
        // setNewData replaces the previous list rather than appending to it, so each onResume
        // shows only the latest result.
        mAdapter.setNewData(data.is_bind_list);
    }

    @Override
    public void onLoadMerListFailure(String responseString) {
        ToastUtil.showErrorToast(this, responseString);
    }

    @Override
    public void onRegisterSuccess(BindOtherMerBean bean) {
        // Only a toast is shown; the list is not refreshed here.
        ToastUtil.showToast(this, R.string.store_bind_register_ok);
    }

    @Override
    public void onBindSuccess(BindOtherMerBean bean) {
    }

    @Override
    public void onGetBindinfoSuccess(BindOtherMer bean) {
    }

    /**
     * The IMvpView methods are backed by the activity's own toast and progress dialog, so the
     * inner Listener can call them directly.
     */
    @Override
    public void onError(String errorMsg, int code) {
        ToastUtil.showErrorToast(this, errorMsg);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * 请求期间显示加载框，出错提示（T 由匿名子类的父类 Listener<X> 取得）
     */
    private abstract class Listener<T> extends ResponseListener<T> {
        /**
         * As a non-static inner class, Listener calls the enclosing activity's onError,
         * showLoading and hideLoading; subclasses supply only onSuccess and may override onFail.
         */
        @Override
        public void onFail(Call call, Exception e, int id, String error, int code) {
            onError(error, code);
        }

        @Override
        public void onBefore(Request request, int id) {
            showLoading();
        }

        @Override
        public void onAfter(int id) {
            hideLoading();
        }
    }
}
