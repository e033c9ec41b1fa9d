package vip.hqq.shenpi.bean.request.merchant;

import java.util.List;

/**
 * 商户评价列表
 */
public class MchtEvaluateResp {
    public List<MchtEvaluateChildResp> list;
    public String page;
    public String size;
    public String total;

    public static class MchtEvaluateChildResp {
    }
}
