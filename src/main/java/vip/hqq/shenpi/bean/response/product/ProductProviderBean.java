/*
 * One merchant offer shown in a multi-type list: getItemType returns type, so setting type picks
 * the row layout. The two booleans and notAroundHeader hold display state, and the booleans start
 * false.
 */
package vip.hqq.shenpi.bean.response.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import vip.hqq.shenpi.bean.response.order.MchtInfoBean;

/**
 * 商品的一个供应商报价；type 0 周边供应商，1 其他供应商（由详情页设置），num 为购物车中数量
 */
public class ProductProviderBean implements MultiItemEntity {
    public MchtInfoBean mcht_info;
    public ProductInfoBean mcht_sku_info;
    public String num;
    public int type;
    public boolean isHeader;
    public boolean isNotAroundFeedBack;
    public String notAroundHeader;

    @Override
    public int getItemType() {
        return type;
    }
}
