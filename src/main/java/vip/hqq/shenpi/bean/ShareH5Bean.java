/*
 * Serializable title, description, link and image url for a share that a web page starts.
 */
package vip.hqq.shenpi.bean;

import java.io.Serializable;

/**
 * H5 页面传来的分享内容
 */
public class ShareH5Bean implements Serializable {
    public String title;
    public String desc;
    public String link;
    public String imgUrl;
}
