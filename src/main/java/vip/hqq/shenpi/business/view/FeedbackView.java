/*
 * Declares callbacks for feedback submission results and for loading FeedBackType data.
 */
package vip.hqq.shenpi.business.view;

import vip.hqq.shenpi.bean.FeedBackType;
import vip.hqq.shenpi.bean.SaveSuggestBean;
import vip.hqq.shenpi.business.IMvpView;

public interface FeedbackView extends IMvpView {

    void doSubmitOK(SaveSuggestBean result);

    /**
     * Failure carries the raw response string and a numeric code.
     */
    void doSubmitError(String responseString, int code);

    void onDoFeedType(FeedBackType bean);

}
