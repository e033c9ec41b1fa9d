/*
 * One red packet that also acts as a multi-type list item: getItemType returns type, so the
 * adapter picks a layout for each packet. Serializable for passing between screens.
 */
package vip.hqq.shenpi.bean.response.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 红包；type 0 可用，1 不可用（RedPacketUseAdapter），status "1" 已使用、"2" 已过期
 */
public class RedPacketItemBean implements MultiItemEntity, Serializable {
    public String redPacket_id;
    public String amount;
    public String amount_text;
    public String desc;
    public String detail;
    public String end_time_text;
    public String status;
    public int type;
    /**
     * Header and selection state kept with each packet; the booleans start false and headerText
     * starts null.
     */
    public boolean isHeader;
    public String headerText;
    public boolean isSelected;

    @Override
    public int getItemType() {
        return type;
    }
}
