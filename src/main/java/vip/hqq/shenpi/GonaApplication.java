/*
 * Sets up shared services when the process starts: a bridge factory, Sensors Data analytics, an
 * optional crash handler, a list of live activities and a one-shot location request. The location
 * path runs through LocationService.start, which asks the first enabled non-passive provider for a
 * single fix on the main looper. MyLocationListener then turns that fix, or null on failure, into
 * a LocationBean and posts LOCATION_SUCCESS or LOCATION_FAIL on the event bus. mContext and the
 * static location fields are set in onCreate, so getContext returns null before it runs.
 */
package vip.hqq.shenpi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import vip.hqq.shenpi.bean.local.EventObj;
import vip.hqq.shenpi.bean.local.LocationBean;
import vip.hqq.shenpi.bridge.BridgeFactory;
import vip.hqq.shenpi.capabilities.json.GsonHelper;
import vip.hqq.shenpi.constant.AppDebug;
import vip.hqq.shenpi.constant.Event;
import vip.hqq.shenpi.constant.URLConstant;
import vip.hqq.shenpi.crash.OnlineCrashHandler;
import vip.hqq.shenpi.utils.EventBusUtil;
import vip.hqq.shenpi.utils.SPUtils;

public class GonaApplication extends Application {

    /**
     * Set once in onCreate from getApplicationContext. It holds the application context rather
     * than an activity, so keeping it static does not retain any screen.
     */
    private static Context mContext;
    //定位服务，启动时定位一次，结果以 LOCATION_SUCCESS / LOCATION_FAIL 事件发出
    public static LocationService locationService;
    public static LocationListener myLocationListener;
    /**
     * Activities that are created and not yet destroyed, kept in creation order by the lifecycle
     * callbacks below. exitAllActivity reads this list.
     */
    private List<Activity> mActivities = new ArrayList<>();

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        BridgeFactory.init(this);
        // The SDK is started with the server and remote-config URLs before sharedInstance is
        // fetched on the next line to set debug mode.
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(URLConstant.SA_SERVER_URL)
                .setRemoteConfigUrl(URLConstant.SA_CONFIGURE_URL));
        SensorsDataAPI.sharedInstance(this).setDebugMode(URLConstant.SA_DEBUG_MODE);
        // The crash handler is installed only when the CATCH_EXCEPTION constant is true.
        if (AppDebug.CATCH_EXCEPTION) {
            OnlineCrashHandler.getInstance().initCrashHandler(this);
        }
        // Application.onCreate runs before any activity is created, so registering here lets the
        // list see every activity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // The listener must be registered before start, because start returns at once when no
        // listener is set.
        locationService = new LocationService(this);
        myLocationListener = new MyLocationListener();
        locationService.registerListener(myLocationListener);
        locationService.start();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        BridgeFactory.destroy();
    }

    //关闭所有页面
    public void exitAllActivity() {
        // Iterates over a copy, because a finish that leads to onActivityDestroyed removes entries
        // from mActivities while the loop is running.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    /**
     * 定位：用系统定位服务取一次位置，交给注册的监听
     */
    public static class LocationService {
        private LocationManager mManager;
        private LocationListener mListener;

        /**
         * The LocationManager is fetched once and reused by start, stop and unregisterListener.
         */
        LocationService(Context context) {
            mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        public void registerListener(LocationListener listener) {
            mListener = listener;
        }

        /**
         * removeUpdates cancels any pending request for this listener. The stored listener is
         * cleared only if it is the same object.
         */
        public void unregisterListener(LocationListener listener) {
            mManager.removeUpdates(listener);
            if (mListener == listener) mListener = null;
        }

        /**
         * Example: if getProviders returns [passive, network, gps], passive is skipped, one fix is
         * requested from network, and the method returns. If only passive is enabled, no provider
         * is enabled, or permission is missing, the loop ends and the listener gets null at once.
         */
        public void start() {
            if (mListener == null) return;
            try {
                for (String provider : mManager.getProviders(true)) {
                    //passive 只等别的应用的定位，不会自己出结果
                    if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
                    mManager.requestSingleUpdate(provider, mListener, Looper.getMainLooper());
                    return;
                }
            } catch (SecurityException e) {
                //没有定位权限
            }
            // Reports failure synchronously on the caller's thread, whereas a real fix arrives
            // later on the main looper.
            mListener.onLocationChanged((Location) null);
        }

        public void stop() {
            if (mListener != null) mManager.removeUpdates(mListener);
        }
    }

    private static class MyLocationListener implements LocationListener {
        /**
         * true only until the first callback on this listener instance. A failed first attempt
         * also uses it up.
         */
        private boolean isFirstLocation = true;

        //location 为空表示定位失败
        @Override
        public void onLocationChanged(Location location) {
            LocationBean bean = new LocationBean();
            bean.isFirstLocation = isFirstLocation;
            // Cleared before the null check, so the flag changes on success and on failure alike.
            isFirstLocation = false;
            if (location == null) {
                EventBusUtil.sendEvent(new EventObj<>(Event.LOCATION_FAIL, bean));
                return;
            }
            bean.Latitude = location.getLatitude();
            bean.Longitude = location.getLongitude();
            // Only successful fixes are saved as JSON through SPUtils. A failure leaves any
            // earlier saved location in place.
            SPUtils.saveLocationAddress(mContext, GsonHelper.toJson(bean));
            EventBusUtil.sendEvent(new EventObj<>(Event.LOCATION_SUCCESS, bean));
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    }
}
