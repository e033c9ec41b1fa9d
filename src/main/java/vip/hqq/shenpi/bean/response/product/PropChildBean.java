package vip.hqq.shenpi.bean.response.product;

/**
 * 属性值；selected 0 可选，1 选中，2 不可选
 */
public class PropChildBean {
    public String id;
    public String val;
    public int selected;
}
