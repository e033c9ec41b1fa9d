/*
 * Draws a timeline in the RecyclerView's left gutter, one node per entry of the list it is given.
 * getItemOffsets reserves a left gutter and a gap above each row. onDraw then walks the attached
 * child views and maps each one to its entry by adapter position. For each row it draws the
 * connecting lines, the entry's icon and two lines of text (date, then time) into that space. The
 * three paints are shared by all rows, and both text paints are reset for each row before its text
 * is drawn, so the first row's styling does not carry into later rows.
 */
package vip.hqq.shenpi.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.OrderTraceBean;
import vip.hqq.shenpi.utils.BitmapUtils;
import vip.hqq.shenpi.utils.DateUtil;

/**
 * Draws a vertical timeline in the left gutter of each row: an icon per entry, connecting lines
 * between icons, and the entry's date and time to the left of the icon. Each visible row is paired
 * with the data entry at its adapter position.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Paint for the connecting lines and the icon bitmaps; its color is set once in the
     * constructor.
     */
    private Paint mPaint;
    /**
     * Paint for the MM-dd line; its size and color are set again for each row in onDraw.
     */
    private Paint mPaint1;
    /**
     * Paint for the HH:mm line; it is also set for each row.
     */
    private Paint mPaint2;
    private Bitmap mIcon;
    private Context context;

    /**
     * Width of the left gutter in pixels; the icon column sits a third of it left of the row and
     * the text five sixths of it left.
     */
    private int itemView_leftinterval;
    /**
     * Gap in pixels reserved above each row; the upper connector starts at the top of this gap.
     */
    private int itemView_topinterval;

    /**
     * Entries drawn beside the rows, indexed by adapter position; a null or empty list draws
     * nothing.
     */
    private List<OrderTraceBean> orderTraceBeanList;

    /**
     * Half the side of the square the icon is placed in; the lines stop this far above and below
     * the icon centre.
     */
    private int circle_radius;


    public DividerItemDecoration(Context context,List<OrderTraceBean> data) {
        orderTraceBeanList = data;
        this.context = context;
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.color_dddddd));
        mPaint1 = new Paint();
        mPaint2= new Paint();
        itemView_leftinterval = 200;
        itemView_topinterval = 50;
        circle_radius = 20;


    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each row gets the 200px gutter on the left and a 50px gap above it, which is the space
        // onDraw paints into.
        outRect.set(itemView_leftinterval, itemView_topinterval, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        parent.getChildCount();

        if (orderTraceBeanList!=null&&orderTraceBeanList.size()>0){
            // Only attached children are visited, so entries scrolled off screen are not drawn.
            for (int k = 0; k < parent.getChildCount(); k++) {
                final View child = parent.getChildAt(k);
                // 列表比屏幕长时，未显示的条目没有对应的子View
                if (child == null) {
                    continue;
                }
                final int i = parent.getChildAdapterPosition(child);
                // Skips children that have no adapter position and rows beyond the data list, so
                // get(i) below stays in range.
                if (i == RecyclerView.NO_POSITION || i >= orderTraceBeanList.size()) {
                    continue;
                }

                // With integer division 200/3 is 66, so the icon column is 66px left of the row's
                // left edge.
                float centerx = (child.getLeft()) - itemView_leftinterval/3;
                // The centre is the middle of the row plus its top gap: for top 100 and height
                // 150, (100-50) + (150+50)/2 = 150.
                float centery = (child.getTop()-itemView_topinterval) + (child.getHeight()+itemView_topinterval)/2 ;


                float upLine_up_x = centerx;
                float upLine_up_y = child.getTop()-itemView_topinterval;

                float upLine_bottom_x = centerx;
                float upLine_bottom_y = centery - circle_radius;

                float bottomLine_up_x = centerx;
                float bottom_up_y = centery + circle_radius;

                float bottomLine_bottom_x = centerx;
                float bottomLine_bottom_y = child.getBottom();



                // The last entry gets no line below it, so the timeline ends at its icon.
                if (i!=orderTraceBeanList.size()-1){
                    c.drawLine(bottomLine_up_x, bottom_up_y, bottomLine_bottom_x, bottomLine_bottom_y, mPaint);
                }



                // The first entry gets no line above it, so the timeline starts at its icon; later
                // entries draw the upper connector from the top of their gap down to the icon.
                if (i==0){
                    // 第一个位置：高亮图标及文字画笔
                    if (BitmapUtils.getBitmap(orderTraceBeanList.get(i).icon_light)!=null){
                        // The bitmap's top-left corner goes one radius up and left of the centre,
                        // so a 40x40 icon is centred on the node.
                        c.drawBitmap(getBitmap(BitmapUtils.getBitmap(orderTraceBeanList.get(i).icon_light)), centerx - circle_radius, centery - circle_radius, mPaint);
                    }
                    // The first row uses larger dark text (28 for the date, 20 for the time),
                    // while other rows use grey text at 22 for both.
                    mPaint1.setTextSize(28);
                    mPaint1.setColor(context.getResources().getColor(R.color.color_333333));

                    mPaint2.setColor(context.getResources().getColor(R.color.color_151515));
                    mPaint2.setTextSize(20);
                }else {

                    if (BitmapUtils.getBitmap(orderTraceBeanList.get(i).icon_grey)!=null){
                        c.drawBitmap(getBitmap(BitmapUtils.getBitmap(orderTraceBeanList.get(i).icon_grey)), centerx - circle_radius, centery - circle_radius, mPaint);
                    }
                    // 其他位置：灰色图标及文字画笔
                    mPaint1.setTextSize(22);
                    mPaint1.setColor(context.getResources().getColor(R.color.color_999999));

                    mPaint2.setColor(context.getResources().getColor(R.color.color_999999));

                    mPaint2.setTextSize(22);
                    // 应该是灰色的线
                    c.drawLine(upLine_up_x, upLine_up_y, upLine_bottom_x, upLine_bottom_y, mPaint);
                }

                // 绘制第一行文字
                float Text_x = child.getLeft() - itemView_leftinterval*5/6;
                // Text_x is the row's left minus 200*5/6 = 166px; the date baseline is level with
                // the top of the icon box, and the time is drawn 20px lower and 5px further right.
                float Text_y = upLine_bottom_y;



                // Both text lines come from the same date_time, formatted with MM-dd here and
                // HH:mm on the next line.
                c.drawText(DateUtil.transferLongToDate("MM-dd",orderTraceBeanList.get(i).date_time), Text_x, Text_y, mPaint1);

                // 绘制第二行文字
                c.drawText(DateUtil.transferLongToDate("HH:mm",orderTraceBeanList.get(i).date_time), Text_x+5, Text_y+20, mPaint2);

            }
        }
    }

    private Bitmap getBitmap(Bitmap bitmap){
        Matrix matrix = new Matrix();
        matrix.setScale(0.5f, 0.5f);
        return Bitmap.createBitmap(bitmap, 0,0, bitmap.getWidth(), bitmap.getHeight());
    }


}
