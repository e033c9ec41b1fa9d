/*
 * Feedback categories, each a FeedType that pairs an id with its display content.
 */
package vip.hqq.shenpi.bean;

import java.util.List;

/**
 * 意见反馈类型
 */
public class FeedBackType {
    public List<FeedType> list;

    public static class FeedType {
        public String id;
        public String content;
    }
}
