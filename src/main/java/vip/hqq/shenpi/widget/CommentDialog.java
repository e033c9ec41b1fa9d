/*
 * Dialog subclass with no behavior of its own. It uses either the default theme or a given style
 * resource.
 */
package vip.hqq.shenpi.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

public class CommentDialog extends Dialog{

    public CommentDialog(@NonNull Context context) {
        super(context);
    }

    public CommentDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
}
