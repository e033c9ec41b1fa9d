/*
 * One page of merchant reviews with paging values as strings. Review and reply text each sit in a
 * Content holder.
 */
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

    /**
     * Both scores are strings. comments and reply_comments stay null when the body omits them.
     */
    public static class MchtEvaluateChildResp {
        public String username;
        public String created_at;
        public String product_score;
        public String service_score;
        public Content comments;
        public Content reply_comments;
    }

    public static class Content {
        public String content;
    }
}
