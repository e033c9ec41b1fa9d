package vip.hqq.shenpi.bridge.imageloader;

import android.content.Context;

/**
 * description 图片加载方式
 * reversion 隐式的策略 所有的加载图片方式都需要加这个接口
 */
public interface BaseImageLoaderStrategy {

    /**
     * Implementations receive the context and the ImageLoader to act on.
     */
    void loadImage(Context ctx, ImageLoader img);
}
