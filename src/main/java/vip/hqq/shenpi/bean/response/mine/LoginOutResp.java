/*
 * Declares no fields, so a reply mapped onto it keeps no data.
 */
package vip.hqq.shenpi.bean.response.mine;

public class LoginOutResp {
}
