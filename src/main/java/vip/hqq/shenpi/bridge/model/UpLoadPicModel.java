/*
 * Groups the store-certification requests: uploading an image, querying and adding store info, and
 * pushing a storefront photo. Each method forwards to NetManager with the caller's map and
 * listener and adds no parameters of its own.
 */
package vip.hqq.shenpi.bridge.model;

import android.content.Context;

import java.util.Map;

import vip.hqq.shenpi.bean.response.mine.AuthenticationResp;
import vip.hqq.shenpi.bean.response.mine.StoreReportResp;
import vip.hqq.shenpi.bean.response.mine.UploadResp;
import vip.hqq.shenpi.bridge.http.NetManager;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;

/**
 * description 门店认证 Model：图片上传、门店信息查询与提交
 */
public class UpLoadPicModel implements Imodel {

    /**
     * reqMap 中已带 Base64 图片，fileUrl 仅为本地路径
     */
    public void doCommonFileUpload(Context context, String fileUrl, Map<String, Object> reqMap, ResponseListener<UploadResp> listener) {
        NetManager.getDefault().doCommonFileUpload(context, "common.file.upload", reqMap, listener);
    }

    public void doUserSundryQuery(Context context, ResponseListener<AuthenticationResp> listener) {
        // Takes no parameters; the AuthenticationResp goes to the listener.
        NetManager.getDefault().doUserSundryQuery(context, "user.sundry.query", listener);
    }

    public void doUserSundryAdd(Context context, Map<String, Object> map, ResponseListener<StoreReportResp> listener) {
        NetManager.getDefault().doUserSundryAdd(context, "user.sundry.add", map, listener);
    }

    public void doPushDoorPhoto(Context context, Map<String, Object> map, ResponseListener<StoreReportResp> listener) {
        // Unlike the dotted method names used elsewhere, this passes a path-style name to
        // NetManager.
        NetManager.getDefault().doPushDoorPhoto(context, "/hqqbreak/store/updateUser", map, listener);
    }
}
