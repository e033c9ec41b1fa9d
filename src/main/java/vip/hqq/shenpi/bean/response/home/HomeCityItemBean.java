/*
 * Serializable city option with a zone id and a display name.
 */
package vip.hqq.shenpi.bean.response.home;

import java.io.Serializable;

public class HomeCityItemBean implements Serializable {
    public String zone_id;
    public String zone_name;
}
