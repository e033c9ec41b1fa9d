/*
 * Wraps a WeChat SDK BaseResp from a share callback. It only stores the response and returns it
 * unchanged.
 */
package vip.hqq.shenpi.bean.local;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WeiXinShareResult {
    private BaseResp resp;

    public WeiXinShareResult(BaseResp resp) {
        this.resp = resp;
    }

    public BaseResp getResp() {
        return resp;
    }
}
