// Stand-in for ShareSDK (cn.sharesdk.framework), written from the app's calls: no WeChat client here.
package cn.sharesdk.framework;

/** 分享平台: 这里没有微信客户端, isClientValid() 为 false, share() 向监听报 onError */
public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public boolean isClientValid() {
        return false;
    }

    public void share(ShareParams params) {
        if (mListener != null) {
            mListener.onError(this, ACTION_SHARE, new IllegalStateException(mName + " client is not installed"));
        }
    }

    public static class ShareParams {
        /**
         * The stub stores these fields but share() never reads them, whereas ShareSDK hands them
         * to the platform client.
         */
        private String mText, mTitle, mUrl, mImageUrl;
        private int mShareType;

        public void setText(String text) { mText = text; }

        public void setTitle(String title) { mTitle = title; }

        public void setUrl(String url) { mUrl = url; }

        public void setImageUrl(String imageUrl) { mImageUrl = imageUrl; }

        public void setShareType(int shareType) { mShareType = shareType; }
    }
}
