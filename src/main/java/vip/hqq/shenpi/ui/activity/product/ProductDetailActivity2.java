/*
 * Shows one product with a row of option tags per property, the chosen sku's name, spec and image,
 * and a paged list of provider offers split into an inner and an outer section. initViews attaches
 * both presenters, reads the Intent extras and requests the standard info.
 * onLoadProductDetailSuccess then builds the property rows, marks the preselected options and
 * fills the list from the response's own provider page. Tag clicks store the chosen ids in
 * sparseArray and recompute which options stay clickable from mFirstMap and mSecondMap. Once a
 * full sku key resolves, page 1 of that sku's providers is requested again. A two-step dialog flow
 * collects a price and then a provider name and submits them as feedback.
 */
package vip.hqq.shenpi.ui.activity.product;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.SourceSearchBean;
import vip.hqq.shenpi.bean.response.product.MchtListBean;
import vip.hqq.shenpi.bean.response.product.ProductDetailResp;
import vip.hqq.shenpi.bean.response.product.ProductProviderBean;
import vip.hqq.shenpi.bean.response.product.PropChildBean;
import vip.hqq.shenpi.bean.response.product.PropListBean;
import vip.hqq.shenpi.bean.response.product.SkuMapItemValueBean;
import vip.hqq.shenpi.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.hqq.shenpi.bean.response.shopcar.ShoppingCartInfoResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelIntBean;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelResp;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.business.ProductDetailPresenter;
import vip.hqq.shenpi.business.ShoppingCartInfoPresenter;
import vip.hqq.shenpi.business.view.IProductDetail;
import vip.hqq.shenpi.business.view.IShoppingCarView;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.ui.adapter.ProductDetailProviderAdapter;
import vip.hqq.shenpi.ui.assist.ShopAniManager;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.view.ExpandableLinearLayout;
import vip.hqq.shenpi.view.loadmore.CustomLoadMoreView;
import vip.hqq.shenpi.widget.FlowLayout.FlowLayout;
import vip.hqq.shenpi.widget.FlowLayout.TagAdapter;
import vip.hqq.shenpi.widget.FlowLayout.TagFlowLayout;
import vip.hqq.shenpi.widget.MerchantDetailDialog;
import vip.hqq.shenpi.widget.NumberChooseView;
import vip.hqq.shenpi.widget.observablesview.ObservableRecyclerView;
import vip.hqq.shenpi.widget.observablesview.ObservableScrollViewCallbacks;
import vip.hqq.shenpi.widget.observablesview.ScrollState;
import vip.hqq.shenpi.widget.tablayout.utils.UnreadMsgUtils;
import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

/**
 * 商品详情页
 */
public class ProductDetailActivity2 extends BaseActivity implements IProductDetail, BaseQuickAdapter.RequestLoadMoreListener, IShoppingCarView ,
        AppBarLayout.OnOffsetChangedListener,ObservableScrollViewCallbacks,ProductDetailProviderAdapter.onClickNotAroundFeedBack{

    @BindView(R.id.iv_back_image)
    ImageView mIvBackImage;
    @BindView(R.id.ll_big_product_top)
    LinearLayout mLlBigProductTop;
    @BindView(R.id.iv_product_pic)
    ImageView mIvProductPic;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_sku_type)
    TextView mTvSkuType;
    @BindView(R.id.view_split)
    View mViewSplit;
    @BindView(R.id.rlv_supplier_content)
    ObservableRecyclerView mRlvSupplierContent;
    @BindView(R.id.fl_sku_type_content)
    LinearLayout mFlSkuTypeContent;
    List<ProductProviderBean> mCurrentList;
    @BindView(R.id.iv_mcht_image_right)
    ImageView mIvRightMchtImage;
    @BindView(R.id.iv_top_back_image)
    ImageView mIvTopBackImage;
    @BindView(R.id.iv_last_header_img)
    ImageView mIvLastHeaderImg;
    @BindView(R.id.tv_last_header_product_name)
    TextView mTvLastHeaderProductName;
    @BindView(R.id.tv_last_header_product_type)
    TextView mTvLastHeaderProductType;
    @BindView(R.id.ll_top_header)
    LinearLayout mLlTopHeader;
    @BindView(R.id.rtv_right_msg_product_tip)
    MsgView mRtvMsgProductTip;
    @BindView(R.id.iv_top_right_mcht_image)
    ImageView mIvTopRightMchtImage;
    @BindView(R.id.rtv_top_msg_product_tip)
    MsgView mRtvTopMsgProductTip;
    @BindView(R.id.ll_all_contain)
    CoordinatorLayout mLlAllContain;
    @BindView(R.id.abl_layout)
    AppBarLayout mAblLayout;
    private ProductDetailPresenter mProductDetailPresenter;
    private String mSpuId;
    private String mSkuId;
    /**
     * Provider page number, kept as a string. It is reset to "1" by refresh, advanced by
     * onLoadMoreRequested, and set by doLoadMoreProvider before each request. encapInnerData reads
     * it to decide whether a page without inner rows drops the header.
     */
    private String page = "1";
    /**
     * Property rows from the detail response. Index i matches child i of mFlSkuTypeContent,
     * because addPropContent appends the rows in this order.
     */
    private List<PropListBean> mPropListData;
    /**
     * Maps an sku key to its sku info. The key is a single option id, or two ids joined by ";"
     * with the smaller string first. dispTopSkuInfo reads it.
     */
    private Map<String, SkuMapItemValueBean> mSkuMap;
    /**
     * Chosen option id per property index, 0 or 1. encapSelectSku builds a key only while both
     * entries are present. skuHasSecondEncap and skuHasFirstEncap delete an entry when its option
     * gets disabled.
     */
    private SparseArray<String> sparseArray = new SparseArray<>();
    /**
     * For two-property products, maps the first part of each sku_map key to the second parts seen
     * with it. mSecondMap holds the reverse pairing. dealSkuMap fills both, and getActList merges
     * them.
     */
    private Map<String, List<String>> mFirstMap = new HashMap<>();
    private Map<String, List<String>> mSecondMap = new HashMap<>();
    private List<String> mOneList = new ArrayList<>();
    /**
     * Provider page shown last, from either source. onLoadMoreRequested reads its page, size and
     * total to decide whether another page exists.
     */
    private MchtListBean mMchtListBean;
    /**
     * Header view inflated once in initRv. It is added above the inner providers only when a page
     * has inner rows, and it carries the feedback button and the supplier count.
     */
    private View headerAroundProvider;
    private TextView mTvFeedback;
    /**
     * True once the first outer provider of the current list has been marked as the outer section
     * header. Page-1 loads reset it, so only one outer row across all pages gets isHeader.
     */
    private boolean hasOutData = false;
    private CustomDialog mPriceDialog;
    private EditText mEditPrice;
    private CustomDialog mMchtDialog;
    private EditText mEditMchtName;
    /**
     * Price entered in the first feedback dialog, with any trailing "." already removed. It is
     * sent along with the provider name in the second step.
     */
    private String mFeedbackPrice;
    private String mFeedbackMcht;
    private String standar;
    /**
     * Sku info currently shown in the header. tcEventAddShop adds its name, spec and unit to
     * add-to-cart events when it is set.
     */
    private SkuMapItemValueBean skuMapItemValueBean;
    /**
     * Set true by the provider dialog's confirm button and false by the price dialog's confirm
     * button. It decides whether onLoadProductFeedBackSuccess shows the thanks toast.
     */
    private boolean isToast;
    /**
     * The detail response while its own provider page is still the one displayed. A user sku
     * change sets it to null, so getMchtSku_id and tcClickPriceFeedback then read
     * mLoadMchtListBean instead.
     */
    private ProductDetailResp mFirstRespData;
    private boolean mRefreshItem;
    /**
     * Set when the provider dialog is confirmed with a name. The dismiss listener, which runs
     * right after, then does not submit a second feedback. A success or error callback clears it.
     */
    private boolean isCommitClick = false;
    private String sundry_verify_status;
    private CustomDialog mFirstDialog;
    private ShoppingCartInfoPresenter mShoppingCartInfoPresenter;
    private ProductDetailProviderAdapter mAdapter;
    private LinearLayoutManager mProviderManager;
    private SourceSearchBean mSource;//来源搜索 参数对象
    private MerchantDetailDialog dialog;

    /**
     * Starts the detail screen. The extra keys must match those read in initViews, and source is
     * read back with getSerializableExtra.
     */
    public static void gotoProductDetailActivity2(Context mContext, String spuId, String skuId, SourceSearchBean source) {
        Intent intent = new Intent(mContext, ProductDetailActivity2.class);
        intent.putExtra("spu_id", spuId);
        intent.putExtra("sku_id", skuId);
        intent.putExtra("extra_source", source);
        mContext.startActivity(intent);
    }

    /**
     * The presenters are attached before doNetFirst, so the standard-info request has a view to
     * report to. The list and its header come from initRv, which runs before anything touches
     * mAdapter or headerAroundProvider.
     */
    @Override
    public void initViews() {
        initToolbarLayout();

        // The base toolbar is hidden. This layout carries its own back and cart icons, in both the
        // expanded header and the collapsed top header.
        getToolbar().setVisibility(View.GONE);
        mProductDetailPresenter = new ProductDetailPresenter();
        mProductDetailPresenter.attachView(this);
        mShoppingCartInfoPresenter = new ShoppingCartInfoPresenter();
        mShoppingCartInfoPresenter.attachView(this);
        mSpuId = getIntent().getStringExtra("spu_id");
        mSkuId = getIntent().getStringExtra("sku_id");
        mSource = (SourceSearchBean) getIntent().getSerializableExtra("extra_source");
        initRv();
        shopAniManager = new ShopAniManager();
        mAblLayout.addOnOffsetChangedListener(this);
        // INVISIBLE keeps the content laid out but hidden until onLoadProductDetailSuccess makes
        // it visible.
        mLlAllContain.setVisibility(View.INVISIBLE);
        doNetFirst();
        initPriceDialog();
        initMchtDialog();
        initFirstDialog();
        // mFirstDialog must already be created by initFirstDialog before this check runs. A stored
        // verify status of "-1" shows it at once. Any other status, or none, leaves it closed.
        if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(this)) && SPUtils.getVerifyStatus(this).equals("-1")) {
            mFirstDialog.show();
        } else {
            if (mFirstDialog.isShowing()) {
                mFirstDialog.dismiss();
            }
        }
    }

    /**
     * Both cart icons get the same badge. A stored count of 3 shows 3 on each. An empty stored
     * value leaves the badges untouched, and a count of 0 or less hides them.
     */
    private void initToolbarLayout() {
        mIvRightMchtImage.setVisibility(View.VISIBLE);
        mIvTopRightMchtImage.setVisibility(View.VISIBLE);
        String data = SPUtils.getCartNum(this);
        if (!TextUtils.isEmpty(data)) {
            if (StringUtil.stringToInt(data) > 0) {
                mRtvMsgProductTip.setVisibility(View.VISIBLE);
                mRtvTopMsgProductTip.setVisibility(View.VISIBLE);
                UnreadMsgUtils.showNoDotMcht(mRtvMsgProductTip, StringUtil.stringToInt(data));
                UnreadMsgUtils.showNoDotMcht(mRtvTopMsgProductTip, StringUtil.stringToInt(data));
            } else {
                mRtvMsgProductTip.setVisibility(View.GONE);
                mRtvTopMsgProductTip.setVisibility(View.GONE);
            }
        }
        // Each cart icon first reports click_jump_cart and then opens the cart with "own".
        // tcGoToCart catches its own JSONException, so navigation still happens.
        mIvRightMchtImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tcGoToCart();
                NavUtils.gotoShopCartActivity(ProductDetailActivity2.this, "own");
            }
        });
        mIvTopRightMchtImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tcGoToCart();
                NavUtils.gotoShopCartActivity(ProductDetailActivity2.this, "own");
            }
        });
    }

    /**
     * Reports the cart-icon click with from = "productDetail". A JSONException from put is only
     * printed.
     */
    private void tcGoToCart() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "productDetail");
            TCEventHelper.onEvent(this, "click_jump_cart", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the provider list and its adapter. The expand callback works as an accordion, and the
     * add-to-cart callback reports the event and plays the flying-icon animation.
     */
    private void initRv() {
        mProviderManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new ProductDetailProviderAdapter(this, new ArrayList<ProductProviderBean>(), new ProductDetailProviderAdapter.ExpandToggleListener() {
            @Override
            public void onExpandToggleClick(BaseViewHolder helper, ProductProviderBean item) {
                // Only one store panel stays open. Every bound row except the tapped one
                // collapses, and the tapped one toggles. getViewByPosition returns null for rows
                // that are not bound, so those are skipped.
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    ExpandableLinearLayout expandableLinearLayout = (ExpandableLinearLayout) mAdapter.getViewByPosition(i, R.id.ebll_store);
                    if (expandableLinearLayout == null) {
                        continue;
                    }
                    if (i != helper.getLayoutPosition()) {
                        expandableLinearLayout.collapse();
                    } else {
                        expandableLinearLayout.toggle();
                    }
                }
            }

            @Override
            public void onAddShopCartAnim(BaseViewHolder helper, int count, int type, String shopType, ProductProviderBean item) {
                // Both "add" and "reduce" are reported. Only "add" starts the animation, from the
                // number chooser's add button.
                tcEventAddShop(item, helper.getLayoutPosition(), shopType);

                numberChooseView = (NumberChooseView) helper.getView(R.id.view_ncv);
                if (shopType.equals("add")) {
                    startAddShopCartAnim(numberChooseView.getAddView());
                }
            }
        });
        mProviderManager.setSmoothScrollbarEnabled(true);
        mProviderManager.setAutoMeasureEnabled(true);
        // Binding load-more to the RecyclerView makes the adapter call onLoadMoreRequested as the
        // end of the list is reached.
        mAdapter.setOnLoadMoreListener(this, mRlvSupplierContent);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRlvSupplierContent.setLayoutManager(mProviderManager);
        mRlvSupplierContent.setAdapter(mAdapter);
        mRlvSupplierContent.setHasFixedSize(true);
        // Inflated with no parent and held here. encapInnerData attaches it as the adapter header
        // only for pages that have inner providers.
        headerAroundProvider = LayoutInflater.from(this).inflate(R.layout.header_rv_around_provider, null);
        mTvFeedback = headerAroundProvider.findViewById(R.id.tv_feedback);

        // A verify status of "-1" greys the feedback button and marks it unclickable.
        // initListeners later sets a click listener, and View.setOnClickListener makes a view
        // clickable again, so that listener checks the same status and returns early.
        if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(this)) && SPUtils.getVerifyStatus(this).equals("-1")) {
            headerAroundProvider.findViewById(R.id.iv_left).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_product_detail_feedback_unclick));
            mTvFeedback.setBackgroundResource(R.drawable.shape_product_button_bg_c0c0c0);
            mTvFeedback.setClickable(false);
        } else {
            headerAroundProvider.findViewById(R.id.iv_left).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_product_detail_feedback));
            mTvFeedback.setBackgroundResource(R.drawable.shape_register_button_bg);
            mTvFeedback.setClickable(true);
        }
        // Lets the adapter header stay visible while the empty view is shown, so the header
        // survives a provider page with no rows.
        mAdapter.setHeaderAndEmpty(true);
        mRlvSupplierContent.setScrollViewCallbacks(this);
        // 列表滚回顶部时展开appbar
        mRlvSupplierContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Lists of 5 or fewer adapter items skip the auto-expand. Longer lists expand the
                // app bar, with animation, once scrolling stops with position 0 fully visible.
                if (mAdapter == null || mAdapter.getItemCount() <= 5) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取第一个条目的索引
                    int tem = mProviderManager.findFirstCompletelyVisibleItemPosition();
                    if (tem == 0) {
                        mAblLayout.setExpanded(true,true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


    }

    private void notifyAdapterData(ProductProviderBean select) {
        //起始当前的找到相同的进行替换

        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            List<ProductProviderBean> tempList = new ArrayList<>();
            for (ProductProviderBean t : mAdapter.getData()) {
                if(t.mcht_info == null ||TextUtils.isEmpty(t.mcht_info.getMcht_id())){
                    continue;
                }
                if(select.mcht_info != null && !TextUtils.isEmpty(select.mcht_info.getMcht_id())){
                    if (t.mcht_info.getMcht_id().equals(select.mcht_info.getMcht_id())) {
                        tempList.add(select);
                    } else {
                        tempList.add(t);
                    }
                }
            }
            mAdapter.replaceData(tempList);
        }
    }

    private void tcEventStore(ProductProviderBean item) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mcht_id",item.mcht_info!=null&&item.mcht_info.getMcht_id()!=null?item.mcht_info.getMcht_id():"");
            jsonObject.put("mcht_name", item.mcht_info.getName());
            TCEventHelper.onEvent(this, "product_detail_enterShop", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports add or reduce for a provider row. sku fields come from the sku shown in the header,
     * when one is resolved. mcht_list_index is the row's layout position as a string, so row 2
     * gives "2".
     */
    private void tcEventAddShop(ProductProviderBean item, int layoutPosition, String shopType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", item.mcht_sku_info.sku_id);
            jsonObject.put("mcht_id", item.mcht_info.getMcht_id());
            jsonObject.put("mcht_name", item.mcht_info.getName());
            if (skuMapItemValueBean != null) {
                jsonObject.put("sku_name", skuMapItemValueBean.getName());
                jsonObject.put("sku_spec", skuMapItemValueBean.getSpec());
                jsonObject.put("sku_unit", skuMapItemValueBean.getCs_unit());
            }
            jsonObject.put("mcht_list_index", layoutPosition + "");

            if (shopType.equals("reduce")) {
                jsonObject.put("type", "reduce");
            } else if (shopType.equals("add")) {
                jsonObject.put("type", "add");
            }
            TCEventHelper.onEvent(this, "product_detail_addCart", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private ImageView buyImg;
    private ShopAniManager shopAniManager;

    /**
     * The start point is the add button's position in window coordinates. A fresh ImageView is
     * made for each tap, so taps in quick succession each fly their own icon.
     */
    private void startAddShopCartAnim(View numberChooseView) {
        int[] BuyImgStartLocation = new int[2];
        int[] mTarPtlSta = new int[2];
        numberChooseView.getLocationInWindow(BuyImgStartLocation);
        mIvRightMchtImage.getLocationInWindow(mTarPtlSta);
        mIvTopRightMchtImage.getLocationInWindow(mTarPtlSta);
        buyImg = new ImageView(this);// buyImg是动画的图片
        buyImg.setImageResource(R.mipmap.ic_shop_anm_icon);// 设置buyImg的图片

        shopAniManager.setAnim(ProductDetailActivity2.this, buyImg, BuyImgStartLocation, mTarPtlSta);// 开始执行动画
        shopAniManager.setOnAnimListener(new ShopAniManager.AnimListener() {
            @Override
            public void setAnimEnd(ShopAniManager shopAniManager) {

            }

            @Override
            public void setAnimBegin(ShopAniManager shopAniManager) {

            }
        });
    }

    /**
     * 初始化商户相关dialog
     */
    private void initMchtDialog() {
        // Second feedback step. An empty name shows the error icon, which handler message 1 hides
        // again 2000 ms later. A non-empty name reports the event, submits the price, the name and
        // the first provider's sku id, then closes the dialog.
        mMchtDialog = DialogUtils.getEditLimitDialogNoCancel(this, "我常进货的供应商是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isToast = true;
                mFeedbackMcht = (StringUtil.isEmpty(mEditMchtName.getText().toString().trim())) ? "" : mEditMchtName.getText().toString().trim();
                if (StringUtil.isEmpty(mFeedbackMcht)) {
                    mIvErrorMcht.setVisibility(View.VISIBLE);
                    mVisibilityHandler.sendEmptyMessageDelayed(1, 2000);
                } else {
                    // Set before dismiss() so the dismiss listener, which runs during that call,
                    // sees that this path already submitted.
                    isCommitClick = true;
                    tcMchtFeedback(mFeedbackPrice, mFeedbackMcht);
                    mEditMchtName.setText("");
                    mProductDetailPresenter.doProductFeedBack(ProductDetailActivity2.this, SPUtils.getUserUid(ProductDetailActivity2.this), mFeedbackPrice, mFeedbackMcht, getMchtSku_id());
                    mMchtDialog.dismiss();
                }
            }
        });
        // Runs on every dismissal, including the confirm path. Without a confirmed name, the
        // stored price is still submitted, with an empty provider name. The thanks toast is shown
        // on every dismissal.
        mMchtDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mEditMchtName.setText("");
                if (!isCommitClick) {
                    tcMchtFeedback(mFeedbackPrice, mFeedbackMcht);
                    mProductDetailPresenter.doProductFeedBack(ProductDetailActivity2.this, SPUtils.getUserUid(ProductDetailActivity2.this), mFeedbackPrice, "", getMchtSku_id());
                }
                ToastUtil.showMessageToast(ProductDetailActivity2.this, -1, "感谢反馈\n我们将持续更新低价供应商");
            }
        });
        // Looked up after the dialog exists. This dialog's layout uses the same view ids as the
        // price dialog's.
        mIvErrorMcht = (ImageView) mMchtDialog.getView(R.id.iv_error_price);
        mEditMchtName = (EditText) mMchtDialog.getView(R.id.et_dialog_price);
    }

    /**
     * Picks the sku id of the first provider, preferring the inner list over the outer. It reads
     * from the detail response while mFirstRespData is set and from the last loaded page
     * otherwise, and returns "" when neither has a provider.
     */
    private String getMchtSku_id() {
        String sku_id = "";
        if (null != mFirstRespData) {
            if (mFirstRespData.mcht_pagination.inner != null&&mFirstRespData.mcht_pagination.inner.size()>0) {
                sku_id = mFirstRespData.mcht_pagination.inner.get(0).mcht_sku_info.sku_id;
            } else if (mFirstRespData.mcht_pagination.outer != null&&mFirstRespData.mcht_pagination.outer.size()>0) {
                sku_id = mFirstRespData.mcht_pagination.outer.get(0).mcht_sku_info.sku_id;
            }
        } else if (null != mLoadMchtListBean) {
            if (mLoadMchtListBean.inner != null&&mLoadMchtListBean.inner.size()>0) {
                sku_id = mLoadMchtListBean.inner.get(0).mcht_sku_info.sku_id;
            } else if (mLoadMchtListBean.outer != null&&mLoadMchtListBean.outer.size()>0) {
                sku_id = mLoadMchtListBean.outer.get(0).mcht_sku_info.sku_id;
            }
        }
        return sku_id;
    }

    /**
     * 初始点击失败位置
     */
    private ImageView mIvErrorPrice;
    /**
     * Error icon in the provider-name dialog. A message with what == 1 on mVisibilityHandler hides
     * it again.
     */
    private ImageView mIvErrorMcht;
    private MsgView rtvMsgProductTip;
    private NumberChooseView numberChooseView;
    private ImageView rightImage;

    /**
     * 初始化价格dialog
     */
    private void initPriceDialog() {
        // First feedback step. Rejected input shows the error icon for 2000 ms. Accepted input is
        // stored, reported, cleared, and hands over to the provider dialog.
        mPriceDialog = DialogUtils.getEditDialogNoCancel(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared at the price step. Only confirming the provider dialog sets it again,
                // which makes the success callback toast.
                isToast = false;
                if (StringUtil.isEmpty(mEditPrice.getText().toString().trim())) {
                    mIvErrorPrice.setVisibility(View.VISIBLE);
                    mVisibilityHandler.sendEmptyMessageDelayed(0, 2000);
                } else {
                    // Rejects a value such as "0.00" ("0." followed by digits that parse to 0) and
                    // any value starting with ".". "0.5" and "12" pass. "0." is only 2 characters
                    // long, so it passes and becomes "0" below.
                    if ((mEditPrice.getText().toString().trim().startsWith("0.") && mEditPrice.getText().toString().trim().length() > 2 && Float.parseFloat(mEditPrice.getText().toString().trim()) == 0.0f) || mEditPrice.getText().toString().trim().substring(0, 1).equals(".")) {
                        mIvErrorPrice.setVisibility(View.VISIBLE);
                        mVisibilityHandler.sendEmptyMessageDelayed(0, 2000);
                    } else {
                        mIvErrorPrice.setVisibility(View.INVISIBLE);
                        String temp = mEditPrice.getText().toString().trim();
                        // A trailing point is dropped, so "12." is stored as "12".
                        if (temp.endsWith(".")) {
                            mFeedbackPrice = temp.substring(0, temp.length() - 1);
                        } else {
                            mFeedbackPrice = temp;
                        }
                        tcPriceFeedback(mFeedbackPrice);
                        mEditPrice.setText("");
                        mPriceDialog.dismiss();
                        mMchtDialog.show();
                        // The keyboard for the provider field is requested 500 ms after that
                        // dialog opens. The timer cancels itself after one run so its thread ends.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                InputMethodManager inputManager = (InputMethodManager) mEditMchtName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(mEditMchtName, 0);
                                timer.cancel();
                            }
                        }, 500);

                    }

                }
            }
        });
        mIvErrorPrice = (ImageView) mPriceDialog.getView(R.id.iv_error_price);
        mEditPrice = (EditText) mPriceDialog.getView(R.id.et_dialog_price);
        // Any dismissal, confirmed or not, clears the price field.
        mPriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mEditPrice.setText("");
            }
        });
        // Normalises the price while it is typed. Each setText here runs this watcher again on the
        // new text, which then passes the checks.
        mEditPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is cleared at once.
                if (s.toString().trim().startsWith(".") && s.toString().trim().length() == 1) {
                    mEditPrice.setText("");
                }
                // Keeps at most two decimals. "1.234" has 3 digits after the point, so it becomes
                // "1.23" with the cursor at the end. The checks below run on the cut text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEditPrice.setText(s);
                        mEditPrice.setSelection(s.length());
                    }
                }
                // Leading zeros: "00" becomes "0", "05" becomes "5", and "0." is left so a decimal
                // can follow.
                if (s.toString().trim().startsWith("0")) {
                    if (s.toString().trim().length() > 1) {
                        if (s.toString().trim().substring(1, 2).equals("0")) {
                            mEditPrice.setText("0");
                            mEditPrice.setSelection(1);
                        } else if (!s.toString().trim().substring(1, 2).equals(".")) {
                            mEditPrice.setText(s.toString().trim().substring(1, 2));
                            mEditPrice.setSelection(1);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    /**
     * Created as a field of the activity, so it runs its messages on the thread that created the
     * activity. what 0 hides the price error icon and what 1 hides the provider error icon.
     */
    private Handler mVisibilityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mIvErrorPrice != null) {
                        mIvErrorPrice.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1:
                    if (mIvErrorMcht != null) {
                        mIvErrorMcht.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
            // Runs after the switch for either message, so the price icon is hidden whenever any
            // message arrives.
            if(mIvErrorPrice != null) {
                mIvErrorPrice.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Left button only closes the dialog. Right button opens authentication with "" and leaves the
     * dialog open.
     */
    private void initFirstDialog() {
        mFirstDialog = DialogUtils.getNoTitleDialog(this, "", "还差最后一步就可查看所有报价", "不需要低价", "去认证看价格", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFirstDialog.isShowing()) {
                    mFirstDialog.dismiss();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.gotoAuthenticationActivity(ProductDetailActivity2.this, "");
            }
        });
    }

    /**
     * Needs mAdapter and mTvFeedback from initRv. setOnFeedBack routes row feedback clicks to
     * onClickFeedBack.
     */
    @Override
    public void initListeners() {
        mIvBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftBackClick();
            }
        });
        mIvTopBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftBackClick();
            }
        });
        mAdapter.setOnFeedBack(this);
        mTvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the "-1" check from initRv, because setting this listener has made the
                // button clickable again.
                if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(ProductDetailActivity2.this))) {
                    if (SPUtils.getVerifyStatus(ProductDetailActivity2.this).equals("-1")) {
                        return;
                    }
                }

                tcClickPriceFeedback();
                mPriceDialog.show();
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) mEditPrice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(mEditPrice, 0);
                        timer.cancel();
                    }
                }, 500);
            }
        });
    }

    /**
     * Attaches tag click handlers for one or two property rows. Products with more rows get no
     * handlers here.
     */
    private void setListener() {
        if (mFlSkuTypeContent.getChildCount() > 0) {
            if (mFlSkuTypeContent.getChildCount() == 1) {
                LinearLayout chilLl = (LinearLayout) mFlSkuTypeContent.getChildAt(0);
                final TagFlowLayout tagFlowLayout = chilLl.findViewById(R.id.tll_prop_detail_content);
                final TagAdapter<PropChildBean> adapter = tagFlowLayout.getAdapter();
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Tags that are selected (1) or disabled (2) ignore clicks. Returning
                        // false leaves the tag view's own selection unchanged.
                        if (adapter.getItem(position).selected == 1 || adapter.getItem(position).selected == 2) {
                            return false;
                        }
                        // Dropping the first response makes feedback lookups use the providers
                        // loaded for the new sku. The row stays unclickable until
                        // dispProviderList's timer, onLoadMoreRequested's end branch or onError
                        // makes it clickable again.
                        mFirstRespData = null;
                        tagFlowLayout.setClickable(false);
                        setOneChange(position, adapter);
                        sparseArray.put(0, adapter.getItem(position).id);
                        dispTopSkuInfo(sparseArray.get(0), true);
                        return true;
                    }
                });
            }

            // With two rows, only an already selected option ignores clicks. Each click marks the
            // choice, restricts the other row and tries to build a full key. A null key leaves
            // dispTopSkuInfo on its fallback branch.
            if (mFlSkuTypeContent.getChildCount() == 2) {

                LinearLayout chilL1 = (LinearLayout) mFlSkuTypeContent.getChildAt(0);

                final TextView textView1 = chilL1.findViewById(R.id.tv_prop_red_title);
                final TagFlowLayout tagFlowLayout1 = chilL1.findViewById(R.id.tll_prop_detail_content);
                final TagAdapter<PropChildBean> adapter1 = tagFlowLayout1.getAdapter();

                LinearLayout chilL2 = (LinearLayout) mFlSkuTypeContent.getChildAt(1);
                final TextView textView2 = chilL2.findViewById(R.id.tv_prop_red_title);
                final TagFlowLayout tagFlowLayout2 = chilL2.findViewById(R.id.tll_prop_detail_content);
                final TagAdapter<PropChildBean> adapter2 = tagFlowLayout2.getAdapter();

                tagFlowLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Passes the reminder views swapped, because selectOneChange takes the
                        // other row's reminder first.
                        if (adapter1.getItem(position).selected == 1) {
                            return false;
                        }
                        selectOneChange(adapter1, position, textView2, textView1, adapter2);
                        String code = encapSelectSku();
                        dispTopSkuInfo(code, true);
                        return true;
                    }
                });
                tagFlowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        if (adapter2.getItem(position).selected == 1) {
                            return false;
                        }
                        selectTwoChange(adapter1, position, textView1, textView2, adapter2);
                        String code = encapSelectSku();
                        dispTopSkuInfo(code, true);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Order follows String.compareTo, the same order Arrays.sort gives in splitSortSkuMapKey, so
     * "12" then "11" also yields "11;12". The key stays null unless both properties have a choice.
     */
    private String encapSelectSku() {
        String code = null;//组装组码的规则  若schemaid0  11  schemaid1 12 则组码为  11;12
        if (sparseArray.size() == 2) {
            String first = sparseArray.get(0);
            String second = sparseArray.get(1);
            int flag = first.compareTo(second);
            if (flag > 0) {
                code = second + ";" + first;
            } else {
                code = first + ";" + second;
            }
        }
        return code;
    }

    @Override
    public void initData() {
    }

    /**
     * Set by bus events and cleared by onPause. Only events that arrive between onPause and the
     * next onResume cause a reload.
     */
    private boolean isNeedRefresh;

    /**
     * Calls refresh before super.onResume, so the reload starts as the screen comes back.
     */
    @Override
    protected void onResume() {
        refresh();
        super.onResume();
    }

    /**
     * 每次跳转后这里回调修改选中状态
     */
    private void refresh() {
        // The reload starts from scratch. Selected counts in the adapter are cleared, paging
        // restarts at "1", the outer header can be marked again, and standard info is requested
        // again, which rebuilds every row.
        if (isNeedRefresh) {
            mAdapter.numProductArray.clear();
            page = "1";
            hasOutData = false;
            doNetFirst();
        }
    }

    @Override
    protected void onPause() {
        isNeedRefresh = false;
        super.onPause();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * LOGIN_SUCCESS only schedules a reload. CHANGE_SHOP_CART_NUMBER carries the count as a
     * String. A non-zero count is saved and shown on both badges. Zero hides them without saving.
     * Both cases schedule a reload.
     */
    @Override
    protected void receiveMainEvent(EventObj event) {
        switch (event.getEvent()) {
            case LOGIN_SUCCESS:
                isNeedRefresh = true;
                break;

            case CHANGE_SHOP_CART_NUMBER:
                String data = (String) event.getData();
                if (StringUtil.stringToInt(data) != 0) {
                    SPUtils.saveCartNum(this, data);
                    mRtvMsgProductTip.setVisibility(View.VISIBLE);
                    mRtvTopMsgProductTip.setVisibility(View.VISIBLE);
                    UnreadMsgUtils.showNoDotMcht(mRtvMsgProductTip, StringUtil.stringToInt(data));
                    UnreadMsgUtils.showNoDotMcht(mRtvTopMsgProductTip, StringUtil.stringToInt(data));
                } else {
                    mRtvMsgProductTip.setVisibility(View.GONE);
                    mRtvTopMsgProductTip.setVisibility(View.GONE);
                }
                isNeedRefresh = true;
                break;
        }
    }

    /**
     * The standard-info request for the current spu and sku. Both the first load and refresh go
     * through here.
     */
    private void doNetFirst() {
        mProductDetailPresenter.doProductStandardInfo(this, mSpuId, mSkuId);
    }

    @Override
    protected void noNetRefresh() {
        doNetFirst();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_product_detail_layout;
    }

    /**
     * Shared error path for every request made by the presenters. It hides loading, allows a new
     * provider-dialog submit, stops the load-more footer and makes a single property row clickable
     * again after a tag click.
     */
    @Override
    public void onError(String errordesc, int errorCode) {
        LogUtil.d("gaojianhui", "onError");
        hideLoading();
        if (isCommitClick) {
            isCommitClick = false;
        }
        if (null != mAdapter) {
            mAdapter.loadMoreEnd();
        }
        if (mFlSkuTypeContent != null && mFlSkuTypeContent.getChildCount() > 0) {
            if (mFlSkuTypeContent.getChildCount() == 1) {
                LinearLayout chilLl = (LinearLayout) mFlSkuTypeContent.getChildAt(0);
                final TagFlowLayout tagFlowLayout = chilLl.findViewById(R.id.tll_prop_detail_content);
                tagFlowLayout.setClickable(true);
            }
        }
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
     * The order matters. Rows are rebuilt first, because displaySelect, displayUnClickable and
     * setListener look them up by child index. The sku map is split before displayUnClickable
     * reads getActList. The provider list is filled last from the response's own page.
     */
    @Override
    public void onLoadProductDetailSuccess(ProductDetailResp bean) {
        hideErrorView();
        if (null != mLlAllContain) {
            mLlAllContain.setVisibility(View.VISIBLE);
        }

        this.sundry_verify_status = bean.sundry_verify_status;
        if (null != mAdapter) {
            if (!TextUtils.isEmpty(bean.sundry_verify_status)) {
                mAdapter.setStoreStatus(this.sundry_verify_status);
            }
        }
        mFirstRespData = bean;
        mSkuMap = bean.sku_map;
        mPropListData = bean.prop_list;
        if (null != mFlSkuTypeContent) {
            // Clears old rows so a refresh rebuilds them instead of appending.
            mFlSkuTypeContent.removeAllViews();
        }
        if (mPropListData != null && mPropListData.size() > 0) {
            for (int i = 0; i < mPropListData.size(); i++) {
                addPropContent(mPropListData.get(i));
            }
        }

        MchtListBean mcht_pagination = bean.mcht_pagination;
        // Only two-property products need the split maps. With one property, each sku_map key is a
        // single option id and is read directly.
        if (null != bean.sku_map && bean.sku_map.size() > 0) {
            if (mPropListData != null) {
                if (mPropListData.size() == 2) {
                    //切割sku map
                    dealSkuMap(bean.sku_map);
                } else if (mPropListData.size() == 1) {

                }
            }
        }
        if (!StringUtil.isEmpty(bean.selected)) {
            // The selected string is turned into sku_map key form, so "21;11" becomes "11;21".
            // dismiss is false here, which updates the header without requesting providers.
            String actSkuKey = splitSortSkuMapKey(bean.selected);
            dispTopSkuInfo(actSkuKey, false);
        }
        displaySelect(bean.selected, mPropListData);
        displayUnClickable(bean.sku_map, mPropListData);
        setListener();
        if (null != mcht_pagination) {
            dispProviderListStand(mcht_pagination);
        }
    }

    private void tcEvent(SkuMapItemValueBean bean, boolean flag) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", mSkuId);
            jsonObject.put("sku_name", bean.getName());
            jsonObject.put("sku_spec", bean.getSpec());
            jsonObject.put("sku_unit", bean.getCs_unit());
            if (flag) {
                if (null != mMchtListBean) {
                    if (mMchtListBean.inner.size() > 0 || mMchtListBean.outer.size() > 0) {
                        jsonObject.put("is_quoted", "1");
                    } else {
                        jsonObject.put("is_quoted", "0");
                    }
                } else {
                    jsonObject.put("is_quoted", "0");
                }
            } else {
                if (null != mFirstRespData.mcht_pagination) {
                    if (mFirstRespData.mcht_pagination.inner.size() > 0 || mFirstRespData.mcht_pagination.outer.size() > 0) {
                        jsonObject.put("is_quoted", "1");
                    } else {
                        jsonObject.put("is_quoted", "0");
                    }

                } else {
                    jsonObject.put("is_quoted", "0");
                }
            }
            if (null != mSource) {
                jsonObject.put("is_from_search", mSource.source);
                jsonObject.put("search_key", mSource.key);
                jsonObject.put("search_list_index", mSource.position);
            } else {
                jsonObject.put("is_from_search", "0");
            }
            TCEventHelper.onEvent(this, "BrowseDetail", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Last provider page passed to onLoadSkuMchtSuccess. getMchtSku_id and tcClickPriceFeedback
     * fall back to it once mFirstRespData is null.
     */
    private MchtListBean mLoadMchtListBean;

    /**
     * Shows the provider page embedded in the detail response, inner rows before outer rows.
     * encapInnerData must run first so encapOutData sees whether the header was attached.
     */
    private void dispProviderListStand(MchtListBean mcht_pagination) {
        mMchtListBean = mcht_pagination;
        List<ProductProviderBean> innerList = encapInnerData(mcht_pagination);
        List<ProductProviderBean> outList = encapOutData(mcht_pagination);

        if (adapterList == null) {
            adapterList = new ArrayList<>();
        }
        adapterList.clear();
        adapterList.addAll(innerList);
        adapterList.addAll(outList);
        if (adapterList.size() > 0) {
            // Page "1" replaces the list and later pages append.
            if (mcht_pagination.page.equals("1")) {
                mAdapter.replaceData(adapterList);
            } else {
                mAdapter.addAllData(adapterList);
            }
            // A short page ends loading. With size "20", 20 rows call loadMoreComplete and 12 rows
            // call loadMoreEnd.
            if (adapterList.size() < StringUtil.stringToInt(mcht_pagination.size)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            // An empty first page shows the empty view, and an empty later page marks the load as
            // failed.
            if (mcht_pagination.page.equals("1")) {
                showEmptyView();
            } else {
                mAdapter.loadMoreFail();
            }
        }
        LogUtil.d("gaojianhui", "stand" + adapterList.size());
    }

    /**
     * Same fill logic as dispProviderListStand, for pages loaded after a sku change or load-more.
     * It also ends the loading state and makes the single property row clickable again.
     */
    private void dispProviderList(MchtListBean mcht_pagination) {
        mMchtListBean = mcht_pagination;
        List<ProductProviderBean> innerList = encapInnerData(mcht_pagination);
        List<ProductProviderBean> outList = encapOutData(mcht_pagination);

        if (adapterList == null) {
            adapterList = new ArrayList<>();
        }
        adapterList.clear();
        adapterList.addAll(innerList);
        adapterList.addAll(outList);
        if (adapterList.size() > 0) {
            if (mcht_pagination.page.equals("1")) {
                mAdapter.replaceData(adapterList);
            } else {
                mAdapter.addAllData(adapterList);
            }
            if (adapterList.size() < StringUtil.stringToInt(mcht_pagination.size)) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            LogUtil.d("gaojianhui", "standTimer1111" + adapterList.size());
        } else {
            if (mcht_pagination.page.equals("1")) {
                showEmptyView();
            } else {
                mAdapter.loadMoreFail();
            }
            LogUtil.d("gaojianhui", "standTimer2222" + adapterList.size());
        }
        //请求完成一秒后再恢复点击并隐藏loading 防止切换的过程中快速触发请求
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (null != mFlSkuTypeContent && mFlSkuTypeContent.getChildCount() > 0) {
                    if (mFlSkuTypeContent.getChildCount() == 1) {
                        LinearLayout chilLl = (LinearLayout) mFlSkuTypeContent.getChildAt(0);
                        final TagFlowLayout tagFlowLayout = chilLl.findViewById(R.id.tll_prop_detail_content);
                        tagFlowLayout.setClickable(true);
                    }
                }
                hideLoading();
            }
        }, 1000);
        LogUtil.d("gaojianhui", "standTimer" + adapterList.size());


    }

    /**
     * Reused buffer for one page of rows. It is cleared before each page and handed to the
     * adapter.
     */
    private List<ProductProviderBean> adapterList = new ArrayList<>();

    /**
     * Marks outer rows with type 1. The first outer row since hasOutData was reset gets isHeader
     * and outer_text. It also gets isNotAroundFeedBack when no header view is attached and the
     * page has no inner rows. Later outer rows, including those on later pages, have isHeader
     * false.
     */
    private List<ProductProviderBean> encapOutData(MchtListBean mcht_pagination) {
        List<ProductProviderBean> typeList = new ArrayList<>();
        if (mcht_pagination.outer != null && mcht_pagination.outer.size() > 0) {
            for (int i = 0; i < mcht_pagination.outer.size(); i++) {
                if (hasOutData) {
                    ProductProviderBean bean = mcht_pagination.outer.get(i);
                    bean.type = 1;
                    bean.isHeader = false;
                    typeList.add(bean);
                } else {
                    hasOutData = true;
                    ProductProviderBean bean = mcht_pagination.outer.get(i);
                    bean.type = 1;
                    bean.isHeader = true;
                    // Example: a page with 3 inner and 2 outer rows already has the header
                    // attached, so the first outer row gets isHeader but not isNotAroundFeedBack.
                    if (mAdapter.getHeaderLayoutCount() <= 0 && (mcht_pagination.inner == null || mcht_pagination.inner.size() <= 0)) {
                        bean.isNotAroundFeedBack = true;
                    }
                    bean.notAroundHeader = mcht_pagination.outer_text;
                    typeList.add(bean);
                }
            }
        }
        return typeList;
    }

    /**
     * Marks inner rows with type 0, attaches the header once, and writes the total into it, so
     * total "8" shows "共8家供应商比价". With no inner rows, only a page-1 load removes the header, and
     * later pages keep it.
     */
    private List<ProductProviderBean> encapInnerData(MchtListBean mcht_pagination) {
        List<ProductProviderBean> typeList = new ArrayList<>();
        if (mcht_pagination.inner != null && mcht_pagination.inner.size() > 0) {
            if (mAdapter != null && mAdapter.getHeaderLayoutCount() <= 0) {
                mAdapter.addHeaderView(headerAroundProvider);
            }
            TextView tv_header_around = headerAroundProvider.findViewById(R.id.tv_header_around_provider);
            tv_header_around.setText("共" + mcht_pagination.total + "家供应商比价");
            for (int i = 0; i < mcht_pagination.inner.size(); i++) {
                ProductProviderBean bean = mcht_pagination.inner.get(i);
                bean.type = 0;
                typeList.add(bean);
            }
        } else {
            if (page.equals("1")) {
                mAdapter.removeHeaderView(headerAroundProvider);
            }
        }
        return typeList;
    }

    /**
     * Inflated once on first use and reused. doLoadMoreProvider hides it with GONE, which is why
     * showEmptyView sets it VISIBLE again.
     */
    private View emptyView;

    /**
     * Clears every provider row and installs the empty view with the provider-empty image and
     * message.
     */
    private void showEmptyView() {
        mAdapter.clear();
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_search_empty, null);
        }
        emptyView.setVisibility(View.VISIBLE);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty_pic);
        emptyImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_provider_empty));
        TextView emptyText = emptyView.findViewById(R.id.tv_empty_text);
        emptyText.setText(getString(R.string.product_detail_empty_message));
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * Keeps the page as the fallback source for sku id and price, then displays it.
     */
    @Override
    public void onLoadSkuMchtSuccess(MchtListBean bean) {
        mLoadMchtListBean = bean;
        dispProviderList(bean);
    }

    /**
     * Clears the submit flag either way. The toast appears only when the provider dialog's confirm
     * button was used.
     */
    @Override
    public void onLoadProductFeedBackSuccess() {
        if (isCommitClick) {
            isCommitClick = false;
        }
        if (isToast) {
            ToastUtil.showMessageToast(this, -1, "感谢反馈\n我们将持续更新低价供应商");
        }
    }

    /**
     * Feeds every sku_map key into the two pairing maps.
     */
    private void dealSkuMap(Map<String, SkuMapItemValueBean> skuMap) {
        Iterator<String> it = skuMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            //这里的封装需要注意一下
            splitByDot(key);
        }
    }

    /*
    封装了map map应该是 schemId为key 对应的sku 为value封装的集合
     */

    private void splitByDot(String key) {
        // Each key must contain ";". "11;21" adds "21" under "11" in mFirstMap and "11" under "21"
        // in mSecondMap. A key seen twice adds the same partner twice, which contains checks do
        // not notice.
        String[] splits = key.split(";");
        String splitOne = splits[0];
        String splitTwo = splits[1];
        if (mFirstMap.containsKey(splitOne)) {
            mFirstMap.get(splitOne).add(splitTwo);
        } else {
            List<String> list = new ArrayList<>();
            list.add(splitTwo);
            mFirstMap.put(splitOne, list);
        }
        if (mSecondMap.containsKey(splitTwo)) {
            mSecondMap.get(splitTwo).add(splitOne);
        } else {
            List<String> list = new ArrayList<>();
            list.add(splitOne);
            mSecondMap.put(splitTwo, list);
        }
    }

    /**
     * 初始化后显示
     *
     * @param prop_list
     */

    private void displaySelect(String code, List<PropListBean> prop_list) {
        // The ids are split on ";", so their order in code does not matter. Only selected = 1 is
        // set here, and displayUnClickable then marks the other options. An empty code selects
        // nothing.
        if (!StringUtil.isEmpty(code)) {
            if (mFlSkuTypeContent.getChildCount() > 0 && (null != prop_list && prop_list.size() > 0)) {

                String standarCode = code;
                for (int i = 0; i < mFlSkuTypeContent.getChildCount(); i++) {
                    LinearLayout chilL1 = (LinearLayout) mFlSkuTypeContent.getChildAt(i);
                    TagFlowLayout child = chilL1.findViewById(R.id.tll_prop_detail_content);
                    TagAdapter adapter = child.getAdapter();
                    PropListBean propListBean = prop_list.get(i);
                    for (int j = 0; j < propListBean.list.size(); j++) {
                        // Chooses in each property the first option whose id is one of the ids in
                        // code. It records that id in sparseArray under the property index and its
                        // val in standar.
                        if (!Arrays.asList(standarCode.split(";")).contains(propListBean.list.get(j).id)) {
                            continue;
                        }
                        propListBean.list.get(j).selected = 1;
                        standar = propListBean.list.get(j).val;
                        sparseArray.put(i, propListBean.list.get(j).id);
                        adapter.notifyDataChanged();
                        break;
                    }

                }
            }
        }

    }

    /**
     * One property: options whose id is not a sku_map key become 2, and the rest become 0 unless
     * selected. With keys "11" and "13" and options 11, 12 and 13, option 12 is disabled. Two
     * properties: nothing changes unless both choices are recorded.
     */
    private void displayUnClickable(Map<String, SkuMapItemValueBean> sku_map, List<PropListBean> prop_list) {
        if (mFlSkuTypeContent.getChildCount() > 0) {
            if (mFlSkuTypeContent.getChildCount() == 1) {
                PropListBean propListBean = prop_list.get(0);
                LinearLayout chilL1 = (LinearLayout) mFlSkuTypeContent.getChildAt(0);
                final TagFlowLayout child1 = chilL1.findViewById(R.id.tll_prop_detail_content);
                TagAdapter adapter1 = child1.getAdapter();
                for (int i = 0; i < adapter1.getCount(); i++) {
                    if (!sku_map.containsKey(propListBean.list.get(i).id)) {
                        propListBean.list.get(i).selected = 2;
                    } else {
                        if (propListBean.list.get(i).selected != 1) {
                            propListBean.list.get(i).selected = 0;
                        }
                    }
                }
                adapter1.notifyDataChanged();
            } else if (mFlSkuTypeContent.getChildCount() == 2) {
                PropListBean propListBean1 = prop_list.get(0);
                LinearLayout chilL1 = (LinearLayout) mFlSkuTypeContent.getChildAt(0);
                final TagFlowLayout child1 = chilL1.findViewById(R.id.tll_prop_detail_content);
                TagAdapter<PropChildBean> adapter1 = child1.getAdapter();

                PropListBean propListBean2 = prop_list.get(1);
                LinearLayout chilL2 = (LinearLayout) mFlSkuTypeContent.getChildAt(1);
                final TagFlowLayout child2 = chilL2.findViewById(R.id.tll_prop_detail_content);
                TagAdapter<PropChildBean> adapter2 = child2.getAdapter();

                if (!StringUtil.isEmpty(sparseArray.get(0)) && !StringUtil.isEmpty(sparseArray.get(1))) {
                    String first = sparseArray.get(0);
                    String second = sparseArray.get(1);
                    // Property 2 is limited to the partners of the first chosen id and property 1
                    // to those of the second, from both maps (getActList). With first "11" and
                    // second "21", property 2 is limited to getActList("11") and property 1 to
                    // getActList("21"). Equal ids change nothing.
                    int result = first.compareTo(second);
                    if (result != 0) {
                        List<String> list = getActList(first);
                        for (int j = 0; j < adapter2.getCount(); j++) {
                            if (!list.contains(adapter2.getItem(j).id)) {
                                propListBean2.list.get(j).selected = 2;
                            } else {
                                if (propListBean2.list.get(j).selected != 1) {
                                    propListBean2.list.get(j).selected = 0;
                                }
                            }
                        }
                        adapter2.notifyDataChanged();

                        List<String> list1 = getActList(second);
                        for (int j = 0; j < adapter1.getCount(); j++) {
                            if (!list1.contains(adapter1.getItem(j).id)) {
                                propListBean1.list.get(j).selected = 2;
                            } else {
                                if (propListBean1.list.get(j).selected != 1) {
                                    propListBean1.list.get(j).selected = 0;
                                }
                            }
                        }
                        adapter1.notifyDataChanged();
                    }
                }
            }
        }
    }


    /**
     * 将多个schemeId拼接起来组成 key
     *
     * @param select
     * @return
     */
    private String splitSortSkuMapKey(String select) {
        // Sorting is by string, so "9;10" becomes "10;9". Values without ";" are returned
        // unchanged.
        StringBuilder builder = new StringBuilder();
        if (select.indexOf(";") != -1) {
            String[] splits = select.split(";");
            Arrays.sort(splits);//排序:字符串排序
            for (int i = 0; i < splits.length; i++) {
                if (i < splits.length - 1) {
                    builder.append(splits[i]).append(";");
                } else {
                    builder.append(splits[i]);
                }
            }
        } else {
            builder.append(select);
        }
        return builder.toString();
    }

    /**
     * Resolves the sku for a key and fills both header copies: the expanded block and the
     * collapsed top header.
     */
    private void dispTopSkuInfo(String key, boolean dismiss) {
        LogUtil.e("xiaopeng", "mFlSkuTypeContent.getChildCount()----》" + mFlSkuTypeContent.getChildCount());
        // A key is accepted with one row, or with two rows only when it joins two ids. A key
        // missing from mSkuMap changes nothing.
        if ((!StringUtil.isEmpty(key) && mFlSkuTypeContent.getChildCount() == 1) || (!StringUtil.isEmpty(key) && mFlSkuTypeContent.getChildCount() == 2 && key.contains(";"))) {
            if (null != mSkuMap && mSkuMap.size() > 0) {
                if (!StringUtil.isEmpty(key)) {
                    skuMapItemValueBean = mSkuMap.get(key);
                    if (skuMapItemValueBean != null) {
                        tcChangeEvent(skuMapItemValueBean, dismiss);
                        mTvProductName.setText(skuMapItemValueBean.getName());
                        mTvLastHeaderProductName.setText(skuMapItemValueBean.getName());
                        mTvSkuType.setText(skuMapItemValueBean.getSpec());
                        mTvLastHeaderProductType.setText(skuMapItemValueBean.getSpec());
                        DisplayImageUtil.displayImg(this, mIvProductPic, skuMapItemValueBean.getImg_url());
                        DisplayImageUtil.displayImg(this, mIvLastHeaderImg, skuMapItemValueBean.getImg_url());
                        // dismiss is true for a user change. It drops the first response, whose
                        // providers are the old sku's, switches mSkuId, resets the outer-section
                        // header and reloads page 1. On the initial display the first response
                        // already carries mcht_pagination, so nothing is requested.
                        if (dismiss) {
                            mFirstRespData = null;
                            mSkuId = skuMapItemValueBean.getSku_id();
                            hasOutData = false;
                            doLoadMoreProvider(mSkuId, "1");
                            LogUtil.d("gaojianhui", "dispTopSkuInfo");
                        }
                    }

                }

            }
        } else {
            // Fallback when no full key exists. It shows the spu name and image from the first
            // response and the spec of the sku whose key equals selected, then shows the empty
            // list.
            if (mFirstRespData != null) {
                mTvProductName.setText(mFirstRespData.spu_info.getName());
                mTvLastHeaderProductName.setText(mFirstRespData.spu_info.getName());
                skuMapItemValueBean = getNoTypeData(mFirstRespData);
                DisplayImageUtil.displayImg(this, mIvProductPic, mFirstRespData.spu_info.getImg_url());
                DisplayImageUtil.displayImg(this, mIvLastHeaderImg, mFirstRespData.spu_info.getImg_url());
            }
            if (skuMapItemValueBean != null) {
                mTvSkuType.setText(skuMapItemValueBean.getSpec());
                mTvLastHeaderProductType.setText(skuMapItemValueBean.getSpec());
            }
            showEmptyView();
        }

    }

    /**
     * Returns the value whose key equals selected exactly, without sorting. Returns null when
     * there is no match or the map is empty.
     */
    private SkuMapItemValueBean getNoTypeData(ProductDetailResp mFirstRespData) {
        if (mFirstRespData.sku_map != null && mFirstRespData.sku_map.size() > 0) {
            Iterator<Map.Entry<String, SkuMapItemValueBean>> it = mFirstRespData.sku_map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, SkuMapItemValueBean> entry = it.next();
                if (mFirstRespData.selected.equals(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    /**
     * type "1" marks a user change and "0" the initial display.
     */
    private void tcChangeEvent(SkuMapItemValueBean bean, boolean dismiss) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", bean.getSku_id());
            jsonObject.put("sku_name", bean.getName());
            jsonObject.put("sku_spec", bean.getSpec());
            jsonObject.put("sku_unit", bean.getCs_unit());
            if (dismiss) {
                jsonObject.put("type", "1");
            } else {
                jsonObject.put("type", "0");
            }
            TCEventHelper.onEvent(this, "product_detail_change", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 每次改变参数 重置mAdapter  重置列表 初始条目   需要显示loading
     *
     * @param sku_id
     */
    private void doLoadMoreProvider(String sku_id, String pages) {
        // Page "1" means a new sku. It removes the header, hides the empty view, clears the rows
        // and shows loading until dispProviderList's timer or onError hides it.
        if (pages.equals("1")) {
            if (null != headerAroundProvider) {
                mAdapter.removeHeaderView(headerAroundProvider);
            }
            if (null != emptyView) {
                emptyView.setVisibility(View.GONE);
            }
            adapterList.clear();
            mAdapter.clear();
            showLoading();
        }
        // Stored before the request so encapInnerData sees the requested page.
        page = pages;
        mProductDetailPresenter.doSkuProductMerchant(this, sku_id, page);
    }

    /**
     * Adds one property row in list order. The red title reads "请选择" followed by the property
     * name, and selectOneChange and selectTwoChange toggle it.
     */
    private void addPropContent(final PropListBean propListBean) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_prop_layout, null);
        final TextView tvPropTitle = inflate.findViewById(R.id.tv_prop_title);
        tvPropTitle.setText(propListBean.name);
        TextView tvPropRedTitle = inflate.findViewById(R.id.tv_prop_red_title);
        tvPropRedTitle.setText("请选择" + propListBean.name);
        final TagFlowLayout tagFlowLayout = inflate.findViewById(R.id.tll_prop_detail_content);
        final TagAdapter<PropChildBean> propTagAdapter = new TagAdapter<PropChildBean>(new ArrayList<PropChildBean>()) {
            @Override
            public View getView(FlowLayout parent, int position, PropChildBean propChildBean) {
                // Inflated against the flow layout without attaching, so the tag gets that
                // parent's layout params.
                TextView item_tag_prop_layout = (TextView) LayoutInflater.from(ProductDetailActivity2.this).inflate(R.layout.item_tag_prop_layout, tagFlowLayout, false);
                // selected chooses the look: 1 checked, 2 disabled, anything else normal.
                if (propChildBean.selected == 1) {
                    item_tag_prop_layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_product_prop_checked_bg));
                    item_tag_prop_layout.setTextColor(getResources().getColor(R.color.color_ffffff));
                } else if (propChildBean.selected == 2) {
                    item_tag_prop_layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_unanable_product_prop_bg));
                    item_tag_prop_layout.setTextColor(getResources().getColor(R.color.color_666666));
                } else {
                    item_tag_prop_layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_product_prop_unchecked_bg));
                    item_tag_prop_layout.setTextColor(getResources().getColor(R.color.color_333333));
                }
                item_tag_prop_layout.setText(propChildBean.val);
                return item_tag_prop_layout;

            }
        };
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setAdapter(propTagAdapter);
        propTagAdapter.replaceAll(propListBean.list);
        mFlSkuTypeContent.addView(inflate);
    }

    /*
     *@desc 第一次选中 调用这里并下面修改第二个上面的选中状态
     */
    private void selectOneChange(TagAdapter<PropChildBean> adapter1, int position, TextView remind2, TextView remind1, TagAdapter<PropChildBean> adapter2) {
        // The choice is recorded before the other row is restricted. If the other row's current
        // choice is incompatible, changeSecondInit removes it, and changOther then re-marks this
        // row using whatever remains.
        setSelectChange(position, adapter1);//改变选中状态
        sparseArray.put(0, adapter1.getItem(position).id);//平时使用 sparseArray.get(0) 去从另一边的地方拿 去判断
        changeSecondInit(adapter2);//根据选中状态 改变另一个prop中的选中状态
        changOther(1, adapter1);
        // A reminder shows while its row has no option at 1.
        if (haveSelect(adapter2)) {
            remind2.setVisibility(View.GONE);
        } else {
            remind2.setVisibility(View.VISIBLE);
        }
        if (haveSelect(adapter1)) {
            remind1.setVisibility(View.GONE);
        } else {
            remind1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * pos is the index of the other property. When that property has a choice with partners,
     * unselected options here that are not among the partners become 2 and the rest become 0. With
     * no choice or no partners, every unselected option becomes 0.
     */
    private void changOther(int pos, TagAdapter<PropChildBean> adapterOne) {
        String seconde = sparseArray.get(pos);
        if (!StringUtil.isEmpty(seconde)) {
            List<String> actList = getActList(seconde);
            if (actList != null && actList.size() > 0) {
                skuThirdChange(actList, adapterOne);
            } else {
                changeCanClick(adapterOne);
            }
        } else {
            changeCanClick(adapterOne);
        }
    }

    /**
     * mAdapter is set to null before super.onDestroy. The scroll listener and onError check for
     * null.
     */
    @Override
    protected void onDestroy() {
        mAdapter = null;
        super.onDestroy();
    }

    /*
     *@desc 根据另一个属性的选择 刷新当前属性中未选中项的可点状态
     */
    private void skuThirdChange(List<String> actList, TagAdapter<PropChildBean> adapter) {
        // Selected options are left as they are. For example, with partners "11" and "12", option
        // "13" becomes 2.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).selected != 1) {
                if (!actList.contains(adapter.getItem(i).id)) {
                    adapter.getItem(i).selected = 2;
                } else {
                    adapter.getItem(i).selected = 0;
                }
            }
        }
        adapter.notifyDataChanged();
    }

    /**
     * Also re-enables options that were disabled (2), as long as they are not selected.
     */
    private void changeCanClick(TagAdapter<PropChildBean> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).selected != 1) {
                adapter.getItem(i).selected = 0;
            }
        }
        adapter.notifyDataChanged();
    }

    /*
     *@desc 第一个属性选中后 第二个属性中就可选中
     */

    private void changeSecondInit(TagAdapter<PropChildBean> adapter) {
        // Restricts the second row to the first choice's partners. A first id with no partners
        // disables every option there, including a selected one, but keeps its recorded id.
        String first = sparseArray.get(0);
        List<String> list = getActList(first);
        if (list != null && list.size() > 0) {
            skuHasSecondEncap(list, adapter);
        } else {
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.getItem(i).selected = 2;
            }
            adapter.notifyDataChanged();
        }
    }

    /*
     *@desc 讲一下option的可知状态
     *0可点击
     *1已对应选中状态
     *2不可点 暗红色
     */
    private void changeFirstInit(TagAdapter<PropChildBean> adapter) {
        // Mirror of changeSecondInit. It restricts the first row using the second choice in
        // sparseArray[1].
        String second = sparseArray.get(1);
        List<String> list = getActList(second);
        if (list != null && list.size() > 0) {
            skuHasFirstEncap(list, adapter);
        } else {
            for (int i = 0; i < adapter.getCount(); i++) {
                adapter.getItem(i).selected = 2;
            }
            adapter.notifyDataChanged();
        }
    }

    /**
     * 选择了另一个属性值的情况下   判断另一个属性是否有选中  选中了情况下先判断对应集合是否包含 当前选择体系的value  包含不处理
     * 不包含  改变selected为非选中的2  刷新
     */
    private void skuHasSecondEncap(List<String> list, TagAdapter<PropChildBean> adapter) {
        // With partners "21" and "22", a selected "23" turns to 2 and its recorded id is deleted,
        // so encapSelectSku returns null until the row is chosen again.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).selected == 1) {
                if (!list.contains(adapter.getItem(i).id)) {
                    adapter.getItem(i).selected = 2;
                    sparseArray.delete(1);
                }
            } else {
                if (!list.contains(adapter.getItem(i).id)) {
                    adapter.getItem(i).selected = 2;
                } else {
                    adapter.getItem(i).selected = 0;
                }
            }
        }
        adapter.notifyDataChanged();
    }

    /**
     * Mirror of skuHasSecondEncap for the first row. An incompatible selected option loses its
     * entry at index 0.
     */
    private void skuHasFirstEncap(List<String> list, TagAdapter<PropChildBean> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {

            if (adapter.getItem(i).selected == 1) {
                if (!list.contains(adapter.getItem(i).id)) {
                    adapter.getItem(i).selected = 2;
                    sparseArray.delete(0);
                }
            } else {
                if (!list.contains(adapter.getItem(i).id)) {
                    adapter.getItem(i).selected = 2;
                } else {
                    adapter.getItem(i).selected = 0;
                }
            }
        }
        adapter.notifyDataChanged();
    }

    /**
     * Marks every other option 2 without notifying. The caller's changOther on the same adapter
     * resets them and redraws.
     */
    private void setSelectChange(int position, TagAdapter<PropChildBean> adapter1) {
        adapter1.getItem(position).selected = 1;
        for (int i = 0; i < adapter1.getCount(); i++) {
            if (i == position) {
                continue;
            }
            adapter1.getItem(i).selected = 2;
        }
    }

    /**
     * 设置option选择
     */
    private void setOneChange(int position, TagAdapter<PropChildBean> adapter1) {
        // Single-property selection. Disabled options stay 2, and every other non-chosen option
        // becomes 0.
        if (adapter1.getItem(position).selected != 2) {
            adapter1.getItem(position).selected = 1;
        }
        for (int i = 0; i < adapter1.getCount(); i++) {
            if (i == position || adapter1.getItem(i).selected == 2) {
                continue;
            }
            adapter1.getItem(i).selected = 0;
        }
        adapter1.notifyDataChanged();
    }

    /**
     * 制定key
     */
    private List<String> getActList(String key) {
        // Returns the ids paired with key in any sku_map key, from mFirstMap and mSecondMap
        // together. Returns null when the id occurs in no key.
        List<String> actList = null;
        // Copied so appending mSecondMap's entries does not change the list stored in mFirstMap.
        if (mFirstMap.containsKey(key)) {
            actList = new ArrayList<>(mFirstMap.get(key));
        }
        if (mSecondMap.containsKey(key)) {
            actList = actList == null ? new ArrayList<String>() : actList;
            actList.addAll(mSecondMap.get(key));
        }
        return actList;

    }

    /**
     * 是否选择了
     *
     * @return
     */
    private boolean haveSelect(TagAdapter<PropChildBean> adapter1) {
        // True when any option in the row is at 1.
        boolean have = false;
        for (int i = 0; i < adapter1.getCount(); i++) {
            if (adapter1.getItem(i).selected == 1) {
                have = true;
                break;
            }
        }
        return have;
    }

    /**
     * Mirror of selectOneChange for the second row. It records index 1, restricts the first row,
     * then re-marks this row from the first choice.
     */
    private void selectTwoChange(TagAdapter<PropChildBean> adapter1, int position, TextView remind1, TextView remind2, TagAdapter<PropChildBean> adapter2) {
        setSelectChange(position, adapter2);
        sparseArray.put(1, adapter2.getItem(position).id);
        changeFirstInit(adapter1);
        changOther(0, adapter2);
        if (haveSelect(adapter1)) {
            remind1.setVisibility(View.GONE);
        } else {
            remind1.setVisibility(View.VISIBLE);
        }
        if (haveSelect(adapter2)) {
            remind2.setVisibility(View.GONE);
        } else {
            remind2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until a provider page has been shown.
     */
    @Override
    public void onLoadMoreRequested() {
        LogUtil.d("gaojianhui", "loadmore");
        if (null != mMchtListBean) {
            int tem = StringUtil.stringToInt(mMchtListBean.page);
            int expect = StringUtil.stringToInt(mMchtListBean.size);
            int total = StringUtil.stringToInt(mMchtListBean.total);
            // Example: page 2, size 20 and total 35 give 40, which is at least 35, so loading
            // ends. Page 1 gives 20, which is below 35, so page "2" is requested.
            if (tem * expect >= total) {
                if (null != mAdapter) {
                    mAdapter.loadMoreEnd();
                }
                // The end branch also makes the single property row clickable again and hides
                // loading after 1000 ms, matching dispProviderList.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (null != mFlSkuTypeContent && mFlSkuTypeContent.getChildCount() > 0) {
                            if (mFlSkuTypeContent.getChildCount() == 1) {
                                LinearLayout chilLl = (LinearLayout) mFlSkuTypeContent.getChildAt(0);
                                final TagFlowLayout tagFlowLayout = chilLl.findViewById(R.id.tll_prop_detail_content);
                                tagFlowLayout.setClickable(true);
                            }
                        }
                        hideLoading();
                    }
                }, 1000);
            } else {
                page = (tem + 1) + "";
                doLoadMoreProvider(mSkuId, page);
            }
        }

    }

    /**
     * Shopping-cart results are not acted on here. These callbacks have empty bodies.
     */
    @Override
    public void onLoadShopCartInfoSuccess(ShoppingCartInfoResp bean) {

    }

    @Override
    public void onDeleteProductSuccess(SpcDelResp resp, List<SpcDelIntBean> lastDelList) {

    }

    @Override
    public void onGoOrderSuccess(ShopCartEnsureOrderResp ensureOrderResp) {

    }

    @Override
    public void onDelErrorProduct(SpcDelResp bean) {

    }

    private int appbarVerticalOffset;

    /**
     * The app bar reports offsets of 0 or below. An offset of -600 means 600 pixels collapsed,
     * which is 500 or more, so the compact top header replaces the large image, name, spec and
     * divider. Below 500 the large header returns.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (!isFinishing()) {
            appbarVerticalOffset = -verticalOffset;
            if (-verticalOffset >= 500) {
                mLlTopHeader.setVisibility(View.VISIBLE);
                mIvProductPic.setVisibility(View.GONE);
                mTvProductName.setVisibility(View.GONE);
                mTvSkuType.setVisibility(View.GONE);
                mViewSplit.setVisibility(View.GONE);
            } else {
                mLlTopHeader.setVisibility(View.INVISIBLE);
                mIvProductPic.setVisibility(View.VISIBLE);
                mTvProductName.setVisibility(View.VISIBLE);
                mTvSkuType.setVisibility(View.VISIBLE);
                mViewSplit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Opened from a provider row. Unlike the header button, it has no verify-status check here.
     * The keyboard is requested 500 ms after the dialog opens.
     */
    @Override
    public void onClickFeedBack() {
        tcClickPriceFeedback();
        mPriceDialog.show();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mEditPrice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditPrice, 0);
                timer.cancel();
            }
        }, 500);
    }

    /*
     *@desc 埋点
     */
    private void tcMchtFeedback(String mFeedbackPrice, String mFeedbackMcht) {
        // Reports the provider-step feedback with the first provider's sku id. A JSONException is
        // ignored.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", getMchtSku_id());
            jsonObject.put("price", mFeedbackPrice);
            jsonObject.put("merchant", mFeedbackMcht);
            TCEventHelper.onEvent(this, "price_feedback_merchant", jsonObject);
        } catch (JSONException e) {

        }
    }

    /**
     * Reports the accepted price with the first provider's sku id.
     */
    private void tcPriceFeedback(String mFeedbackPrice) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id", getMchtSku_id());
            jsonObject.put("price", mFeedbackPrice);
            TCEventHelper.onEvent(this, "price_feedback_price", jsonObject);
        } catch (JSONException e) {

        }
    }

    private void tcClickPriceFeedback() {
        // Takes the first provider's price_text in the same order getMchtSku_id uses, with inner
        // before outer and the first response before the loaded page. It stays "" when no provider
        // exists.
        try {
            String price = "";
            if (null != mFirstRespData) {
                if (mFirstRespData.mcht_pagination.inner != null&&mFirstRespData.mcht_pagination.inner.size()>0) {
                    price = mFirstRespData.mcht_pagination.inner.get(0).mcht_sku_info.price_text;
                } else if (mFirstRespData.mcht_pagination.outer != null&&mFirstRespData.mcht_pagination.outer.size()>0) {
                    price = mFirstRespData.mcht_pagination.outer.get(0).mcht_sku_info.price_text;
                }
            } else if (null != mLoadMchtListBean && mLoadMchtListBean.inner != null&&mLoadMchtListBean.inner.size()>0) {
                price = mLoadMchtListBean.inner.get(0).mcht_sku_info.price_text;
            } else if (null != mLoadMchtListBean && mLoadMchtListBean.outer != null&&mLoadMchtListBean.outer.size()>0) {
                price = mLoadMchtListBean.outer.get(0).mcht_sku_info.price_text;
            }

                // The value is the text between "¥" and the next "</font>", so
                // "<font color='red'>¥12.50</font>" gives "12.50". A price_text without "¥" is
                // sent as it is.
                if (price.contains("¥")) {
                    price = price.split("¥")[1].split("</font>")[0];
                }
                // from_page is always "list", whether the header button or a row triggered the
                // click.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("from_page", "list");
                jsonObject.put("sku_id", getMchtSku_id());
                jsonObject.put("min_price", price);
                TCEventHelper.onEvent(this, "click_price_feedback", jsonObject);


        } catch (JSONException e) {

        }
    }
}
