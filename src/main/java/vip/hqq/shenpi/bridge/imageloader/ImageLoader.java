/*
 * Holds the parameters of one image load, a URL and the target ImageView. They are set through a
 * fluent Builder and read by the loading strategy in ImageLoaderUtil.
 */
package vip.hqq.shenpi.bridge.imageloader;

import android.widget.ImageView;

/**
 * 一次图片加载的参数：地址和显示的控件
 */
public class ImageLoader {
    private String url;
    private ImageView imgView;

    /**
     * Copies the builder's values at build time, so later changes to the builder do not alter an
     * instance already built.
     */
    private ImageLoader(Builder builder) {
        this.url = builder.url;
        this.imgView = builder.imgView;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImgView() {
        return imgView;
    }

    public static class Builder {
        private String url;
        private ImageView imgView;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imgView(ImageView imgView) {
            this.imgView = imgView;
            return this;
        }

        /**
         * Does no checks, so any value that was not set stays null.
         */
        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}
