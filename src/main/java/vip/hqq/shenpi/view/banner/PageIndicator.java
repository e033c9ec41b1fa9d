/*
 * Contract for a page indicator that also listens to page changes, binds to a ViewPager, and can
 * be refreshed or moved to an item.
 */
package vip.hqq.shenpi.view.banner;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener{

    public void setViewPager(ViewPager view);

    public void setViewPager(ViewPager view, int initialPosition);

    public void notifyDataSetChanged();

    public void setCurrentItem(int item);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
