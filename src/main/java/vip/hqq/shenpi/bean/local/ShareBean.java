/*
 * Serializable share content. Every field is a string, including the is_share flag, which is
 * compared as text.
 */
package vip.hqq.shenpi.bean.local;

import java.io.Serializable;

/**
 * 分享内容，is_share 为 "1" 时可分享
 */
public class ShareBean implements Serializable {
    public String is_share;
    public String title;
    public String content;
    public String url;
    public String img_url;
}
