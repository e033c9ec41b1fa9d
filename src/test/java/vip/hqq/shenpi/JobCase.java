package vip.hqq.shenpi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.Dispatcher;
import server.StubServer;
import vip.hqq.shenpi.bridge.model.ILoadResultModel;
import vip.hqq.shenpi.bridge.model.RegisterModel;
import vip.hqq.shenpi.bridge.model.SmsSendModel;
import vip.hqq.shenpi.capabilities.http.OkHttpUtils;
import vip.hqq.shenpi.ui.factory.MainFragmentFactory;
import vip.hqq.shenpi.utils.SPUtils;

/**
 * A job run from the app's start against the server stand-in. The JVM's proxy settings (surefire
 * sets http.proxyHost/http.proxyPort) point the app's requests at the stand-in, which each test
 * starts anew from its seed on that port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobCase {

    protected StubServer server;
    protected Host host;

    @Before
    public void startServer() throws Exception {
        freshProcess();
        server = StubServer.start(Integer.getInteger("http.proxyPort"));
        host = new Host();
    }

    /** Each test is a fresh process: the tab fragments MainFragmentFactory keeps in a static map go. */
    protected void freshProcess() throws Exception {
        Field pages = MainFragmentFactory.class.getDeclaredField("mMap");
        pages.setAccessible(true);
        ((Map<?, ?>) pages.get(null)).clear();
    }

    @After
    public void stopServer() throws InterruptedException {
        host.close();
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        calls.cancelAll();
        // Cancelled calls post their callbacks to the main looper from their own threads: wait for
        // them here, and drop them, so none lands in the next test.
        for (long end = System.currentTimeMillis() + 5000; calls.runningCallsCount() + calls.queuedCallsCount() > 0
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        ((Handler) ReflectionHelpers.getField(OkHttpUtils.getInstance(), "mDelivery")).removeCallbacksAndMessages(null);
        server.stop();
    }

    /** Restarts the stand-in from its seed with changes (for data the seed lacks). */
    protected void reseed(Consumer<JsonObject> change) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed);
        File f = File.createTempFile("seed", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        System.setProperty("stub.seed", f.getPath());
        try {
            server = StubServer.start(Integer.getInteger("http.proxyPort"));
        } finally {
            System.clearProperty("stub.seed");
        }
    }

    /**
     * Signs a user in through the app's own SMS and login models (as CodeIdentifyActivity does), so
     * a job can start from a logged-in app. Seeded users: 13800000001 (verified store, supplier
     * bound), 13800000002 (new), 13800000003 (closed city).
     */
    protected void signIn(String mobile) {
        Context context = RuntimeEnvironment.getApplication();
        TreeMap<String, Object> sms = new TreeMap<>();
        sms.put("mobile", mobile);
        new SmsSendModel(context, new Ignore<>()).doSmsCaptchaSend(context, sms);
        host.until(() -> server.smsCode(mobile) != null, 5000);
        TreeMap<String, Object> login = new TreeMap<>();
        login.put("mobile", mobile);
        login.put("captcha", server.smsCode(mobile));
        new RegisterModel(context, new Ignore<>()).doUserLogin(context, login, mobile);
        host.until(() -> SPUtils.isLogin(context), 5000);
    }

    static class Ignore<T> implements ILoadResultModel<T> {
        public void onLoadComplete(T data) {
        }

        public void onLoadFail(String msg, int netWorkCode) {
        }
    }

    /** The launcher's intent for the app. */
    protected Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
}
