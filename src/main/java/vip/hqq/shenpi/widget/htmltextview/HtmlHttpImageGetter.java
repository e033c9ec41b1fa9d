/*
 * Html.ImageGetter that returns an empty drawable at once and fills it in later. A new thread per
 * image downloads and decodes the URL, then posts to the TextView's thread. There the bitmap is
 * scaled to one text line high and installed, and the text is set again. Download or decode
 * failures are printed and leave the placeholder empty, so nothing is drawn in its place.
 */
package vip.hqq.shenpi.widget.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTML 里的网络图片：先放一个空占位，后台线程用 HttpURLConnection 下载，
 * 下好后按文字行高缩放填进占位，并让 TextView 重新排版。
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView mTextView;

    public HtmlHttpImageGetter(TextView textView) {
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        // Returned immediately with empty bounds, so the image span takes no space until the
        // bitmap arrives.
        final UrlDrawable placeholder = new UrlDrawable();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(source).openConnection();
                    final Bitmap bitmap;
                    try {
                        InputStream in = conn.getInputStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                    // decodeStream returns null for data it cannot decode; the placeholder then
                    // stays empty.
                    if (bitmap == null) {
                        return;
                    }
                    // Posted because the drawable and text changes must run on the UI thread.
                    mTextView.post(new Runnable() {
                        @Override
                        public void run() {
                            int height = mTextView.getLineHeight();
                            // Width keeps the aspect ratio at line height; a 200×100 bitmap with
                            // line height 40 gives 80×40. Math.max(1, …) avoids dividing by zero.
                            int width = bitmap.getWidth() * height / Math.max(1, bitmap.getHeight());
                            placeholder.mDrawable = new BitmapDrawable(mTextView.getResources(), bitmap);
                            placeholder.mDrawable.setBounds(0, 0, width, height);
                            // Both bounds are set: the span sizes itself from the placeholder, and
                            // the inner drawable draws within its own bounds.
                            placeholder.setBounds(0, 0, width, height);
                            // 重新设一次文字，让占位按新尺寸排版
                            mTextView.setText(mTextView.getText());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return placeholder;
    }

    /**
     * Draws the downloaded drawable once it is set, and nothing before that.
     */
    private static class UrlDrawable extends BitmapDrawable {
        Drawable mDrawable;

        @Override
        public void draw(Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }
    }
}
