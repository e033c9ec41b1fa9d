/*
 * A tag's text, three color strings and an icon key, read through getters. Serializable so it
 * travels inside ProductInfoBean; a malformed color string must be handled wherever it is parsed.
 */
package vip.hqq.shenpi.bean.response.product;

import java.io.Serializable;

/**
 * 报价标签：颜色为 "#RRGGBB"
 */
public class ProviderTagBean implements Serializable {
    public String text;
    public String color;
    public String bgcolor;
    public String bdcolor;
    public String icon_key;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getBdcolor() {
        return bdcolor;
    }

    public String getIcon_key() {
        return icon_key;
    }
}
