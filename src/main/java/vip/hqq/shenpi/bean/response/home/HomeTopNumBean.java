/*
 * Only merchantNumber is an int. The money and count fields are strings.
 */
package vip.hqq.shenpi.bean.response.home;

/**
 * 首页顶部数字：供应商数、省钱、进货额等
 */
public class HomeTopNumBean {
    public int merchantNumber;
    public String savePrice;
    public String losePrice;
    public String hnNumber;
    public String purchasePrice;
    public String purchaseSavePrice;
}
