/*
 * Quantity stepping for cart number pickers and order totals by payment type. plusClick and
 * reduceClick are pure functions of inventory, purchase limit, minimum order quantity, pack step
 * and the current count. dispBubbleMessage reuses plusClick to detect that the count is stuck at
 * its cap. The price helpers walk each merchant's pay methods and add the merchant amount for
 * every selected, enabled method of the requested type.
 */
package vip.hqq.shenpi.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.product.ProductInfoBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderMchtBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderPayTypeBean;
import vip.hqq.shenpi.constant.Constants;
import vip.hqq.shenpi.widget.NumberChooseView;

/**
 * 购物车数量规则和下单金额。
 * 数量规则：第一次加到 起订量 和 包装规格 中较大的那个，之后每次加减一个包装规格；
 * 不能超过库存和限购；减到起订量以下就是 0（移出购物车）
 */
public class ShopCartUtils {

    //能加时返回加后的数量，不能加（超出库存或限购）时原样返回 current
    public static int plusClick(int inventory, int limit, int moq, int step, int current) {
        // A step below 1 is treated as 1, so every add or reduce moves the count.
        step = Math.max(step, 1);
        // With moq 5 and step 2: current 0 jumps to 5, and current 5 goes to 7.
        int next = current < Math.max(moq, step) ? Math.max(moq, step) : current + step;
        // The cap is min(inventory, limit): with inventory 6, current 5 and next 7, the result
        // stays 5. A limit parsed as 0 blocks every add.
        return next <= Math.min(inventory, limit) ? next : current;
    }

    //减后的数量，不足起订量时为 0；原数量超出库存或限购时先降到上限
    public static int reduceClick(int inventory, int limit, int moq, int step, int current) {
        step = Math.max(step, 1);
        // Clamps down to the cap first: inventory 4, limit 10, current 9, step 2 gives min(7, 4) =
        // 4.
        int next = Math.min(current - step, Math.min(inventory, limit));
        // Anything below max(moq, step) drops to 0: moq 5, step 2, current 6 gives 4, which is
        // below 5, so 0.
        return next < Math.max(moq, step) ? 0 : next;
    }

    /**
     * 数量已经加不上去时，在数量旁的气泡里提示是限购还是库存的上限
     */
    public static void dispBubbleMessage(Context context, NumberChooseView view, ProductInfoBean info) {
        if (info == null) return;
        int inventory = StringUtil.stringToInt(info.inventory);
        int limit = StringUtil.stringToInt(info.limit);
        int current = StringUtil.stringToInt(view.getNum());
        // No bubble at 0 or while an add could still raise the count; it shows only when plusClick
        // returns current unchanged.
        if (current == 0 || plusClick(inventory, limit, StringUtil.stringToInt(info.moq), StringUtil.stringToInt(info.step), current) != current) {
            return;
        }
        String unit = TextUtils.isEmpty(info.cs_unit) ? "件" : info.cs_unit;
        // The smaller cap is the one blocking; when limit equals inventory, the inventory message
        // is shown.
        if (limit < inventory) {
            view.setNumberTip(String.format(context.getString(R.string.numberchoose_limit_toast), limit, unit));
        } else {
            view.setNumberTip(String.format(context.getString(R.string.numberchoose_inventory_only_toast), inventory, unit));
        }
    }

    //选了货到付款的商户金额合计
    public static float getPlaceOrderReceiptPrice(List<PlaceOrderMchtBean> mchtList) {
        return sumByPayType(mchtList, Constants.PLACE_ORDER_RECEIPT);
    }

    //选了在线支付的商户金额合计
    public static float getPlaceOrderOnlinePrice(List<PlaceOrderMchtBean> mchtList) {
        return sumByPayType(mchtList, Constants.PLACE_ORDER_ONLINE);
    }

    private static float sumByPayType(List<PlaceOrderMchtBean> mchtList, String type) {
        float sum = 0;
        if (mchtList == null) return sum;
        for (PlaceOrderMchtBean mcht : mchtList) {
            if (mcht.pay_method_list == null) continue;
            for (PlaceOrderPayTypeBean payType : mcht.pay_method_list) {
                // A method counts only when selected is "1", is_enabled is anything other than "0"
                // (null counts as enabled) and type matches.
                if ("1".equals(payType.selected) && !"0".equals(payType.is_enabled) && type.equals(payType.type)) {
                    try {
                        // Adds the merchant's whole amount, not a share per method.
                        sum += Float.parseFloat(mcht.amount);
                    } catch (Exception e) {
                        // 金额不是数字时不计入
                    }
                }
            }
        }
        return sum;
    }
}
