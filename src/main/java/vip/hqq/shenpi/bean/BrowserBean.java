/*
 * Serializable holder for a page url, a title, a barcode and field b.
 */
package vip.hqq.shenpi.bean;

import java.io.Serializable;

public class BrowserBean implements Serializable {
    public String url;
    public String title;
    public String b;
    public String barcode;
}
