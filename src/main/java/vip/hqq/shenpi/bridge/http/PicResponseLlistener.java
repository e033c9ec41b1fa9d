/*
 * Callbacks for upload progress and for the parsed upload result.
 */
package vip.hqq.shenpi.bridge.http;

import vip.hqq.shenpi.bean.response.mine.UploadResp;

public interface PicResponseLlistener {

    void publishPro(float progress);

    void loadSuccess(UploadResp uploadResp);
}
