package vip.hqq.shenpi;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;
import vip.hqq.shenpi.capabilities.http.OkHttpUtils;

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
        server = StubServer.start(Integer.getInteger("http.proxyPort"));
        host = new Host();
    }

    @After
    public void stopServer() {
        host.close();
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        server.stop();
    }

    /** The launcher's intent for the app. */
    protected Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
}
