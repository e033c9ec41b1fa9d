/*
 * Declares one callback handing a ShareQrcodeBean to the red packet screen.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.ShareQrcodeBean;
import vip.hqq.shenpi.business.IMvpView;

public interface ReceiveRedPackView extends IMvpView {
    void doRedPackData(ShareQrcodeBean bean);

}
