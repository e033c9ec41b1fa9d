/*
 * Declares one callback receiving the MessageRespBean after a successful load.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.response.message.MessageRespBean;
import vip.hqq.shenpi.business.IMvpView;

public interface IMessageCenterView extends IMvpView {
    void onLoadSuccess(MessageRespBean data);
}
