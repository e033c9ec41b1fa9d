/*
 * Wraps the per-merchant RedMchtInfoBean entries under mchtJson.
 */
package vip.hqq.shenpi.bean.request.order;

import java.io.Serializable;
import java.util.List;

public class RedPacketUseReq implements Serializable {
    public List<RedMchtInfoBean> mchtJson;
}
