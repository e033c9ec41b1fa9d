/*
 * Holds only shareUrl, the link to be shared.
 */
package vip.hqq.shenpi.bean;

public class ShareQrcodeBean {
    public String shareUrl;
}
