/*
 * Shows an HTML string as styled text by passing it through Html.fromHtml; the one-argument
 * setHtml gives no image getter, while the two-argument one lets the caller supply drawables for
 * img tags.
 */
package vip.hqq.shenpi.widget.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示 HTML 片段的 TextView（font 颜色、换行、加粗等），图片交给 HtmlHttpImageGetter。
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        setHtml(html, null);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        // The string is converted on each call and replaces whatever text the view held; no tag
        // handler is passed, so only the tags Html.fromHtml itself knows are styled.
        setText(Html.fromHtml(html, imageGetter, null));
    }
}
