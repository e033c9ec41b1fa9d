/*
 * Minimal holder of a title and url pair with public fields.
 */
package vip.hqq.shenpi.bean;

public class Model01 {
    public String title;
    public String url;
}
