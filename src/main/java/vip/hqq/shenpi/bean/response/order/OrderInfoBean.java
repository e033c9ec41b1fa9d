/*
 * Describes one order, with every value, including flags, counts and times, held as a string.
 * Through order_status_info the type refers to itself, so a reply can nest a second OrderInfoBean
 * that has the same full set of fields. The class is Serializable, and because the nested value
 * has the same type it is serializable too. Only detail_status and status_text have setters, so
 * those two can be changed after the reply is read; the rest are read through getters or directly.
 */
package vip.hqq.shenpi.bean.response.order;

import java.io.Serializable;

/**
 * 订单信息；状态字段（detail_status、timer、arrive_at 等）也直接放在这里，
 * order_status_info 不为空时详情页才显示顶部状态栏
 */
public class OrderInfoBean implements Serializable {
    public String order_id;
    public String detail_status;
    public String status_text;
    public String created_at;
    public String created_at_text;
    public String total_num;
    public String total_num_text;
    public String amount_text;
    public String pay_method_text;
    public String memo;
    public String recv_mobile;
    public String recv_address;
    /**
     * These flags are strings, so checks must compare the text rather than rely on a boolean
     * conversion.
     */
    public String is_payable;
    public String is_receipt;
    public String is_comment;
    public String is_complaint;
    public String is_user_revoke;
    public String is_user_do_revoke;
    /**
     * A string; any countdown must parse it, and the caller must handle null or non-numeric
     * values.
     */
    public String timer;
    public String arrive_at;
    public String collect_time;
    public String mcht_recv_time;
    public String mcht_refusal_text;
    public String mcht_cancel_text;
    public String user_cancel_text;
    /**
     * Nothing here limits how deep this self-nesting may go.
     */
    public OrderInfoBean order_status_info;

    public String getOrder_id() {
        return order_id;
    }

    public String getDetail_status() {
        return detail_status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getTotal_num_text() {
        return total_num_text;
    }

    public String getAmount_text() {
        return amount_text;
    }

    public String getPay_method_text() {
        return pay_method_text;
    }

    public String getMemo() {
        return memo;
    }

    public String getRecv_mobile() {
        return recv_mobile;
    }

    public String getRecv_address() {
        return recv_address;
    }

    public String getIs_payable() {
        return is_payable;
    }

    public String getIs_receipt() {
        return is_receipt;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public String getIs_complaint() {
        return is_complaint;
    }

    public String getIs_user_revoke() {
        return is_user_revoke;
    }

    public String getIs_user_do_revoke() {
        return is_user_do_revoke;
    }

    public String getTimer() {
        return timer;
    }

    public String getArrive_at() {
        return arrive_at;
    }

    public String getCollect_time() {
        return collect_time;
    }

    public String getMcht_recv_time() {
        return mcht_recv_time;
    }

    public String getMcht_refusal_text() {
        return mcht_refusal_text;
    }

    public String getMcht_cancel_text() {
        return mcht_cancel_text;
    }

    public String getUser_cancel_text() {
        return user_cancel_text;
    }

    /**
     * One of only two setters; lets a screen overwrite the displayed status after parsing.
     */
    public void setDetail_status(String detail_status) {
        this.detail_status = detail_status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }
}
