/*
 * Wraps a WeChat SDK BaseResp from a login callback. It only stores the response and returns it
 * unchanged.
 */
package vip.hqq.shenpi.bean.local;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WeiXinLoginResult {
    private BaseResp resp;

    public WeiXinLoginResult(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
