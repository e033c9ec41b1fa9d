/*
 * Binds a product's provider rows in a two-type list, where view type 0 uses the around layout and
 * type 1 uses the not-around layout. Both types first go through normalDataDisp, which fills the
 * merchant and sell-rule views, and then through their own handler. Cart quantities are cached per
 * layout position in numProductArray; the cache is seeded from item.num and then updated by the
 * NumberChooseView callbacks. Expand taps and cart animations go to the ExpandToggleListener given
 * at construction, and feedback taps go to the callback set with setOnFeedBack. A stored verify
 * status of "-1" hides prices and blocks navigation and feedback.
 */
package vip.hqq.shenpi.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.product.ProductProviderBean;
import vip.hqq.shenpi.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelResp;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.view.ExpandableLinearLayout;
import vip.hqq.shenpi.widget.NumberChooseView;
import vip.hqq.shenpi.widget.htmltextview.HtmlTextView;

public class ProductDetailProviderAdapter extends BaseMultiItemQuickAdapter<ProductProviderBean, BaseViewHolder> {

    private ExpandToggleListener listener;
    private onClickNotAroundFeedBack onClicksFeedBack;

    /**
     * Quantity string per layout position. Once a position has an entry, rebinding does not
     * overwrite it from item.num, so the value from the latest cart callback stays on screen.
     * clear and replaceData empty this cache; addAllData keeps it.
     */
    public SparseArray<String> numProductArray = new SparseArray<>();
    public SparseArray<Boolean> expand = new SparseArray<>();
    private Context context;
    /**
     * This is the list given to the constructor. clear, replaceData and addAllData change it in
     * place and then call notifyDataSetChanged.
     */
    public List<ProductProviderBean> data;
    /**
     * Null until setStoreStatus is called. Its value is handed to every NumberChooseView while
     * binding, so it should be set before rows bind.
     */
    private String storeStatus;

    public ProductDetailProviderAdapter(Context context,List<ProductProviderBean> data,ExpandToggleListener listener) {
        super(data);
        this.data = data;
        // The item's own type picks the layout: 0 uses the around layout and 1 the not-around
        // layout. convert switches on those same two values, so any other type is inflated but
        // gets nothing bound.
        addItemType(0, R.layout.item_product_provider_layout);
        addItemType(1, R.layout.item_product_provider_not_around_layout);
        this.listener = listener;
        this.context = context;
    }

    public void setStoreStatus(String storeStatus){
        this.storeStatus = storeStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductProviderBean item) {
        switch (helper.getItemViewType()) {
            case 0 :
                handlerAroundProvider(helper,item);
                break;
            case 1 :
                handlerNotAroundProvider(helper,item);
                break;
        }
    }

    /**
     * Binds an around row: the price, the quantity chooser backed by numProductArray, the shop and
     * rate views, and whether the price block or the verification text is shown.
     */
    private void handlerAroundProvider(final BaseViewHolder helper, final ProductProviderBean item) {
        normalDataDisp(helper,item,true);
        helper.getView(R.id.rl_product_provider).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap does something only when the verify status is empty or not "-1". The
                // event is recorded only for a logged-in user, and navigation also needs
                // mcht_info.
                if (StringUtil.isEmpty(SPUtils.getVerifyStatus(mContext)) || !SPUtils.getVerifyStatus(mContext).equals("-1")) {
                    if (SPUtils.isLogin(mContext)) {
                        tcEvent(item,false);
                    }
                    if (item.mcht_info != null) {
                        NavUtils.gotoMerchantDetailActivity(mContext, item.mcht_info.getMcht_id(),"own");
                    }
                }
            }
        });
        // 点商家名展开/收起店铺信息
        helper.getView(R.id.tv_provider_bottom_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the row tap, this records the name-click event whatever the login or
                // verify state is.
                tcEvent(item,true);
                listener.onExpandToggleClick(helper,item);
            }
        });

        if (item.mcht_sku_info != null){
            helper.setText(R.id.tv_recycle_child_price, item.mcht_sku_info.price == null ? "":item.mcht_sku_info.price);

            final NumberChooseView numberChooseView = (NumberChooseView) helper.getView(R.id.view_ncv);
            numberChooseView.setFromPosition("productDetail");
            numberChooseView.setStoreStatus(storeStatus);
            // Seeds the cache only on the first bind at this position. For example, item.num "2"
            // is stored once and later binds read from the cache.
            if (numProductArray.indexOfKey(helper.getLayoutPosition()) < 0){
                numProductArray.put(helper.getLayoutPosition(),item.num);
            }
            // The cached string is turned into an int for the chooser. The last two flags passed
            // here are false and true.
            numberChooseView.initCheckValue(StringUtil.stringToInt(numProductArray.get(helper.getLayoutPosition())),item.mcht_sku_info, false,true);
            numberChooseView.setNumberChooseListener(new NumberChooseView.NumberClickListener() {
                @Override
                public void onReduce(int num,int currentNum) {
                    if (listener!=null){
                        listener.onAddShopCartAnim(helper,num,currentNum,"reduce",item);
                    }
                }

                @Override
                public void onIncrease(int num,int currentNum) {
                    if (listener!=null){
                        listener.onAddShopCartAnim(helper,num,currentNum,"add",item);
                    }
                }

                @Override
                public void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp result, int Num,int currentNum) {
                    // The server's sku_total goes both into the cache at the current layout
                    // position and onto the item, so a rebind shows the confirmed count.
                    int p = helper.getLayoutPosition();
                    numProductArray.put(p,result.sku_total);
                    item.num = result.sku_total;
                }

                @Override
                public void onAddOrDeleteError(String errorMsg, int resultCode,int Num,int currentNum) {
                    // When the cart call fails, the chooser's current number becomes the cached
                    // and item value.
                    int p = helper.getLayoutPosition();
                    numProductArray.put(p,numberChooseView.getNum());
                    item.num = numberChooseView.getNum();
                }

                @Override
                public void onDeleteProductSuccess(SpcDelResp result) {

                }
            });
            helper.setOnClickListener(R.id.iv_go_store, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SPUtils.isLogin(mContext)){
                        tcEvent(item,false);
                    }
                    // The expandable store section is collapsed, if present, before opening the
                    // merchant page.
                    ExpandableLinearLayout expandableLinearLayout = (ExpandableLinearLayout) helper.getView(R.id.ebll_store);
                    if(expandableLinearLayout!=null){
                        expandableLinearLayout.collapse();
                    }
                    if (item.mcht_info != null) {
                        NavUtils.gotoMerchantDetailActivity(mContext, item.mcht_info.getMcht_id(),"own");
                    }
                }
            });
            // Each stat is written only when non-empty, for example "98" shown as "98%". There is
            // no else branch, so an empty value leaves the view's existing text in place.
            if (!TextUtils.isEmpty(item.mcht_sku_info.good_comment_rate)){
                helper.setText(R.id.tv_child_favorable_rate,item.mcht_sku_info.good_comment_rate + "%");
            }
            if (!TextUtils.isEmpty(item.mcht_sku_info.deliver_success_rate)){
                helper.setText(R.id.tv_child_turnover_ratio,item.mcht_sku_info.deliver_success_rate + "%");
            }
            if (!TextUtils.isEmpty(item.mcht_sku_info.order_num)){
                helper.setText(R.id.tv_child_month_sell,item.mcht_sku_info.order_num);
            }
        }

        //未认证状态不能查看该数据
        if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(mContext))&&SPUtils.getVerifyStatus(mContext).equals("-1")) {
            helper.setVisible(R.id.tv_not_price,true);
            helper.setVisible(R.id.ll_can_price,false);
        }else {
            helper.setVisible(R.id.tv_not_price,false);
            helper.setVisible(R.id.ll_can_price,true);
        }
    }

    /**
     * 点击商家标签统计
     * @param item
     */
    private void tcEvent(ProductProviderBean item,boolean isExtend) {
        // Missing mcht_info or a missing id becomes an empty string in the payload. isExtend picks
        // between the name-click event and the enter-shop event.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mcht_id",item.mcht_info != null && item.mcht_info.getMcht_id() != null?item.mcht_info.getMcht_id():"");
            jsonObject.put("mcht_name",item.mcht_info != null ? item.mcht_info.getName() : "");
            if (isExtend){
                TCEventHelper.onEvent(mContext,"product_detail_mchtName_click",jsonObject);
            }else {
                TCEventHelper.onEvent(mContext,"product_detail_enterShop",jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds a not-around row: price_text, an optional header block with a feedback button, and the
     * choice between the price and the verification text.
     */
    private void handlerNotAroundProvider(final BaseViewHolder helper, ProductProviderBean item) {
        normalDataDisp(helper,item,false);
        if (item.mcht_sku_info!=null){
            helper.setText(R.id.tv_no_provider_price,item.mcht_sku_info.price_text == null?"":item.mcht_sku_info.price_text);
            if (item.isHeader){
                // When the verify status is "-1", the feedback views get the grey background, the
                // button is made not clickable and no click listener is set here.
                if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(mContext)) && SPUtils.getVerifyStatus(mContext).equals("-1")) {
                    helper.getView(R.id.iv_feed).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_product_detail_feedback_unclick));
                    helper.getView(R.id.tv_feedback).setBackgroundResource(R.drawable.shape_product_button_bg_c0c0c0);
                    helper.getView(R.id.tv_feedback).setClickable(false);

                    // isNotAroundFeedBack shows or hides the feedback icon and button together.
                    if (item.isNotAroundFeedBack){
                        helper.setVisible(R.id.iv_feed,true);
                        helper.setVisible(R.id.tv_feedback,true);
                    }else {
                        helper.setVisible(R.id.iv_feed,false);
                        helper.setVisible(R.id.tv_feedback,false);
                    }
                    helper.setVisible(R.id.ll_not_around_header,true);
                    // The header text is set only when notAroundHeader is non-empty, so the
                    // ternary below never picks its empty string.
                    if (!StringUtil.isEmpty(item.notAroundHeader)){
                        helper.setText(R.id.tv_not_around_header, item.notAroundHeader == null?"":item.notAroundHeader);
                    }
                }else {
                    // Otherwise the feedback views use the normal background and the button is
                    // clickable. A tap calls the callback set with setOnFeedBack.
                    helper.getView(R.id.iv_feed).setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.ic_product_detail_feedback));
                    helper.getView(R.id.tv_feedback).setBackgroundResource(R.drawable.shape_register_button_bg);
                    helper.getView(R.id.tv_feedback).setClickable(true);
                    if (item.isNotAroundFeedBack){
                        helper.setVisible(R.id.iv_feed,true);
                        helper.setVisible(R.id.tv_feedback,true);
                    }else {
                        helper.setVisible(R.id.iv_feed,false);
                        helper.setVisible(R.id.tv_feedback,false);
                    }
                    helper.setVisible(R.id.ll_not_around_header,true);
                    helper.getView(R.id.tv_feedback).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClicksFeedBack.onClickFeedBack();
                        }
                    });

                    if (!StringUtil.isEmpty(item.notAroundHeader)){
                        helper.setText(R.id.tv_not_around_header, item.notAroundHeader == null?"":item.notAroundHeader);
                    }
                }

            }else {
                // Only rows flagged isHeader show the header block; all other not-around rows hide
                // it.
                helper.setVisible(R.id.ll_not_around_header,false);
            }

        }

        //未认证状态不能查看该数据
        if (!StringUtil.isEmpty(SPUtils.getVerifyStatus(mContext)) && SPUtils.getVerifyStatus(mContext).equals("-1")) {
            helper.setVisible(R.id.tv_no_provider_price,false);
            helper.setVisible(R.id.tv_provider_price_authen,true);
        }else {
            helper.setVisible(R.id.tv_no_provider_price,true);
            helper.setVisible(R.id.tv_provider_price_authen,false);
        }
    }

    public void setOnFeedBack(onClickNotAroundFeedBack onFeedBack){
        this.onClicksFeedBack = onFeedBack;
    }

    /**
     * Fills the views both layouts share. The rule text is rendered as HTML into a different view
     * id for each layout, the pay-online icon exists only in the around layout, and the merchant
     * name is shown with null mapped to an empty string.
     */
    private void normalDataDisp(BaseViewHolder helper, ProductProviderBean item, boolean isAround) {
        //商家信息
        if (item.mcht_info!=null){
            // An empty rule_text hides the whole title row instead of leaving an empty line.
            if (TextUtils.isEmpty(item.mcht_info.getRule_text())){
                helper.setVisible(R.id.ll_title,false);
            }else {
                helper.setVisible(R.id.ll_title,true);
                if (isAround){
                    ((HtmlTextView) helper.getView(R.id.tv_recycle_child_title)).setHtml(item.mcht_info.getRule_text());
                }else {
                    ((HtmlTextView) helper.getView(R.id.tv_provider_title)).setHtml(item.mcht_info.getRule_text());
                }
            }
            if (isAround){
                // Only the value "1" shows the icon. Otherwise it becomes INVISIBLE, which keeps
                // its space in the row.
                if (item.mcht_info.getPay_method_online().equals("1")) {
                    helper.getView(R.id.iv_red_packet).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.iv_red_packet).setVisibility(View.INVISIBLE);
                }
            }

            helper.setText(R.id.tv_provider_bottom_name,item.mcht_info.getName() == null?"":item.mcht_info.getName());
        }

        //供应商信息
        if (item.mcht_sku_info!=null){

            //售卖规则
            if (item.mcht_sku_info.tag_list!=null && item.mcht_sku_info.tag_list.size() > 0){
                helper.setVisible(R.id.ll_sell_rule,true);
                // tv_step is hidden before the loop, so a one-tag list shows only tv_moq. With
                // three tags, tags 0 and 1 are shown and tag 2 is ignored, because only indexes 0
                // and 1 are handled.
                helper.setVisible(R.id.tv_step,false);
                for (int i = 0; i < item.mcht_sku_info.tag_list.size(); i++) {
                    if (i == 0){
                        helper.setVisible(R.id.tv_moq,true);
                        helper.setText(R.id.tv_moq,item.mcht_sku_info.tag_list.get(0).getText());
                    }
                    if (i == 1){
                        helper.setVisible(R.id.tv_step,true);
                        helper.setText(R.id.tv_step,item.mcht_sku_info.tag_list.get(1).getText());
                    }
                }
            }else {
                helper.setVisible(R.id.ll_sell_rule,false);
            }
        }
    }


    /**
     * Implemented by the host screen. It receives the expand toggle for a row and, for every
     * quantity tap, the new and current counts with "add" or "reduce".
     */
    public interface ExpandToggleListener{
        void onExpandToggleClick(BaseViewHolder holder, ProductProviderBean item);
        void onAddShopCartAnim(BaseViewHolder holder,int num,int currentNum,String addOrsubtract,ProductProviderBean item);
    }

    public interface onClickNotAroundFeedBack{
        void onClickFeedBack();
    }

    /**
     * Empties the rows and the quantity cache together so that no cached count is left for a
     * position.
     */
    public void clear() {
        data.clear();
        numProductArray.clear();
        notifyDataSetChanged();
    }

    /**
     * The quantity cache is reset because the same positions now hold different items. Each new
     * row then seeds from its own item.num.
     */
    public void replaceData(List<ProductProviderBean> data) {
        this.data.clear();
        numProductArray.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends rows without clearing the cache. The new rows sit at positions past the old ones and
     * seed from item.num on their first bind.
     */
    public void addAllData(List<ProductProviderBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
