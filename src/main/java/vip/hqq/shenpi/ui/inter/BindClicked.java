/*
 * Single-method listener: bindBtn is handed the BindList.BindMerchant object of the tapped row.
 */
package vip.hqq.shenpi.ui.inter;

import vip.hqq.shenpi.bean.response.mine.BindList;

/**
 * 点了已绑定的某个供应商
 */
public interface BindClicked {
    void bindBtn(BindList.BindMerchant bindMerchant);
}
