/*
 * Robolectric tests for the supplier screens: the shop page, searching inside a shop, shop
 * reviews, the list of bound suppliers, binding or changing a supplier account, and nearby
 * suppliers. Most screens are opened by broadcasting a notification-opened intent with a link to
 * MyReceiver. The server answers in real time, so helpers poll the screen text with host.until and
 * then run the looper a little longer. Assertions check both visible texts and the server's user
 * record: its carts, binds and msgs. bigShop changes the seed data, and tests call it before
 * signing in.
 */
package vip.hqq.shenpi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import server.StubServer;
import vip.hqq.shenpi.jpush.MyReceiver;
import vip.hqq.shenpi.ui.activity.BindAccountSuccessActivity;
import vip.hqq.shenpi.ui.activity.BindMerchantAccountActivity;
import vip.hqq.shenpi.ui.activity.MineMerchantListActivity;
import vip.hqq.shenpi.ui.activity.ModifyBindAccountActivity;
import vip.hqq.shenpi.ui.activity.category.SearchActivity;
import vip.hqq.shenpi.ui.activity.home.SignInActivity;
import vip.hqq.shenpi.ui.activity.merchant.MchtSearchActivity;
import vip.hqq.shenpi.ui.activity.merchant.MerchantDetailActivity;
import vip.hqq.shenpi.ui.activity.mine.MineMerchantActivity;
import vip.hqq.shenpi.ui.activity.shopcart.ShopCartActivity;
import vip.hqq.shenpi.utils.SPUtils;

/** J46–J56: supplier shop, shop search, reviews, bound and nearby suppliers. */
public class SupplierJobsTest extends JobCase {

    /**
     * Mobile of the signed-in user in most tests. The tests show it with one supplier bound, 101.
     */
    private static final String ME = "13800000001";

    // ===== helpers

    /** Opens a link as a tapped JPush notification does (MyReceiver → NativeUtils). */
    private void push(String href) {
        // The action and extra key are the ones JPush uses for an opened notification. The intent
        // targets MyReceiver by class, and the extra is a JSON object holding the link under href.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.setClass(RuntimeEnvironment.getApplication(), MyReceiver.class);
        push.putExtra("cn.jpush.android.EXTRA", "{\"href\":\"" + href + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
    }

    private MerchantDetailActivity openShop(String mchtId) {
        push("hqq://store?mcht_id=" + mchtId);
        // The order text appears only once the shop has loaded, so it marks the page as ready.
        MerchantDetailActivity shop = host.waitFor(MerchantDetailActivity.class, 5000);
        await(shop, "订货");
        return shop;
    }

    /** Runs until the screen shows the text (the network answers in real time). */
    private void await(Activity a, String text) {
        // The text is polled for up to 5 s. The 300 ms after it lets the rest of the answer
        // render.
        host.until(() -> texts(a).contains(text), 5000);
        host.run(300);
    }

    private static List<String> texts(View v) {
        return Host.texts(v);
    }

    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    /** The visible view showing exactly this text. */
    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + texts(a), v);
        v.performClick();
        // Here a tap runs the looper for 300 ms instead of waiting for calls, since answers come
        // in real time.
        host.run(300);
    }

    /** The row of a list that shows the given text. */
    private static View row(RecyclerView rv, String text) {
        // Only rows laid out as children are searched, so an off-screen row is not found.
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    private void plus(RecyclerView rv, String spec, int times) {
        // The looper runs only after the last click, so all the clicks land before the debounced
        // cart change is handled.
        for (int i = 0; i < times; i++) row(rv, spec).findViewById(R.id.number_choose_increase).performClick();
        host.run(600);                                       // the 500 ms debounce
    }

    private Integer inCart(String mchtId, String skuId) {
        // Carts are keyed by cart type, then by "mchtId,skuId". The result is null when the item
        // is not in the cart, and the empty map covers a user with no own cart.
        return server.userByMobile(ME).carts.getOrDefault("own", Collections.emptyMap()).get(mchtId + "," + skuId);
    }

    private static int count(RecyclerView rv) {
        // The adapter's data counts every loaded item, including rows not laid out.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private void scrollToEnd(RecyclerView rv) {
        // Scrolling to the last item makes the list load its next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        host.run(300);
    }

    /** Taps a row (category or subcategory) of the shop's category list. */
    private void group(Activity a, int position) {
        ExpandableListView elv = a.findViewById(R.id.elv_left_contain);
        // Positions count visible rows, so after a category expands, the rows after it shift down
        // by its subcategories.
        elv.performItemClick(elv.getChildAt(position), position, elv.getItemIdAtPosition(position));
    }

    /** 湘江批发 (101) also sells 12 flavours of 雪碧 (碳酸饮料) and has 12 more reviews: 14 of each. */
    private void bigShop() throws Exception {
        // Each round adds a flavour value, a sku, an offer from 101 (price 3000, 50 in stock) and
        // a five-star review. For example, i=1 gives value "9011", sku "90011" and barcode
        // "6900009011".
        reseed(seed -> {
            JsonArray vals = new JsonArray();
            for (int i = 1; i <= 12; i++) {
                vals.add(JsonParser.parseString("[\"90" + (10 + i) + "\", \"口味" + i + "\"]"));
                seed.getAsJsonArray("skus").add(JsonParser.parseString("{\"id\":\"900" + (10 + i) + "\",\"spuId\":\"9\",\"vals\":[\"90" + (10 + i) + "\"],\"unit\":\"箱\",\"barcode\":\"69000090" + (10 + i) + "\"}"));
                seed.getAsJsonArray("offers").add(JsonParser.parseString("{\"mchtId\":\"101\",\"skuId\":\"900" + (10 + i) + "\",\"price\":3000,\"inventory\":50,\"limit\":50,\"moq\":1,\"step\":1}"));
                seed.getAsJsonArray("mchtComments").add(JsonParser.parseString("[\"101\",\"门店" + i + "\",5,5,\"好评" + i + "\",\"\"]"));
            }
            JsonObject spu = JsonParser.parseString("{\"id\":\"9\",\"name\":\"雪碧\",\"catId\":\"11\",\"brandId\":\"\",\"props\":[{\"name\":\"口味\"}]}").getAsJsonObject();
            // The values are attached after the loop because the loop builds them.
            spu.getAsJsonArray("props").get(0).getAsJsonObject().add("vals", vals);
            seed.getAsJsonArray("spus").add(spu);
        });
    }

    // ===== J46–J51: the supplier shop

    @Test
    public void j46_viewShopFromAPushLink() {
        signIn(ME);
        MerchantDetailActivity shop = openShop("101");
        List<String> t = texts(shop);
        assertTrue(t.toString(), t.containsAll(asList("湘江批发", "长沙湘江商贸有限公司", "支持在线支付", "支持货到付款",
                "好评率98%", "配送成功率99%", "订货", "评价(2)", "店铺合计：￥0.00", "还差1件100.00元起送")));
        // The marquee holds the shop's notices apart from the rest of the page, so its texts are
        // checked there.
        assertTrue(texts(shop.findViewById(R.id.mv_merchant_marquee)).contains("满100元起送"));   // the shop's notices
        tap(shop, "去购物车");
        // The cart opens on the own cart, the same key inCart reads.
        assertEquals("own", host.waitFor(ShopCartActivity.class, 3000).getIntent().getStringExtra("extra_shop_cart_select_type"));
    }

    @Test
    public void j47_browseGoodsByCategoryPaged() throws Exception {
        bigShop();
        signIn(ME);
        MerchantDetailActivity shop = openShop("101");
        RecyclerView rv = shop.findViewById(R.id.rlv_right);
        View cats = shop.findViewById(R.id.elv_left_contain);
        // Before any tap, only the top-level categories are rows.
        assertEquals(asList("特价", "饮料", "粮油"), texts(cats));
        group(shop, 1);                                      // 饮料 → its subcategories, the first one's goods
        host.until(() -> texts(cats).contains("碳酸饮料"), 5000);
        host.run(300);
        assertEquals(asList("特价", "饮料", "碳酸饮料", "饮用水", "粮油"), texts(cats));
        // The first page holds 10 of the 14 carbonated items: 2 from the seed plus 12 from
        // bigShop.
        assertEquals(10, count(rv));
        scrollToEnd(rv);                                     // page 2 of 碳酸饮料
        host.until(() -> count(rv) == 14, 5000);
        group(shop, 3);                                      // 饮用水
        host.until(() -> count(rv) == 1, 5000);
        host.run(300);
        assertTrue(texts(rv).contains("农夫山泉饮用天然水"));
    }

    @Test
    public void j48_addShopGoodsToCartUpdatesTheTotalsBar() {
        signIn(ME);
        MerchantDetailActivity shop = openShop("101");
        RecyclerView rv = shop.findViewById(R.id.rlv_right);
        group(shop, 1);
        host.until(() -> texts(rv).contains("500ml 24瓶/箱"), 5000);
        // One case at 60.00 leaves 40.00 short of the 100.00 minimum.
        plus(rv, "500ml 24瓶/箱", 1);
        host.until(() -> Integer.valueOf(1).equals(inCart("101", "10002")), 5000);
        await(shop, "还差40.00元起送");
        assertTrue(texts(shop).contains("店铺合计：￥60.00"));
        // 1 + 5 = 6 cases are asked for but capped at 5, so 5 × 60.00 = 300.00, which meets the
        // minimum.
        plus(rv, "500ml 24瓶/箱", 5);                          // only 5 in stock
        host.until(() -> Integer.valueOf(5).equals(inCart("101", "10002")), 5000);
        await(shop, "已满足配送条件");
        assertTrue(texts(shop).contains("店铺合计：￥300.00"));
        assertEquals("库存仅剩5箱", ShadowToast.getTextOfLatestToast());
        assertEquals("5", ((TextView) row(rv, "500ml 24瓶/箱").findViewById(R.id.number_choose_num_text)).getText().toString());
    }

    @Test
    public void j49_sameKindFromOtherSuppliers() {
        signIn(ME);
        MerchantDetailActivity shop = openShop("101");
        group(shop, 1);
        // The link to other suppliers' goods appears once a category is selected. The search it
        // opens stays within that kind, so the water item is absent.
        await(shop, "查看其他供应商的同类商品");
        tap(shop, "查看其他供应商的同类商品");
        SearchActivity search = host.waitFor(SearchActivity.class, 3000);
        await(search, "可口可乐");
        List<String> t = texts(search);
        assertTrue(t.toString(), t.contains("碳酸饮料") && t.contains("330ml 24瓶/箱") && t.contains("500ml 24瓶/箱"));
        assertTrue(t.contains("家供应商在售"));
        assertFalse(t.contains("农夫山泉饮用天然水"));
    }

    @Test
    public void j50_searchInTheShop() {
        signIn(ME);
        MerchantDetailActivity shop = openShop("101");
        shop.findViewById(R.id.cse_no_write).performClick();
        MchtSearchActivity search = host.waitFor(MchtSearchActivity.class, 3000);
        host.run(500);
        EditText box = search.findViewById(R.id.cse_no_write);
        // An empty search never builds the result list, so findViewById returns null.
        tap(search, "搜索");                                 // empty input is ignored
        assertNull(search.findViewById(R.id.rlv_search_result));
        box.setText("可乐");                                 // suggestions while typing
        await(search, "可口可乐 500ml 24瓶/箱");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(search, "¥60.00/箱");
        RecyclerView rv = search.findViewById(R.id.rlv_search_result);
        assertTrue(texts(rv).containsAll(asList("330ml 24瓶/箱", "500ml 24瓶/箱")));
        assertFalse(texts(rv).contains("农夫山泉饮用天然水"));
        // One 330ml case at 48.00 leaves 100.00 − 48.00 = 52.00 short.
        plus(rv, "330ml 24瓶/箱", 1);
        host.until(() -> Integer.valueOf(1).equals(inCart("101", "10001")), 5000);
        await(search, "还差52.00元起送");
        assertTrue(texts(search).contains("店铺合计：￥48.00"));
    }

    @Test
    public void j51_readShopReviewsPaged() throws Exception {
        bigShop();
        signIn(ME);
        MerchantDetailActivity shop = openShop("101");
        await(shop, "评价(14)");
        tap(shop, "评价(14)");
        // The reviews list lives in the page's view pager, so it is looked up there.
        RecyclerView rv = shop.findViewById(R.id.viewpager).findViewById(R.id.rlv_contain);
        assertTrue(texts(shop).contains("全部评价(14)"));
        assertEquals(10, count(rv));
        scrollToEnd(rv);
        host.until(() -> count(rv) == 14, 5000);
        scrollToEnd(rv);
        // The second scroll lays out the last rows, so texts(rv) can reach the shop's reply.
        assertTrue(texts(rv).toString(), texts(rv).contains("店铺回复：谢谢支持"));
    }

    // ===== J52–J56: my suppliers

    @Test
    public void j52_seeBoundSuppliersAndNoticesFromHome() {
        signIn(ME);
        host.start(launcher());
        // If the sign-in offer shows, it is closed. Each round runs 400 ms, for up to 20 s, until
        // home shows the supplier count.
        host.until(() -> {                                   // past the splash and today's sign-in offer
            if (host.top() instanceof SignInActivity) host.top().findViewById(R.id.img_close).performClick();
            host.run(400);
            return host.top() instanceof GonaActivity && find(host.top().getWindow().getDecorView(), "我的供应商1家") != null;
        }, 20000);
        GonaActivity home = (GonaActivity) host.top();
        find(home.getWindow().getDecorView(), "我的供应商1家").performClick();
        MineMerchantListActivity list = host.waitFor(MineMerchantListActivity.class, 3000);
        await(list, "已绑定的供应商");
        assertTrue(texts(list.findViewById(R.id.grid_view)).contains("湘江批发"));
        // The notice label appears some time after the list, so it gets up to 8 s.
        host.until(() -> list.findViewById(R.id.toast_tv).getVisibility() == View.VISIBLE, 8000);
        assertEquals("已有1家门店绑定了湘江批发", ((TextView) list.findViewById(R.id.toast_tv)).getText().toString());
    }

    @Test
    public void j53_changeABoundSupplierAccount() {
        signIn(ME);
        push("hqq://user/merchant/pagination");
        MineMerchantListActivity list = host.waitFor(MineMerchantListActivity.class, 5000);
        await(list, "已绑定的供应商");
        // The card of the bound supplier opens its change screen.
        list.findViewById(R.id.card_view).performClick();
        ModifyBindAccountActivity modify = host.waitFor(ModifyBindAccountActivity.class, 3000);
        await(modify, "修改账号/密码");                       // prefilled from the stand-in
        EditText name = modify.findViewById(R.id.input_account), pwd = modify.findViewById(R.id.account_password);
        assertEquals("zhangsan", name.getText().toString());
        assertEquals("pw101", pwd.getText().toString());
        // Only the password changes. One binding before and after shows that the change replaced
        // it rather than adding another.
        pwd.setText("newpass");
        tap(modify, "修改账号/密码");
        BindAccountSuccessActivity ok = host.waitFor(BindAccountSuccessActivity.class, 5000);
        assertTrue(texts(ok).contains("绑定成功"));
        StubServer.Bind b = server.userByMobile(ME).binds.get("101");
        assertEquals("zhangsan", b.username);
        assertEquals("newpass", b.password);
        assertEquals(1, server.userByMobile(ME).binds.size());
    }

    @Test
    public void j54_addANewSupplier() {
        signIn(ME);
        push("hqq://user/merchant/pagination");
        MineMerchantListActivity list = host.waitFor(MineMerchantListActivity.class, 5000);
        await(list, "添加供应商");
        tap(list, "添加供应商");
        BindMerchantAccountActivity add = host.waitFor(BindMerchantAccountActivity.class, 3000);
        await(add, "星城副食");
        RecyclerView rv = add.findViewById(R.id.rlv_contain);
        // Only the unbound supplier in the same city is listed, with its account button.
        assertEquals(asList("星城副食", "申请开户"), texts(rv));   // same city, not bound yet
        row(rv, "星城副食").findViewById(R.id.tv_register).performClick();
        // Asking to open an account leaves a message in the user's server record whose title
        // matches the toast.
        host.until(() -> "开户申请已提交".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("开户申请已提交", server.userByMobile(ME).msgs.get(0).title);
        row(rv, "星城副食").performClick();
        ModifyBindAccountActivity modify = host.waitFor(ModifyBindAccountActivity.class, 3000);
        host.run(500);
        ((EditText) modify.findViewById(R.id.input_account)).setText("lisi");
        ((EditText) modify.findViewById(R.id.account_password)).setText("pw102");
        tap(modify, "绑定");
        BindAccountSuccessActivity ok = host.waitFor(BindAccountSuccessActivity.class, 5000);
        assertEquals("lisi", server.userByMobile(ME).binds.get("102").username);
        tap(ok, "返回");
        // Back returns to the same add screen instance, which then finds no supplier left to add.
        assertSame(add, host.waitFor(BindMerchantAccountActivity.class, 3000));
        await(add, "附近暂无可添加的供应商");
    }

    @Test
    public void j55_nearbySuppliersOpenTheirShop() {
        signIn(ME);
        host.start(launcher());                              // the mine tab keeps the verify status
        // Opening a nearby shop needs the verify status "1" on the device, and the mine tab stores
        // it. So the test waits for it, for up to 10 s.
        host.until(() -> "1".equals(SPUtils.getVerifyStatus(RuntimeEnvironment.getApplication())), 10000);
        push("hqq://user/merchant/pagination");
        MineMerchantListActivity list = host.waitFor(MineMerchantListActivity.class, 5000);
        tap(list, "附近供应商");
        await(list, "星城副食");
        RecyclerView rv = list.findViewById(R.id.rlv_contain);
        assertFalse(texts(rv).contains("鹭岛粮油"));          // 厦门 is not nearby
        ViewPager pager = list.findViewById(R.id.viewpager);
        // setCurrentItem changes the page without touching the tab buttons, so tapping the nearby
        // tab again must still move the pager back to page 1.
        pager.setCurrentItem(0);                             // as a swipe back does
        host.run(300);
        tap(list, "附近供应商");                              // the tab the group still showed checked
        assertEquals(1, pager.getCurrentItem());
        row(rv, "星城副食").performClick();
        MerchantDetailActivity shop = host.waitFor(MerchantDetailActivity.class, 3000);
        await(shop, "长沙星城副食批发部");
        // The shop is opened with the tapped supplier's id in extra_mcht_id.
        assertEquals("102", shop.getIntent().getStringExtra("extra_mcht_id"));
    }

    @Test
    public void j56_merchantListScreen() {
        signIn(ME);
        Activity list = host.start(new Intent(RuntimeEnvironment.getApplication(), MineMerchantActivity.class));
        await(list, "星城副食");
        RecyclerView rv = list.findViewById(R.id.rlv_contain);
        // The row shows monthly sales, main goods and the delivery minimum. The supplier in the
        // other city is left out.
        assertTrue(texts(row(rv, "湘江批发")).containsAll(asList("月售1单", "主营：饮料、粮油", "满100元起送")));
        assertFalse(texts(rv).contains("鹭岛粮油"));
        row(rv, "湘江批发").performClick();
        MerchantDetailActivity shop = host.waitFor(MerchantDetailActivity.class, 3000);
        await(shop, "长沙湘江商贸有限公司");
    }

    // ===== rules and error paths

    @Test
    public void refusedCartChangeRollsBackTheCountAndTheTotals() {
        signIn(ME);
        MerchantDetailActivity shop = openShop("101");
        RecyclerView rv = shop.findViewById(R.id.rlv_right);
        group(shop, 1);
        host.until(() -> texts(rv).contains("500ml 24瓶/箱"), 5000);
        // The list still shows stock, so the tap is allowed and only the server refuses it.
        server.offer("101", "10002").inventory = 0;         // sold out since the list was loaded
        plus(rv, "500ml 24瓶/箱", 1);
        host.until(() -> "商品库存不足".equals(ShadowToast.getTextOfLatestToast()), 5000);
        host.run(300);
        // After the refusal, the row's count goes back to 0 and the cart does not hold the item.
        assertEquals("0", ((TextView) row(rv, "500ml 24瓶/箱").findViewById(R.id.number_choose_num_text)).getText().toString());
        assertNull(inCart("101", "10002"));
        plus(rv, "330ml 24瓶/箱", 1);
        host.until(() -> Integer.valueOf(1).equals(inCart("101", "10001")), 5000);
        await(shop, "还差52.00元起送");                       // counts only what the cart holds
        assertTrue(texts(shop).contains("店铺合计：￥48.00"));
    }

    @Test
    public void bindButtonOnlyWithAUsernameOverTwoCharactersAndAPassword() {
        signIn(ME);
        push("hqq://user/merchant/pagination");
        MineMerchantListActivity list = host.waitFor(MineMerchantListActivity.class, 5000);
        await(list, "湘江批发");
        tap(list, "添加供应商");
        BindMerchantAccountActivity add = host.waitFor(BindMerchantAccountActivity.class, 3000);
        await(add, "星城副食");
        row(add.findViewById(R.id.rlv_contain), "星城副食").performClick();
        ModifyBindAccountActivity modify = host.waitFor(ModifyBindAccountActivity.class, 3000);
        host.run(500);
        EditText name = modify.findViewById(R.id.input_account), pwd = modify.findViewById(R.id.account_password);
        View button = modify.findViewById(R.id.bind_btn);
        // A two-character name keeps the button off even with a password. Three characters turn it
        // on.
        name.setText("ab");
        pwd.setText("pw102");
        assertFalse(button.isClickable() || button.isSelected());
        name.setText("abc");
        assertTrue(button.isClickable() && button.isSelected());
        // A password of one space turns the button off again.
        pwd.setText(" ");
        assertFalse(button.isClickable() || button.isSelected());
        assertEquals("绑定", ((TextView) button).getText().toString());    // nothing bound yet for 星城副食
        assertNull(server.userByMobile(ME).binds.get("102"));
    }

    @Test
    public void nearbyShopsOpenOnlyForAVerifiedStore() {
        // The status is set before sign-in, so the app reads it as under review. Tapping a nearby
        // row then does nothing within 1 s.
        server.userByMobile(ME).verify = "0";                // store verification under review
        signIn(ME);
        host.start(launcher());
        host.until(() -> "0".equals(SPUtils.getVerifyStatus(RuntimeEnvironment.getApplication())), 10000);
        push("hqq://user/merchant/pagination");
        MineMerchantListActivity list = host.waitFor(MineMerchantListActivity.class, 5000);
        tap(list, "附近供应商");
        await(list, "星城副食");
        row(list.findViewById(R.id.rlv_contain), "星城副食").performClick();
        host.run(1000);
        assertSame(list, host.top());
    }

    @Test
    public void withoutSuppliersTheListsLeadToAddingOne() {
        StubServer.User u = server.userByMobile("13800000002");
        // Moving the user to this zone leaves the user with no supplier at all, so both tabs show
        // their empty states.
        u.zoneId = "110100";                                 // 北京: no supplier there yet
        signIn("13800000002");
        push("hqq://user/merchant/pagination");
        MineMerchantListActivity list = host.waitFor(MineMerchantListActivity.class, 5000);
        host.until(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 5000);
        assertTrue(texts(list).toString(), texts(list).contains("暂无供应商，快去添加吧"));
        tap(list, "附近供应商");
        RecyclerView rv = list.findViewById(R.id.rlv_contain);
        host.until(() -> find(rv, "添加供应商") != null, 5000);
        find(rv, "添加供应商").performClick();
        BindMerchantAccountActivity add = host.waitFor(BindMerchantAccountActivity.class, 3000);
        await(add, "附近暂无可添加的供应商");
    }

    @Test
    public void anUnknownShopShowsTheServersAnswer() {
        signIn(ME);
        // The server knows no supplier 999, and its error text is shown as a toast.
        push("hqq://store?mcht_id=999");
        host.waitFor(MerchantDetailActivity.class, 5000);
        host.until(() -> "供应商不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void addingASupplierStillOpensWhenTheListFailedToLoad() throws Exception {
        signIn(ME);
        // The server stops before the list opens, so loading fails with some toast. Adding a
        // supplier must still open after that.
        server.stop();                                       // the network drops
        push("hqq://user/merchant/pagination");
        MineMerchantListActivity list = host.waitFor(MineMerchantListActivity.class, 5000);
        host.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        tap(list, "添加供应商");
        host.waitFor(BindMerchantAccountActivity.class, 3000);
        // A new server is started on the port in the http.proxyPort system property and stored
        // back in the field.
        server = StubServer.start(Integer.getInteger("http.proxyPort"));   // for the tear-down
    }
}
