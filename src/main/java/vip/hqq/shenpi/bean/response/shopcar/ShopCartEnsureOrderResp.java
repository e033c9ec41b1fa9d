/*
 * Confirm-order reply: the address, the total, store info, the red-packet row and one settlement
 * block per merchant. The address and store holders are static nested types, so neither needs an
 * outer instance.
 */
package vip.hqq.shenpi.bean.response.shopcar;

import java.util.List;

import vip.hqq.shenpi.bean.response.order.RedPacketInfoBean;

/**
 * 确认订单：收货地址、门店、红包和各商户结算信息；has_sundry 为 "1" 时已有门店
 */
public class ShopCartEnsureOrderResp {
    public AddrInfo addr_info;
    public String amount;
    public String amount_text;
    public String has_sundry;
    public SundryInfo sundry_info;
    public RedPacketInfoBean redpacket_info;
    public List<PlaceOrderMchtBean> mcht_list;

    public static class AddrInfo {
        /**
         * Only the address id is kept from the address block.
         */
        public String addr_id;

        public String getAddr_id() {
            return addr_id;
        }
    }

    /**
     * Store name, receiver phone and address as strings, with getters and no setters.
     */
    public static class SundryInfo {
        public String sundry_name;
        public String receiver_phone;
        public String address;

        public String getSundry_name() {
            return sundry_name;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
