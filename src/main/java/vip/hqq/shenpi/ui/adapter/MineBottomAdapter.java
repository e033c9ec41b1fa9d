/*
 * Binds each row of the mine-tab bottom list: an optional left image, a plain left label and two
 * HTML text views, then picks badge visibility from the row's href and from values saved through
 * SPUtils. Rows for four hrefs show a "new" image until a matching SPUtils key holds a value. The
 * click handler on the right-hand text writes two of those keys for a logged-in user and calls
 * notifyDataSetChanged, so visible rows are bound again and the badge goes away. One lastClickTime
 * shared by all rows drops taps that come within 2000 ms of the last accepted one.
 */
package vip.hqq.shenpi.ui.adapter;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.mine.MineTabBottomItem;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.ui.fragment.MineFragment;
import vip.hqq.shenpi.utils.NativeUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.widget.htmltextview.HtmlHttpImageGetter;
import vip.hqq.shenpi.widget.htmltextview.HtmlTextView;

public class MineBottomAdapter extends BaseQuickAdapter<MineTabBottomItem, BaseViewHolder> {

    public MineBottomAdapter(@LayoutRes int layoutResId, @Nullable List<MineTabBottomItem> data) {
        super(layoutResId, data);
    }

    /**
     * One timestamp shared by every row's listener, so an accepted tap on any row blocks taps on
     * all rows for 2000 ms. It starts at 0, so the first tap always passes.
     */
    private long lastClickTime;

    @Override
    protected void convert(BaseViewHolder helper, final MineTabBottomItem item) {
        HtmlTextView tv_value3 = helper.getView(R.id.tv_value3);
        HtmlTextView tv_value2 = helper.getView(R.id.tv_value2);
        // With an empty URL or label, the image and tv_value1 are left untouched and keep what the
        // holder last showed.
        if (!StringUtil.isEmpty(item.getImg_url())) {
            DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_left_pic), R.mipmap.ic_hqq_logo, item.getImg_url());
        }
        if (!StringUtil.isEmpty(item.getLt())) {
            helper.setText(R.id.tv_value1, item.getLt());
        }
        // Image tags in lt_suffix load through an HtmlHttpImageGetter bound to tv_value2. An empty
        // value clears the text so a recycled holder drops the previous row's suffix.
        if (!StringUtil.isEmpty(item.getLt_suffix())) {
            tv_value2.setHtml(item.getLt_suffix(), new HtmlHttpImageGetter(tv_value2));
        } else {
            tv_value2.setText("");
        }
        if (!StringUtil.isEmpty(item.getRt())) {
            tv_value3.setHtml(item.getRt());
        } else {
            tv_value3.setText("");
        }
        // dot is a string flag: any non-empty value other than "0" shows the left dot, "0" hides
        // it, and an empty value leaves the dot's visibility as it was.
        if (!StringUtil.isEmpty(item.getDot())) {
            if (!item.getDot().equals("0")) {
                helper.setVisible(R.id.tv_dot_left, true);
            } else {
                helper.setVisible(R.id.tv_dot_left, false);
            }
        }
        // For each of these hrefs, recommend_new_img shows while its SPUtils key is empty and
        // hides once any value is stored; every other href hides it. Example: on a fresh install
        // "mine_score" is empty, so the score row shows the badge; after a logged-in tap stores
        // "not_show_new", it is hidden.
        if (item.getHref().equals("hqq://user/recommendstore")) {
            if (TextUtils.isEmpty(SPUtils.getString(GonaApplication.getContext(), "mine_recommend_new"))) {

                helper.getView(R.id.recommend_new_img).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.recommend_new_img).setVisibility(View.GONE);
            }
        } else if (item.getHref().equals("hqq://user/score")) {
            if (TextUtils.isEmpty(SPUtils.getString(GonaApplication.getContext(), "mine_score"))) {

                helper.getView(R.id.recommend_new_img).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.recommend_new_img).setVisibility(View.GONE);
            }
        } else if (item.getHref().equals("hqq://user/comments")) {
            // unCommentNum is null again once a MineFragment is destroyed (the app started anew in
            // the same process). This branch only ever shows the dot and never hides it.
            if (StringUtil.stringToInt(MineFragment.unCommentNum) > 0) {
                helper.getView(R.id.tv_dot_left).setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.recommend_new_img).setVisibility(View.GONE);
        } else if (item.getHref().equals("hqq://user/mineGoldList")) {
            if (TextUtils.isEmpty(SPUtils.getString(GonaApplication.getContext(), "mine_gold"))) {
                helper.getView(R.id.recommend_new_img).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.recommend_new_img).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.recommend_new_img).setVisibility(View.GONE);
        }
        // The identity image shows only on the identity row, and only while SPUtils.getIsIdentity
        // is false.
        if (item.getHref().equals("hqq://user/sundry/identity")) {
            if (SPUtils.getIsIdentity(mContext)) {
                helper.setVisible(R.id.recommend_identity_img, false);
            } else {
                helper.setVisible(R.id.recommend_identity_img, true);
            }
        } else {
            helper.setVisible(R.id.recommend_identity_img, false);
        }
        // Each bind of this row stores the part of its href after the scheme under
        // "service_phone", e.g. an href "x:12345" stores "12345", so the saved value follows the
        // latest data.
        if (item.getLt() != null && item.getLt().equals("客服电话")) {
            SPUtils.setString(GonaApplication.getContext(), "service_phone", Uri.parse(item.getHref()).getSchemeSpecificPart());
        }
        // Only the row with this label shows gold_num, as num followed by the literal suffix, e.g.
        // num 30 shows "30金币"; all others hide it.
        if (item.getLt() != null && item.getLt().equals("我的全金币")) {
            helper.setVisible(R.id.gold_num, true);
            helper.setText(R.id.gold_num, item.getNum() + "金币");
        } else {
            helper.setVisible(R.id.gold_num, false);
        }
        // The listener is set again on every bind and captures this bind's item, so a recycled
        // view always acts on its current row.
        tv_value3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Example: with the last accepted tap at 10000 ms, a tap at 11500 (gap 1500) is
                // dropped and a tap at 12000 (gap 2000) is accepted and becomes the new
                // lastClickTime.
                if (currentTime - lastClickTime < 2000) {
                    return;
                } else {
                    lastClickTime = currentTime;
                    //跳转到原生
                    NativeUtils.serviceToNative(mContext, item.getHref(), false);
                    // Navigation happens first. The key is written only if it is still empty and
                    // the user is logged in, so a logged-out tap leaves the badge shown.
                    // notifyDataSetChanged then binds the rows again so the badge branch above
                    // hides it.
                    if (item.getHref().equals("hqq://user/recommendstore")) {
                        if (TextUtils.isEmpty(SPUtils.getString(GonaApplication.getContext(), "mine_recommend_new"))) {
                            if (SPUtils.isLogin(GonaApplication.getContext())) {
                                SPUtils.setString(GonaApplication.getContext(), "mine_recommend_new", "not_show_new");
                                notifyDataSetChanged();
                            }
                        }
                    }
                    if (item.getHref().equals("hqq://user/score")) {
                        if (TextUtils.isEmpty(SPUtils.getString(GonaApplication.getContext(), "mine_score"))) {
                            if (SPUtils.isLogin(GonaApplication.getContext())) {
                                SPUtils.setString(GonaApplication.getContext(), "mine_score", "not_show_new");
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }
}
