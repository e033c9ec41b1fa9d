/*
 * Builds a horizontal row with a description TextView followed by five star TextViews. Tapping a
 * star colors it and every star before it, then reports the score to the listener together with
 * this view's tag, so a list can tell which tagged bar changed.
 */
package vip.hqq.shenpi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vip.hqq.shenpi.R;

/**
 * 评价打分条：左边说明文字，右边五颗星，点第 n 颗星即打 n 分并回调。
 */
public class CommentRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private TextView mTvDesc;
    private OnCommentRatingListener mListener;

    public CommentRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTvDesc = new TextView(context);
        mTvDesc.setTextColor(getResources().getColor(R.color.color_333333));
        mTvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTvDesc);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Captured per star, so the Nth star always reports N, from 1 to 5.
            final int score = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            star.setPadding(pad, 0, 0, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setScore(score);
                    if (mListener != null) {
                        // getTag() resolves to this CommentRatingBar, not the star, because the
                        // click listener has no getTag of its own.
                        mListener.onCommentRating(getTag(), score);
                    }
                }
            });
            addView(star);
        }
        setScore(0);
    }

    public void setDesc(String desc) {
        mTvDesc.setText(desc);
    }

    /**
     * Child 0 is the description, so the stars sit at indexes 1 to 5. Example: score 3 colors
     * stars 1 to 3 with main_color and stars 4 to 5 grey; score 0, as set at construction, greys
     * them all.
     */
    private void setScore(int score) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i + 1)).setTextColor(getResources().getColor(i < score ? R.color.main_color : R.color.color_dddddd));
        }
    }

    public void setOnCommentRatingListener(OnCommentRatingListener listener) {
        mListener = listener;
    }

    public interface OnCommentRatingListener {
        void onCommentRating(Object bindObject, int RatingScore);
    }
}
