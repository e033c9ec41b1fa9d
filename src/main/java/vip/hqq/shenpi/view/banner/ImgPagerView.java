/*
 * Turns a list of ShowCaseBean into an image adapter whose clicks go through NavUtils, looping
 * only when there is more than one image. Auto scrolling is a self-reposting Runnable on the
 * view's handler, controlled by startAutoScroll and stopAutoScroll. While it is on, any touch
 * cancels the pending step and lifting the finger schedules it again; detaching removes it.
 */
package vip.hqq.shenpi.view.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.response.home.ShowCaseBean;
import vip.hqq.shenpi.utils.NavUtils;

/**
 * 图片轮播：setBannerList 放入图片和链接，点图片跳到链接；多于一张时循环并每 3 秒自动翻页，手指按住时暂停。
 */
public class ImgPagerView extends ViewPager {
    private static final long INTERVAL = 3000;
    /**
     * Set only by startAutoScroll and cleared only by stopAutoScroll; it decides whether touches
     * pause and resume the task.
     */
    private boolean mAutoScroll;
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            // Reposts even with one page or no adapter, so the loop keeps ticking until it is
            // removed and starts advancing once a longer list arrives.
            postDelayed(this, INTERVAL);
        }
    };

    public ImgPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerList(final List<ShowCaseBean> list) {
        BaseImgPagerAdapter adapter = new BaseImgPagerAdapter(getContext(), R.mipmap.ic_hqq_logo, 0);
        adapter.setInfiniteLoop(list.size() > 1);
        List<String> imgs = new ArrayList<>();
        for (ShowCaseBean bean : list) imgs.add(bean.img_url);
        adapter.setImgs(imgs);
        // 点图片按它的链接跳转
        adapter.setBaseImgPagerClick(new BaseImgPagerAdapter.BaseImgPagerClick() {
            @Override
            public void imgClick(int position) {
                NavUtils.depatchAllJump(getContext(), list.get(position), position);
            }
        });
        // 从第一张起往后一直循环；不从中间起，免得滚动坐标超出 int
        setAdapter(adapter);
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        // Removing first keeps repeated start calls from queueing more than one pending step.
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, INTERVAL);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        removeCallbacks(mScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoScroll) {
            removeCallbacks(mScrollTask);
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                postDelayed(mScrollTask, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
