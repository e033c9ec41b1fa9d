/*
 * Serializable cart line that ties a SKU to its merchant, with count and price as strings.
 */
package vip.hqq.shenpi.bean.response.merchant;

import java.io.Serializable;

public class MerchantShopCartItemBean implements Serializable {
    public String sku_id;
    public String mcht_id;
    public String num;
    public String price;
}
