/*
 * Shows a row of up to three overlapping circular images loaded by Glide, followed by a white
 * "..." label when the list holds more than three sources. setData replaces the list and rebuilds
 * the child views at once, so each call shows only the latest list.
 */
package vip.hqq.shenpi.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.view.CircleImageView;

public class ImagesLinearLayout extends LinearLayout{

    /**
     * Image sources handed to Glide in list order; only the first three are ever shown.
     */
    private List<String> mDatas = new ArrayList<>();

    public ImagesLinearLayout(Context context) {
        super(context);
    }

    public ImagesLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagesLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The list is kept by reference; a null or empty list leaves the layout with no children.
     */
    public void setData(List<String> images){
        mDatas = images;
        doImages();
    }

    private void doImages() {

        // Clears the views from the previous call so that repeated setData calls do not stack
        // images.
        removeAllViews();

        if (mDatas != null && mDatas.size() > 0) {
            if (mDatas.size() <= 3) {
                for (int i = 0; i < mDatas.size(); i++) {
                    CircleImageView imageView = new CircleImageView(getContext());
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = 60;
                    params.height = 60;
                    // A -10px right margin makes each 60px image overlap the next; three images
                    // take 3*60 - 3*10 = 150px including the last margin.
                    params.setMargins(0, 0, -10, 0);
                    imageView.setLayoutParams(params);
                    //加载图片
                    Glide.with(getContext()).load(mDatas.get(i)).into(imageView);
                    addView(imageView);
                }
            } else if (mDatas.size() > 3) {
                // This branch runs only when the size is above three, so the bound always
                // evaluates to 3.
                for (int i = 0; i < ((mDatas.size() > 3) ? 3 : mDatas.size()); i++) {
                    CircleImageView imageView = new CircleImageView(getContext());
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = 60;
                    params.height = 60;
                    params.setMargins(0, 0, -10, 0);
                    imageView.setLayoutParams(params);
                    //加载图片
                    Glide.with(getContext()).load(mDatas.get(i)).into(imageView);
                    addView(imageView);
                }

                // The "..." marker fills the layout's height with centred gravity and starts 22px
                // after the last image's margin.
                TextView textView = new TextView(getContext());
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMargins(22,0,0,0);
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(getResources().getColor(R.color.color_ffffff));
                textView.setText("...");
                addView(textView);
            }
        }
    }
}
