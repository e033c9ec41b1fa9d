/*
 * Holds the views of a product-detail dialog screen. Twenty fields are bound by ButterKnife to ids
 * in `dialog_mer_detail_layout`, covering name, sales figures, delivery, selling and payment
 * rules, amount, a number chooser and a go-to-store button. The three init hooks have empty
 * bodies, so the views keep whatever the layout itself gives them. The only screen-specific value
 * supplied to `BaseActivity` is the layout id.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.widget.NumberChooseView;

public class ProductDetailDialogActivity extends BaseActivity {
    /**
     * Fields are package-private rather than private because
     * `ProductDetailDialogActivity_ViewBinding`, in the same package, assigns and clears them
     * directly.
     */
    @BindView(R.id.spu_name)
    TextView nameTV;
    @BindView(R.id.standard_name)
    TextView standardName;
    @BindView(R.id.mer_name)
    TextView merName;
    @BindView(R.id.month_sell_num)
    TextView monthNum;
    @BindView(R.id.good_comment_rate)
    TextView goodCommentRate;
    @BindView(R.id.delivery_rate)
    TextView deliveryRate;
    @BindView(R.id.pay_rule_layout)
    LinearLayout payLayout;
    @BindView(R.id.sell_rule_layout)
    LinearLayout sellLayout;
    @BindView(R.id.delivery_ruler_layout)
    LinearLayout deliveryLayout;


    /**
     * These ids must also exist in the layout, since the binding looks up every field as a
     * required view.
     */
    @BindView(R.id.delivery_time)
    TextView deliveyTime;
    @BindView(R.id.delivery_min)
    TextView deliveyMin;
    @BindView(R.id.delivery_free)
    TextView deliveryFree;
    @BindView(R.id.sell_row)
    TextView sellRow;
    @BindView(R.id.sell_mix_num)
    TextView sellMix;
    @BindView(R.id.pay_online)
    TextView payOnline;
    @BindView(R.id.pay_on_delivery)
    TextView payDelivery;
    @BindView(R.id.redpack_using)
    TextView payUsingRedpack;
    @BindView(R.id.money_tv)
    TextView money;

    @BindView(R.id.view_ncv)
    NumberChooseView numberChooseView;

    @BindView(R.id.goto_store)
    SuperTextView gotoStore;

    @Override
    public void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id named in the `@BindView` annotations above, or binding
        // fails.
        return R.layout.dialog_mer_detail_layout;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }
}
