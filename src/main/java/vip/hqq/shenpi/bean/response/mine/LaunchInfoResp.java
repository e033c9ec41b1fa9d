/*
 * Launch data: a redirect target, a bind flag, page urls, the cart total, unread messages and
 * upgrade details.
 */
package vip.hqq.shenpi.bean.response.mine;

import vip.hqq.shenpi.bean.response.home.LaunchUrlsBean;
import vip.hqq.shenpi.bean.response.message.MsgBean;

/**
 * 启动信息
 */
public class LaunchInfoResp {
    public String redirect;
    public String is_bind;
    public LaunchUrlsBean urls;
    public CartBean cart;
    public MsgBean message;
    public UpdateBean upgrade;
}
