/*
 * Connects `ProductDetailDialogActivity` to its views through the `Unbinder` interface. A
 * constructor looks up each bound id under a root view, casts it to the field's type and stores it
 * on the target. `unbind` later sets all of those fields back to null. Each instance is meant to
 * be bound once and unbound once: `unbind` clears its own target reference first, so a second call
 * fails instead of running again.
 */
package vip.hqq.shenpi.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.widget.NumberChooseView;

public class ProductDetailDialogActivity_ViewBinding implements Unbinder {
  /**
   * Kept only between construction and `unbind`; null means the bindings have already been
   * cleared.
   */
  private ProductDetailDialogActivity target;

  @UiThread
  public ProductDetailDialogActivity_ViewBinding(ProductDetailDialogActivity target) {
    // Uses the window's decor view as the search root, so this form only succeeds after the
    // activity's content view has been set; otherwise the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailDialogActivity_ViewBinding(ProductDetailDialogActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails when the id is absent or the view is of another type. The
    // quoted field description identifies which field broke in that error.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.spu_name, "field 'nameTV'", TextView.class);
    target.standardName = Utils.findRequiredViewAsType(source, R.id.standard_name, "field 'standardName'", TextView.class);
    target.merName = Utils.findRequiredViewAsType(source, R.id.mer_name, "field 'merName'", TextView.class);
    target.monthNum = Utils.findRequiredViewAsType(source, R.id.month_sell_num, "field 'monthNum'", TextView.class);
    target.goodCommentRate = Utils.findRequiredViewAsType(source, R.id.good_comment_rate, "field 'goodCommentRate'", TextView.class);
    target.deliveryRate = Utils.findRequiredViewAsType(source, R.id.delivery_rate, "field 'deliveryRate'", TextView.class);
    // The three rule sections are cast to `LinearLayout`, so changing their type in the layout
    // requires changing both the field and this class token.
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_rule_layout, "field 'payLayout'", LinearLayout.class);
    target.sellLayout = Utils.findRequiredViewAsType(source, R.id.sell_rule_layout, "field 'sellLayout'", LinearLayout.class);
    target.deliveryLayout = Utils.findRequiredViewAsType(source, R.id.delivery_ruler_layout, "field 'deliveryLayout'", LinearLayout.class);
    target.deliveyTime = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'deliveyTime'", TextView.class);
    target.deliveyMin = Utils.findRequiredViewAsType(source, R.id.delivery_min, "field 'deliveyMin'", TextView.class);
    target.deliveryFree = Utils.findRequiredViewAsType(source, R.id.delivery_free, "field 'deliveryFree'", TextView.class);
    target.sellRow = Utils.findRequiredViewAsType(source, R.id.sell_row, "field 'sellRow'", TextView.class);
    target.sellMix = Utils.findRequiredViewAsType(source, R.id.sell_mix_num, "field 'sellMix'", TextView.class);
    target.payOnline = Utils.findRequiredViewAsType(source, R.id.pay_online, "field 'payOnline'", TextView.class);
    target.payDelivery = Utils.findRequiredViewAsType(source, R.id.pay_on_delivery, "field 'payDelivery'", TextView.class);
    target.payUsingRedpack = Utils.findRequiredViewAsType(source, R.id.redpack_using, "field 'payUsingRedpack'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money'", TextView.class);
    // Custom widgets are cast to their own classes here, so the layout must declare exactly
    // `NumberChooseView` and `SuperTextView` for these ids.
    target.numberChooseView = Utils.findRequiredViewAsType(source, R.id.view_ncv, "field 'numberChooseView'", NumberChooseView.class);
    target.gotoStore = Utils.findRequiredViewAsType(source, R.id.goto_store, "field 'gotoStore'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and the field is nulled before the views are cleared. Any
    // later `unbind` call therefore meets the null check and throws `IllegalStateException`.
    ProductDetailDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on its views once binding ends; any code
    // touching these fields afterwards sees null.
    target.nameTV = null;
    target.standardName = null;
    target.merName = null;
    target.monthNum = null;
    target.goodCommentRate = null;
    target.deliveryRate = null;
    target.payLayout = null;
    target.sellLayout = null;
    target.deliveryLayout = null;
    target.deliveyTime = null;
    target.deliveyMin = null;
    target.deliveryFree = null;
    target.sellRow = null;
    target.sellMix = null;
    target.payOnline = null;
    target.payDelivery = null;
    target.payUsingRedpack = null;
    target.money = null;
    target.numberChooseView = null;
    target.gotoStore = null;
  }
}
