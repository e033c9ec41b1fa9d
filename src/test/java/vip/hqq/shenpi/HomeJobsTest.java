/*
 * Robolectric tests that drive the app's home screen, city picker, daily sign-in, category and
 * search screens, product detail page and price-complaint dialogs, then check both what is on
 * screen and what the inherited server object recorded. Most tests start through home(), which
 * signs a user in, marks today as already visited and waits for the home list to fill. Helpers
 * find views by id, text or type, and tap() clicks and then advances the host's clock so the next
 * activity or dialog can appear. Tests that change the static StubServer.SIZE page size put it
 * back in a finally block, because the value would otherwise carry into later tests.
 */
package vip.hqq.shenpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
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
import android.widget.ViewFlipper;
import android.widget.Toast;

import com.google.gson.JsonParser;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.StubServer;
import vip.hqq.shenpi.bean.response.product.PropChildBean;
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
import vip.hqq.shenpi.widget.FlowLayout.TagAdapter;
import vip.hqq.shenpi.widget.FlowLayout.TagFlowLayout;

/** J24–J45: home, city, sign-in, categories, search, product detail, price complaints. */
public class HomeJobsTest extends JobCase {

    /**
     * The rule exposes the running method's name, which hello prints as a banner before each test
     * so console output can be matched to the test that produced it.
     */
    @org.junit.Rule
    public org.junit.rules.TestName name = new org.junit.rules.TestName();

    @org.junit.Before
    public void hello() {
        System.out.println("=== TEST " + name.getMethodName());
    }

    /**
     * Today's date in China Standard Time as ISO text; tests compare it with the server user's
     * visitDay and lastSign fields.
     */
    static String today() {
        return LocalDate.now(ZoneId.of("Asia/Shanghai")).toString();
    }

    /** Signs in, starts the app and waits for the home list; the daily sign-in popup is skipped. */
    private GonaActivity home(String mobile) {
        // Signing in first means the launch below opens on an authenticated session rather than as
        // a guest.
        signIn(mobile);
        // Marking today as visited before launch is what suppresses the daily sign-in popup; j33
        // leaves it unset and gets the popup.
        server.userByMobile(mobile).visitDay = today();
        host.start(launcher());
        GonaActivity gona = host.waitFor(GonaActivity.class, 10000);
        // More than one item is required because adapter position 0 is the header; the product
        // rows start at position 1, which is why tests use row(homeList, 1) as the first product.
        host.until(() -> homeList(gona).getAdapter() != null && homeList(gona).getAdapter().getItemCount() > 1, 10000);
        // The extra half second lets the header's widgets finish binding after the adapter has
        // data.
        host.run(500);
        return gona;
    }

    static HomeFragment homeFragment(GonaActivity gona) {
        // Linear scan of the attached fragments; returns null when no HomeFragment is attached, so
        // homeList and the tests that call it would then throw.
        for (Fragment f : gona.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        return null;
    }

    static RecyclerView homeList(GonaActivity gona) {
        return (RecyclerView) homeFragment(gona).getView().findViewById(R.id.rlv_home);
    }

    static View header(GonaActivity gona) {
        RecyclerView rv = homeList(gona);
        // findViewByPosition only returns views that are laid out, so scrolling to the header
        // first keeps the lookup from returning null.
        rv.scrollToPosition(0);
        return rv.getLayoutManager().findViewByPosition(0);
    }

    /** The item view at an adapter position, scrolled into view. */
    private View row(RecyclerView rv, int position) {
        // Scrolling and then running the host for 100 ms lets the RecyclerView lay out and bind
        // the holder; without the run findViewHolderForAdapterPosition can return null and
        // itemView throws.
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

    /**
     * Returns null when no toast was shown; a toast built with a custom view has no plain text, so
     * the texts inside its view are joined instead.
     */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String s = ShadowToast.getTextOfLatestToast();
        return s != null ? s : String.join("", Host.texts(t.getView()));
    }

    static Dialog dialog() {
        // The latest dialog created, which may already be dismissed; tests that care check
        // isShowing.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string; Button
     * extends TextView, so this also finds buttons such as the barcode screen's confirm button.
     */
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

    /**
     * The price dialogs ask for the keyboard from a Timer 500 ms (real time) after they show; it
     * must run while the screen is still there, with room for a busy machine.
     */
    static void keyboardTimers() {
        try {
            // Thread.sleep waits on the wall clock rather than the host's scheduler, giving the
            // Timer thread 2000 ms, four times its 500 ms delay.
            Thread.sleep(2000);
        } catch (InterruptedException ignored) {
        }
    }

    private void tap(View v) {
        // performClick returns false when no click listener is set, so the assertion fails on a
        // view that does not react; the 600 ms run then lets a started activity or dialog come up.
        assertTrue(v.performClick());
        host.run(600);
    }

    // ===== J24–J36 首页

    @Test
    public void j24_homeShowsBannersCountsLowPricesReorderAndNews() {
        // Each order gets a creation time one more minute in the past than the previous one in the
        // map's iteration order (60 s, 120 s, ...), so the header's monthly total and latest-order
        // figures are computed from recent orders.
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
        // The news line rotates, so any of the four seeded messages is accepted instead of one
        // fixed line.
        List<String> news = java.util.Arrays.asList("芙蓉便利店 在湘江批发采购了6件商品", "芙蓉便利店 在星城副食采购了3件商品",
                "芙蓉便利店 刚刚在湘江批发下单", "今日新增供应商报价 12 条");
        assertTrue(text(h, R.id.tv_banner1), news.contains(text(h, R.id.tv_banner1)));
        assertEquals(6, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) homeList(gona).getAdapter()).getData().size());
        assertEquals(1, gona.mMchtNum);
    }

    @Test
    public void j24_oneComparedProductKeepsTheTickerOnItsSchedule() {
        // Zone 350200 is the code that j36 saves for the city it picks; in that zone the home
        // ticker has a single compared product.
        server.userByMobile("13800000001").zoneId = "350200";
        GonaActivity gona = home("13800000001");
        // The compare poll runs on real time, so the test waits 7.6 s of wall clock; the later
        // bound of 3 to 6 app.compare-info calls allows for scheduling jitter.
        long end = System.currentTimeMillis() + 7600;  // the poll runs on real time
        host.until(() -> System.currentTimeMillis() > end, 9000);
        // host.top() still being the same home activity shows the poll opened no other screen
        // while it ran.
        assertSame(gona, host.top());
        ViewFlipper ticker = (ViewFlipper) header(gona).findViewById(R.id.vf_vertical_scroll);
        // With only one entry, the flipper's current view stays on that product, which the name
        // and price checks confirm.
        assertEquals("鹭岛粮油", text(ticker.getCurrentView(), R.id.tv_first));
        assertEquals("23.00", text(ticker.getCurrentView(), R.id.tv_first_price));
        int calls = server.calls.get("app.compare-info");
        assertTrue("" + calls, calls >= 3 && calls <= 6);
    }

    @Test
    public void j25_tapLowPriceItemOpensTheProduct() {
        GonaActivity gona = home("13800000001");
        // Position 1 is the first low-price product below the header.
        tap(row(homeList(gona), 1));
        ProductDetailActivity2 detail = host.waitFor(ProductDetailActivity2.class, 5000);
        host.run(1000);
        assertNotNull(detail.getIntent().getStringExtra("sku_id"));
        // The page is accepted if it names either of the two suppliers.
        assertTrue(texts(detail).toString(), texts(detail).contains("湘江批发") || texts(detail).contains("星城副食"));
    }

    @Test
    public void j26_tapBannerFollowsItsLink() {
        GonaActivity gona = home("13800000001");
        ViewGroup pager = (ViewGroup) header(gona).findViewById(R.id.ipv_home_banner);
        // The first page of the banner pager carries a link to sku 20001, which the detail page
        // receives as its sku_id extra.
        tap(pager.getChildAt(0).findViewById(R.id.pager_img));
        ProductDetailActivity2 detail = host.waitFor(ProductDetailActivity2.class, 5000);
        assertEquals("20001", detail.getIntent().getStringExtra("sku_id"));
    }

    @Test
    public void j27_longPressComplainsPriceTooHigh() {
        GonaActivity gona = home("13800000001");
        View item = row(homeList(gona), 1);
        // A long press on a product opens the complaint confirmation; stv_yes then moves to the
        // price step.
        assertTrue(item.performLongClick());
        host.run(100);
        tap(dialog().findViewById(R.id.stv_yes));
        ((EditText) dialog().findViewById(R.id.et_dialog_price)).setText("3.5");
        // The same field id et_dialog_price is reused by the merchant step, so after this commit
        // the dialog title changes and the next text typed is the supplier name.
        tap(dialog().findViewById(R.id.stv_commit_dialog));
        assertEquals("我常进货的供应商是", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
        ((EditText) dialog().findViewById(R.id.et_dialog_price)).setText("星城副食");
        tap(dialog().findViewById(R.id.stv_commit_dialog));
        // Feedback is sent asynchronously, so the test waits until the server has stored it; "3.5"
        // arrives formatted as "3.50".
        host.until(() -> !server.feedbacks.isEmpty(), 5000);
        host.run(300);
        Map<String, Object> f = server.feedbacks.get(0);
        assertEquals("3.50", f.get("price"));
        assertEquals("星城副食", f.get("merchant"));
        assertTrue(toast().contains("感谢反馈"));
        // Keeps the screen alive long enough for the dialogs' keyboard Timer to fire before the
        // test ends.
        keyboardTimers();
    }

    @Test
    public void j28_searchFromHomeBoxAndCategoryGrid() {
        GonaActivity gona = home("13800000001");
        tap(homeFragment(gona).getView().findViewById(R.id.cse_home_search));
        SearchActivity search = host.waitFor(SearchActivity.class, 3000);
        // The search box tags the search with extra_from "home".
        assertEquals("home", search.getIntent().getStringExtra("extra_from"));
        // Finishing and waiting for the home activity to be on top again is needed before reading
        // the header a second time.
        search.finish();
        host.waitFor(GonaActivity.class, 3000);
        RecyclerView grid = (RecyclerView) header(gona).findViewById(R.id.grid_layout_rc);
        // The second cell of the header's grid starts a search whose results include the beef
        // noodle product.
        tap(grid.getChildAt(1));
        search = host.waitFor(SearchActivity.class, 3000);
        host.run(1500);
        assertTrue(texts(search).toString(), texts(search).contains("康师傅红烧牛肉面"));
    }

    @Test
    public void j29_scanBarcodeSearchesIt() {
        GonaActivity gona = home("13800000001");
        tap(homeFragment(gona).getView().findViewById(R.id.iv_home_scan));
        // Tapping the scan icon asks for the camera permission; answerCameraPermission supplies
        // the user's answer.
        answerCameraPermission(gona, true);
        CaptureActivity capture = host.waitFor(CaptureActivity.class, 3000);
        // The capture screen has a text field for typing a barcode by hand; the first EditText
        // found is filled and confirmed.
        View root = capture.getWindow().getDecorView();
        ((EditText) findEdit(root)).setText("6921168509256");
        tap(find(root, "确定"));
        SearchActivity search = host.waitFor(SearchActivity.class, 3000);
        host.run(1500);
        assertTrue(texts(search).toString(), texts(search).contains("农夫山泉饮用天然水"));
    }

    /** The device's permission dialog answers the camera request the app made. */
    private void answerCameraPermission(GonaActivity gona, boolean allow) {
        // The shadow remembers the last permission request; the assertion checks camera is its
        // first permission.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(gona).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, r.requestedPermissions[0]);
        // Granting on the application shadow before the callback makes later permission checks
        // agree with the answer given.
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Calling onRequestPermissionsResult directly plays the part of the system dialog; the
        // result array has one entry for the one requested permission.
        gona.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                new int[]{allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED});
        host.run(500);
    }

    @Test
    public void cameraRefusedShowsTheSettingsTip() {
        GonaActivity gona = home("13800000001");
        tap(homeFragment(gona).getView().findViewById(R.id.iv_home_scan));
        answerCameraPermission(gona, false);
        // A refusal shows a dialog containing the permission-failure title, and the home activity
        // stays on top.
        assertTrue(dialog().isShowing());
        assertNotNull(find(dialog().getWindow().getDecorView(), "权限申请失败"));
        assertTrue(gona == host.top());
    }

    static View findEdit(View root) {
        // Depth-first search returning the first EditText found, or null if there is none.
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
        // The supplier count in the header opens the supplier list; the add button next to it
        // opens the bind screen.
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
        // Reordering copies the last order into the "own" cart; the server's entry under key
        // "101,10001" then holds quantity 2.
        tap(header(gona).findViewById(R.id.stv_home_buy_again));
        ShopCartActivity cart = host.waitFor(ShopCartActivity.class, 5000);
        assertEquals("own", cart.getIntent().getStringExtra("extra_shop_cart_select_type"));
        assertEquals(Integer.valueOf(2), server.userByMobile("13800000001").carts.get("own").get("101,10001"));
    }

    @Test
    public void j33_dailySignInPopsUpOnce() {
        // visitDay is left unset here, so the launch shows SignInActivity, and the app's visit
        // report sets the server's visitDay to today.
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
        // With the visit already recorded the sign-in popup is skipped, and a packet whose shown
        // flag is false makes the red-packet screen appear; the app then marks it shown.
        u.visitDay = today();
        u.packets.get(0).shown = false;
        host.start(launcher());
        RedDispActivity r = host.waitFor(RedDispActivity.class, 10000);
        assertTrue(texts(r).toString(), texts(r).contains("满50减5"));
        assertTrue(u.packets.get(0).shown);
    }

    @Test
    public void j35_claimDailyGoldFromTheSignInGrid() {
        GonaActivity gona = home("13800000001");
        RecyclerView grid = (RecyclerView) header(gona).findViewById(R.id.grid_layout_rc);
        // The grid's first cell opens the sign-in screen.
        tap(grid.getChildAt(0));
        SignInActivity s = host.waitFor(SignInActivity.class, 3000);
        host.run(500);
        // The gold record count is read before tapping so the claim can be checked to add exactly
        // one record and set lastSign to today.
        int before = server.userByMobile("13800000001").gold.size();
        tap(s.findViewById(R.id.tv_get));
        assertEquals(today(), server.userByMobile("13800000001").lastSign);
        assertEquals(before + 1, server.userByMobile("13800000001").gold.size());
        // The result dialog's bottom button closes the sign-in screen and returns home.
        tap(dialog().findViewById(R.id.bottom_tv));
        host.waitFor(GonaActivity.class, 3000);
        // 今天已领过
        tap(grid.getChildAt(0));
        // A second visit on the same day shows the already-claimed message and leaves the claim
        // button not clickable.
        s = host.waitFor(SignInActivity.class, 3000);
        host.run(500);
        assertTrue(texts(s).toString(), texts(s).contains("今日全金币已成功领取，小二期待你明天的到来~"));
        assertFalse(s.findViewById(R.id.tv_get).isClickable());
    }

    @Test
    public void j36_pickCity() {
        GonaActivity gona = home("13800000001");
        // Opens the city picker directly with request code 9.
        NavUtils.gotoHomeCityActivity(gona, 9);
        HomeCityActivity city = host.waitFor(HomeCityActivity.class, 3000);
        host.run(1000);
        android.widget.ListView lv = (android.widget.ListView) city.findViewById(R.id.lvCity);
        int pos = -1;
        // Keeps the index of the matching city; pos stays -1 if no entry matches.
        for (int k = 0; k < lv.getAdapter().getCount(); k++) if ("厦门市".equals(((vip.hqq.shenpi.bean.City) lv.getAdapter().getItem(k)).getName())) pos = k;
        lv.performItemClick(null, pos, pos);
        // The picker's result intent carries the chosen HomeCityItemBean, and the zone id 350200
        // is then saved through SPUtils.
        assertEquals("厦门市", ((vip.hqq.shenpi.bean.response.home.HomeCityItemBean) shadowOf(city).getResultIntent().getSerializableExtra("extra_home_city_select")).zone_name);
        host.run(300);
        assertEquals("350200", SPUtils.getZoneId(city));
    }

    // ===== J37–J40 分类、搜索

    /** The search results shown in the top SearchActivity. */
    static List<?> results(SearchActivity search) {
        // Reads the adapter's data list rather than the visible rows, so items scrolled off screen
        // are counted too.
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.rl_search_result);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    static String names(List<?> items) {
        StringBuilder b = new StringBuilder();
        // Appends each sku name followed by ';', so a single result reads like "东北珍珠大米;"; any item
        // that is not a SearchResultProductItem makes the cast throw.
        for (Object o : items) b.append(((vip.hqq.shenpi.bean.response.search.SearchResultProductItem) o).sku_info.getName()).append(';');
        return b.toString();
    }

    @Test
    public void j37_categoriesTabAndCategoryScreenLeadToPriceCompare() {
        GonaActivity gona = home("13800000001");
        // The bottom tab bar's second child is the categories tab, which moves mVpHome to page 1.
        tap(gona.findViewById(R.id.bottom_tab_layout) instanceof ViewGroup ? ((ViewGroup) gona.findViewById(R.id.bottom_tab_layout)).getChildAt(1) : null);
        assertEquals(1, gona.mVpHome.getCurrentItem());
        RecyclerView left = (RecyclerView) gona.findViewById(R.id.rlv_type_left);
        // Choosing the second left-hand category fills the right-hand list; its first subcategory
        // opens a search with exactly one result.
        tap(row(left, 1));
        host.run(500);
        RecyclerView right = (RecyclerView) gona.findViewById(R.id.rlv_type_right);
        assertEquals("大米", text(row(right, 0), R.id.tv_type_name));
        tap(row(right, 0));
        SearchActivity search = host.waitFor(SearchActivity.class, 3000);
        host.run(1000);
        assertEquals("东北珍珠大米;", names(results(search)));
        // The category picture on the results page opens CategoryActivity, which lists the drink
        // groups.
        tap(search.findViewById(R.id.iv_category_pic));
        Activity category = host.waitFor(vip.hqq.shenpi.ui.activity.category.CategoryActivity.class, 3000);
        host.run(1000);
        assertTrue(texts(category).toString(), texts(category).containsAll(java.util.Arrays.asList("饮料", "碳酸饮料", "饮用水")));
    }

    @Test
    public void j38_searchWithSuggestionsAndHotWords() {
        GonaActivity gona = home("13800000001");
        tap(homeFragment(gona).getView().findViewById(R.id.cse_home_search));
        SearchActivity search = host.waitFor(SearchActivity.class, 3000);
        host.run(500);
        // Hot words are on screen before anything is typed.
        assertTrue(texts(search).toString(), texts(search).containsAll(java.util.Arrays.asList("可口可乐", "矿泉水", "大米", "方便面")));
        EditText box = (EditText) search.findViewById(R.id.cse_search);
        // With focus and the partial word typed, the suggestion list becomes visible after a
        // second; its first row searches for a cola product.
        box.requestFocus();
        box.setText("可口");
        host.run(1000);
        RecyclerView tips = (RecyclerView) search.findViewById(R.id.rlv_search_tip);
        assertEquals(View.VISIBLE, tips.getVisibility());
        tap(row(tips, 0));
        host.run(1000);
        assertTrue(names(results(search)), names(results(search)).startsWith("可口可乐"));
        box.requestFocus();
        android.widget.GridView hot = (android.widget.GridView) search.findViewById(R.id.gv_search_hot);
        // Hot-word cell 2 searches for a word whose only match is the rice product.
        hot.performItemClick(null, 2, 2);
        host.run(1000);
        assertEquals("东北珍珠大米;", names(results(search)));
    }

    @Test
    public void j39_resultsPageAndFilter() {
        // With two items per page, three drink results need two pages, so a size of 3 shows that
        // more than one page was loaded.
        StubServer.SIZE = 2;
        try {
            GonaActivity gona = home("13800000001");
            vip.hqq.shenpi.bean.request.search.SearchConditionBean c = new vip.hqq.shenpi.bean.request.search.SearchConditionBean();
            c.keyword = "饮料";
            c.page = "1";
            NavUtils.gotoSearchActivity(gona, c, "home");
            SearchActivity search = host.waitFor(SearchActivity.class, 3000);
            host.run(3000);
            assertTrue(names(results(search)), names(results(search)).contains("农夫山泉饮用天然水"));
            assertEquals(3, results(search).size());
            tap(search.findViewById(R.id.iv_select_icon));
            android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View content = pop.getContentView();
            // The popup's content is not laid out on its own here, so it is measured at 720 px
            // wide and laid out by hand; without this the RecyclerView has no children and
            // getChildAt(0) is null.
            content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            content.layout(0, 0, 720, content.getMeasuredHeight());
            RecyclerView groups = (RecyclerView) content.findViewById(R.id.rv_select_product);
            android.widget.GridView cats = (android.widget.GridView) groups.getChildAt(0).findViewById(R.id.nsg_type_item);
            // The second category of the first filter group narrows the results to the bottled
            // water product; clearing the filter brings back all three.
            cats.performItemClick(null, 1, 1);
            host.run(1500);
            assertEquals("农夫山泉饮用天然水;", names(results(search)));
            tap(content.findViewById(R.id.tv_select_clear));
            host.run(3000);
            assertEquals(3, results(search).size());
        } finally {
            StubServer.SIZE = 10;
        }
    }

    @Test
    public void j40_longPressResultComplainsPrice() {
        GonaActivity gona = home("13800000001");
        RecyclerView grid = (RecyclerView) header(gona).findViewById(R.id.grid_layout_rc);
        // The grid's fourth cell starts a search whose first result is sku 20001.
        tap(grid.getChildAt(3));
        SearchActivity search = host.waitFor(SearchActivity.class, 3000);
        host.run(1500);
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.rl_search_result);
        assertTrue(row(rv, 0).performLongClick());
        host.run(100);
        // Same two steps as the home complaint: price "22" is stored as "22.00", then the supplier
        // name.
        tap(dialog().findViewById(R.id.stv_yes));
        ((EditText) dialog().findViewById(R.id.et_dialog_price)).setText("22");
        tap(dialog().findViewById(R.id.stv_commit_dialog));
        ((EditText) dialog().findViewById(R.id.et_dialog_price)).setText("岳麓批发");
        tap(dialog().findViewById(R.id.stv_commit_dialog));
        host.until(() -> !server.feedbacks.isEmpty(), 5000);
        assertEquals("20001", server.feedbacks.get(0).get("sku_id"));
        assertEquals("22.00", server.feedbacks.get(0).get("price"));
        assertEquals("岳麓批发", server.feedbacks.get(0).get("merchant"));
        keyboardTimers();
    }

    // ===== J41–J45 商品详情

    /** Opens a product from home, as a link or a list item does. */
    private ProductDetailActivity2 detail(String mobile, String spu, String sku) {
        // Goes through home first so the detail page opens over a signed-in home screen, then
        // waits 1.5 s for its data.
        GonaActivity gona = home(mobile);
        NavUtils.gotoProductDetailActivity(gona, spu, sku, null);
        ProductDetailActivity2 d = host.waitFor(ProductDetailActivity2.class, 3000);
        host.run(1500);
        return d;
    }

    static RecyclerView offers(ProductDetailActivity2 d) {
        return (RecyclerView) d.findViewById(R.id.rlv_supplier_content);
    }

    /** The spec tags of the detail page's property row. */
    private TagFlowLayout tags(ProductDetailActivity2 d, int prop) {
        // fl_sku_type_content holds one row per property; prop selects the row, and its tag flow
        // is returned.
        ViewGroup row = (ViewGroup) ((ViewGroup) d.findViewById(R.id.fl_sku_type_content)).getChildAt(prop);
        return row.findViewById(R.id.tll_prop_detail_content);
    }

    /** Taps a spec tag of the detail page's property row. */
    private void tapTag(ProductDetailActivity2 d, int prop, int tag) {
        // The tag flow reacts to touch events rather than clicks, so a down and an up are
        // dispatched at the tag's centre in the flow's coordinates, for example left 100 and width
        // 60 give x 130; the 2 s run lets the sku change and the offers reload.
        ViewGroup flow = tags(d, prop);
        View t = flow.getChildAt(tag);
        float x = t.getLeft() + t.getWidth() / 2f, y = t.getTop() + t.getHeight() / 2f;
        flow.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        flow.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        host.run(2000);
    }

    @Test
    public void j41_productSpecsAndPagedOffers() {
        // One offer per page means the two offers only both appear after paging, which the 3 s run
        // allows.
        StubServer.SIZE = 1;
        try {
            ProductDetailActivity2 d = detail("13800000001", "1", "10001");
            RecyclerView rv = offers(d);
            host.run(3000);
            List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
            assertEquals(2, rows.size());
            assertTrue(texts(d).toString(), texts(d).contains("共2家供应商比价"));
            // Choosing the first property's second tag switches to sku 10002; the intent's sku_id
            // stays "10001", so the new sku is read from the first offer row, and that sku has one
            // offer.
            tapTag(d, 0, 1);
            assertEquals("10002", d.getIntent().getStringExtra("sku_id").equals("10001") ? skuShown(d) : null);
            rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
            assertEquals(1, rows.size());
        } finally {
            StubServer.SIZE = 10;
        }
    }

    static String skuShown(ProductDetailActivity2 d) {
        List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) offers(d).getAdapter()).getData();
        // The sku id of the first offer row.
        return ((vip.hqq.shenpi.bean.response.product.ProductProviderBean) rows.get(0)).mcht_sku_info.sku_id;
    }

    /** The quantity chooser of the offer row at an adapter position. */
    private vip.hqq.shenpi.widget.NumberChooseView chooser(ProductDetailActivity2 d, int position) {
        // The quantity chooser inside the offer at the given adapter position.
        return (vip.hqq.shenpi.widget.NumberChooseView) row(offers(d), position).findViewById(R.id.view_ncv);
    }

    @Test
    public void j42_addOfferToCart() {
        ProductDetailActivity2 d = detail("13800000001", "1", "10001");
        vip.hqq.shenpi.widget.NumberChooseView n = chooser(d, 1);
        // Two increases with no run between them; after 1.5 s the cart holds 2 of the sku, while
        // the saved cart count is "1" because it counts lines, not units.
        n.findViewById(R.id.number_choose_increase).performClick();
        n.findViewById(R.id.number_choose_increase).performClick();
        host.run(1500);
        assertEquals("2", n.getNum());
        assertEquals(Integer.valueOf(2), server.userByMobile("13800000001").carts.get("own").get("101,10001"));
        assertEquals("1", SPUtils.getCartNum(d));
    }

    @Test
    public void j43_offerRowOpensSupplierShop() {
        ProductDetailActivity2 d = detail("13800000001", "1", "10001");
        // The offer row's provider area opens that supplier's shop.
        tap(row(offers(d), 1).findViewById(R.id.rl_product_provider));
        Activity shop = host.waitFor(vip.hqq.shenpi.ui.activity.merchant.MerchantDetailActivity.class, 3000);
        host.run(1000);
        assertTrue(texts(shop).toString(), texts(shop).contains("湘江批发"));
    }

    @Test
    public void j44_reportCheaperPrice() {
        ProductDetailActivity2 d = detail("13800000001", "1", "10001");
        // The offer row's feedback button goes straight to the price step without the confirmation
        // used on long press.
        tap(row(offers(d), 0).findViewById(R.id.tv_feedback));
        ((EditText) dialog().findViewById(R.id.et_dialog_price)).setText("45");
        tap(dialog().findViewById(R.id.stv_commit_dialog));
        ((EditText) dialog().findViewById(R.id.et_dialog_price)).setText("岳麓批发");
        tap(dialog().findViewById(R.id.stv_commit_dialog));
        host.until(() -> !server.feedbacks.isEmpty(), 5000);
        assertEquals("10001", server.feedbacks.get(0).get("sku_id"));
        assertEquals("45.00", server.feedbacks.get(0).get("price"));
        assertEquals("岳麓批发", server.feedbacks.get(0).get("merchant"));
        // after a spec change the report is for the new sku
        tapTag(d, 0, 1);
        // After the spec change only the price step is committed and the merchant step is
        // dismissed; the report is still sent, now for sku 10002.
        tap(row(offers(d), 0).findViewById(R.id.tv_feedback));
        ((EditText) dialog().findViewById(R.id.et_dialog_price)).setText("50");
        tap(dialog().findViewById(R.id.stv_commit_dialog));
        dialog().dismiss();
        host.until(() -> server.feedbacks.size() > 1, 5000);
        assertEquals("10002", server.feedbacks.get(1).get("sku_id"));
    }

    @Test
    public void j45_cartIconOpensCart() {
        ProductDetailActivity2 d = detail("13800000001", "1", "10001");
        // The cart icon at the top right opens the "own" cart.
        tap(d.findViewById(R.id.iv_mcht_image_right));
        ShopCartActivity cart = host.waitFor(ShopCartActivity.class, 3000);
        assertEquals("own", cart.getIntent().getStringExtra("extra_shop_cart_select_type"));
    }

    // ===== 规则、分支和出错的路径

    @Test
    public void guestHomeShowsSupplierCountInsteadOfSavings() {
        // Without signIn the app starts as a guest; the first activity on the host's stack is used
        // as home.
        host.start(launcher());
        GonaActivity gona = (GonaActivity) host.stack.get(0).get();
        host.until(() -> homeList(gona).getAdapter().getItemCount() > 1, 10000);
        host.run(500);
        View h = header(gona);
        // A guest sees the top figures hidden and a supplier count of 0, and no empty field is
        // shown as the text "null".
        assertEquals(View.GONE, h.findViewById(R.id.rl_home_top_num).getVisibility());
        assertEquals("我的供应商0家", text(h, R.id.home_mcht_num_not_order));
        assertFalse(Host.texts(h).toString().contains("null"));
    }

    @Test
    public void storeWithoutSuppliersIsSentToAddOne() {
        // This user has no supplier; each of the three gated controls shows the no-supplier toast
        // and opens the bind screen, which is closed before the next tap.
        GonaActivity gona = home("13800000002");
        View f = homeFragment(gona).getView();
        int[] gated = {R.id.cse_home_search, R.id.iv_home_scan, R.id.iv_message};
        for (int id : gated) {
            tap(f.findViewById(id));
            assertEquals("您目前还没有供应商 快去添加吧", toast());
            host.waitFor(BindMerchantAccountActivity.class, 3000).finish();
            host.waitFor(GonaActivity.class, 3000);
        }
        tap(header(gona).findViewById(R.id.home_mcht_num_not_order));
        host.waitFor(BindMerchantAccountActivity.class, 3000).finish();
        host.waitFor(GonaActivity.class, 3000);
        // The categories tab is gated the same way, and the pager stays on page 0.
        tap(((ViewGroup) gona.findViewById(R.id.bottom_tab_layout)).getChildAt(1));
        host.waitFor(BindMerchantAccountActivity.class, 3000);
        assertEquals(0, gona.mVpHome.getCurrentItem());
    }

    @Test
    public void priceComplaintChecksTheTypedPrice() {
        GonaActivity gona = home("13800000001");
        assertTrue(row(homeList(gona), 1).performLongClick());
        host.run(100);
        tap(dialog().findViewById(R.id.stv_yes));
        Dialog price = dialog();
        EditText et = (EditText) price.findViewById(R.id.et_dialog_price);
        View error = price.findViewById(R.id.iv_error_price);
        // The price step validates on commit: an empty price shows the error icon and keeps the
        // step open, and the icon hides again after about 2.5 s.
        View commit = price.findViewById(R.id.stv_commit_dialog);
        // 空价格：标错，留在本步
        tap(commit);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(price.isShowing());
        host.run(2500);
        assertEquals(View.INVISIBLE, error.getVisibility());
        // 以 "." 开头会被清掉；小数超过两位截掉；前导零去掉
        et.setText(".");
        assertEquals("", et.getText().toString());
        // The price field's filter runs on setText: "3.456" keeps two decimals as "3.45", and "05"
        // loses its leading zero.
        et.setText("3.456");
        assertEquals("3.45", et.getText().toString());
        et.setText("05");
        assertEquals("5", et.getText().toString());
        // "0.0x" 为零：标错
        et.setText("0.00");
        // "0.00" counts as zero, so the error icon shows and the step stays open.
        tap(commit);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(price.isShowing());
        // 末尾的点去掉后进入供应商一步；不填供应商标错，关掉这一步仍只报价格
        et.setText("12.");
        // "12." loses its trailing dot and moves on to the merchant step, and the price step
        // closes.
        tap(commit);
        Dialog mcht = dialog();
        assertFalse(price.isShowing());
        // Committing an empty supplier shows the error; dismissing the step still sends the price,
        // as "12.00" with an empty merchant.
        tap(mcht.findViewById(R.id.stv_commit_dialog));
        assertEquals(View.VISIBLE, mcht.findViewById(R.id.iv_error_price).getVisibility());
        mcht.dismiss();
        host.until(() -> !server.feedbacks.isEmpty(), 5000);
        assertEquals("12.00", server.feedbacks.get(0).get("price"));
        assertEquals("", server.feedbacks.get(0).get("merchant"));
        keyboardTimers();
    }

    @Test
    public void unverifiedStoreSeesVerifyPromptAndCannotComplain() {
        GonaActivity gona = home("13800000002");
        // A store that is not verified gets a toast on long press instead of the complaint dialog.
        assertTrue(row(homeList(gona), 1).performLongClick());
        assertEquals("认证后可吐槽价格", toast());
        NavUtils.gotoProductDetailActivity(gona, "1", "10001", null);
        ProductDetailActivity2 d = host.waitFor(ProductDetailActivity2.class, 3000);
        host.run(1500);
        // The detail page shows a verify prompt, and its stv_no button opens the authentication
        // screen.
        Dialog prompt = dialog();
        assertTrue(prompt.isShowing());
        assertEquals("还差最后一步就可查看所有报价", ((TextView) prompt.findViewById(R.id.tv_message_tip)).getText().toString());
        tap(prompt.findViewById(R.id.stv_no));
        host.waitFor(vip.hqq.shenpi.ui.activity.mine.AuthenticationActivity.class, 3000);
    }

    @Test
    public void quantityKeepsToStockLimitAndStep() {
        // 库存 5：第 6 次加不上，提示库存
        ProductDetailActivity2 d = detail("13800000001", "1", "10002");
        vip.hqq.shenpi.widget.NumberChooseView n = chooser(d, 1);
        // Stock is 5, so the sixth increase is refused with the stock toast and the cart keeps 5.
        for (int i = 0; i < 6; i++) n.findViewById(R.id.number_choose_increase).performClick();
        assertEquals("5", n.getNum());
        assertEquals("库存仅剩5箱", toast());
        host.run(1500);
        assertEquals(Integer.valueOf(5), server.userByMobile("13800000001").carts.get("own").get("101,10002"));
        d.finish();
        // 限购 10
        NavUtils.gotoProductDetailActivity(host.waitFor(GonaActivity.class, 3000), "3", "30001", null);
        d = host.waitFor(ProductDetailActivity2.class, 3000);
        host.run(1500);
        n = chooser(d, 1);
        // The purchase limit is 10, so the eleventh increase is refused with the limit toast.
        for (int i = 0; i < 11; i++) n.findViewById(R.id.number_choose_increase).performClick();
        assertEquals("10", n.getNum());
        assertEquals("该商品限购10桶", toast());
        d.finish();
        // 起订 2、每次 2；减到起订量以下即移出购物车
        NavUtils.gotoProductDetailActivity(host.waitFor(GonaActivity.class, 3000), "2", "20001", null);
        d = host.waitFor(ProductDetailActivity2.class, 3000);
        host.run(1500);
        n = chooser(d, 1);
        // Minimum order 2 and step 2: increases go 0 to 2 to 4; two decreases go 4 to 2 to 0, and
        // dropping below the minimum removes the cart entry.
        n.findViewById(R.id.number_choose_increase).performClick();
        assertEquals("2", n.getNum());
        n.findViewById(R.id.number_choose_increase).performClick();
        assertEquals("4", n.getNum());
        host.run(1500);
        assertEquals(Integer.valueOf(4), server.userByMobile("13800000001").carts.get("own").get("101,20001"));
        n.findViewById(R.id.number_choose_reduce).performClick();
        n.findViewById(R.id.number_choose_reduce).performClick();
        assertEquals("0", n.getNum());
        host.run(1500);
        assertEquals(null, server.userByMobile("13800000001").carts.get("own").get("101,20001"));
    }

    /** The states of a property row's spec tags: 1 chosen, 2 not available. */
    private List<Integer> tagStates(ProductDetailActivity2 d, int prop) {
        // Reads the selected field of each tag's PropChildBean in tag order.
        TagAdapter<?> tags = tags(d, prop).getAdapter();
        List<Integer> states = new ArrayList<>();
        for (int i = 0; i < tags.getCount(); i++) states.add(((PropChildBean) tags.getItem(i)).selected);
        return states;
    }

    @Test
    public void specIdsOfDifferentLengthsArePickedAndPairedWhole() throws Exception {
        // 口味 5 / 51, 规格 6 / 40: "5" is part of "51", and comes first in "5;6" but last in "40;5"
        reseed(seed -> {
            // Adds product 9 with flavour ids 5 and 51 and size ids 6 and 40, where "5" is a
            // prefix of "51".
            seed.getAsJsonArray("spus").add(JsonParser.parseString("{\"id\":\"9\",\"name\":\"酸梅汤\",\"catId\":\"11\",\"brandId\":\"\",\"props\":["
                    + "{\"name\":\"口味\",\"vals\":[[\"5\",\"原味\"],[\"51\",\"少糖\"]]},{\"name\":\"规格\",\"vals\":[[\"6\",\"300ml\"],[\"40\",\"1L\"]]}]}"));
            // Three skus pair these ids: 90001 is 51 and 6, 90002 is 5 and 40, 90003 is 5 and 6.
            for (String sku : new String[]{"\"90001\",\"vals\":[\"51\",\"6\"]", "\"90002\",\"vals\":[\"5\",\"40\"]", "\"90003\",\"vals\":[\"5\",\"6\"]"})
                seed.getAsJsonArray("skus").add(JsonParser.parseString("{\"id\":" + sku + ",\"spuId\":\"9\",\"unit\":\"瓶\",\"barcode\":\"\"}"));
        });
        ProductDetailActivity2 d = detail("13800000001", "9", "90001");
        // Opened on 90001, flavour 51 is chosen and 5 is still available, giving [0, 1].
        assertEquals(Arrays.asList(0, 1), tagStates(d, 0));
        // Choosing flavour 5 keeps size 6 chosen and 40 available, since 5 pairs with both sizes,
        // giving [1, 0].
        tapTag(d, 0, 0);
        assertEquals(Arrays.asList(1, 0), tagStates(d, 1));
    }

    static vip.hqq.shenpi.widget.NumberChooseView findChooser(View root) {
        // Depth-first search for the first NumberChooseView, or null if there is none.
        if (root instanceof vip.hqq.shenpi.widget.NumberChooseView) return (vip.hqq.shenpi.widget.NumberChooseView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                vip.hqq.shenpi.widget.NumberChooseView v = findChooser(((ViewGroup) root).getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void reducingToZeroInCartAsksToDelete() {
        ProductDetailActivity2 d = detail("13800000001", "1", "10001");
        // One unit is added from the detail page, so the cart screen's first chooser starts at 1.
        chooser(d, 1).findViewById(R.id.number_choose_increase).performClick();
        host.run(1500);
        tap(d.findViewById(R.id.iv_mcht_image_right));
        ShopCartActivity cart = host.waitFor(ShopCartActivity.class, 3000);
        host.run(1500);
        vip.hqq.shenpi.widget.NumberChooseView n = findChooser(cart.getWindow().getDecorView());
        assertEquals("1", n.getNum());
        // Decreasing from 1 asks for confirmation; stv_no keeps the quantity at 1 on screen and on
        // the server.
        tap(n.findViewById(R.id.number_choose_reduce));
        assertEquals("确定要删除该商品吗？", ((TextView) dialog().findViewById(R.id.tv_message_tip)).getText().toString());
        tap(dialog().findViewById(R.id.stv_no));
        assertEquals("1", n.getNum());
        assertEquals(Integer.valueOf(1), server.userByMobile("13800000001").carts.get("own").get("101,10001"));
        // A second decrease confirmed with stv_yes deletes the line, leaving the "own" cart empty.
        tap(n.findViewById(R.id.number_choose_reduce));
        tap(dialog().findViewById(R.id.stv_yes));
        host.run(1000);
        assertTrue(server.userByMobile("13800000001").carts.get("own").isEmpty());
    }
}
