package vip.hqq.shenpi.bean.response.order;

/**
 * 评价提交结果，无字段
 */
public class CommentResp {
}
