/*
 * Static helpers that style a MsgView badge for the different screens: as a small dot, or as a
 * count whose height and text size depend on the screen. Every public method ends in showDot or
 * showNum, and those size the badge through its existing layout params.
 */
package vip.hqq.shenpi.widget.tablayout.utils;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import vip.hqq.shenpi.widget.tablayout.widget.MsgView;

/**
 * 角标显示：数字超过 99 显示“99+”；show 在数字不大于 0 时显示为小红点，
 * 其余 showXxx 数字不大于 0 时隐藏角标。
 */
public class UnreadMsgUtils {

    /** 底部 tab 购物车数 */
    public static void show(MsgView msgView, int num) {
        // A zero or negative count shows a dot here, while the other helpers hide the badge for
        // the same count.
        if (num <= 0) {
            showDot(msgView);
        } else {
            showNum(msgView, num, 16, 10);
        }
    }

    /** 只显示一个小圆点 */
    public static void showDot(MsgView msgView) {
        if (msgView == null) {
            return;
        }
        msgView.setVisibility(View.VISIBLE);
        // The text and padding from an earlier count are cleared so the dot becomes an empty 8dp
        // circle.
        msgView.setText("");
        msgView.setPadding(0, 0, 0, 0);
        msgView.setMinWidth(0);
        int size = dp(msgView, 8);
        setSize(msgView, size, size);
    }

    /** 页面上的购物车数 */
    public static void showNoDot(MsgView msgView, int num) {
        showNum(msgView, num, 16, 10);
    }

    /** 商品详情页的购物车数 */
    public static void showNoDotMcht(MsgView msgView, int num) {
        showNum(msgView, num, 15, 9);
    }

    /** 订单列表顶部 tab 的订单数 */
    public static void showOrder(MsgView msgView, int num) {
        showNum(msgView, num, 14, 9);
    }

    /** 我的页面订单入口的订单数 */
    public static void showMineOrder(MsgView msgView, int num) {
        showNum(msgView, num, 16, 10);
    }

    private static void showNum(MsgView msgView, int num, int heightDp, int textSp) {
        if (msgView == null) {
            return;
        }
        // A null view is skipped before this check, so a missing badge never throws.
        if (num <= 0) {
            msgView.setVisibility(View.GONE);
            return;
        }
        msgView.setVisibility(View.VISIBLE);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        // For example, 7 shows "7", 42 shows "42" and 150 shows "99+".
        msgView.setText(num > 99 ? "99+" : String.valueOf(num));
        int height = dp(msgView, heightDp);
        // 一位数是正圆，多位数左右留白成胶囊形
        msgView.setPadding(num < 10 ? 0 : dp(msgView, 4), 0, num < 10 ? 0 : dp(msgView, 4), 0);
        // A single digit gets a square of the badge height, which MsgView's half-height corner
        // radius turns into a circle; longer counts wrap their text.
        setSize(msgView, num < 10 ? height : ViewGroup.LayoutParams.WRAP_CONTENT, height);
        // The minimum width keeps a wrapped count at least as wide as the badge is tall.
        msgView.setMinWidth(height);
    }

    private static void setSize(MsgView msgView, int width, int height) {
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        // A view with no layout params yet keeps its size, because there is nothing to change.
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            msgView.setLayoutParams(lp);
        }
    }

    private static int dp(View view, float dp) {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel. For example, 16dp at density 2.75 gives 44 + 0.5, which
        // truncates to 44.
        return (int) (dp * dm.density + 0.5f);
    }
}
