/*
 * Shows one merchant's offer for a product SKU in a dialog: name, spec, merchant rules, payment
 * methods, price and sales figures, all taken from the objects passed to the constructor. The user
 * can change the quantity in a NumberChooseView. Quantity changes go to the CLickListener with the
 * holder's current layout position, and the resulting count is stored both in numProductArray and
 * in the passed item's num. On dismiss, the chooser's count is written into item.num before
 * onDisMiss hands that same item to the listener. All wiring happens in the constructor, which
 * reads item, data and helper without null checks.
 */
package vip.hqq.shenpi.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.order.MchtInfoBean;
import vip.hqq.shenpi.bean.response.product.ProductDetailResp;
import vip.hqq.shenpi.bean.response.product.ProductProviderBean;
import vip.hqq.shenpi.bean.response.product.ProviderTagBean;
import vip.hqq.shenpi.bean.response.product.SkuMapItemValueBean;
import vip.hqq.shenpi.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.hqq.shenpi.bean.response.shopcar.SpcDelResp;
import vip.hqq.shenpi.bean.response.store.RuleTextBean;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.view.SuperTextView;

public class MerchantDetailDialog extends Dialog {

    /**
     * Receives the cart, go-to-store and dismiss events; it is called without null checks.
     */
    private CLickListener listener;

    private ProductDetailResp mFirstRespData;

    private Context context;
    private BaseViewHolder helper;

    /**
     * Quantity text keyed by the holder's layout position; it starts empty with each dialog.
     */
    public SparseArray<String> numProductArray  = new SparseArray<>();
    private TextView nameTV;
    private TextView standardName;
    private TextView merName;
    private TextView monthNum;
    private TextView goodCommentRate;
    private TextView deliveryRate;

    private LinearLayout payLayout;
    private LinearLayout sellLayout;
    private LinearLayout deliveryLayout;

    private TextView deliveyTime;
    private TextView deliveyMin;
    private TextView deliveryFree;

    private TextView sellRow;
    private TextView sellMix;

    private TextView payOnline;
    private TextView payDelivery;
    private TextView payUsingRedpack;

    private TextView money;
    private SkuMapItemValueBean skuMapItemValueBean;

    private NumberChooseView numberChooseView;
    private SuperTextView gotoStore;

    public MerchantDetailDialog(@NonNull final Context context,
                                final ProductDetailResp data,
                                final ProductProviderBean item,
                                final SkuMapItemValueBean  skuMapItemValueBean ,
                                final BaseViewHolder helper,
                                final CLickListener cLickListener) {
        super(context, R.style.ActionSheetDialogStyle);
        mFirstRespData = data;
        this.listener = cLickListener;
        this.context = context;
        this.helper = helper;
        this.skuMapItemValueBean = skuMapItemValueBean;

        // The layout is inflated and set as content first, because every lookup below reads from
        // this view.
        View view = View.inflate(context, R.layout.dialog_mer_detail_layout, null);
        setContentView(view);

        nameTV = view.findViewById(R.id.spu_name);
        standardName = view.findViewById(R.id.standard_name);
        merName = view.findViewById(R.id.mer_name);
        monthNum = view.findViewById(R.id.month_sell_num);
        goodCommentRate = view.findViewById(R.id.good_comment_rate);
        deliveryRate = view.findViewById(R.id.delivery_rate);

        payLayout = view.findViewById(R.id.pay_rule_layout);
        sellLayout = view.findViewById(R.id.sell_rule_layout);
        deliveryLayout = view.findViewById(R.id.delivery_ruler_layout);

        deliveyTime = view.findViewById(R.id.delivery_time);
        deliveyMin = view.findViewById(R.id.delivery_min);
        deliveryFree = view.findViewById(R.id.delivery_free);

        sellRow = view.findViewById(R.id.sell_row);
        sellMix = view.findViewById(R.id.sell_mix_num);

        payOnline = view.findViewById(R.id.pay_online);
        payDelivery = view.findViewById(R.id.pay_on_delivery);
        payUsingRedpack = view.findViewById(R.id.redpack_using);
        money = view.findViewById(R.id.money_tv);

        numberChooseView = view.findViewById(R.id.view_ncv);
        numberChooseView.setmIsShowLine(false);

        gotoStore = view.findViewById(R.id.goto_store);



        // Name and spec replace the layout's text only when non-empty; otherwise the text from the
        // layout file stays.
        if (skuMapItemValueBean!=null && !TextUtils.isEmpty(skuMapItemValueBean.getName())){
            nameTV.setText(skuMapItemValueBean.getName());
        }

        if (skuMapItemValueBean!=null && !TextUtils.isEmpty(skuMapItemValueBean.getSpec())){
            standardName.setText(skuMapItemValueBean.getSpec());
        }


        // item is dereferenced here, so a null item fails before any merchant data is read.
        LogUtil.e("devtag","传到弹框的数据---->"+item.num);
        // 商家信息
        if (item.mcht_info!=null){
            if (!TextUtils.isEmpty(item.mcht_info.getName())){
                merName.setText(item.mcht_info.getName());
            }

            // Each rule is routed by its icon key: "songda" fills the delivery time, "qisong" the
            // minimum order, and any other key the free-delivery view. With several unmatched
            // keys, the last one's text wins, and a rule with a null icon key throws.
            if (item.mcht_info.getRule_list()!=null && item.mcht_info.getRule_list().size()>0){
                deliveryLayout.setVisibility(View.VISIBLE);
                for (RuleTextBean bean : item.mcht_info.getRule_list()) {
                    if (bean.getIcon_key().equals("songda")){
                        deliveyTime.setVisibility(View.VISIBLE);
                        deliveyTime.setText(bean.getText());
                    }else if (bean.getIcon_key().equals("qisong")){
                        deliveyMin.setVisibility(View.VISIBLE);
                        deliveyMin.setText(bean.getText());
                    }else {
                        deliveryFree.setVisibility(View.VISIBLE);
                        deliveryFree.setText(bean.getText());
                    }
                }

            }

            // Payment methods are routed the same way: "zaixianzhifu" fills the online view,
            // "huodaofukuan" the pay-on-delivery view, and any other key the red-packet view.
            if (item.mcht_info.pay_method_list!=null && item.mcht_info.pay_method_list.size()>0){
                payLayout.setVisibility(View.VISIBLE);
                for (MchtInfoBean.PayMethod payMethod:item.mcht_info.pay_method_list){
                    if (payMethod.icon_key.equals("zaixianzhifu")){
                        payOnline.setVisibility(View.VISIBLE);
                        payOnline.setText(payMethod.text);
                    }else if (payMethod.icon_key.equals("huodaofukuan")){
                        payDelivery.setVisibility(View.VISIBLE);
                        payDelivery.setText(payMethod.text);
                    }else {
                        payUsingRedpack.setVisibility(View.VISIBLE);
                        payUsingRedpack.setText(payMethod.text);
                    }
                }
            }
        }




        if (item.mcht_sku_info!=null){
            // price is used without a check, and SpanSize calls length() on it, so it must be
            // non-null.
            SpanSize(money,item.mcht_sku_info.price);
            if (!TextUtils.isEmpty(item.mcht_sku_info.order_num)){
                monthNum.setText(item.mcht_sku_info.order_num);
            }

            if (!TextUtils.isEmpty(item.mcht_sku_info.good_comment_rate)){
                // The rates get a percent sign appended, for example "98" becomes "98%".
                goodCommentRate.setText(item.mcht_sku_info.good_comment_rate+"%");
            }

            if (!TextUtils.isEmpty(item.mcht_sku_info.deliver_success_rate)){
                deliveryRate.setText(item.mcht_sku_info.deliver_success_rate+"%");
            }

            if (item.mcht_sku_info.tag_list!=null && item.mcht_sku_info.tag_list.size()>0){

                // The sell-rule section is shown whenever any tags exist, even if none of them has
                // a known key.
                sellLayout.setVisibility(View.VISIBLE);

                if (item.mcht_sku_info.tag_list.get(0)!=null && !TextUtils.isEmpty(item.mcht_sku_info.tag_list.get(0).getText())){

                }

                if (item.mcht_sku_info.tag_list.size()>1 && item.mcht_sku_info.tag_list.get(1)!=null && !TextUtils.isEmpty(item.mcht_sku_info.tag_list.get(1).getText())){

                }

                // "shoumaizu" fills sellRow and "shoumaiqiding" fills sellMix; tags with other
                // keys are ignored.
                for (ProviderTagBean providerTagBean : item.mcht_sku_info.tag_list) {
                    if (providerTagBean.getIcon_key().equals("shoumaizu")){
                        sellRow.setVisibility(View.VISIBLE);
                        sellRow.setText(providerTagBean.getText());
                    }else if (providerTagBean.getIcon_key().equals("shoumaiqiding")){
                        sellMix.setVisibility(View.VISIBLE);
                        sellMix.setText(providerTagBean.getText());
                    }
                }
            }

        }


        // numberChooseView数据设置
        numberChooseView.SetTextNotClick();
        // data is read here without a null check; its sundry_verify_status is handed to the
        // chooser.
        numberChooseView.setStoreStatus(data.sundry_verify_status);
        numberChooseView.setFromPosition("productDetail");

        // numProductArray is new for this dialog, so the key is absent here and the chooser starts
        // from item.num.
        if (numProductArray.indexOfKey(helper.getLayoutPosition())<0){
            numProductArray.put(helper.getLayoutPosition(),item.num);
        }


        // The stored text is converted by StringUtil.stringToInt before it seeds the chooser along
        // with the item's sku info.
        numberChooseView.initCheckValue(StringUtil.stringToInt(numProductArray.get(helper.getLayoutPosition())),item.mcht_sku_info,false,true);

        numberChooseView.setNumberChooseListener(new NumberChooseView.NumberClickListener() {
            @Override
            public void onReduce(int sourceNum, int currentNum) {
                // Reduce and increase only forward to the listener with "reduce" or "add" and the
                // position read at click time; the stored count changes later, in the success or
                // error callback.
                listener.onShopCartAnim(numberChooseView,sourceNum,currentNum,"reduce",item,helper.getLayoutPosition());
            }

            @Override
            public void onIncrease(int sourceNum, int currentNum) {
                listener.onShopCartAnim(numberChooseView,sourceNum,currentNum,"add",item,helper.getLayoutPosition());
            }

            @Override
            public void onAddOrDeleteSuccess(ShopCartAddOrDeleteResp resp, int sourceNum, int currentNum) {
                int position = helper.getLayoutPosition();
                // On success, the server's sku_total becomes the count in both the array and the
                // caller's item.
                numProductArray.put(position,resp.sku_total);
                item.num = resp.sku_total;

            }

            @Override
            public void onAddOrDeleteError(String error, int code, int sourceNum, int currentNum) {
                int position = helper.getLayoutPosition();
                // On failure, the count falls back to whatever number the chooser shows at that
                // moment.
                numProductArray.put(position,numberChooseView.getNum());
                item.num = numberChooseView.getNum();

            }

            @Override
            public void onDeleteProductSuccess(SpcDelResp resp) {

            }
        });


        gotoStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.CLickGotoShop();
            }
        });


        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The chooser's final count is written into item before the listener gets it, so
                // onDisMiss sees the shown quantity even when no request succeeded.
                item.num = numberChooseView.getNum();
                listener.onDisMiss(item);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
       **需求:textView大于某一字体大小，只局部显示 ¥符号，数字部分进行放大显示
       *@param money    显示的内容
       * */
    private void SpanSize(TextView textView, String money) {
        // The spans cover indices 1 to money.length(), which is every character after the ¥ sign.
        // For "12.5" the text is "¥12.5", and characters 1 to 4 are enlarged 1.6 times and made
        // bold.
        String price = "¥"+money;
        SpannableString spannableString = new SpannableString(price);
        //money.length()+1  +1代表¥所占的长度
        spannableString.setSpan(new RelativeSizeSpan(1.6f), 1, money.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //加粗
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),1,money.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }


    /**
     * Callbacks the host implements to react to quantity clicks, the go-to-store button and
     * dismissal.
     */
    public interface CLickListener{
        /**
         * modifyType is "reduce" or "add" from this dialog; sourceNum and currentNum are passed
         * through unchanged from the chooser's callbacks.
         */
        void onShopCartAnim(View view, int sourceNum, int currentNum, String modifyType,ProductProviderBean item,int position);
        void CLickGotoShop();
        /**
         * Receives the same item object passed to the constructor, with num already updated.
         */
        void onDisMiss(ProductProviderBean item);
    }
}
