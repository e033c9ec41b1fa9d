/*
 * One record type shared by sku and spu data: ids, name, spec, unit and image, held in public
 * fields and also read through getters. Serializable, so beans that hold it, such as SpcSkuBean,
 * can be serialized too.
 */
package vip.hqq.shenpi.bean.response.product;

import java.io.Serializable;

/**
 * 商品 sku / spu 基本信息（sku_map 的值，也用作各处的 sku_info、spu_info）
 */
public class SkuMapItemValueBean implements Serializable {
    public String sku_id;
    public String spu_id;
    public String name;
    public String spec;
    public String cs_unit;
    public String img_url;

    public String getSku_id() {
        return sku_id;
    }

    public String getSpu_id() {
        return spu_id;
    }

    public String getName() {
        return name;
    }

    public String getSpec() {
        return spec;
    }

    public String getCs_unit() {
        return cs_unit;
    }

    public String getImg_url() {
        return img_url;
    }
}
