/*
 * One page of the user's comments, with size, total and uncommented counts given as strings.
 */
package vip.hqq.shenpi.bean;

import java.util.List;

public class MineCommentBean {
    public List<CommentListBean> list;
    public String size;
    public String total;
    public String uncomment_total;
}
