/*
 * Acts as the process-wide handler for uncaught exceptions. initCrashHandler saves the previous
 * default handler and installs this one, so it must run with the application before any crash can
 * be handled. On a crash the device details and stack trace go to Sensors Analytics, an alarm
 * relaunches GonaActivity one second later, and the process is killed.
 */
package vip.hqq.shenpi.crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.GonaActivity;
import vip.hqq.shenpi.GonaApplication;
import vip.hqq.shenpi.utils.PhoneUtil;

public class OnlineCrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private GonaApplication mAppContext;

    public static OnlineCrashHandler mAppCrashHandler;


    public void initCrashHandler(GonaApplication appContext) {
        this.mAppContext = appContext;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static OnlineCrashHandler getInstance() {
        if (mAppCrashHandler == null) {
            mAppCrashHandler = new OnlineCrashHandler();
        }
        return mAppCrashHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // handleException returns false only for a null throwable, so only that case goes to the
        // saved handler, and only when one exists; any real exception, or null with no saved
        // handler, takes the restart branch.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // schedule a restart of the app one second from now, then kill the process
            AlarmManager mgr = (android.app.AlarmManager) mAppContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mAppContext, GonaActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("crash", true);
            PendingIntent restartIntent = PendingIntent.getActivity(mAppContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            // RTC uses wall-clock time, so the one-shot alarm fires at now plus 1000 ms without
            // waking a sleeping device.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            System.gc();
        }
    }

    private boolean handleException(Throwable e) {
        if (e == null) {
            return false;
        }
        reportToMob(e);
        return true;
    }

    private void reportToMob(Throwable ex) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        try {
            JSONObject properties = new JSONObject();
            properties.put("Package", mAppContext.getPackageName());
            properties.put("Model", Build.MODEL);
            properties.put("Device", Build.DEVICE);
            properties.put("Product", Build.PRODUCT);
            properties.put("Manufacturer", Build.MANUFACTURER);
            properties.put("OS_Version", Build.VERSION.RELEASE);
            properties.put("Version_Code", PhoneUtil.getVersionCode(mAppContext));
            properties.put("Version_Name", PhoneUtil.getVersionName(mAppContext));
            properties.put("Content",stringWriter.toString());
            // The event is tracked as androidException and flushed at once, because the caller
            // kills the process right after this method returns.
            SensorsDataAPI.sharedInstance(mAppContext).track("androidException",properties);
            SensorsDataAPI.sharedInstance(mAppContext).flush();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

}
