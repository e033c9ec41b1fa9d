/*
 * Names one attribute and lists its values, each carrying its own selection state.
 */
package vip.hqq.shenpi.bean.response.product;

import java.util.List;

/**
 * 商品属性及其属性值
 */
public class PropListBean {
    public String name;
    public List<PropChildBean> list;
}
