/*
 * Every value is a string, including counts such as orderNumber and registerDay, so numeric use
 * needs parsing.
 */
package vip.hqq.shenpi.bean.response.home;

/**
 * 比价信息：type 为 "1" 时已下过单，rank 为排名比例
 */
public class HomeParityInfoBean {
    public String type;
    public String rank;
    public String evaluate;
    public String registerDay;
    public String orderNumber;
    public String savePrice;
    public String losePrice;
    public String sundryNumber;
}
