/*
 * Binds one invited-friend row: the username under the phone label, the verification state and the
 * red-packet state. Each state counts as done only when its field equals "1". That case shows the
 * completed text in one accent color, and any other value shows the pending text in grey.
 */
package vip.hqq.shenpi.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.InviteFriends;

public class IInviteFriendAdapter extends BaseQuickAdapter<InviteFriends.InviteFriend,BaseViewHolder> {
    /**
     * Kept so that color resources can be resolved when rows are bound.
     */
    private Context context;

    /**
     * 初始化
     *  @param layoutResId The layout resource id of each item.
     */
    public IInviteFriendAdapter(Context context,@LayoutRes int layoutResId, @Nullable List<InviteFriends.InviteFriend> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriends.InviteFriend item) {
        //手机号
        helper.setText(R.id.phone,  item.username);

        //认证状态
        if (item.verifyStatus != null && item.verifyStatus.equals("1")) {
            // A null or any non-"1" verifyStatus falls into the unverified branch; the null check
            // comes first so equals is never called on null.
            helper.setText(R.id.auth_state,"已认证");
            helper.setTextColor(R.id.auth_state,context.getResources().getColor(R.color.color_ccac6f));
        } else {
            helper.setText(R.id.auth_state,"未认证");
            helper.setTextColor(R.id.auth_state,context.getResources().getColor(R.color.color_999999));
        }

        //红包状态
        if (item.isReceive != null && item.isReceive.equals("1")) {
            // isReceive follows the same rule: only "1" shows the completed icon and text, and
            // null or any other value shows the in-progress state.
            helper.setBackgroundRes(R.id.red_state_img,R.mipmap.auht_complete);
            helper.setText(R.id.red_state,"已完成");
            helper.setTextColor(R.id.red_state,context.getResources().getColor(R.color.color_ccac6f));
        } else {
            helper.setBackgroundRes(R.id.red_state_img,R.mipmap.not_auth);
            helper.setText(R.id.red_state,"进行中");
            helper.setTextColor(R.id.red_state,context.getResources().getColor(R.color.color_999999));
        }
    }
}
