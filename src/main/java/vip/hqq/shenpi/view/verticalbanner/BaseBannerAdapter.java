/*
 * Base for vertical banner adapters: subclasses build one page view against the banner and bind a
 * single data item into that view.
 */
package vip.hqq.shenpi.view.verticalbanner;

import android.view.View;

import java.util.List;

/**
 * 竖向轮播的适配器: getView 建一页的 view, setItem 把一条数据填进去
 */
public abstract class BaseBannerAdapter<T> {
    protected List<T> mDatas;

    public BaseBannerAdapter(List<T> datas) {
        mDatas = datas;
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}
