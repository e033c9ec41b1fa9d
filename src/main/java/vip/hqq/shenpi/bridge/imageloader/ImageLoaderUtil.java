/*
 * Loads an ImageLoader's URL into its view from one shared place. A lazily created singleton hands
 * each call to a strategy object, whose default uses Glide.
 */
package vip.hqq.shenpi.bridge.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * 图片加载入口，默认用 Glide 加载
 */
public class ImageLoaderUtil {
    private static ImageLoaderUtil sInstance;
    /**
     * Default strategy; every loadImage call on this class goes through this field.
     */
    private BaseImageLoaderStrategy mStrategy = new BaseImageLoaderStrategy() {
        @Override
        public void loadImage(Context ctx, ImageLoader img) {
            Glide.with(ctx).load(img.getUrl()).into(img.getImgView());
        }
    };

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ImageLoaderUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLoaderUtil();
        }
        return sInstance;
    }

    public void loadImage(Context context, ImageLoader img) {
        mStrategy.loadImage(context, img);
    }
}
