/*
 * Shows the cart grouped by merchant under two tabs, plus a section of invalid items, the total
 * and a checkout button; when mType is 1, the back arrow is shown. Every load goes through doNet,
 * which asks the presenter for the current tab's cart only when the user is logged in, and
 * onLoadShopCartInfoSuccess then rebuilds the tabs, lists and total. Successful quantity changes,
 * deletions and clearing of invalid items each end in another doNet, so totals come from the
 * server's figures rather than local arithmetic. Deletions also publish the new cart count over
 * EventBus and save it through SPUtils.
 */
package vip.hqq.shenpi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.GoHomeBean;
import vip.hqq.shenpi.bean.request.shopcart.GoPayReq;
import vip.hqq.shenpi.bean.response.order.TopTabBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderMchtBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderSkuItemBean;
import vip.hqq.shenpi.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.hqq.shenpi.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.hqq.shenpi.bean.response.shopcar.ShoppingCartInfoResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelBean;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelIntBean;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcSkuBean;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.business.ShoppingCartInfoPresenter;
import vip.hqq.shenpi.business.view.IShoppingCarView;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.adapter.ShopCartFooterAdapter;
import vip.hqq.shenpi.ui.assist.OrderListTopEntity;
import vip.hqq.shenpi.ui.base.BaseFragment;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.widget.NumberChooseView;
import vip.hqq.shenpi.widget.tablayout.MineCommonTabLayout;
import vip.hqq.shenpi.widget.tablayout.listener.CustomTabEntity;
import vip.hqq.shenpi.widget.tablayout.listener.OnTabSelectListener;

/**
 * 购物车：我的供应商(own) / 最优价(best) 两个 tab，按商户分组的商品（改数量、删除），失效商品，合计与去结算。
 * 首页第 4 页和 ShopCartActivity(extra_shop_cart_type 为 1，显示返回) 共用
 */
public class ShoppingCartFragment extends BaseFragment implements IShoppingCarView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ctl_top)
    MineCommonTabLayout mCtlTop;
    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;
    @BindView(R.id.ll_invalid)
    LinearLayout mLlInvalid;
    @BindView(R.id.rlv_invalid)
    RecyclerView mRlvInvalid;
    @BindView(R.id.tv_clear_invalid)
    TextView mTvClearInvalid;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.stv_refresh)
    TextView mStvRefresh;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_go_pay)
    TextView mTvGoPay;

    private ShoppingCartInfoPresenter mPresenter;
    private MchtAdapter mAdapter;
    private ShopCartFooterAdapter mFooterAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private GoPayReq mGoPayReq = new GoPayReq();
    private CustomDialog mDeleteDialog;
    /**
     * Sent with every cart, checkout and delete request; it is switched by tab clicks.
     */
    private String mTab;//选择的tab
    private int mType;//1 为购物车页面

    @Override
    protected int getLayoutId() {
        return R.layout.fr_shopping_cart_layout;
    }

    @Override
    protected void getData(Bundle bundle) {
        mType = bundle.getInt("extra_shop_cart_type");
        mTab = bundle.getString("extra_shop_cart_select_type");
        // The default matters because setCurrentTab and the SkuAdapter's "own" check both compare
        // against this value.
        if (StringUtil.isEmpty(mTab)) mTab = "own";
    }

    @Override
    public void setHeader() {
        mIvBack.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViews() {
        mPresenter = new ShoppingCartInfoPresenter();
        mPresenter.attachView(this);
        mRlvContain.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRlvContain.setNestedScrollingEnabled(false);
        mAdapter = new MchtAdapter();
        mRlvContain.setAdapter(mAdapter);
        mRlvInvalid.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRlvInvalid.setNestedScrollingEnabled(false);
        mFooterAdapter = new ShopCartFooterAdapter(R.layout.item_shop_cart_footer, new ArrayList<SpcSkuBean>());
        mRlvInvalid.setAdapter(mFooterAdapter);
        // 接口没给 tabs 时（当前 tab 为空）也能切换
        addTab(getString(R.string.shop_cart_tab_own), "own");
        addTab(getString(R.string.shop_cart_tab_best), "best");
        mCtlTop.setTabData(mTabEntities);
        // Any tab value other than "own" selects the second tab.
        mCtlTop.setCurrentTab("own".equals(mTab) ? 0 : 1);
    }

    private void addTab(String title, String tab) {
        OrderListTopEntity entity = new OrderListTopEntity(title);
        entity.setTab(tab);
        mTabEntities.add(entity);
    }

    @Override
    public void initListeners() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mCtlTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab key is read from the entity, so once the server has replaced the tabs, a
                // position maps to the server's key; the cart is then reloaded for it.
                mTab = ((OrderListTopEntity) mTabEntities.get(position)).getTab();
                doNet();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mTvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is a field because onGoOrderSuccess passes the same object on to the
                // order screen.
                mGoPayReq.tab = mTab;
                mPresenter.doShoppingCartConfirm(getActivity(), mGoPayReq);
            }
        });
        mTvClearInvalid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SpcDelBean> list = new ArrayList<>();
                // Every invalid item goes out in one request, identified by merchant id and sku
                // id.
                for (SpcSkuBean sku : mFooterAdapter.getData()) {
                    list.add(delBean(sku.mcht_sku_info.mcht_id, sku.sku_info.getSku_id()));
                }
                mPresenter.doShoppingCartDelerror(getActivity(), list);
            }
        });
        mStvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeBean bean = new GoHomeBean();
                // Opens home tab 0 with a refresh flag.
                bean.tab = 0;
                bean.needRefresh = true;
                LocalUtil.goToHomePage(getActivity(), bean);
            }
        });
    }

    /**
     * 页面可见且已登录时才请求：首页的 ViewPager 会提前建好这一页
     */
    @Override
    public void initData() {
        // During first setup the fragment is not resumed yet, so this does nothing and onResume
        // makes the first load; when called from the error page's refresh, it loads directly.
        if (isResumed()) doNet();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a ViewPager page that is off screen, getUserVisibleHint is false, so resuming alone
        // does not fetch.
        if (getUserVisibleHint()) doNet();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the page becoming visible while already resumed; with onResume, whichever of the
        // two comes last triggers the load. super keeps BaseFragment's lazy-load call.
        if (isVisibleToUser && isResumed()) doNet();
    }

    private void doNet() {
        if (SPUtils.isLogin(getActivity())) {
            // A logged-out user gets no request, so the lists keep what they showed.
            mPresenter.doShoppingCartInfo(this, getActivity(), mTab);
        }
    }

    private SpcDelBean delBean(String mchtId, String skuId) {
        SpcDelBean bean = new SpcDelBean();
        bean.mcht_id = mchtId;
        bean.sku_id = skuId;
        return bean;
    }

    private void saveCartNum(String total) {
        // Other subscribers get the new total as a CHANGE_SHOP_CART_NUMBER event, and the same
        // value is saved through SPUtils.
        EventBusUtil.sendEvent(new EventObj<>(Event.CHANGE_SHOP_CART_NUMBER, total));
        SPUtils.saveCartNum(getActivity(), total);
    }

    @Override
    public void onLoadShopCartInfoSuccess(ShoppingCartInfoResp data) {
        hideErrorView();
        // Server tabs replace the two defaults only when some are returned. The tab matching mTab
        // stays selected, or else the first one. A title gets its count appended, e.g. title X
        // with num 3 becomes X(3).
        if (data.tabs != null && data.tabs.size() > 0) {
            mTabEntities.clear();
            int current = 0;
            for (int i = 0; i < data.tabs.size(); i++) {
                TopTabBean tab = data.tabs.get(i);
                addTab(StringUtil.isEmpty(tab.getNum()) ? tab.getTitle() : tab.getTitle() + "(" + tab.getNum() + ")", tab.getTab());
                if (tab.getTab().equals(mTab)) current = i;
            }
            mCtlTop.setTabData(mTabEntities);
            mCtlTop.setCurrentTab(current);
        }
        // A null merchant list is treated as empty so the visibility and total checks below still
        // work.
        List<PlaceOrderMchtBean> mchtList = data.mcht_list != null ? data.mcht_list : new ArrayList<PlaceOrderMchtBean>();
        mAdapter.setNewData(mchtList);
        mFooterAdapter.setNewData(data.ex_list);
        // The invalid section shows only when it has rows, and the empty state only when both
        // lists are empty.
        mLlInvalid.setVisibility(mFooterAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        mLlEmpty.setVisibility(mchtList.isEmpty() && mFooterAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        //合计为各商户小计之和
        float total = 0;
        for (PlaceOrderMchtBean mcht : mchtList) {
            // Example: merchant amounts "12.50" and "30" add up to 42.5, formatted through
            // getTwoPoint after the currency sign; each amount must parse as a float.
            total += Float.parseFloat(mcht.amount);
        }
        mTvTotalPrice.setText("￥" + StringUtil.getTwoPoint(total));
        // Checkout is disabled when there are no valid merchant rows, even if invalid items
        // remain.
        mTvGoPay.setEnabled(!mchtList.isEmpty());
    }

    @Override
    public void onGoOrderSuccess(ShopCartEnsureOrderResp data) {
        // The confirmation answer is passed on as a JSON string together with the request that
        // produced it.
        NavUtils.gotoPlaceOrderActivity(getActivity(), JSON.toJSONString(data), mGoPayReq);
    }

    @Override
    public void onDeleteProductSuccess(SpcDelResp data, List<SpcDelIntBean> delList) {
        // Both delete callbacks store the server's new total and then reload the cart.
        saveCartNum(data.total);
        doNet();
    }

    @Override
    public void onDelErrorProduct(SpcDelResp data) {
        saveCartNum(data.total);
        doNet();
    }

    @Override
    public void onError(String errorMsg, int code) {
        ToastUtil.showErrorToast(getActivity(), errorMsg);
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
     * 数量改过或商品被删后重新拉购物车，小计和合计跟着变
     */
    private NumberChooseView.NumberClickListener mNumberListener = new NumberChooseView.NumberClickListener() {
        @Override
        public void onReduce(int nOri, int nCur) {
        }

        @Override
        public void onIncrease(int nOri, int nCur) {
        }

        @Override
        public void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp result, int sourceNum, int dValue) {
            // The result comes after the server has changed the quantity, so reloading brings the
            // new subtotals and total.
            doNet();
        }

        @Override
        public void onAddOrDeleteError(String error, int code, int sourceNum, int currentNum) {
        }

        @Override
        public void onDeleteProductSuccess(SpcDelResp result) {
            doNet();
        }
    };

    /**
     * 一个商户：名字、小计和它的商品
     */
    private class MchtAdapter extends BaseQuickAdapter<PlaceOrderMchtBean, BaseViewHolder> {
        MchtAdapter() {
            super(R.layout.item_shop_cart_mcht, new ArrayList<PlaceOrderMchtBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, PlaceOrderMchtBean item) {
            helper.setText(R.id.tv_provider_name, item.mcht_info.getName());
            helper.setText(R.id.tv_provider_price, item.amount_text);
            RecyclerView rlvSku = helper.getView(R.id.rlv_sku_contain);
            // Each bind of a merchant row makes a new layout manager and SkuAdapter; the row's
            // position is handed down for delete requests.
            rlvSku.setLayoutManager(new LinearLayoutManager(mContext));
            rlvSku.setNestedScrollingEnabled(false);
            rlvSku.setAdapter(new SkuAdapter(item, helper.getLayoutPosition()));
        }
    }

    /**
     * 商户下的商品：数量由 NumberChooseView 改（减到 0 时它自己确认并删除），删除按钮走 shoppingcart.del
     */
    private class SkuAdapter extends BaseQuickAdapter<PlaceOrderSkuItemBean, BaseViewHolder> {
        private PlaceOrderMchtBean mMcht;
        private int mMchtPosition;

        SkuAdapter(PlaceOrderMchtBean mcht, int mchtPosition) {
            // The merchant's own sku_list is used directly as the adapter's data.
            super(R.layout.item_shop_cart_sku, mcht.sku_list);
            mMcht = mcht;
            mMchtPosition = mchtPosition;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final PlaceOrderSkuItemBean item) {
            DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_child_product_pic), item.sku_info.getImg_url());
            helper.setText(R.id.tv_product_name, item.sku_info.getName());
            helper.setText(R.id.tv_sku_type, item.sku_info.getSpec());
            helper.setText(R.id.tv_price_value, item.mcht_sku_info.price_text);
            NumberChooseView ncv = helper.getView(R.id.view_ncv);
            ncv.setFromPosition("shopCart");
            // The quantity control starts from the item's num and its merchant sku info; the last
            // flag is true only on the own tab.
            ncv.initCheckValue(StringUtil.stringToInt(item.num), item.mcht_sku_info, true, "own".equals(mTab));
            ncv.setNumberChooseListener(mNumberListener);
            helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is kept in a field so its button handlers can dismiss it.
                    mDeleteDialog = DialogUtils.getNormalDialog(getActivity(), "", getString(R.string.product_detail_delete_message), "是", "否", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDeleteDialog.dismiss();
                            SpcDelIntBean position = new SpcDelIntBean();
                            position.mchtPosition = mMchtPosition;
                            // The layout position is read when the user confirms, not when the row
                            // was bound, so it matches the row's place at that moment.
                            position.skuPosition = helper.getLayoutPosition();
                            // Sends one merchant and sku pair with its positions; the answer comes
                            // back through onDeleteProductSuccess, which saves the count and
                            // reloads.
                            mPresenter.doShoppingCartDel(getActivity(), Collections.singletonList(delBean(mMcht.mcht_info.getMcht_id(), item.sku_info.getSku_id())),
                                    Collections.singletonList(position), mTab);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDeleteDialog.dismiss();
                        }
                    });
                    mDeleteDialog.show();
                }
            });
        }
    }
}
