/*
 * Declares callbacks for the authentication first page, per-picture upload success or failure
 * keyed by an int index, door and licence upload progress given as a float plus matching hide
 * calls, and the store report result.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.mine.AuthenticationResp;
import vip.hqq.shenpi.bean.response.mine.StoreReportResp;
import vip.hqq.shenpi.bean.response.mine.UploadResp;
import vip.hqq.shenpi.business.IMvpView;

public interface IShopAuthentionView extends IMvpView {
    void showFirstPage(AuthenticationResp bean);

    void onUpLoadPicSuccess(int index, UploadResp data);

    void upLoadPicError(int index);

    void showUpDoor(float progress);

    void hideUpDoor();

    void showUpLicence(float progress);

    void hideUpLicence();

    void reportSuccess(StoreReportResp data);
}
