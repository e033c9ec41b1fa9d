package vip.hqq.shenpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer;
import vip.hqq.shenpi.ui.activity.home.SignInActivity;
import vip.hqq.shenpi.ui.activity.order.PayPrepareActivity;
import vip.hqq.shenpi.ui.activity.order.PlaceOrderActivity;
import vip.hqq.shenpi.ui.factory.MainFragmentFactory;
import vip.hqq.shenpi.utils.SPUtils;

/** J57–J66: cart, checkout, red packets, order submit, payment, acceptance, sharing. */
public class CheckoutJobsTest extends JobCase {

    static final String USER = "13800000001";

    // ===== J57 购物车
    @Test
    public void j57_manageCartTabsQuantitiesDeleteAndInvalidItems() {
        cart("own", "101,10001=2", "101,20001=2", "102,40001=1");
        cart("best", "102,10001=3");
        View cart = openCart();
        assertTrue(text(cart).contains("湘江批发 | ¥144.00"));
        assertEquals("￥144.00", tv(cart, R.id.tv_total_price));
        assertTrue(text(cart.findViewById(R.id.ll_invalid)).contains("康师傅红烧牛肉面 | 105g*24 | ¥55.00 | 商品已售罄"));

        row(cart, "可口可乐", R.id.number_choose_increase).performClick();
        host.run(1500);
        assertEquals(Integer.valueOf(3), me().carts.get("own").get("101,10001"));
        assertEquals("￥192.00", tv(cart, R.id.tv_total_price));

        row(cart, "农夫山泉饮用天然水", R.id.tv_delete).performClick();
        click(dialog(), R.id.stv_yes);
        host.run(1000);
        assertFalse(me().carts.get("own").containsKey("101,20001"));
        assertEquals("￥144.00", tv(cart, R.id.tv_total_price));

        cart.findViewById(R.id.tv_clear_invalid).performClick();
        host.run(1000);
        assertFalse(me().carts.get("own").containsKey("102,40001"));
        assertEquals(View.GONE, cart.findViewById(R.id.ll_invalid).getVisibility());
        assertEquals("2", SPUtils.getCartNum(context()));

        ((ViewGroup) cart.findViewById(R.id.ctl_top)).getChildAt(1).performClick();
        host.run(1000);
        assertTrue(text(cart).contains("星城副食 | ¥139.50 | 删除 | 可口可乐 | 330ml 24瓶/箱 | ¥46.50 | 3"));
        assertEquals("￥139.50", tv(cart, R.id.tv_total_price));
    }

    // ===== helpers
    Context context() {
        return RuntimeEnvironment.getApplication();
    }

    StubServer.User me() {
        return server.userByMobile(USER);
    }

    /** 在替身的购物车里放好商品，如 "101,10001=2" */
    void cart(String tab, String... lines) {
        Map<String, Integer> c = new LinkedHashMap<>();
        for (String l : lines) c.put(l.split("=")[0], Integer.parseInt(l.split("=")[1]));
        me().carts.put(tab, c);
    }

    /** 登录后从桌面打开应用，关掉每日签到，回到首页 */
    GonaActivity start() {
        signIn(USER);
        host.start(launcher());
        host.waitFor(SignInActivity.class, 8000).findViewById(R.id.img_close).performClick();
        return host.waitFor(GonaActivity.class, 3000);
    }

    /** 首页底部第 4 个 tab：购物车 */
    View openCart() {
        GonaActivity g = start();
        host.run(1000);
        ((ViewGroup) g.findViewById(R.id.bottom_tab_layout)).getChildAt(3).performClick();
        host.run(1000);
        assertEquals(3, g.mVpHome.getCurrentItem());
        return ((Fragment) MainFragmentFactory.createFragment(3)).getView();
    }

    PlaceOrderActivity checkout() {
        openCart().findViewById(R.id.tv_go_pay).performClick();
        return host.waitFor(PlaceOrderActivity.class, 3000);
    }

    static String text(View v) {
        return String.join(" | ", Host.texts(v));
    }

    static String tv(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 显示 label 的那一行里 id 对应的控件 */
    static View row(View root, String label, int id) {
        View v = find(root, label);
        while (((View) v.getParent()).findViewById(id) == null) v = (View) v.getParent();
        return ((View) v.getParent()).findViewById(id);
    }

    static View find(View v, String label) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    Dialog dialog() {
        host.run(200);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }
}
