/*
 * Has no fields, so parsing a body into it keeps nothing.
 */
package vip.hqq.shenpi.bean;

public class ComplaintBean {
}
