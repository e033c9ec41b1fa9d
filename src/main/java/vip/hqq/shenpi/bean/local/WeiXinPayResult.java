/*
 * Wraps a WeChat SDK BaseResp from a payment callback. It only stores the response and returns it
 * unchanged.
 */
package vip.hqq.shenpi.bean.local;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WeiXinPayResult {
    private BaseResp resp;

    public WeiXinPayResult(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
