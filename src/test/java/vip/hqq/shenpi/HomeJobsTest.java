package vip.hqq.shenpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import server.StubServer;
import vip.hqq.shenpi.ui.activity.BindMerchantAccountActivity;
import vip.hqq.shenpi.ui.activity.MineMerchantListActivity;
import vip.hqq.shenpi.ui.activity.category.SearchActivity;
import vip.hqq.shenpi.ui.activity.home.HomeCityActivity;
import vip.hqq.shenpi.ui.activity.home.RedDispActivity;
import vip.hqq.shenpi.ui.activity.home.SignInActivity;
import vip.hqq.shenpi.ui.activity.mine.MessageActivity;
import vip.hqq.shenpi.ui.activity.product.ProductDetailActivity2;
import vip.hqq.shenpi.ui.activity.shopcart.ShopCartActivity;
import vip.hqq.shenpi.ui.fragment.HomeFragment;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;

/** J24–J45: home, city, sign-in, categories, search, product detail, price complaints. */
public class HomeJobsTest extends JobCase {

    @org.junit.Rule
    public org.junit.rules.TestName name = new org.junit.rules.TestName();

    @org.junit.Before
    public void hello() {
        System.out.println("=== TEST " + name.getMethodName());
    }

    static String today() {
        return LocalDate.now(ZoneId.of("Asia/Shanghai")).toString();
    }

    /** Signs in, starts the app and waits for the home list; the daily sign-in popup is skipped. */
    private GonaActivity home(String mobile) {
        signIn(mobile);
        server.userByMobile(mobile).visitDay = today();
        host.start(launcher());
        GonaActivity gona = host.waitFor(GonaActivity.class, 10000);
        host.until(() -> homeList(gona).getAdapter() != null && homeList(gona).getAdapter().getItemCount() > 1, 10000);
        host.run(500);
        return gona;
    }

    static HomeFragment homeFragment(GonaActivity gona) {
        for (Fragment f : gona.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        return null;
    }

    static RecyclerView homeList(GonaActivity gona) {
        return (RecyclerView) homeFragment(gona).getView().findViewById(R.id.rlv_home);
    }

    static View header(GonaActivity gona) {
        RecyclerView rv = homeList(gona);
        rv.scrollToPosition(0);
        return rv.getLayoutManager().findViewByPosition(0);
    }

    /** The item view at an adapter position, scrolled into view. */
    private View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        host.run(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String s = ShadowToast.getTextOfLatestToast();
        return s != null ? s : String.join("", Host.texts(t.getView()));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private void tap(View v) {
        assertTrue(v.performClick());
        host.run(600);
    }

    // ===== J24–J36 首页

    @Test
    public void j24_homeShowsBannersCountsLowPricesReorderAndNews() {
        long now = System.currentTimeMillis() / 1000;
        int i = 1;
        for (StubServer.Order o : server.orders.values()) o.createdAt = now - 60 * i++;
        GonaActivity gona = home("13800000001");
        View h = header(gona);
        assertEquals("本月进货331.50元", text(h, R.id.home_top_num_month));
        assertEquals("我的供应商1家", text(h, R.id.home_top_num_mcht_num));
        assertEquals(View.VISIBLE, h.findViewById(R.id.ipv_home_banner).getVisibility());
        assertEquals(View.VISIBLE, h.findViewById(R.id.ll_buy_again).getVisibility());
        assertEquals("最近一单你购买6件商品花了192.00元", text(h, R.id.tv_buy_again_money));
        List<String> news = java.util.Arrays.asList("芙蓉便利店 在湘江批发采购了6件商品", "芙蓉便利店 在星城副食采购了3件商品",
                "芙蓉便利店 刚刚在湘江批发下单", "今日新增供应商报价 12 条");
        assertTrue(text(h, R.id.tv_banner1), news.contains(text(h, R.id.tv_banner1)));
        assertEquals(6, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) homeList(gona).getAdapter()).getData().size());
        assertEquals(1, gona.mMchtNum);
    }

    @Test
    public void j25_tapLowPriceItemOpensTheProduct() {
        GonaActivity gona = home("13800000001");
        tap(row(homeList(gona), 1));
        ProductDetailActivity2 detail = host.waitFor(ProductDetailActivity2.class, 5000);
        host.run(1000);
        assertNotNull(detail.getIntent().getStringExtra("sku_id"));
        assertTrue(texts(detail).toString(), texts(detail).contains("湘江批发") || texts(detail).contains("星城副食"));
    }

    @Test
    public void j26_tapBannerFollowsItsLink() {
        GonaActivity gona = home("13800000001");
        ViewGroup pager = (ViewGroup) header(gona).findViewById(R.id.ipv_home_banner);
        tap(pager.getChildAt(0).findViewById(R.id.pager_img));
        ProductDetailActivity2 detail = host.waitFor(ProductDetailActivity2.class, 5000);
        assertEquals("20001", detail.getIntent().getStringExtra("sku_id"));
    }

    @Test
    public void j27_longPressComplainsPriceTooHigh() {
        GonaActivity gona = home("13800000001");
        View item = row(homeList(gona), 1);
        assertTrue(item.performLongClick());
        host.run(100);
        tap(dialog().findViewById(R.id.stv_yes));
        ((EditText) dialog().findViewById(R.id.et_dialog_price)).setText("3.5");
        tap(dialog().findViewById(R.id.stv_commit_dialog));
        assertEquals("我常进货的供应商是", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog().findViewById(R.id.et_dialog_price)).setText("星城副食");
        tap(dialog().findViewById(R.id.stv_commit_dialog));
        host.until(() -> !server.feedbacks.isEmpty(), 5000);
        host.run(300);
        Map<String, Object> f = server.feedbacks.get(0);
        assertEquals("3.50", f.get("price"));
        assertEquals("星城副食", f.get("merchant"));
        assertTrue(toast().contains("感谢反馈"));
    }

    @Test
    public void j28_searchFromHomeBoxAndCategoryGrid() {
        GonaActivity gona = home("13800000001");
        tap(homeFragment(gona).getView().findViewById(R.id.cse_home_search));
        SearchActivity search = host.waitFor(SearchActivity.class, 3000);
        assertEquals("home", search.getIntent().getStringExtra("extra_from"));
        search.finish();
        host.waitFor(GonaActivity.class, 3000);
        RecyclerView grid = (RecyclerView) header(gona).findViewById(R.id.grid_layout_rc);
        tap(grid.getChildAt(1));
        search = host.waitFor(SearchActivity.class, 3000);
        host.run(1500);
        assertTrue(texts(search).toString(), texts(search).contains("康师傅红烧牛肉面"));
    }

    @Test
    public void j29_scanBarcodeSearchesIt() {
        GonaActivity gona = home("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(homeFragment(gona).getView().findViewById(R.id.iv_home_scan));
        CaptureActivity capture = host.waitFor(CaptureActivity.class, 3000);
        View root = capture.getWindow().getDecorView();
        ((EditText) findEdit(root)).setText("6921168509256");
        tap(find(root, "确定"));
        SearchActivity search = host.waitFor(SearchActivity.class, 3000);
        host.run(1500);
        assertTrue(texts(search).toString(), texts(search).contains("农夫山泉饮用天然水"));
    }

    static View findEdit(View root) {
        if (root instanceof EditText) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findEdit(((ViewGroup) root).getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void j30_messageIconOpensMessageCentre() {
        GonaActivity gona = home("13800000001");
        tap(homeFragment(gona).getView().findViewById(R.id.iv_message));
        MessageActivity m = host.waitFor(MessageActivity.class, 3000);
        host.run(1000);
        assertTrue(texts(m).toString(), texts(m).contains("新人红包到账"));
    }

    @Test
    public void j31_mySuppliersAndAddSupplier() {
        GonaActivity gona = home("13800000001");
        tap(header(gona).findViewById(R.id.home_top_num_mcht_num));
        MineMerchantListActivity list = host.waitFor(MineMerchantListActivity.class, 3000);
        host.run(1000);
        assertTrue(texts(list).toString(), texts(list).contains("湘江批发"));
        list.finish();
        host.waitFor(GonaActivity.class, 3000);
        tap(header(gona).findViewById(R.id.home_top_num_add));
        host.waitFor(BindMerchantAccountActivity.class, 3000);
    }

    @Test
    public void j32_reorderLastOrderFillsTheCart() {
        GonaActivity gona = home("13800000001");
        tap(header(gona).findViewById(R.id.stv_home_buy_again));
        ShopCartActivity cart = host.waitFor(ShopCartActivity.class, 5000);
        assertEquals("own", cart.getIntent().getStringExtra("extra_shop_cart_select_type"));
        assertEquals(Integer.valueOf(2), server.userByMobile("13800000001").carts.get("own").get("101,10001"));
    }

    @Test
    public void j33_dailySignInPopsUpOnce() {
        signIn("13800000001");
        host.start(launcher());
        SignInActivity s = host.waitFor(SignInActivity.class, 10000);
        assertTrue(texts(s).toString(), texts(s).contains("已连续签到2天，今日签到可领取10全金币"));
        assertEquals(today(), server.userByMobile("13800000001").visitDay);
    }

    @Test
    public void j34_grantedRedPacketsShowOnce() {
        signIn("13800000001");
        StubServer.User u = server.userByMobile("13800000001");
        u.visitDay = today();
        u.packets.get(0).shown = false;
        host.start(launcher());
        RedDispActivity r = host.waitFor(RedDispActivity.class, 10000);
        assertTrue(texts(r).toString(), texts(r).contains("满50减5"));
        assertTrue(u.packets.get(0).shown);
    }

    @Test
    public void j35_claimDailyGold() {
        signIn("13800000001");
        host.start(launcher());
        SignInActivity s = host.waitFor(SignInActivity.class, 10000);
        int before = server.userByMobile("13800000001").gold.size();
        tap(s.findViewById(R.id.tv_get));
        assertEquals(today(), server.userByMobile("13800000001").lastSign);
        assertEquals(before + 1, server.userByMobile("13800000001").gold.size());
        tap(dialog().findViewById(R.id.bottom_tv));
        host.waitFor(GonaActivity.class, 3000);
    }

    @Test
    public void j36_pickCity() {
        GonaActivity gona = home("13800000001");
        NavUtils.gotoHomeCityActivity(gona, 9);
        HomeCityActivity city = host.waitFor(HomeCityActivity.class, 3000);
        host.run(1000);
        android.widget.ListView lv = (android.widget.ListView) city.findViewById(R.id.lvCity);
        int pos = -1;
        for (int k = 0; k < lv.getAdapter().getCount(); k++) if ("厦门市".equals(((vip.hqq.shenpi.bean.City) lv.getAdapter().getItem(k)).getName())) pos = k;
        lv.performItemClick(null, pos, pos);
        assertEquals("厦门市", ((vip.hqq.shenpi.bean.response.home.HomeCityItemBean) shadowOf(city).getResultIntent().getSerializableExtra("extra_home_city_select")).zone_name);
        host.run(300);
        assertEquals("350200", SPUtils.getZoneId(city));
    }
}
