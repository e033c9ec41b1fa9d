/*
 * Has no fields, so parsing a body into it keeps nothing.
 */
package vip.hqq.shenpi.bean.response.home;

public class HomeResp {
}
