/*
 * Renders a quantity stepper for one product in the cart: a reduce button, an add button, and a
 * number that opens a wheel picker of 1 to 300. A tap computes the next quantity from the
 * product's inventory, limit, moq and step through ShopCartUtils, shows it at once, then sends the
 * change through NumberChoosePresenter. Button taps are debounced by 500 ms on the handler; picker
 * choices are sent at once. The presenter calls back onAddOrDeleteSuccess or onAddOrDeleteError,
 * which align the text with the server total, publish the cart total and forward to
 * NumberClickListener. initCheckValue must run before any click, since the click paths read
 * mProductInfo.
 */
package vip.hqq.shenpi.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.request.shopcart.ShopCartAddOrDeleteReq;
import vip.hqq.shenpi.bean.response.product.ProductInfoBean;
import vip.hqq.shenpi.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelBean;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelResp;
import vip.hqq.shenpi.bridge.http.OkHttpManager;
import vip.hqq.shenpi.business.NumberChoosePresenter;
import vip.hqq.shenpi.business.view.INumberhooseView;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.ui.activity.mine.AuthenticationActivity;
import vip.hqq.shenpi.ui.assist.NoLeakHandler;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.ShopCartUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;

/**
 * Acts as click listener for its own three children, as the presenter's view for request results,
 * and as the NoLeakHandler callback, whose handler only runs the posted runnables below.
 */
public class NumberChooseView extends LinearLayout implements View.OnClickListener, INumberhooseView, NoLeakHandler.HandlerCallback{
    private ImageView mReduceLayout;
    private ImageView mIncreaseLayout;
    private TextView mNumberText;
    private LinearLayout mLlNumberContain;
    private NumberClickListener mNumberClickListener;
    private OptionsPickerView mPickerView;
    private List<String> listData;

    /**
     * Only used to put the initial "0" into the number text in init.
     */
    private int num = 0;
    /**
     * Quantity currently displayed, always re-parsed from the text by changeNumText; it picks the
     * layout state and the picker's start index.
     */
    private int mCurrentNum = 0;
    private RelativeLayout mLlNumber;
    private int backColor = 0;
    private TextView mNumberTip;
    private ImageView mIvThree;
    private TextView mTvNoProduct;

    private int mInventory;//库存
    private int mLimit;//最多量
    private int mBuyMaxNum;
    private int mMoq;//最少量
    private int mStep;//包装规格
    /**
     * Overwritten with the server's sku_total in onAddOrDeleteSuccess, so it then holds the
     * confirmed value.
     */
    private int currentNum;//当前到的数量
    private int sourceNum;//原始的数量

    private ProductInfoBean mProductInfo;
    private boolean isShopCart;
    private NoLeakHandler mHandler;
    private Context mContext;
    private boolean isOwn;
    /**
     * Timestamp of the latest debounced request, also used as its OkHttp tag so the next tap can
     * cancel it with clearByTag.
     */
    private long currentAddTime;
    private String storeStatus;
    private String from;
    private CustomDialog deleteDialog;

    private View line;
    private boolean mIsShowLine = true;
    private NumberChoosePresenter presenter;

    /**
     * Reads sourceNum and currentNum when it runs, not when posted, so a burst of taps sends only
     * the last step: taps from 1 to 4 send origin_num 3 and num 4.
     */
    private Runnable clickAddRunnable=new Runnable() {
        @Override
        public void run() {
            currentAddTime=System.currentTimeMillis();
            LogUtil.d("okhttp-cancel2",""+currentAddTime);
            doAddOrDelete(mProductInfo, sourceNum, currentNum, "add", currentAddTime + "");
        }
    };
    private Runnable clickReduceRunnable=new Runnable() {
        @Override
        public void run() {
            currentAddTime=System.currentTimeMillis();
            doAddOrDelete(mProductInfo, sourceNum, currentNum, "reduce", currentAddTime + "");
        }
    };
    private int mClickAddCount = 0;
    private int mClickReduceCount = 0;

    public NumberChooseView(Context context) {
        super(context);
        init(context);
    }

    public NumberChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public NumberChooseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Takes effect only the next time dispAllNumber runs.
     */
    public void setmIsShowLine(boolean mIsShowLine) {
        this.mIsShowLine = mIsShowLine;
    }

    /**
     * Removes the listener so tapping the number no longer opens the picker; the buttons stay
     * active.
     */
    public void SetTextNotClick() {
        mNumberText.setOnClickListener(null);
    }

    /**
     * Parses the four bounds from the bean's strings with StringUtil.stringToInt and keeps them
     * for ShopCartUtils and dispIsNoProduct. The one-argument changeNumText also shows the bubble
     * message when current is not zero.
     */
    public void initCheckValue(int current, ProductInfoBean infoBean, boolean isShopCart, boolean isOwn){
        mProductInfo = infoBean;
        this.isShopCart = isShopCart;
        this.isOwn = isOwn;
        int inventory = StringUtil.stringToInt(infoBean.inventory);//库存
        int limit = StringUtil.stringToInt(infoBean.limit);//最多量
        int moq = StringUtil.stringToInt(infoBean.moq);//最少量
        int step = StringUtil.stringToInt(infoBean.step);//包装规格
        mInventory = inventory;
        mLimit = limit;
        mMoq = moq;
        mStep = step;
        mCurrentNum = current;
        changeNumText(current + "");
    }

    /**
     * Collapsed state for quantity zero outside the cart: only the add button is visible.
     */
    private void dispOnlyAdd(){
        mReduceLayout.setVisibility(GONE);
        mLlNumberContain.setVisibility(GONE);
        mIncreaseLayout.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the divider's space, so the layout width does not shift
     * when mIsShowLine is false.
     */
    private void dispAllNumber(){
        if(mReduceLayout.getVisibility() == GONE){
            mReduceLayout.setVisibility(VISIBLE);
        }
        if(mLlNumberContain.getVisibility() == GONE){
            mLlNumberContain.setVisibility(VISIBLE);
        }
        if(mLlNumberContain.getVisibility() == VISIBLE){
            if(mIsShowLine) {
                line.setVisibility(VISIBLE);
            }else{
                line.setVisibility(INVISIBLE);
            }
        }
    }

    //最少量或包装规格超出库存或最多量时显示没有商品的样式
    private void dispIsNoProduct(){
        // Example: moq 6 with inventory 4 fails the first test, so the stepper is hidden and the
        // no-product label shown, even if the quantity is non-zero.
        if (mMoq <= mInventory && mStep <= mInventory && mMoq <= mLimit && mStep <= mLimit){
            mLlNumber.setVisibility(VISIBLE);
            mTvNoProduct.setVisibility(GONE);
        }else {
            mLlNumber.setVisibility(GONE);
            mNumberTip.setVisibility(GONE);
            mIvThree.setVisibility(GONE);
            mTvNoProduct.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the tip and its arrow first, so a bubble left from an earlier state does not stay on
     * top of the new one.
     */
    private void dispBubble(ProductInfoBean infoBean){
        mNumberTip.setVisibility(GONE);
        mIvThree.setVisibility(GONE);
        ShopCartUtils.dispBubbleMessage(getContext(), this, infoBean);
    }

    public void changeNum(int current){
        mCurrentNum = current;
        changeNumText(current + "");
    }

    /**
     * Unlike the one-argument form, this path does not show the bubble message; the picker flows
     * use it.
     */
    public void changeNum(int current, boolean isShow){
        mCurrentNum = current;
        changeNumText(current + "", isShow);
    }

    /**
     * Zero hides the tip. Outside the cart it also collapses to the add button, while in the cart
     * the reduce button and number stay. dispIsNoProduct runs last, so its hiding wins over both
     * branches.
     */
    public void changeNumText(String num, boolean isShow){
        mCurrentNum = StringUtil.stringToInt(num);
        mNumberText.setText(num);
        if(mCurrentNum == 0){
            if(!isShopCart){
                dispOnlyAdd();
            }
            setNumberTipDisp(false);
        }else{
            dispAllNumber();
        }
        dispIsNoProduct();
    }

    public void changeNumText(String num){
        mCurrentNum = StringUtil.stringToInt(num);
        mNumberText.setText(num);
        if(mCurrentNum == 0){
            if(!isShopCart){
                dispOnlyAdd();
            }
            setNumberTipDisp(false);
        }else{
            dispAllNumber();
            dispBubble(mProductInfo);
        }
        dispIsNoProduct();
    }

    /**
     * Order matters: the layout is inflated before findViewById, the presenter is attached before
     * any click can reach it, and initData fills listData before initOption passes it to the
     * picker.
     */
    private void init(Context context){
        mContext = context;
        mHandler = new NoLeakHandler(this);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.number_choose_view, this);
        presenter = new NumberChoosePresenter();
        presenter.attachView(this);
        mReduceLayout = findViewById(R.id.number_choose_reduce);
        mIncreaseLayout = findViewById(R.id.number_choose_increase);
        mNumberText = findViewById(R.id.number_choose_num_text);
        mNumberTip = findViewById(R.id.tv_number_tip);
        mTvNoProduct = findViewById(R.id.tv_no_product);
        mLlNumber = findViewById(R.id.ll_number);
        mLlNumberContain = findViewById(R.id.ll_number_contain);
        mIvThree = findViewById(R.id.iv_three_pic);
        mNumberText.setText(num + "");
        line = findViewById(R.id.num_line);

        mReduceLayout.setOnClickListener(this);
        mIncreaseLayout.setOnClickListener(this);
        mNumberText.setOnClickListener(this);

        if(backColor != 0){
            mLlNumber.setBackgroundColor(backColor);
        }
        setNumberTipDisp(false);
        initData();
        initOption();
        //审核状态为-1时不能添加购物车
        if(!StringUtil.isEmpty(SPUtils.getVerifyStatus(mContext))&&SPUtils.getVerifyStatus(mContext).equals("-1")) {
            mIncreaseLayout.setImageResource(R.mipmap.ic_product_add_unclick);
            mIncreaseLayout.setClickable(false);
            mReduceLayout.setClickable(false);
            mNumberText.setClickable(false);
        }else{
            mIncreaseLayout.setImageResource(R.mipmap.ic_shop_car_add);
            mIncreaseLayout.setClickable(true);
            mReduceLayout.setClickable(true);
            mNumberText.setClickable(true);
        }
    }

    public View getAddView() {
        return mIncreaseLayout;
    }

    /**
     * Index i holds the text of i + 1, so a picker index is always the quantity minus one: index 0
     * is "1", index 299 is "300".
     */
    private void initData(){
        if(listData == null){
            listData = new ArrayList<>();
        }
        for(int i = 0; i < 300; i++){
            listData.add((i + 1) + "");
        }
    }
    public void setFromPosition(String from){
        this.from = from;
    }
    public void setStoreStatus(String status) {
        this.storeStatus = status;
    }
    /**
     * Analytics event sent after a picker choice, including choices equal to the shown value; a
     * JSONException is only printed.
     */
    private void tcNumClickFinish(String soure,String current){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id",mProductInfo.sku_id);
            jsonObject.put("origin_num",soure);
            jsonObject.put("current_num",current);
            jsonObject.put("from",from);
            jsonObject.put("mcht_id",mProductInfo.mcht_id);
            TCEventHelper.onEvent(mContext,"click_cartNumAdjt_finish",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * options1 indexes listData and is compared with the displayed text. Example: shown 5, picked
     * index 2 gives 3, so functionReduce(5, 3) runs.
     */
    private void initOption(){
        mPickerView = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                int oldNum=StringUtil.stringToInt(mNumberText.getText().toString());
                int num=StringUtil.stringToInt(listData.get(options1));
                tcNumClickFinish(oldNum+"",num+"");
                if(oldNum == num){
                    return;
                }
                // Picker choices are acted on only when a listener is set; without one the choice
                // is logged and then dropped.
                if(mNumberClickListener != null){
                    if(oldNum > num){
                        functionReduce(oldNum, num);
                    }else{
                        functionIncrease(oldNum, num);
                    }
                }
            }
        }).setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .setSubmitColor(getResources().getColor(R.color.main_color))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.main_color))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.translucent_80_white))//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .build();
        mPickerView.setPicker(listData);
    }

    public void setNumberChooseListener(NumberClickListener nCL){
        mNumberClickListener = nCL;
    }

    /**
     * Shows the tip and its arrow image together if hidden, then sets the text.
     */
    public void setNumberTip(String str){
        if(mNumberTip.getVisibility() == GONE){
            mNumberTip.setVisibility(VISIBLE);
            mIvThree.setVisibility(View.VISIBLE);
        }
        mNumberTip.setText(str);
    }

    public void setNumberTipDisp(boolean isShow) {
        if(isShow){
            mNumberTip.setVisibility(VISIBLE);
            mIvThree.setVisibility(View.VISIBLE);
        }else{
            mNumberTip.setVisibility(GONE);
            mIvThree.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons require login. On the product detail screen with store status "-1" or "2", the
     * authentication screen opens after the local change has already been applied.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.number_choose_reduce:
                if (SPUtils.isLogin(getContext())) {
                    functionReduce();
                    if (from.equals("productDetail") && (storeStatus.equals("-1") || storeStatus.equals("2"))){
                        AuthenticationActivity.gotoAuthenticationActivity(mContext, "auth_from_product_detail");
                    }
                } else {
                    NavUtils.gotoLoginActivity(getContext());
                }
                break;
            case R.id.number_choose_increase:
                if (SPUtils.isLogin(getContext())) {
                    functionIncrease();
                    if (from.equals("productDetail") && (storeStatus.equals("-1") || storeStatus.equals("2"))){
                        AuthenticationActivity.gotoAuthenticationActivity(mContext, "auth_from_product_detail");
                    }
                } else {
                    NavUtils.gotoLoginActivity(getContext());
                }
                break;
            case R.id.number_choose_num_text:
                tcNumClick();
                if(mPickerView != null){
                    // Quantities above 300 have no picker entry, so the last entry "300" at index
                    // 299 is preselected; otherwise quantity 12 preselects index 11.
                    if(mCurrentNum > 300){
                        mPickerView.setSelectOptions(299);
                        mPickerView.show();
                    }else{
                        mPickerView.setSelectOptions(mCurrentNum - 1);
                        mPickerView.show();
                    }

                }
                break;
        }
    }
    /**
     * Analytics event for opening the picker, carrying the quantity shown before the choice;
     * errors are only printed.
     */
    private void tcNumClick(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sku_id",mProductInfo.sku_id);
            jsonObject.put("origin_num",mCurrentNum);
            TCEventHelper.onEvent(mContext,"click_cartNumAdjt",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the shown value, lets ShopCartUtils.plusClick compute the next one and shows it before
     * any request. When plusClick returns the same value, tipContain shows a toast and neither a
     * request nor onIncrease follows.
     */
    private void functionIncrease(){
        dispAllNumber();
        int x= StringUtil.stringToInt(mNumberText.getText().toString());
        int numAdd= ShopCartUtils.plusClick(mInventory,mLimit,mMoq,mStep,x);
        sourceNum=x;
        currentNum=numAdd ;
        changeNum(numAdd);
        if(!tipContain(x,numAdd)){
            doAddFun();
            if(mNumberClickListener != null) {
                mNumberClickListener.onIncrease(x, numAdd);
            }
        }
    }

    /**
     * Cancels the request of the previous debounced tap and drops any pending runnable in either
     * direction, so only the last tap sends. Example: taps at 0, 200 and 400 ms give one request
     * at about 900 ms.
     */
    private void doAddFun() {
        OkHttpManager.getDefault().clearByTag(""+currentAddTime);
        LogUtil.d("okhttp-cancel1",""+currentAddTime);
        mHandler.removeCallbacks(clickReduceRunnable);
        mHandler.removeCallbacks(clickAddRunnable);
        mHandler.postDelayed(clickAddRunnable,500);
    }
    private  void doReduceFun(){
        OkHttpManager.getDefault().clearByTag(""+currentAddTime);
        LogUtil.d("shopreduce1",""+currentAddTime);
        mHandler.removeCallbacks(clickAddRunnable);
        mHandler.removeCallbacks(clickReduceRunnable);
        mHandler.postDelayed(clickReduceRunnable,500);
    }

    /**
     * Runs only when the step left the value unchanged, and picks the toast in order: inventory
     * first, then limit, then a near-limit case. Example: limit 12, step 5, inventory 50 and value
     * 10 hit the third branch, since 10 > 7, 10 < 12 and 12 < 50. The unit falls back to "件" when
     * cs_unit is empty.
     */
    private boolean tipContain(int x, int numAdd) {
        boolean isTip=false;
        if(x==numAdd){
            isTip=true;
            int limit = StringUtil.stringToInt(mProductInfo.limit);
            int inventory = StringUtil.stringToInt(mProductInfo.inventory);
            int step = StringUtil.stringToInt(mProductInfo.step);

            if(numAdd>=inventory){
                if(inventory==0){
                    ToastUtil.showErrorToast(mContext, getContext().getString(R.string.numberchoose_inventory_toast));
                }else{
                    String msg=String.format(getContext().getString(R.string.numberchoose_inventory_only_toast),inventory,TextUtils.isEmpty(mProductInfo.cs_unit)?"件":mProductInfo.cs_unit);
                    ToastUtil.showErrorToast(mContext, msg);
                }
            }else if(numAdd>=limit){
                String msg=String.format(getContext().getString(R.string.numberchoose_limit_toast),limit,TextUtils.isEmpty(mProductInfo.cs_unit)?"件":mProductInfo.cs_unit);
                ToastUtil.showErrorToast(mContext, msg);
            }else if(numAdd>limit-step&&numAdd<limit&&limit<inventory){
                String msg=String.format(getContext().getString(R.string.numberchoose_limit_toast),numAdd,TextUtils.isEmpty(mProductInfo.cs_unit)?"件":mProductInfo.cs_unit);
                ToastUtil.showErrorToast(mContext, msg);
            }else{
                String msg=String.format(getContext().getString(R.string.numberchoose_inventory_only_toast),numAdd,TextUtils.isEmpty(mProductInfo.cs_unit)?"件":mProductInfo.cs_unit);
                ToastUtil.showErrorToast(mContext, msg);
            }
        }
        return isTip;
    }

    /**
     * Picker path: sends at once with no debounce and no tag, so clearByTag cannot cancel this
     * request.
     */
    private void functionIncrease(final int x, final int numAdd){
        dispAllNumber();
        sourceNum=x;
        currentNum=numAdd;
        changeNum(numAdd,true);
        if(!tipContain(x,numAdd)){
            doAddOrDelete(mProductInfo, x, numAdd, "add");
            if(mNumberClickListener != null) {
                mNumberClickListener.onIncrease(x, numAdd);
            }
        }
    }

    /**
     * In the cart, a step down to zero asks for confirmation. "Yes" calls the delete API instead
     * of a number update; "no" puts x back. The text stays unchanged until a choice is made.
     * Outside the cart, reaching zero sends at once without a tag; other steps are debounced.
     */
    private void functionReduce(){
        final int x = StringUtil.stringToInt(mNumberText.getText().toString());
        final int numReduce= ShopCartUtils.reduceClick(mInventory,mLimit,mMoq,mStep,x);
        sourceNum=x;
        currentNum=numReduce;
        if(isShopCart){
            if (numReduce == 0){
                deleteDialog = DialogUtils.getNormalDialog(mContext,"",getContext().getString(R.string.product_detail_delete_message),"是","否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                        changeNum(numReduce);
                        doDeleteProduct(mProductInfo);
                        if(mNumberClickListener != null) {
                            mNumberClickListener.onReduce(x, numReduce);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeNum(x);
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
            }else {
                changeNum(numReduce);
                doReduceFun();
                if(mNumberClickListener != null) {
                    mNumberClickListener.onReduce(x, numReduce);
                }
            }
        }else {
            changeNum(numReduce);
            if(numReduce ==0 ){
                dispOnlyAdd();
                doAddOrDelete(mProductInfo, x, numReduce, "reduce");
            }else{
                doReduceFun();
            }
            if(mNumberClickListener != null) {
                mNumberClickListener.onReduce(x, numReduce);
            }
        }
    }

    /**
     * Picker path down: no tipContain check and no delete dialog. The picker's lowest entry is
     * "1", so numAdd here is at least 1.
     */
    private void functionReduce(final int x, final int numAdd){
        sourceNum=x;
        currentNum=numAdd;
        changeNum(numAdd,true);
        doAddOrDelete(mProductInfo, x, numAdd, "reduce");
        if(mNumberClickListener != null){
            mNumberClickListener.onReduce(x,numAdd);
        }
    }
    /**
     * The tab is "own" or "best" from isOwn; origin_num carries the value before the change.
     */
    private void doAddOrDelete(ProductInfoBean mProductInfo, int x, int num, String type){
        ShopCartAddOrDeleteReq req = new ShopCartAddOrDeleteReq();
        req.mcht_id = mProductInfo.mcht_id;
        req.num = num + "";
        req.origin_num = x + "";
        req.sku_id = mProductInfo.sku_id;
        req.type = type;
        if(isOwn){
            req.tab = "own";
        }else{
            req.tab = "best";
        }
        presenter.doShoppingCartNum(getContext(), req);
    }
    /**
     * Tagged overload used only by the debounce runnables, so doAddFun and doReduceFun can cancel
     * the request through OkHttpManager.clearByTag.
     */
    private void doAddOrDelete(ProductInfoBean mProductInfo, int x, int num, String type,String tag){
        ShopCartAddOrDeleteReq req = new ShopCartAddOrDeleteReq();
        req.mcht_id = mProductInfo.mcht_id;
        req.num = num + "";
        req.origin_num = x + "";
        req.sku_id = mProductInfo.sku_id;
        req.type = type;
        if(isOwn){
            req.tab = "own";
        }else{
            req.tab = "best";
        }
        presenter.doShoppingCartNum(getContext(), req,tag);
    }

    /**
     * Sends a one-item list holding this product's merchant and SKU ids.
     */
    private void doDeleteProduct(ProductInfoBean productInfo){
        List<SpcDelBean> list = new ArrayList<>();
        SpcDelBean spcDelBean = new SpcDelBean();
        spcDelBean.mcht_id = productInfo.mcht_id;
        spcDelBean.sku_id = productInfo.sku_id;
        list.add(spcDelBean);
        if(isOwn){
            presenter.doShoppingCartDel(getContext(), list, "own");
        }else{
            presenter.doShoppingCartDel(getContext(), list, "best");
        }
    }

    @Override
    public void onError(String error, int code) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(){

    }

    /**
     * Aligns the display with the server. Example: currentNum 10 and sku_total 8 show num_msg as a
     * toast, set dValue to 2 and currentNum to 8. The new cart total is posted on the event bus
     * and saved to preferences before the listener runs.
     */
    @Override
    public void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp result) {
        int severSkuTotal=StringUtil.stringToInt(result.sku_total);
        int dValue=0;
        if(currentNum!=severSkuTotal){
            ToastUtil.showErrorToast(getContext(), result.num_msg);
            dValue=currentNum-severSkuTotal;
            currentNum=severSkuTotal;
        }
        changeNumText(result.sku_total);
        EventObj eventObj = new EventObj<>(Event.CHANGE_SHOP_CART_NUMBER, result.total);
        EventBusUtil.sendEvent(eventObj);
        SPUtils.saveCartNum(mContext, result.total);
        if(mNumberClickListener != null) {
            mNumberClickListener.onAddOrDeleteSuccess(result,sourceNum,dValue);
        }
    }

    /**
     * Puts the value from before the change back on screen. The listener gets both the restored
     * sourceNum and the rejected currentNum.
     */
    @Override
    public void onAddOrDeleteError(String error, int code) {
        ToastUtil.showErrorToast(getContext(), error);
        changeNum(sourceNum);
        if(mNumberClickListener != null) {
            mNumberClickListener.onAddOrDeleteError(error,code,sourceNum,currentNum);
        }
    }

    /**
     * The text is not touched here; the confirm button had already set it to zero before the
     * request.
     */
    @Override
    public void onDeleteProductSuccess(SpcDelResp result) {
        EventObj eventObj = new EventObj<>(Event.CHANGE_SHOP_CART_NUMBER, result.total);
        EventBusUtil.sendEvent(eventObj);
        SPUtils.saveCartNum(mContext, result.total);
        if(mNumberClickListener != null) {
            mNumberClickListener.onDeleteProductSuccess(result);
        }
    }

    /**
     * Empty because the handler is only used for postDelayed runnables, never for messages.
     */
    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * onReduce and onIncrease fire right after the local change, before the server answers; nOri
     * is the value before and nCur the value after.
     */
    public interface NumberClickListener{
        void onReduce(int nOri, int nCur);
        void onIncrease(int nOri, int nCur);
        void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp result, int sourceNum, int dValue);
        void onAddOrDeleteError(String error, int code, int sourceNum, int currentNum);
        void onDeleteProductSuccess(SpcDelResp result);

    }
    /**
     * Returns the shown text, which may differ from the server value until a request callback
     * arrives.
     */
    public String getNum(){
        return mNumberText.getText().toString();
    }
}
