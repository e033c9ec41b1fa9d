/*
 * Image pager adapter for banners. Callers fill mData with URL strings, and instantiateItem builds
 * each page by loading its URL with Glide, falling back to mDefaultImg on error. With looping on
 * and more than one image, getCount reports Integer.MAX_VALUE and page positions are folded back
 * onto the list by modulo. Clicks report the list index to a BaseImgPagerClick, which is taken
 * from the context or set later.
 */
package vip.hqq.shenpi.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.utils.StringUtil;

public class BaseImgPagerAdapter extends PagerAdapter {

    protected ArrayList<String> mData = new ArrayList<>();
    private BaseImgPagerClick mBaseImgPagerClick;
    private float mScale;
    private Context context;

    private int mDefaultImg;
    private boolean isInfiniteLoop;

    public BaseImgPagerAdapter(Context mActivity, int defaultimg, float scale) {
        context = mActivity;
        this.mDefaultImg = defaultimg;
        isInfiniteLoop=false; //默认不无限循环
        this.mScale = scale;
        // The click callback is picked up here only when the passed context itself implements
        // BaseImgPagerClick. Otherwise it stays null until setBaseImgPagerClick is called.
        if (mActivity instanceof BaseImgPagerClick) {
            this.mBaseImgPagerClick = (BaseImgPagerClick) mActivity;
        }
    }

    public void setScale(float scale) {
        this.mScale = scale;
    }

    public void setImgs(List<String> imgs) {
        // A null list is ignored and the current images stay. A non-null list, even an empty one,
        // replaces them.
        if (imgs != null) {
            mData.clear();
            this.mData.addAll(imgs);
            notifyDataSetChanged();
        }
    }

    public void setOneImg(String img) {
        if (!StringUtil.isEmpty(img)) {
            mData.clear();
            this.mData.add(img);
            notifyDataSetChanged();
        }
    }

    public void setDefaultImg(int defaultimg) {
        this.mDefaultImg = defaultimg;
    }

    public void addItem(String item) {
        this.mData.add(item);
        notifyDataSetChanged();
    }

    public void addItem(int i, String item) {
        this.mData.add(i, item);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        return mData.get(getPosition(position));
    }

    /**
     * Returns the live list, so changes made through it reach the pager only after
     * notifyDataSetChanged.
     */
    public ArrayList<String> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        int count = 0;
        // An empty list gives 0 and one image gives 1, whatever the loop flag, so a single banner
        // never scrolls. Three images give 3, or Integer.MAX_VALUE when looping.
        if(null==mData || mData.size()<1)
            count = 0;
        else if(mData.size()==1)
            count = 1;
        else if(isInfiniteLoop){
            count=Integer.MAX_VALUE;
        }else {
            count=mData.size();
        }
        return count;
    }

    public int getPosition(int position){
        if(null==mData || mData.size()<1)
            position=0;
        else if(mData.size()==1)
            position =0;
        else if(isInfiniteLoop){
            // With three images and looping on, pager position 7 maps to index 1. Without looping,
            // the position is returned unchanged.
            position= position % mData.size();
        }
        return position;
    }


    /**
     * 是否启用无限循环
     * @param isInfiniteLoop
     */
    public void setInfiniteLoop(boolean isInfiniteLoop){

        this.isInfiniteLoop = isInfiniteLoop;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.item_pager_img, null);
        container.addView(view);
        ImageView imageView = view.findViewById(R.id.pager_img);
        // 取余，防越界
        if (mData.size() != 0)
            position = position % mData.size();
        // Holds the index after the modulo above, which runs whether or not looping is on. Clicks
        // therefore report the list index: page 7 of three images reports 1.
        final int finalPosition = position;

        String bgUrl = mData.get(position);
        Glide.with(context).load(bgUrl).error(mDefaultImg).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBaseImgPagerClick != null) {
                    mBaseImgPagerClick.imgClick(finalPosition);
                }
            }
        });
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged, so
        // replaced images show at once.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setBaseImgPagerClick(BaseImgPagerClick mBaseImgPagerClick) {
        this.mBaseImgPagerClick = mBaseImgPagerClick;
    }

    public interface BaseImgPagerClick {
        void imgClick(int position);
    }
}
