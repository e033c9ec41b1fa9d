package vip.hqq.shenpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import vip.hqq.shenpi.ui.activity.home.GuideActivity;

/** J1–J14: start, tabs, guide, update, login, register, WeChat login, logout. */
public class AccountJobsTest extends JobCase {

    @Test
    public void j01_freshStartRunsTheLaunchChainToTheGuide() {
        host.start(launcher());
        GonaActivity gona = (GonaActivity) host.stack.get(0).get();
        assertEquals(5, gona.mVpHome.getAdapter().getCount());
        host.waitFor(GuideActivity.class, 10000);
        assertEquals(gona, host.stack.get(0).get());
        assertTrue(Host.texts(host.top().getWindow().getDecorView()).contains("我是门店"));
    }
}
