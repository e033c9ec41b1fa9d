/*
 * One comment entry: merchant name, time, the comment and the reply as nested content holders,
 * plus SKU image urls.
 */
package vip.hqq.shenpi.bean;

import java.util.List;

public class CommentListBean {
    public String mcht_name;
    public String created_at;
    public Comment comments;
    public Comment reply_comments;
    public List<String> sku_img_url;

    public static class Comment {
        public String content;
    }
}
