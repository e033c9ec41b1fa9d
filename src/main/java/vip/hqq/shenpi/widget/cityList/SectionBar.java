/*
 * Draws the 26 section letters in equal-height slots down the view and turns touches into ListView
 * jumps through the adapter's SectionIndexer. Touch y maps to a slot index clamped to 0–25. The
 * list jumps only when that section has a first row.
 */
package vip.hqq.shenpi.widget.cityList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 右侧 A–Z 字母索引条，按下或滑到某个字母时，让 ListView 跳到该字母的第一项
 */
public class SectionBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView mListView;

    public SectionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Slot height; each baseline sits at the slot top plus half of the slot height plus the
        // text size, which roughly centres the letter.
        float h = (float) getHeight() / CitySelectorAdapter.SECTIONS.length;
        for (int i = 0; i < CitySelectorAdapter.SECTIONS.length; i++) {
            canvas.drawText(CitySelectorAdapter.SECTIONS[i], getWidth() / 2f, h * i + (h + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && mListView != null
                && mListView.getAdapter() instanceof SectionIndexer) {
            // Example: height 520 and y 130 give 130/520*26 = 6.5, truncated to 6, which is G.
            int section = (int) (event.getY() / getHeight() * CitySelectorAdapter.SECTIONS.length);
            section = Math.max(0, Math.min(section, CitySelectorAdapter.SECTIONS.length - 1));
            int position = ((SectionIndexer) mListView.getAdapter()).getPositionForSection(section);
            if (position != -1) {
                mListView.setSelection(position);
            }
        }
        // Consumes every event, so after DOWN the gesture's MOVE events keep arriving here.
        return true;
    }
}
