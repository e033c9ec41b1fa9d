/*
 * Keeps the home-page and mine-page responses on the device as JSON and reads them back, each
 * through its own LocalJsonCache under a fixed name. The save methods write through the matching
 * cache. The load methods start a read whose parsed object comes back through the onParse callback
 * set up in the constructor. Both callbacks feed the one listener passed in, so that listener can
 * get either a HomeResp or a MineTabResp and must tell them apart by type.
 */
package vip.hqq.shenpi.utils.cache;

import android.content.Context;

import vip.hqq.shenpi.bean.response.home.HomeResp;
import vip.hqq.shenpi.bean.response.mine.MineTabResp;

public class CacheManager {

    private Context mContext;

    public static final String HOME_DATA_CACHE = "HOME_DATA_CACHE";
    public static final String MINE_DATA_CACHE = "MINE_DATA_CACHE";

    public static final int MSG_DATA_FROM_CACHE = 0x100;

    private CacheLoadListener listener;


    LocalJsonCache<HomeResp> mHomePageContentLocalJsonCache;
    LocalJsonCache<MineTabResp> mMinePageContentLocalJsonCache;

    public CacheManager(Context context, final CacheLoadListener listener) {
        mContext = context;
        this.listener = listener;
        mHomePageContentLocalJsonCache = new LocalJsonCache<>(mContext);
        mHomePageContentLocalJsonCache.setCallback(new LocalJsonCache.Callback<HomeResp>() {
            @Override
            public void onSave(String path) {
            }

            @Override
            public void onParse(String path, HomeResp t) {
                // A null parse result or a missing listener ends the load without a call, so
                // loadEnd never receives null.
                if (t != null && listener != null) {
                    listener.loadEnd(t);
                }
            }
        });


        mMinePageContentLocalJsonCache = new LocalJsonCache<>(mContext);
        mMinePageContentLocalJsonCache.setCallback(new LocalJsonCache.Callback<MineTabResp>() {
            @Override
            public void onSave(String path) {
            }

            @Override
            public void onParse(String path, MineTabResp t) {
                if (t != null && listener != null) {
                    listener.loadEnd(t);
                }
            }
        });
    }

    public void saveMainPageData(HomeResp data) {
        mHomePageContentLocalJsonCache.save(HOME_DATA_CACHE, data);
    }

    public void saveMinePageData(MineTabResp data) {
        mMinePageContentLocalJsonCache.save(MINE_DATA_CACHE, data);
    }

    public void loadHomeCache() {
        mHomePageContentLocalJsonCache.load(HOME_DATA_CACHE, HomeResp.class);
    }


    public void loadMinePageCache() {
        mMinePageContentLocalJsonCache.load(MINE_DATA_CACHE, MineTabResp.class);
    }
}
