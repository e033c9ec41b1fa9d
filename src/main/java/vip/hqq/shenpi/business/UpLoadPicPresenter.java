/*
 * Handles store verification through one UpLoadPicModel: uploading a photo as an encoded string
 * with progress reporting, querying store information, submitting it and pushing a door photo. The
 * upload uses an int type to choose which view slot to update. Type 1 drives the door methods and
 * type 2 the licence methods, while any other value updates neither. The three map-based calls
 * share error and loading handling, whereas the upload reports failure per type and shows no
 * loading indicator.
 */
package vip.hqq.shenpi.business;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import vip.hqq.shenpi.bean.response.mine.AuthenticationResp;
import vip.hqq.shenpi.bean.response.mine.StoreReportResp;
import vip.hqq.shenpi.bean.response.mine.UploadResp;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.bridge.model.UpLoadPicModel;
import vip.hqq.shenpi.business.view.IShopAuthentionView;
import vip.hqq.shenpi.capabilities.http.callback.ResponseListener;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.utils.StringUtil;

public class UpLoadPicPresenter extends BasePresenter<IShopAuthentionView> {
    private UpLoadPicModel model;

    public UpLoadPicPresenter() {
        model = new UpLoadPicModel();
    }

    /**
     * The matching slot is hidden first, then the image is encoded and uploaded. Success and
     * failure are both reported with the same upLoadType, so the view can tell which image the
     * result belongs to.
     */
    public void doCommonFileUpload(Context context, String fileUrl, final int upLoadType) {
        if (upLoadType == 1) {
            mvpView.hideUpDoor();
        } else if (upLoadType == 2) {
            mvpView.hideUpLicence();
        }


        // The image at fileUrl is converted to a string. If conversion yields an empty result, the
        // file and storePhotoType entries are left out, but the request is still sent.
        String param = DisplayImageUtil.bitmapToString(fileUrl, 685, 370);
        Map<String, Object> reqMap = new HashMap<String, Object>();
        if (!StringUtil.isEmpty(param)) {
            reqMap.put("file", param);
            reqMap.put("storePhotoType", "0");
        }
        // group is set unconditionally, so the map always holds at least one entry even when
        // encoding fails.
        reqMap.put("group", "product");

        // fileUrl is passed to the model alongside the map of encoded fields.
        model.doCommonFileUpload(context, fileUrl, reqMap, new ResponseListener<UploadResp>() {

            @Override
            protected void onSuccess(UploadResp result) {
                LogUtil.d("bob url====", result.url);
                mvpView.onUpLoadPicSuccess(upLoadType, result);

            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int code) {
                mvpView.upLoadPicError(upLoadType);
            }

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                LogUtil.d("bob progress====", progress + "    total====" + total);
                // Progress is routed by the same type rule as the initial hide. Type 1 shows door
                // progress, type 2 shows licence progress, and other types show nothing.
                if (upLoadType == 1) {
                    mvpView.showUpDoor(progress);
                } else if (upLoadType == 2) {
                    mvpView.showUpLicence(progress);
                }
            }
        });
    }

    /**
     * 门店信息查询
     *
     * @param context
     */
    public void doUserSundryQuery(Context context) {
        // A success passes the returned store data to showFirstPage.
        model.doUserSundryQuery(context, new ResponseListener<AuthenticationResp>() {
            @Override
            protected void onSuccess(AuthenticationResp authenticationResp) {
                mvpView.showFirstPage(authenticationResp);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int code) {
                mvpView.onError(msg,code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 门店信息添加
     *
     * @param context
     * @param map
     */
    public void doUserSundryAdd(Context context, Map<String, Object> map) {
        // The caller builds the map of store fields, which goes unchanged to the model. The
        // response goes to reportSuccess.
        model.doUserSundryAdd(context, map, new ResponseListener<StoreReportResp>() {
            @Override
            protected void onSuccess(StoreReportResp storeReportResp) {
                mvpView.reportSuccess(storeReportResp);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int code) {
                mvpView.onError(msg,code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 店信推送
     *
     * @param context
     * @param map
     */
    public void doPushDoorPhoto(Context context, Map<String, Object> map) {
        // The door photo map goes to the model unchanged. Failures reach onError, and loading is
        // shown and hidden as in the other store calls.
        model.doPushDoorPhoto(context, map, new ResponseListener<StoreReportResp>() {
            @Override
            protected void onSuccess(StoreReportResp storeReportResp) {

            }

            @Override
            public void onFail(Call call, Exception e, int id, String msg, int code) {
                mvpView.onError(msg,code);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }
        });
    }
}
