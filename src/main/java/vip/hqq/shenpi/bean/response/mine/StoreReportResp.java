/*
 * Holds one private int status with a getter; an int field starts at 0, so an unset value reads
 * the same as 0.
 */
package vip.hqq.shenpi.bean.response.mine;

/**
 * 提交门店认证的返回，verifyStatus 为 0 时已提交
 */
public class StoreReportResp {
    private int verifyStatus;

    public int getVerifyStatus() {
        return verifyStatus;
    }
}
