/*
 * Builds the app's dialogs and popups from fixed layouts and hands most of them back to the
 * caller, which decides when to show them; the permission helpers and the error popup show
 * themselves. Most factories chain the same CustomDialog.Builder steps: pick a layout, a width
 * dimension and the myDialog style, put text or an image into view ids, and attach the caller's
 * listeners to clickable ids before build(). Two methods wrap the support-library AlertDialog, and
 * one returns a LoadingDialog. The single-button error popup reuses one static PopupWindow across
 * calls, so each call replaces what the previous one displayed.
 */
package vip.hqq.shenpi.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.R;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.utils.permission.PermissionSteward;
import vip.hqq.shenpi.utils.permission.SettingExecutor;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.widget.PermissionCommonDialog;

/**
 * dialogUtils class
 */

public class DialogUtils {
    //单按钮错误提示弹框，复用同一个实例
    public static PopupWindow popShowErrorOneOption = null;

    /**
     * Title and button text go to tv_dialog_title and stv_dialog_button, and the image resource
     * goes to iv_middle_icon. posLsn fires on the button and ngLsn on the iv_close_dialog icon.
     * cancelTouchout is passed false here, as in most factories below. Only the two edit dialogs,
     * getMessageDialogNoCancelDismiss, shareDialog and commentDialog pass true.
     */
    public static CustomDialog getImageDialog(Context context, String title, String buttonText, int imageRes,
                                              View.OnClickListener posLsn, View.OnClickListener ngLsn) {
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_dialog_layout)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setText(R.id.stv_dialog_button, buttonText)
                .setImageRes(R.id.iv_middle_icon, imageRes)
                .addViewOnclick(R.id.iv_close_dialog, ngLsn)
                .addViewOnclick(R.id.stv_dialog_button, posLsn)
                .build();
        return dialog;
    }


    /**
     * 取消订单
     * @param context
     * @param content
     * @param left
     * @param right
     * @param posLst
     * @param ngLst
     * @return
     */
    public static CustomDialog getCancelMerchantDialog(Context context, String content, String left, String right,
                                                       View.OnClickListener posLst, View.OnClickListener ngLst) {
        // The left label sits on contact_tv and is wired to ngLst, and the right label sits on
        // agree_tv and is wired to posLst, so the negative action is on the left button.
        CustomDialog dialog = new CustomDialog.Builder(context).cancelTouchout(false)
                .view(R.layout.dialog_merchant_order_staus)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.content_tv, content)
                .setText(R.id.contact_tv, left)
                .setText(R.id.agree_tv, right)
                .addViewOnclick(R.id.contact_tv, ngLst)
                .addViewOnclick(R.id.agree_tv, posLst)
                .build();
        return dialog;
    }

    /**
     * 未及时接单弹框
     *
     * @param context
     * @param ngLsn
     * @param posLsn
     * @return
     */
    public static CustomDialog getMerNotReceiveOrder(Context context, View.OnClickListener ngLsn, View.OnClickListener posLsn) {
        // The parameter order here puts the negative listener first: ngLsn goes to tv_look_more
        // and posLsn to re_order. The layout supplies all the text, so setText is never called.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_dialog_not_receive_order)
                .widthDimenRes(R.dimen.dd_dimen_600px)
                .style(R.style.myDialog)
                .addViewOnclick(R.id.tv_look_more, ngLsn)
                .addViewOnclick(R.id.re_order, posLsn)
                .build();
        return dialog;
    }

    /**
     * 拒绝邀请理由弹框
     *
     * @param context
     * @param title
     * @param imgResource
     * @param ngString
     * @param posString
     * @param ngListener
     * @param posListener
     * @return
     */
    public static CustomDialog getTwoButtonDialog(Context context, String title, int imgResource, String ngString,
                                                  String posString, View.OnClickListener ngListener,
                                                  View.OnClickListener posListener) {
        // Image plus two buttons on the 600px width dimension. ngString and ngListener pair with
        // ng_btn, posString and posListener pair with pos_btn, and the image resource fills the
        // view with id img.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_dialog_two_img)
                .widthDimenRes(R.dimen.dd_dimen_600px)
                .setText(R.id.title, title)
                .setText(R.id.ng_btn, ngString)
                .setText(R.id.pos_btn, posString)
                .setImageRes(R.id.img, imgResource)
                .style(R.style.myDialog)
                .addViewOnclick(R.id.ng_btn, ngListener)
                .addViewOnclick(R.id.pos_btn, posListener)
                .build();
        return dialog;
    }

    /**
     * 商家接单弹框
     *
     * @param context
     * @param title
     * @param imgResource
     * @param btn
     * @param listener
     * @return
     */
    public static CustomDialog getMerchantReceiveOrder(Context context, String title, int imgResource, String btn,
                                                       View.OnClickListener listener) {
        // Single-button variant: the one listener is bound to bottom_tv, which also shows btn as
        // its label.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.dialog_merchant_receive_order)
                .widthDimenRes(R.dimen.dd_dimen_600px)
                .style(R.style.myDialog)
                .setText(R.id.title, title)
                .setImageRes(R.id.img, imgResource)
                .setText(R.id.bottom_tv, btn)
                .addViewOnclick(R.id.bottom_tv, listener)
                .build();
        return dialog;
    }

    /**
     * 公用alert弹框
     *
     * @param context
     * @param title
     * @param listener
     * @return
     */
    public static CustomDialog getCommonDialog(Context context, String title, String btn, View.OnClickListener listener) {
        // Shares the dialog_merchant_receive_order layout with getMerchantReceiveOrder but sets no
        // image, so the img view keeps whatever the layout declares.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.dialog_merchant_receive_order)
                .widthDimenRes(R.dimen.dd_dimen_600px)
                .style(R.style.myDialog)
                .setText(R.id.title, title)
                .setText(R.id.bottom_tv, btn)
                .addViewOnclick(R.id.bottom_tv, listener)
                .build();
        return dialog;
    }

    public static CustomDialog getOneOptionDialog(Context context, String title, String first,
                                                  String second, String buttonText,
                                                  View.OnClickListener listener) {
        // Two content lines go to content_first and content_second. The only click handler is on
        // stv_dialog_button, so this builder setup offers no separate close control.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_dialog_one_option)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setText(R.id.content_first, first)
                .setText(R.id.content_second, second)
                .setText(R.id.stv_dialog_button, buttonText)
                .addViewOnclick(R.id.stv_dialog_button, listener)
                .build();
        return dialog;
    }

    public static CustomDialog showErrorCommit(Context context, View.OnClickListener listener) {
        // Uses the widest dimension in this class, 612px, and binds the listener to know_tv. No
        // text is passed in, so the message comes entirely from custom_dialog_commit.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_dialog_commit)
                .widthDimenRes(R.dimen.dd_dimen_612px)
                .style(R.style.myDialog)
                .addViewOnclick(R.id.know_tv, listener)
                .build();
        return dialog;
    }

    public static CustomDialog getImageNoButtonDialog(Context context, String title, int imageRes,
                                                      View.OnClickListener ngLsn) {
        // Same title and image slots as getImageDialog, but on a layout without the action button.
        // ngLsn on iv_close_dialog is the only click handler attached.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_no_buttondialog_layout)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setImageRes(R.id.iv_middle_icon, imageRes)
                .addViewOnclick(R.id.iv_close_dialog, ngLsn)
                .build();
        return dialog;
    }

    public static CustomDialog getImageCustomButtonDialog(Context context, String title, int imageRes,
                                                          View.OnClickListener ngLsn) {
        // ngLsn is attached to stv_button_approve, the layout's button, rather than to a close
        // icon as in getImageNoButtonDialog.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_image_custom_buttondialog_layout)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setImageRes(R.id.iv_middle_icon, imageRes)
                .addViewOnclick(R.id.stv_button_approve, ngLsn)
                .build();
        return dialog;
    }

    public static CustomDialog getMessageDialog(Context context, String title, String msg, String buttonText,
                                                View.OnClickListener posLsn, View.OnClickListener ngLsn) {
        // Fixes both the width (601px) and height (360px) dimensions. msg goes to tv_message_tip,
        // posLsn to the stv_message_dialog button and ngLsn to the iv_close_dialog icon.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_message_dialog_layout)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .heightDimenRes(R.dimen.dd_dimen_360px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setText(R.id.stv_message_dialog, buttonText)
                .setText(R.id.tv_message_tip, msg)
                .addViewOnclick(R.id.iv_close_dialog, ngLsn)
                .addViewOnclick(R.id.stv_message_dialog, posLsn)
                .build();
        return dialog;
    }

    public static CustomDialog getRedPacketDialog(Context context, View.OnClickListener posLsn, View.OnClickListener ngLsn) {
        // Both size dimensions are fixed, 580px by 806px. posLsn fires on iv_share_red_packet and
        // ngLsn on iv_red_packet_close.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.dialog_red_packet_layout)
                .widthDimenRes(R.dimen.dd_dimen_580px)
                .heightDimenRes(R.dimen.dd_dimen_806px)
                .style(R.style.myDialog)
                .addViewOnclick(R.id.iv_share_red_packet, posLsn)
                .addViewOnclick(R.id.iv_red_packet_close, ngLsn)
                .build();
        return dialog;
    }

    public static AlertDialog getSystemDialog(Context context, String msg, String posTitle, String negTitle, DialogInterface.OnClickListener poslsn, DialogInterface.OnClickListener nelsn) {
        // Built with the support-library AlertDialog and returned through create(), not show().
        // Each listener receives the DialogInterface and the clicked button id, and the platform
        // dismisses the dialog after either button is pressed.
        return new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(posTitle, poslsn).setNegativeButton(negTitle, nelsn).create();
    }

    public static AlertDialog getSystemDialogTitle(Context context, String title, String msg, String posTitle, String negTitle, DialogInterface.OnClickListener poslsn, DialogInterface.OnClickListener nelsn) {
        // Same as getSystemDialog, with a title line added above the message.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(posTitle, poslsn).setNegativeButton(negTitle, nelsn).create();
    }


    public static CustomDialog getMessageDialogNoCancel(Context context, String title, String msg, String buttonText,
                                                        View.OnClickListener poslsn) {
        // Same layout and sizing as getMessageDialog, but iv_close_dialog is hidden with viewGone
        // and only the main button gets a listener. The button is therefore the only action this
        // builder setup offers.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_message_dialog_layout)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .heightDimenRes(R.dimen.dd_dimen_360px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setText(R.id.stv_message_dialog, buttonText)
                .setText(R.id.tv_message_tip, msg)
                .addViewOnclick(R.id.stv_message_dialog, poslsn)
                .viewGone(R.id.iv_close_dialog)
                .build();
        return dialog;
    }


    /**
     * 填写计费点
     * @param context
     * @param listener
     * @return
     */
    public static CustomDialog getEditDialogNoCancel(Context context,
                                                     View.OnClickListener listener) {
        // cancelTouchout is true here while the close icon is hidden. The caller's listener is
        // bound only to stv_commit_dialog. No text is set, so the layout's own fields and labels
        // appear as declared.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(true)
                .view(R.layout.custom_edit_dialog_no_cancel_dialog)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .addViewOnclick(R.id.stv_commit_dialog, listener)
                .viewGone(R.id.iv_close_dialog)
                .build();
        return dialog;
    }

    /**
     * 填写计费点
     * @param context
     * @param title
     * @param listener
     * @return
     */
    public static CustomDialog getEditLimitDialogNoCancel(Context context,
                                                          String title,
                                                          View.OnClickListener listener) {
        // Differs from getEditDialogNoCancel only in its layout and in writing title into
        // tv_title.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(true)
                .view(R.layout.custom_edit_limit_dialog_no_cancel_dialog)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_title, title)
                .addViewOnclick(R.id.stv_commit_dialog, listener)
                .viewGone(R.id.iv_close_dialog)
                .build();
        return dialog;
    }

    public static CustomDialog getMessageDialogNoCancelDismiss(Context context, String title, String msg, String buttonText,
                                                               View.OnClickListener poslsn) {
        // Identical to getMessageDialogNoCancel except that it passes true to cancelTouchout.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(true)
                .view(R.layout.custom_message_dialog_layout)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .heightDimenRes(R.dimen.dd_dimen_360px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setText(R.id.stv_message_dialog, buttonText)
                .setText(R.id.tv_message_tip, msg)
                .addViewOnclick(R.id.stv_message_dialog, poslsn)
                .viewGone(R.id.iv_close_dialog)
                .build();
        return dialog;
    }

    public static CustomDialog getNoTitleDialog(Context context, String title, String message, String yesText, String noText,
                                                View.OnClickListener poslsn, View.OnClickListener nolsn) {
        // tv_dialog_title is hidden by viewGone, so the visible text is the message and the two
        // button labels. poslsn goes to stv_yes and nolsn to stv_no.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_no_title_dialog1)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .viewGone(R.id.tv_dialog_title)
                .setText(R.id.tv_message_tip, message)
                .setText(R.id.stv_yes, yesText)
                .setText(R.id.stv_no, noText)
                .addViewOnclick(R.id.stv_yes, poslsn)
                .addViewOnclick(R.id.stv_no, nolsn)
                .build();
        return dialog;
    }

    public static CustomDialog getNoTitleDialog(Context context, String yesText, String noText,
                                                View.OnClickListener poslsn, View.OnClickListener nolsn) {
        // This overload uses custom_no_title_dialog. Instead of a message it calls setImageNet on
        // iv_bg_authentication, and like the other overload it hides tv_dialog_title.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_no_title_dialog)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .viewGone(R.id.tv_dialog_title)
                .setImageNet(R.id.iv_bg_authentication)
                .setText(R.id.stv_yes, yesText)
                .setText(R.id.stv_no, noText)
                .addViewOnclick(R.id.stv_yes, poslsn)
                .addViewOnclick(R.id.stv_no, nolsn)
                .build();
        return dialog;
    }

    public static CustomDialog getNormalDialog(Context context, String title, String message, String yesText, String noText,
                                               View.OnClickListener poslsn, View.OnClickListener nolsn) {
        // Full variant with a visible title and message, and the same stv_yes/stv_no button wiring
        // as getNoTitleDialog.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_normal_dialog)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_dialog_title, title)
                .setText(R.id.tv_message_tip, message)
                .setText(R.id.stv_yes, yesText)
                .setText(R.id.stv_no, noText)
                .addViewOnclick(R.id.stv_yes, poslsn)
                .addViewOnclick(R.id.stv_no, nolsn)
                .build();
        return dialog;
    }

    public static CustomDialog shareDialog(Context contex, View.OnClickListener friendListen, View.OnClickListener cirleListener, View.OnClickListener qrcodeListener) {
        // Each of the three listeners is attached to a whole layout container (friend_layout,
        // circle_layout, qrcode_layout) rather than to a single text view.
        CustomDialog dialog = new CustomDialog.Builder(contex)
                .cancelTouchout(true)
                .view(R.layout.ac_share_red_pacage)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .addViewOnclick(R.id.friend_layout, friendListen)
                .addViewOnclick(R.id.circle_layout, cirleListener)
                .addViewOnclick(R.id.qrcode_layout, qrcodeListener)
                .build();
        return dialog;
    }

    public static CustomDialog commentDialog(Context context, View.OnClickListener goStore, View.OnClickListener goApp, View.OnClickListener dismiss) {
        // Fixed 605px by 533px dimensions. goStore fires on tell_boss_tv, goApp on tell_hqq and
        // dismiss on tell_secret_tv.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(true)
                .view(R.layout.dialog_comment)
                .widthDimenRes(R.dimen.dd_dimen_605px)
                .heightDimenRes(R.dimen.dd_dimen_533px)
                .style(R.style.myDialog)
                .addViewOnclick(R.id.tell_boss_tv, goStore)
                .addViewOnclick(R.id.tell_hqq, goApp)
                .addViewOnclick(R.id.tell_secret_tv, dismiss)
                .build();
        return dialog;
    }


    /**
     * 提现短信验证
     *
     * @param context
     * @param close
     * @return
     */
    public static CustomDialog getCodeDialog(Context context, String phone, View.OnClickListener close,
                                             View.OnClickListener again, TextWatcher watcher) {
        // phone must have at least 7 characters or substring throws, and a null phone throws
        // before any dialog is built. For an 11-character number, substring(7) keeps indices 7 to
        // 10, which are the last four characters.
        String diyPhone = phone.substring(7);

        SpannableString spannableString =
                new SpannableString("输入手机尾号" + diyPhone + "收到的验证码");
        // The prefix 输入手机尾号 is exactly 6 characters, so the span from 6 to 10 colors the four
        // characters after it. With an 11-character phone those are exactly diyPhone. A longer
        // phone leaves its extra digits uncolored, and a shorter one lets the span reach into
        // 收到的验证码. The full text is at least 12 characters long, so end index 10 is always in
        // range.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ccac6f)),
                6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The SpannableString, not a plain String, is passed as the title. close is bound to
        // iv_close and again to tv_code_time_again. The watcher on tv_code lets the caller react
        // as the code is typed.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_code_dialog)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_title, spannableString)
                .addViewOnclick(R.id.iv_close, close)
                .addViewOnclick(R.id.tv_code_time_again, again)
                .addTextChange(R.id.tv_code, watcher)
                .build();
        return dialog;
    }

    /**
     * 反馈dialog
     *
     * @param context
     * @param posLsn
     * @return
     */
    public static CustomDialog getFeedBackDialog(Context context, String message, String btn,
                                                 View.OnClickListener posLsn) {
        // Single-action dialog: the message goes to tv_message_tip, and stv_yes carries the btn
        // label and posLsn.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_feed_back_dialog)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_message_tip, message)
                .setText(R.id.stv_yes, btn)
                .addViewOnclick(R.id.stv_yes, posLsn)
                .build();
        return dialog;
    }

    /**
     * 商家电话
     *
     * @param context
     * @param posLsn
     * @return
     */
    public static CustomDialog getPhoneDialog(Context context, String phone,
                                              View.OnClickListener posLsn, View.OnClickListener nolsn) {
        // The phone string is shown in tv_message_tip. stv_yes gets posLsn and stv_no gets nolsn,
        // and both button labels come from the layout.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_phone_dialog)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .setText(R.id.tv_message_tip, phone)
                .addViewOnclick(R.id.stv_yes, posLsn)
                .addViewOnclick(R.id.stv_no, nolsn)
                .build();
        return dialog;
    }

    /**
     * 身份证提交成功
     *
     * @param context
     * @return
     */
    public static CustomDialog getIdPhotoDialog(Context context) {
        // Only the layout, width and style are set. No text or listener is attached here, so the
        // layout alone defines the content.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .cancelTouchout(false)
                .view(R.layout.custom_id_photo_dialog)
                .widthDimenRes(R.dimen.dd_dimen_601px)
                .style(R.style.myDialog)
                .build();
        return dialog;
    }

    //显示默认的设置权限对话框。
    public static void showPermissionDialog(Activity context, int code)
    {
        // Delegates to PermissionSteward and passes the request code through. It then sets the
        // title, message and positive-button label on the returned object and shows it at once.
        // Unlike the factories above, nothing is returned.
        PermissionSteward.defaultSettingDialog(context, code)
                .setTitle("权限申请失败").setMessage("需要的一些权限被拒绝授权，请到设置页面手动授权，否则功能无法正常使用")
                .setPositiveButton("好，去设置").show();

    }

    //显示默认的设置权限对话框。
    public static void showPermissionDialog(Activity context, SettingExecutor executor, boolean isCommon)
    {
        // isCommon chooses between the PermissionSteward default dialog, which has the same texts
        // as the code-based overload but is driven by executor, and the app's own
        // PermissionCommonDialog. Both receive the same SettingExecutor and are shown immediately.
        if (isCommon) {
            PermissionSteward.defaultSettingDialog(context, executor)
                    .setTitle("权限申请失败").setMessage("需要的一些权限被拒绝授权，请到设置页面手动授权，否则功能无法正常使用")
                    .setPositiveButton("好，去设置").show();
        } else {
            new PermissionCommonDialog(context, executor).show();
        }
    }

    /**
     * Despite the name, this only builds and configures the dialog. It is not shown here, so the
     * caller must call show() and later dismiss it.
     */
    public static LoadingDialog showLoadingDialog(Context context, String message, boolean isCancelable) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.loading_dialog);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices skip the window flag. The
        // same constant is passed as both value and mask, so only that bit changes.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = dialog.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // With isCancelable false the back key does not cancel the dialog, so the caller has to
        // dismiss it explicitly.
        dialog.setCancelable(isCancelable);
        dialog.setDlgMessage(message);
        return dialog;
    }

    /**
     * Fills the shared error popup and shows it full width at the top-left of backView's window.
     * With a null backView the popup is configured but not displayed.
     */
    public static void showDialogErrorOneOption(View backView, String title,
                                                String first, String second,
                                                View.OnClickListener clickListener, String btnMsg) {
        try {
            // Inflating with the application context and a null parent gives a fresh view tree on
            // every call, and that tree becomes the popup's content below.
            View view =
                    View.inflate(GonaApplication.getContext(), R.layout.dialog_show_error_one_option, null);

            TextView titleTV = view.findViewById(R.id.title_tv);
            TextView firstTV = view.findViewById(R.id.tv_dialog_error_content);
            TextView secondTV = view.findViewById(R.id.second_tv);
            SuperTextView btnClose = view.findViewById(R.id.stv_button_approve);
            // If the layout lacks one of these ids, findViewById returns null, and the resulting
            // NullPointerException lands in the catch below.
            titleTV.setText(title);
            firstTV.setText(first);
            secondTV.setText(second);
            btnClose.setOnClickListener(clickListener);
            btnClose.setText(btnMsg);

            // The PopupWindow is created only on the first call, with MATCH_PARENT width,
            // WRAP_CONTENT height and focusable set to true. Later calls reuse it, so any code
            // holding the static field sees the latest content.
            if (popShowErrorOneOption == null) {
                popShowErrorOneOption = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            }
            // setContentView replaces the previous call's view, which is how the reused window
            // shows new text. On the first call it sets the same view again.
            popShowErrorOneOption.setContentView(view);
            popShowErrorOneOption.setFocusable(true);
            popShowErrorOneOption.setOutsideTouchable(true);
            popShowErrorOneOption.setAnimationStyle(R.style.AutoDialogAnimation);
            // On older Android versions a PopupWindow needs a non-null background for outside
            // touches to dismiss it, so the setOutsideTouchable call above relies on this line
            // there.
            popShowErrorOneOption.setBackgroundDrawable(new BitmapDrawable());
            if (backView != null) {
                popShowErrorOneOption.showAtLocation(backView, Gravity.NO_GRAVITY, 0, 0);
            }
        } catch (Exception e) {
            // Any exception from inflation, view lookup or showing is logged and swallowed, so the
            // caller gets no signal that nothing appeared.
            LogUtil.e("展示弹框消息异常：", "showDialogErrorOneOption error " + e.toString());
        }
    }

}
