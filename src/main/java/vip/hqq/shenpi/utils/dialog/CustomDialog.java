/*
 * A dialog whose content view is inflated and wired by a Builder before the dialog exists. The
 * Builder inflates a layout, then each setter looks up a control in that view and applies text,
 * images, listeners or visibility immediately. build passes the view, theme, outside-touch flag
 * and size to the dialog, and onCreate, which runs when the dialog is first shown, centers and
 * sizes the window.
 */
package vip.hqq.shenpi.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.constant.Constants;

/**
 * 自定义弹框：由 Builder 指定布局、宽高、样式，并给布局里的控件设置文字、图片和点击事件
 */
public class CustomDialog extends Dialog {

    private final View mView;
    private final boolean mCancelTouchout;
    private final int mWidth;
    private final int mHeight;

    private CustomDialog(Builder builder) {
        // A style of 0 selects the default dialog theme.
        super(builder.mContext, builder.mStyle);
        mView = builder.mView;
        mCancelTouchout = builder.mCancelTouchout;
        mWidth = builder.mWidth;
        mHeight = builder.mHeight;
        // Set in the constructor so the content is attached before onCreate adjusts the window.
        setContentView(mView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(mCancelTouchout);
        // The window size is applied here; it stays WRAP_CONTENT unless a dimen was given.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = mWidth;
        lp.height = mHeight;
        getWindow().setAttributes(lp);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast is unchecked: if the target type does not match the real view,
        // ClassCastException is thrown at the assignment, and an id that is not in the layout
        // gives null.
        return (T) mView.findViewById(viewId);
    }

    public static final class Builder {
        private final Context mContext;
        private View mView;
        private int mStyle;
        private boolean mCancelTouchout;
        /**
         * WRAP_CONTENT unless widthDimenRes or heightDimenRes sets a pixel size.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            mContext = context;
        }

        //先指定布局，后面的设置都作用在这个布局的控件上
        public Builder view(int layoutRes) {
            // Must run before the control setters, which dereference mView; inflating without a
            // parent drops the root's layout params, so size comes only from the dimen setters.
            mView = LayoutInflater.from(mContext).inflate(layoutRes, null);
            return this;
        }

        public Builder style(int style) {
            mStyle = style;
            return this;
        }

        public Builder cancelTouchout(boolean cancelTouchout) {
            mCancelTouchout = cancelTouchout;
            return this;
        }

        public Builder widthDimenRes(int dimenRes) {
            // getDimensionPixelOffset truncates the converted size to whole pixels.
            mWidth = mContext.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder heightDimenRes(int dimenRes) {
            mHeight = mContext.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        /**
         * Fails if the id is missing from the layout or the view is not a TextView.
         */
        public Builder setText(int viewId, CharSequence text) {
            ((TextView) mView.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setImageRes(int viewId, int imageRes) {
            ((ImageView) mView.findViewById(viewId)).setImageResource(imageRes);
            return this;
        }

        //认证模板背景图
        public Builder setImageNet(int viewId) {
            // The image source is the fixed Constants.AUTHENTICATION_BG, not a parameter.
            DisplayImageUtil.displayImg(mContext, (ImageView) mView.findViewById(viewId), Constants.AUTHENTICATION_BG);
            return this;
        }

        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            // The listener does not dismiss the dialog on its own.
            mView.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public Builder addTextChange(int viewId, TextWatcher watcher) {
            ((TextView) mView.findViewById(viewId)).addTextChangedListener(watcher);
            return this;
        }

        public Builder viewGone(int viewId) {
            // GONE also frees the view's space in the layout.
            mView.findViewById(viewId).setVisibility(View.GONE);
            return this;
        }

        public CustomDialog build() {
            // Build once per Builder: the inflated view can belong to only one dialog.
            return new CustomDialog(this);
        }
    }
}
