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

    public static class MessageItem {
    }
}
