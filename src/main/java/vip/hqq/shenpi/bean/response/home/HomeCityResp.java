/*
 * Wraps the selectable cities under the key list.
 */
package vip.hqq.shenpi.bean.response.home;

import java.util.List;

public class HomeCityResp {
    public List<HomeCityItemBean> list;
}
