/*
 * Serializable popup data. is_bounced is a string flag, and list holds the red packets to show.
 */
package vip.hqq.shenpi.bean.response.home;

import java.io.Serializable;
import java.util.List;

import vip.hqq.shenpi.bean.response.order.RedPacketItemBean;

/**
 * 首页弹出的红包，is_bounced 为 "1" 时弹出
 */
public class RedPacketData implements Serializable {
    public String is_bounced;
    public List<RedPacketItemBean> list;
}
