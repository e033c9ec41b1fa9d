/*
 * Contract for a banner page: build its view in a container and bind a model.
 */
package vip.hqq.shenpi.view.banner;

import android.view.ViewGroup;

public interface BannerViewInterface<T> {

    void setView(ViewGroup container, int position);
    void handleData(T model);
}
