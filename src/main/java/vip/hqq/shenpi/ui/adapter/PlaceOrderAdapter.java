/*
 * Binds one merchant section of the place-order screen per row. Each row shows the merchant name,
 * the rule HTML, the amount, an optional freight line, the item count, a strip of product images
 * that does not scroll, two pay-method buttons and an editable remark. Binding also writes back
 * into the bean. The remark is copied into memo as the user types. For the selected pay method,
 * the bind sets payType and either onReceptPrice or onLinePrice, and the adapter's payType array
 * records the selected type by layout position. Clicking an unselected, enabled pay button passes
 * the bean and position to IPlaceOrderPayTypeListener, which makes the change. Tapping the product
 * area opens the product list with the SKUs sent as JSON.
 */
package vip.hqq.shenpi.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.order.OrderListSkuInfoBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderMchtBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderPayTypeBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderSkuItemBean;
import vip.hqq.shenpi.ui.assist.IPlaceOrderPayTypeListener;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SpanUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.view.PlaceOrderButton;
import vip.hqq.shenpi.widget.htmltextview.HtmlTextView;

public class PlaceOrderAdapter extends BaseQuickAdapter<PlaceOrderMchtBean, BaseViewHolder> {

    /**
     * May be null; pay-button clicks then do nothing beyond their checks.
     */
    private IPlaceOrderPayTypeListener mListener;

    public PlaceOrderAdapter(@LayoutRes int layoutResId, @Nullable List<PlaceOrderMchtBean> data, IPlaceOrderPayTypeListener mListener) {
        super(layoutResId, data);
        this.mListener = mListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper,final PlaceOrderMchtBean item) {
        // mcht_info is read without a null check, so every bean needs it set.
        helper.setText(R.id.tv_provider_name,item.mcht_info.getName());
        HtmlTextView ht = helper.getView(R.id.tv_provider_right_tip);
        ht.setHtml(item.mcht_info.getRule_text());
        helper.setText(R.id.tv_provider_price,item.amount_text);

        // The freight line shows only when there is text and freight_amount is not zero. For
        // example, freight_amount "0" hides the line even when freight_amount_text holds a value.
        if (StringUtil.isEmpty(item.freight_amount_text) ||
                StringUtil.stringToInt(item.freight_amount) == 0){
            helper.setVisible(R.id.tv_freight_price,false);
        }else{
            helper.setVisible(R.id.tv_freight_price,true);
            TextView tv = helper.getView(R.id.tv_freight_price);
            // Two colours in one span: the "运费：+ " label in color_666666 and the amount text in
            // color_dd0b0b.
            tv.setText(new SpanUtils()
            .append("运费：+ ").setForegroundColor(mContext.getResources().getColor(R.color.color_666666))
            .append(item.freight_amount_text).setForegroundColor(mContext.getResources().getColor(R.color.color_dd0b0b))
            .create());
        }
        helper.setText(R.id.tv_product_total,item.num_text);

        if (item.sku_list != null && item.sku_list.size() > 0){
            RecyclerView rlvPic = helper.getView(R.id.rlv_product_pic);
            // Horizontal scrolling is switched off, so the strip shows only as many images as fit
            // in the row's width.
            LinearLayoutManager ms = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            rlvPic.setLayoutManager(ms);

            // A new child adapter is built on every bind and filled with this merchant's sku_list,
            // so nothing is shared between rows.
            PlaceOrderChildAdapter mPocAdapter = new PlaceOrderChildAdapter(R.layout.item_order_list_child,new ArrayList<PlaceOrderSkuItemBean>());
            rlvPic.setAdapter(mPocAdapter);
            mPocAdapter.setNewData(item.sku_list);
        }else{
            RecyclerView rlvPic = helper.getView(R.id.rlv_product_pic);
            // Clearing the adapter stops a recycled row from still showing the previous merchant's
            // product images.
            rlvPic.setAdapter(null);
        }

        // The buttons are filled only when there are exactly two pay methods; otherwise pob1 and
        // pob2 are hidden in this bind.
        if (item.pay_method_list != null && item.pay_method_list.size() == 2){
            helper.setVisible(R.id.pob1,true);
            helper.setVisible(R.id.pob2,true);
            dispButton(helper,item);
        }else{
            helper.setVisible(R.id.pob1,false);
            helper.setVisible(R.id.pob2,false);
        }

        // The listener captures this bind's bean, so a tap always opens the SKUs of the merchant
        // shown at bind time.
        helper.getView(R.id.rl_product_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NavUtils.gotoProductListActivity(mContext,JSON.toJSONString(reSetData(item)));
            }
        });

        helper.getLayoutPosition();

        EditText et = helper.getView(R.id.et_remark_text);
        // drop the watcher left over from a recycled view before setting the text
        if (et.getTag() instanceof TextWatcher){
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        // The new watcher is added only after setText, so filling the field from memo does not
        // fire it.
        et.setText(item.memo);     //设置内容
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty entry clears memo to "", otherwise memo takes the full current text.
                if (StringUtil.isEmpty(s.toString())){
                    item.memo = "";
                }else{
                    item.memo = s.toString();
                }
            }
        };
        et.addTextChangedListener(mTextWatcher);
        // The watcher is kept in the view's tag so the next bind of this recycled EditText can
        // find and remove it.
        et.setTag(mTextWatcher);
    }

    /**
     * Maps each PlaceOrderSkuItemBean to an OrderListSkuInfoBean in the same order, for example
     * three SKUs give three entries. A null sku_info leaves title, spec and image unset, and a
     * null mcht_sku_info leaves the price unset. A null or empty sku_list gives an empty list.
     */
    private List<OrderListSkuInfoBean> reSetData(PlaceOrderMchtBean bean){
        List<OrderListSkuInfoBean> mData = new ArrayList<>();

        if (bean.sku_list != null && bean.sku_list.size() >0){
            for (PlaceOrderSkuItemBean item : bean.sku_list) {
                OrderListSkuInfoBean p = new OrderListSkuInfoBean();
                if (item.sku_info != null){
                    p.setTitle(item.sku_info.getName());
                    p.setSpec(item.sku_info.getSpec());
                    p.setImg_url(item.sku_info.getImg_url());
                }
                if (item.mcht_sku_info != null){
                    p.setPrice_text(item.mcht_sku_info.price_text);
                }
                p.setNum(item.num);
                mData.add(p);
            }
        }
        return mData;
    }


    int etFocusPos = -1;
    public SparseArray<String> etTextAry = new SparseArray<>();

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    //是否有效 ，0-无效；1-有效
    //    is_recommend string 是否推荐，0-否；1-是

    public SparseArray<String> payType = new SparseArray<>();
    /**
     * Called only when pay_method_list has exactly two entries. Entry 0 drives pob1 and entry 1
     * drives pob2, and both go through the same steps. The background code is 2 when is_enabled is
     * "0", 1 when the entry is selected, and 0 otherwise. Because the disabled check comes first,
     * a disabled entry never sets the bean's payType or price, even if it is marked selected.
     */
    private void dispButton(BaseViewHolder helper,final PlaceOrderMchtBean item) {
        // The position is taken once at bind time and stays fixed inside both click listeners.
        final int position = helper.getLayoutPosition();

        final PlaceOrderPayTypeBean payTypeBean = item.pay_method_list.get(0);
        final PlaceOrderButton pob1 = helper.getView(R.id.pob1);
        pob1.setPayType(payTypeBean.text);
        if (StringUtil.isEmpty(payTypeBean.desc)){
            pob1.setPayTipVisable(false);
        }else{
            pob1.setPayTipVisable(true);
            pob1.setPayTip(payTypeBean.desc);
        }

        if (payTypeBean.is_enabled.equals("0")){
            pob1.setButtonBackGround(2);
        }else{
            if (payTypeBean.selected.equals("1")){
                pob1.setButtonBackGround(1);
                // If both entries are marked selected, the second button runs later and its type
                // overwrites this one.
                item.payType = payTypeBean.type;
                if (payTypeBean.type.equals("onreceipt")){
                    // The merchant's amount is parsed as a float, for example "128.50" gives
                    // 128.5f. Types other than "onreceipt" and "online" set no price field.
                    item.onReceptPrice = Float.parseFloat(item.amount);
                }else if (payTypeBean.type.equals("online")){
                    item.onLinePrice = Float.parseFloat(item.amount);
                }

            }else{
                pob1.setButtonBackGround(0);
            }
        }
        if (payTypeBean.is_recommend.equals("1")){
            pob1.setRecommendVisable(true);
        }else{
            pob1.setRecommendVisable(false);
        }

        final PlaceOrderPayTypeBean payTypeBean2 = item.pay_method_list.get(1);
        final PlaceOrderButton pob2 = helper.getView(R.id.pob2);
        pob2.setPayType(payTypeBean2.text);
        if (StringUtil.isEmpty(payTypeBean2.desc)){
            pob2.setPayTipVisable(false);
        }else{
            pob2.setPayTipVisable(true);
            pob2.setPayTip(payTypeBean2.desc);
        }
        if (payTypeBean2.is_enabled.equals("0")){
            pob2.setButtonBackGround(2);
        }else{
            if (payTypeBean2.selected.equals("1")){
                pob2.setButtonBackGround(1);
                item.payType = payTypeBean2.type;
                if (payTypeBean2.type.equals("onreceipt")){
                    item.onReceptPrice = Float.parseFloat(item.amount);
                }else if (payTypeBean2.type.equals("online")){
                    item.onLinePrice = Float.parseFloat(item.amount);
                }
            }else{
                pob2.setButtonBackGround(0);
            }
        }
        if (payTypeBean2.is_recommend.equals("1")){
            pob2.setRecommendVisable(true);
        }else{
            pob2.setRecommendVisable(false);
        }

        // This checks only selected, not is_enabled, so a disabled but selected entry is still
        // recorded here. If both are selected, pob2's type ends up stored.
        if (payTypeBean.selected.equals("1")){
            payType.put(position,payTypeBean.type);
        }
        if (payTypeBean2.selected.equals("1")){
            payType.put(position,payTypeBean2.type);
        }

        // A tap does nothing on a button that is already selected or disabled. Both buttons make
        // the same listener call with the bean and the bind-time position, so the listener is not
        // told which button was tapped.
        pob1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTypeBean.selected.equals("1")){
                    return;
                }
                if (payTypeBean.is_enabled.equals("0")){
                    return;
                }
                if (mListener != null){
                    mListener.setOnPayTypeClick(item,position);
                }
            }
        });

        pob2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payTypeBean2.selected.equals("1")){
                    return;
                }
                if (payTypeBean2.is_enabled.equals("0")){
                    return;
                }
                if (mListener != null){
                    mListener.setOnPayTypeClick(item,position);
                }
            }
        });

    }
}
