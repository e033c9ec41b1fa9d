/*
 * Connects the views of one update screen's layout to the fields of an UpdateAcitivity and later
 * clears them again. The one-argument constructor passes the window's decor view to the
 * two-argument constructor. That constructor finds each view by resource id under that root and
 * assigns it, already cast, to the matching field. Call unbind only once, after construction: it
 * first drops the stored target and then nulls the same nine fields.
 */
package vip.hqq.shenpi.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.view.progressview.NumberProgressBar;
import vip.hqq.shenpi.widget.htmltextview.HtmlTextView;

public class UpdateAcitivity_ViewBinding implements Unbinder {
  private UpdateAcitivity target;

  @UiThread
  public UpdateAcitivity_ViewBinding(UpdateAcitivity target) {
    // The decor view is the top of the window, so every lookup searches the whole activity layout.
    // The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAcitivity_ViewBinding(UpdateAcitivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming its field if the id is missing under source or the
    // view has a different type. The layout must therefore contain all nine ids with these view
    // classes.
    target.mMsgDialogBtnCancel = Utils.findRequiredViewAsType(source, R.id.msg_dialog_btn_cancel, "field 'mMsgDialogBtnCancel'", ImageView.class);
    target.mMsgDlgTitle = Utils.findRequiredViewAsType(source, R.id.msg_dlg_title, "field 'mMsgDlgTitle'", TextView.class);
    target.mMsgDlgContent = Utils.findRequiredViewAsType(source, R.id.msg_dlg_content, "field 'mMsgDlgContent'", HtmlTextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlCustomDialog = Utils.findRequiredViewAsType(source, R.id.ll_custom_dialog, "field 'mLlCustomDialog'", LinearLayout.class);
    target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'mNumberProgressBar'", NumberProgressBar.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    target.mRlDownloadView = Utils.findRequiredViewAsType(source, R.id.rl_download_view, "field 'mRlDownloadView'", LinearLayout.class);
    target.mStvUpdateButton = Utils.findRequiredViewAsType(source, R.id.stv_update_button, "field 'mStvUpdateButton'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAcitivity target = this.target;
    // The first unbind leaves target null, so a second call throws here instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgDialogBtnCancel = null;
    target.mMsgDlgTitle = null;
    target.mMsgDlgContent = null;
    target.mLlContent = null;
    target.mLlCustomDialog = null;
    target.mNumberProgressBar = null;
    target.mCancel = null;
    target.mRlDownloadView = null;
    target.mStvUpdateButton = null;
  }
}
