/*
 * Upgrade info held in four strings; Serializable, so the whole object can be passed between
 * screens.
 */
package vip.hqq.shenpi.bean.response.mine;

import java.io.Serializable;

/**
 * 版本升级信息，is_force 为 "1" 时强制升级
 */
public class UpdateBean implements Serializable {
    public String is_force;
    public String title;
    public String content;
    //安装包下载地址
    public String url;
}
