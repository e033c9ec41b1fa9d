/*
 * Builds a colored SpannableStringBuilder by chaining append and setForegroundColor; mStart
 * remembers where the last append began, so a color covers only that piece.
 */
package vip.hqq.shenpi.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 拼接带颜色的文字：append 一段后，setForegroundColor 作用在刚 append 的那段上
 */
public class SpanUtils {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    /**
     * 0 before any append, so a color set first covers an empty range.
     */
    private int mStart;

    public SpanUtils append(CharSequence text) {
        mStart = mBuilder.length();
        mBuilder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this color.
        mBuilder.setSpan(new ForegroundColorSpan(color), mStart, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // Returns the live builder, not a copy, so further calls on this SpanUtils change it.
        return mBuilder;
    }
}
