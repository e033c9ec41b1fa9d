/*
 * Serializable holder of one announcement text under content.
 */
package vip.hqq.shenpi.bean.response.merchant;

import java.io.Serializable;

/**
 * 商户公告
 */
public class NotesBean implements Serializable {
    public String content;
}
