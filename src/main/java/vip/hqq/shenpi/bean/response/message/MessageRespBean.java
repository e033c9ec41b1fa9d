/*
 * Message list response, with items and string paging values nested under pagination.
 */
package vip.hqq.shenpi.bean.response.message;

import java.util.List;

/**
 * 消息中心列表
 */
public class MessageRespBean {
    public Pagination pagination;

    public static class Pagination {
        public List<MessageItem> list;
        public String page;
        public String size;
        public String total;
    }

    /**
     * One message. is_read is a string flag, so checks compare it as text rather than as a
     * boolean.
     */
    public static class MessageItem {
        public String id;
        public String title;
        public String content;
        public String href;
        public String created_at;
        // "0" 未读
        public String is_read;
    }
}
