/*
 * Drives the cart-to-payment flows of the app under Robolectric against StubServer, asserting both
 * what the screens show and what the server recorded. Most tests seed the signed-in user's carts
 * with cart(), reach a screen through start(), openCart() or checkout(), then click views found by
 * id or by visible text. settle() and await() advance the host's main looper until OkHttp has no
 * calls in flight, so assertions see the answered state. start() records existing order ids in
 * seeded, so newOrders() returns only orders the test placed. The last few tests call PayResult
 * and the ShopCartUtils sums directly, without any screen.
 */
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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StubServer;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderMchtBean;
import vip.hqq.shenpi.bean.response.shopcar.PlaceOrderPayTypeBean;
import vip.hqq.shenpi.capabilities.http.OkHttpUtils;
import vip.hqq.shenpi.ui.activity.ShareTableActivity2;
import vip.hqq.shenpi.ui.activity.home.SignInActivity;
import vip.hqq.shenpi.ui.activity.mine.AuthenticationActivity;
import vip.hqq.shenpi.ui.activity.order.MineOrderListActivity2;
import vip.hqq.shenpi.ui.activity.order.PayPrepareActivity;
import vip.hqq.shenpi.ui.activity.order.PlaceOrderActivity;
import vip.hqq.shenpi.ui.activity.order.ProductListActivity;
import vip.hqq.shenpi.ui.activity.order.RedPacketUseListActivity;
import vip.hqq.shenpi.ui.factory.MainFragmentFactory;
import vip.hqq.shenpi.ui.pay.PayResult;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.ShopCartUtils;

/** J57–J66: cart, checkout, red packets, order submit, payment, acceptance, sharing. */
public class CheckoutJobsTest extends JobCase {

    /**
     * Mobile of the account every test signs in with; me() looks the server user up by it.
     */
    static final String USER = "13800000001";
    /**
     * Order ids already on the server when start() ran; newOrders() skips them. Filled only by
     * start(), so before that call newOrders() returns every order.
     */
    final Set<String> seeded = new HashSet<>();

    // ===== J57 购物车
    @Test
    public void j57_manageCartTabsQuantitiesDeleteAndInvalidItems() {
        // Two lines from supplier 101 (2 and 2) plus one from 102 that the page lists as sold out.
        // The first supplier shows ¥144.00, and the sold-out line is left out of the total.
        cart("own", "101,10001=2", "101,20001=2", "102,40001=1");
        cart("best", "102,10001=3");
        View cart = openCart();
        assertTrue(text(cart).contains("湘江批发 | ¥144.00"));
        assertEquals("￥144.00", tv(cart, R.id.tv_total_price));
        assertTrue(text(cart.findViewById(R.id.ll_invalid)).contains("康师傅红烧牛肉面 | 105g*24 | ¥55.00 | 商品已售罄"));

        // Raising the cola from 2 to 3 adds ¥48.00 (192 − 144), so one unit costs ¥48.00 and the
        // two waters were ¥48.00 together.
        row(cart, "可口可乐", R.id.number_choose_increase).performClick();
        settle();
        assertEquals(Integer.valueOf(3), me().carts.get("own").get("101,10001"));
        assertEquals("￥192.00", tv(cart, R.id.tv_total_price));

        // Deleting asks in a dialog first; after yes the total drops back to ¥144.00, which is 3 ×
        // ¥48.00 of cola alone.
        row(cart, "农夫山泉饮用天然水", R.id.tv_delete).performClick();
        click(dialog(), R.id.stv_yes);
        settle();
        assertFalse(me().carts.get("own").containsKey("101,20001"));
        assertEquals("￥144.00", tv(cart, R.id.tv_total_price));

        cart.findViewById(R.id.tv_clear_invalid).performClick();
        settle();
        assertFalse(me().carts.get("own").containsKey("102,40001"));
        assertEquals(View.GONE, cart.findViewById(R.id.ll_invalid).getVisibility());
        // The stored cart count reads "2" once the sold-out line is cleared.
        assertEquals("2", SPUtils.getCartNum(context()));

        ((ViewGroup) cart.findViewById(R.id.ctl_top)).getChildAt(1).performClick();
        settle();
        // The second tab holds the "best" cart: 3 × ¥46.50 = ¥139.50, a different unit price from
        // the first tab.
        assertTrue(text(cart).contains("星城副食 | ¥139.50 | 删除 | 可口可乐 | 330ml 24瓶/箱 | ¥46.50 | 3"));
        assertEquals("￥139.50", tv(cart, R.id.tv_total_price));
    }

    // ===== J58 去结算
    @Test
    public void j58_goToCheckoutShowsStoreSuppliersAndTotal() {
        // Supplier 101 comes to ¥144.00 online and the five units from 102 to ¥225.00 cash on
        // delivery, giving ¥369.00 in total.
        cart("own", "101,10001=2", "101,20001=2", "102,50001=5");
        PlaceOrderActivity po = checkout();
        String t = text(po.getWindow().getDecorView());
        assertTrue(t.contains("芙蓉便利店 | 13800000001 | 湖南省长沙市芙蓉区五一大道1号"));
        assertTrue(t.contains("湘江批发"));
        // 4 pieces is the 2 + 2 from supplier 101.
        assertTrue(t.contains("共4件"));
        assertTrue(t.contains("星城副食"));
        assertEquals("¥369.00", tv(po, R.id.tv_total_price));
        assertEquals("货到付款￥225.00+在线支付￥144.00", tv(po, R.id.tv_bottom_pay_tip));
        assertTrue(po.findViewById(R.id.tv_report_at_time).isEnabled());

        // Tapping the right side of a supplier row opens the product list for that supplier only,
        // so the rice from the other supplier must be absent.
        row(po.getWindow().getDecorView(), "湘江批发", R.id.rl_product_right).performClick();   // 只看这家的商品
        Activity goods = await(ProductListActivity.class);
        String t2 = text(goods.findViewById(R.id.rlv_list));
        assertTrue(t2, t2.contains("可口可乐") && t2.contains("农夫山泉饮用天然水") && !t2.contains("东北珍珠大米"));
    }

    // ===== J59 每个供应商选在线支付或货到付款
    @Test
    public void j59_confirmOrderWithCashOnDeliveryForEverySupplier() {
        cart("own", "101,10001=2", "101,20001=2", "102,50001=5");
        PlaceOrderActivity po = checkout();
        // One red packet is usable while supplier 101 pays online.
        assertEquals("1个可用", tv(po, R.id.tv_red_packet_right_text));
        row(po.getWindow().getDecorView(), "星城副食", R.id.pob1).performClick();   // 该供应商不支持在线支付
        // Switching supplier 101 to cash on delivery leaves no online amount, so the packet
        // becomes unusable and the whole ¥369.00 is on delivery.
        row(po.getWindow().getDecorView(), "湘江批发", R.id.pob2).performClick();
        settle();
        assertEquals("暂无可用红包", tv(po, R.id.tv_red_packet_right_text));
        assertEquals("货到付款￥369.00", tv(po, R.id.tv_bottom_pay_tip));

        po.findViewById(R.id.tv_report_at_time).performClick();
        PayPrepareActivity pay = await(PayPrepareActivity.class);
        // Every new order is cash on delivery with status "20". The count is checked afterwards,
        // so an empty list would fail there rather than here.
        for (StubServer.Order o : newOrders()) {
            assertEquals("onreceipt", o.payMethod);
            assertEquals("20", o.status);
        }
        assertEquals(2, newOrders().size());
        assertEquals("下单成功", tv(pay, R.id.tv_report_success_title_statue));
    }

    // ===== J60 用红包
    @Test
    public void j60_redPacketFromTheListLowersTheTotal() {
        cart("own", "101,10001=2", "101,20001=2", "102,50001=5");
        PlaceOrderActivity po = checkout();
        po.findViewById(R.id.rl_red_packet_content).performClick();
        Activity list = await(RedPacketUseListActivity.class);
        ViewGroup rlv = list.findViewById(R.id.rlv_contain);
        assertEquals(1, rlv.getChildCount());
        assertTrue(text(rlv).contains("满50减5"));
        rlv.getChildAt(0).performClick();
        await(PlaceOrderActivity.class);
        assertEquals("减¥5", tv(po, R.id.tv_red_packet_right_text));
        assertEquals("(已优惠¥5)", tv(po, R.id.tv_redpacket_tip));
        // ¥369.00 − ¥5 = ¥364.00. Only the online part is reduced: ¥144.00 − ¥5 = ¥139.00.
        assertEquals("￥364.00", tv(po, R.id.tv_total_price));
        assertEquals("货到付款￥225.00+在线支付￥139.00", tv(po, R.id.tv_bottom_pay_tip));

        po.findViewById(R.id.tv_report_at_time).performClick();
        PayPrepareActivity pay = await(PayPrepareActivity.class);
        StubServer.Order online = online();
        // The server stores 500 for the ¥5 shown, and ties the packet to the online order's id.
        assertEquals(500, online.discount);
        assertEquals(online.id, me().packets.get(0).orderId);
        assertEquals("¥139.00", tv(pay, R.id.htv_price_value));
    }

    // ===== J61 提交订单
    @Test
    public void j61_submitOrderOpensPaymentAndEmptiesTheCart() {
        cart("own", "101,10001=2", "101,20001=2", "102,50001=5");
        PlaceOrderActivity po = checkout();
        po.findViewById(R.id.tv_report_at_time).performClick();
        PayPrepareActivity pay = await(PayPrepareActivity.class);
        // Submitting closes the checkout page. The payment page receives every new order id joined
        // by commas, in newOrders() order.
        assertTrue(po.isDestroyed());
        assertEquals(2, newOrders().size());
        // An online order stays at "10" until it is paid; markPaid() moves it to "20".
        assertEquals("10", online().status);
        assertEquals(String.join(",", ids(newOrders())), pay.getIntent().getStringExtra("extra_order_id"));
        // The server cart and the stored count are both emptied after a successful submit.
        assertTrue(me().carts.get("own").isEmpty());
        assertEquals("0", SPUtils.getCartNum(context()));
        assertEquals("订单提交成功，请尽快付款", tv(pay, R.id.tv_title_statue));
        assertEquals("¥144.00", tv(pay, R.id.htv_price_value));
    }

    // ===== J62 从确认订单去认证门店再回来
    @Test
    public void j62_storeInReviewChecksVerificationFromCheckoutAndComesBack() {
        // A verify value of "0" puts the store in review before the app opens, so checkout shows
        // the unverified banner.
        me().verify = "0";
        cart("own", "101,10001=3");
        PlaceOrderActivity po = checkout();
        assertEquals(View.VISIBLE, po.findViewById(R.id.ll_no_auth_contain).getVisibility());
        assertEquals("审核通过后，即可低价进货。", tv(po, R.id.tv_address_top_tip));
        po.findViewById(R.id.ll_no_auth_go_address).performClick();
        Activity auth = await(AuthenticationActivity.class);
        assertEquals("auth_from_order", auth.getIntent().getStringExtra("auth_from"));
        assertTrue(text(auth.getWindow().getDecorView()).contains("资料审核中，请耐心等待"));
        // Going back from verification must bring back the same checkout instance, still showing
        // the banner and with nothing ordered.
        back(auth);
        assertEquals(po, await(PlaceOrderActivity.class));
        assertEquals(View.VISIBLE, po.findViewById(R.id.ll_no_auth_contain).getVisibility());
        assertTrue(newOrders().isEmpty());
    }

    // ===== J63 支付
    @Test
    public void j63_alipayAnswersWithoutPayingThenReceiptOnceMarkedPaid() {
        // Supplier 101 alone, online: ¥144.00 for 4 items, which is the count shown after payment.
        PayPrepareActivity pay = onlineOrderPayPage();
        String methods = text(pay.findViewById(R.id.rlv_pay_list));
        assertTrue(methods.contains("支付宝支付"));
        assertFalse(methods.contains("微信"));                         // 没装微信，不给微信支付
        pay.findViewById(R.id.tv_go_pay).performClick();
        host.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 20000);   // 支付宝没付钱就答了
        StubServer.Order o = online();
        assertEquals("10", o.status);
        assertFalse(o.paid);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_go_pay).getVisibility());

        // Once the server marks the order paid, a "9000" answer turns the page into the success
        // layout and hides the pay button.
        markPaid(o);
        alipayAnswers(pay, "9000");
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_report_success_layout).getVisibility());
        assertEquals("支付成功", tv(pay, R.id.tv_report_success_title_statue));
        assertEquals("本次下单4个商品", tv(pay, R.id.tv_report_success_product_num));
        assertEquals(View.GONE, pay.findViewById(R.id.tv_go_pay).getVisibility());
    }

    // ===== J64 等商家接单
    @Test
    public void j64_pollsUntilTheSupplierAcceptsThenOpensOrders() {
        PayPrepareActivity pay = codOrderPayPage();
        assertEquals("下单成功", tv(pay, R.id.tv_report_success_title_statue));
        // The red-packet dialog that follows a cash-on-delivery success must be closed before the
        // page polls freely.
        click(dialog(), R.id.iv_red_packet_close);
        settle();
        StubServer.Order o = newOrders().get(0);
        assertEquals("20", o.status);
        // Moving the order to "22" on the server; the 20 s wait allows for one poll at the 15 s
        // interval.
        server.setStatus(o, "22", "商家已接单");
        host.until(() -> dialogTitle().equals("商家已接单"), 20000);       // 每 15 秒问一次
        // The accept dialog's bottom button opens the "all" order list and finishes the payment
        // page.
        click(ShadowDialog.getLatestDialog(), R.id.bottom_tv);
        Activity list = await(MineOrderListActivity2.class);
        assertEquals("all", list.getIntent().getStringExtra("extra_order_list_detail"));
        assertTrue(pay.isDestroyed());
    }

    // ===== J65 下单后分享红包
    @Test
    public void j65_shareRedPacketAfterOrderReachesShareSdkWithoutWechat() {
        PayPrepareActivity pay = codOrderPayPage();
        click(dialog(), R.id.iv_share_red_packet);
        Activity share = await(ShareTableActivity2.class);
        String data = share.getIntent().getStringExtra("extra_data");
        // The share page gets its text and invite link as JSON in extra_data.
        assertTrue(data, data.contains("\"title\":\"神批送你红包\""));
        assertTrue(data, data.contains("\"link\":\"http://web.appserver.example/invite?uid=10001\""));
        // WeChat is not installed, so the share tap returns to the same payment page with an error
        // toast.
        share.findViewById(R.id.ll_left_weixin).performClick();
        assertEquals(pay, await(PayPrepareActivity.class));
        assertEquals("错误码9", ShadowToast.getTextOfLatestToast());
    }

    // ===== J66 离开支付页
    @Test
    public void j66_backFromUnpaidPaymentGoesToUnpaidOrders() {
        PayPrepareActivity pay = onlineOrderPayPage();
        // Backing out of an unpaid online order goes to the unpaid list and finishes the payment
        // page.
        back(pay);
        Activity list = await(MineOrderListActivity2.class);
        assertEquals("unpaied", list.getIntent().getStringExtra("extra_order_list_detail"));
        assertTrue(pay.isDestroyed());
        assertTrue(text(list.getWindow().getDecorView()).contains("湘江批发"));
    }

    /** 501 缺货、502 价格变了：提示后去首页货报；下单不成 */
    @Test
    public void submitRejectedForStockOrPriceShowsDialogThenHome() {
        cart("own", "101,10001=2", "101,20001=2");
        PlaceOrderActivity po = checkout();
        // Inventory 1 is below the 2 in the cart, so the server rejects the submit; the dialog
        // then leads home with the pager on index 2.
        server.offer("101", "10001").inventory = 1;                  // 别的门店刚买走
        po.findViewById(R.id.tv_report_at_time).performClick();
        settle();
        Dialog d = dialog();
        assertEquals("商品信息有变化，请重新选购", tv(d, R.id.tv_message_tip));
        click(d, R.id.stv_message_dialog);
        GonaActivity g = await(GonaActivity.class);
        assertEquals(2, g.mVpHome.getCurrentItem());
        assertTrue(newOrders().isEmpty());

        // Restocking and re-entering checkout from the cart tab, then changing the price, checks
        // the second rejection path with the same dialog.
        server.offer("101", "10001").inventory = 100;
        ((ViewGroup) g.findViewById(R.id.bottom_tab_layout)).getChildAt(3).performClick();
        settle();
        ((Fragment) MainFragmentFactory.createFragment(3)).getView().findViewById(R.id.tv_go_pay).performClick();
        po = await(PlaceOrderActivity.class);
        server.offer("101", "10001").price = 5000;                   // 涨价
        po.findViewById(R.id.tv_report_at_time).performClick();
        settle();
        assertEquals("商品信息有变化，请重新选购", tv(dialog(), R.id.tv_message_tip));
        assertTrue(newOrders().isEmpty());
    }

    /** 111 门店不在认证通过状态（后台改回了审核中）：提示，联系客服拨打“我的”里看到的客服电话 */
    @Test
    public void submitByStoreNotVerifiedOffersToCallService() {
        cart("own", "101,10001=3");
        // Opening tab 4 and scrolling its list to the end, then waiting 500 ms, happens before
        // checkout so the service number asserted below is the one that page shows.
        GonaActivity g = start();
        ((ViewGroup) g.findViewById(R.id.bottom_tab_layout)).getChildAt(4).performClick();
        settle();
        android.support.v7.widget.RecyclerView nav = ((Fragment) MainFragmentFactory.createFragment(4)).getView().findViewById(R.id.rlv_bottom);
        nav.scrollToPosition(nav.getAdapter().getItemCount() - 1);
        host.run(500);
        ((ViewGroup) g.findViewById(R.id.bottom_tab_layout)).getChildAt(3).performClick();
        settle();
        ((Fragment) MainFragmentFactory.createFragment(3)).getView().findViewById(R.id.tv_go_pay).performClick();
        PlaceOrderActivity po = await(PlaceOrderActivity.class);
        // Verification is revoked only after checkout has loaded as verified, so the server's
        // rejection on submit is what shows the dialog.
        me().verify = "0";
        po.findViewById(R.id.tv_report_at_time).performClick();
        settle();
        Dialog d = dialog();
        assertEquals("门店认证通过后才能下单哦", tv(d, R.id.title));
        click(d, R.id.pos_btn);
        d = dialog();
        assertEquals("4000000000", tv(d, R.id.tv_message_tip));
        find(d.getWindow().getDecorView(), "呼叫").performClick();
        host.run(200);
        // Pressing call leaves the app; the last intent sent outside must carry the tel: URI of
        // that number.
        assertEquals("tel:4000000000", host.outside.get(host.outside.size() - 1).getData().toString());
        assertTrue(newOrders().isEmpty());
    }

    /** 没网时购物车显示错误页，有网后点重新加载拉回购物车 */
    @Test
    public void cartOfflineShowsErrorViewThenReloads() {
        cart("own", "101,10001=2");
        GonaActivity g = start();
        // The current network info is kept so it can be restored; setting null makes the cart see
        // no connection.
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ((ViewGroup) g.findViewById(R.id.bottom_tab_layout)).getChildAt(3).performClick();
        settle();
        View cart = ((Fragment) MainFragmentFactory.createFragment(3)).getView();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_base_error).getVisibility());
        assertEquals("网络连接不可用，请检查网络设置", tv(cart, R.id.tv_base_error));
        assertFalse(text(cart).contains("湘江批发"));

        // Restoring the network and tapping reload must hide the error view and bring the supplier
        // back.
        shadowOf(cm).setActiveNetworkInfo(online);
        cart.findViewById(R.id.tv_base_refresh).performClick();
        settle();
        assertEquals(View.GONE, cart.findViewById(R.id.ll_base_error).getVisibility());
        assertTrue(text(cart).contains("湘江批发"));
    }

    /** 加到限购数就提示不再加；减到起订量以下先问，选“否”不动 */
    @Test
    public void cartQuantityStopsAtLimitAndAsksBeforeRemoving() {
        // The rice is already at its limit of 5; the water is at its minimum of 2, so reducing it
        // asks to delete.
        cart("own", "102,50001=5", "101,20001=2");
        View cart = openCart();
        row(cart, "东北珍珠大米", R.id.number_choose_increase).performClick();
        settle();
        assertEquals("该商品限购5袋", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(5), me().carts.get("own").get("102,50001"));

        row(cart, "农夫山泉饮用天然水", R.id.number_choose_reduce).performClick();   // 起订 2 箱
        Dialog d = dialog();
        assertEquals("确定要删除该商品吗？", tv(d, R.id.tv_message_tip));
        // Answering no leaves both the number widget and the server at 2.
        click(d, R.id.stv_no);
        settle();
        assertEquals("2", tv(row(cart, "农夫山泉饮用天然水", R.id.view_ncv), R.id.number_choose_num_text));
        assertEquals(Integer.valueOf(2), me().carts.get("own").get("101,20001"));

        row(cart, "农夫山泉饮用天然水", R.id.number_choose_reduce).performClick();
        click(dialog(), R.id.stv_yes);
        settle();
        assertFalse(me().carts.get("own").containsKey("101,20001"));
        assertFalse(text(cart).contains("农夫山泉饮用天然水"));
    }

    /** 红包只抵在线支付：不够门槛的列为本单不可用，点了不选 */
    @Test
    public void redPacketBelowItsThresholdIsListedUnusable() {
        // The online part is one cola, ¥48.00, below the packet's ¥50 threshold, so the packet is
        // listed as unusable and tapping it keeps the list on top.
        cart("own", "101,10001=1", "102,50001=5");
        PlaceOrderActivity po = checkout();
        assertEquals("暂无可用红包", tv(po, R.id.tv_red_packet_right_text));
        po.findViewById(R.id.rl_red_packet_content).performClick();
        Activity list = await(RedPacketUseListActivity.class);
        ViewGroup rlv = list.findViewById(R.id.rlv_contain);
        assertTrue(text(rlv).startsWith("以下红包本单不可用"));
        rlv.getChildAt(0).performClick();
        host.run(500);
        assertEquals(list, host.top());
    }

    /** 选了红包后改支付方式：红包取消，合计回到原价，下单不带红包 */
    @Test
    public void changingPayTypeDropsTheChosenRedPacket() {
        cart("own", "101,10001=2", "101,20001=2", "102,50001=5");
        PlaceOrderActivity po = checkout();
        po.findViewById(R.id.rl_red_packet_content).performClick();
        await(RedPacketUseListActivity.class);
        ((ViewGroup) host.top().findViewById(R.id.rlv_contain)).getChildAt(0).performClick();
        await(PlaceOrderActivity.class);
        assertEquals("￥364.00", tv(po, R.id.tv_total_price));

        // Switching supplier 101 to cash on delivery drops the packet: total back to ¥369.00, no
        // discount on any order, and the packet tied to no order.
        row(po.getWindow().getDecorView(), "湘江批发", R.id.pob2).performClick();
        settle();
        assertEquals("¥369.00", tv(po, R.id.tv_total_price));
        assertEquals(View.GONE, po.findViewById(R.id.tv_redpacket_tip).getVisibility());
        assertEquals("暂无可用红包", tv(po, R.id.tv_red_packet_right_text));
        po.findViewById(R.id.tv_report_at_time).performClick();
        await(PayPrepareActivity.class);
        for (StubServer.Order o : newOrders()) assertEquals(0, o.discount);
        assertNull(me().packets.get(0).orderId);
    }

    /** 离开确认订单要先确认：“再想想”留下，“离开”关掉 */
    @Test
    public void leavingCheckoutAsksFirst() {
        cart("own", "101,10001=3");
        PlaceOrderActivity po = checkout();
        // Back asks for confirmation; the first choice keeps checkout on top, the second returns
        // home without ordering.
        back(po);
        Dialog d = dialog();
        assertEquals("订单还未提交，确定要离开吗？", tv(d, R.id.tv_message_tip));
        find(d.getWindow().getDecorView(), "再想想").performClick();
        host.run(200);
        assertEquals(po, host.top());
        back(po);
        find(dialog().getWindow().getDecorView(), "离开").performClick();
        await(GonaActivity.class);
        assertTrue(newOrders().isEmpty());
    }

    /** 支付宝说处理中只提示；说成功但替身还没收到钱：取结果失败，订单仍待付 */
    @Test
    public void alipayProcessingOrUnconfirmedPaymentKeepsOrderUnpaid() {
        PayPrepareActivity pay = onlineOrderPayPage();
        pay.findViewById(R.id.tv_go_pay).performClick();
        host.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 20000);
        // "8000" only shows a toast. "9000" is then checked against the server, which still has
        // the order unpaid, so fetching the result fails and status stays "10".
        alipayAnswers(pay, "8000");
        assertEquals("支付结果确认中", ShadowToast.getTextOfLatestToast());
        alipayAnswers(pay, "9000");
        assertEquals("获取支付结果失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_go_pay_layout).getVisibility());
        assertEquals("10", online().status);
    }

    /** 从待付款列表回来付款时只剩几秒：倒计时到 0 提示超时，去全部订单 */
    @Test
    public void paymentCountdownEndsInTimeoutDialog() {
        back(onlineOrderPayPage());
        Activity list = await(MineOrderListActivity2.class);
        // 1790 s of the 30 minutes (1800 s) leaves about 10 s, so the timer starts with "00:" and
        // running 11 s takes it to zero and shows the timeout dialog.
        server.timeShift = 1790;                                     // 离 30 分钟只剩几秒
        row(list.getWindow().getDecorView(), "湘江批发", R.id.stv_button_statue).performClick();
        PayPrepareActivity pay = await(PayPrepareActivity.class);
        assertTrue(tv(pay, R.id.tv_timer).startsWith("00:"));
        host.run(11000);
        Dialog d = dialog();
        assertEquals("订单已超时未支付，请重新下单", tv(d, R.id.tv_message_tip));
        click(d, R.id.stv_message_dialog);
        list = await(MineOrderListActivity2.class);
        assertEquals("all", list.getIntent().getStringExtra("extra_order_list_detail"));
    }

    /** 商家没接单（912）：提示，再次购买把商品放回购物车并打开购物车 */
    @Test
    public void supplierNotAcceptingOffersBuyingAgain() {
        cart("own", "102,50001=5");
        checkout().findViewById(R.id.tv_report_at_time).performClick();
        // Waits on wall time without running the looper, so the server records the order before
        // the app reads the response; the status is then set to "912" ahead of the app's first
        // look.
        awaitPaused(() -> !newOrders().isEmpty());                  // 应用还没收到下单结果
        server.setStatus(newOrders().get(0), "912", "商家未接单，订单已取消");
        await(PayPrepareActivity.class);
        // Waits for the specific not-accepted dialog, since other dialogs may show first.
        host.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_receive_title) != null, 5000);
        Dialog d = dialog();
        assertEquals("商家未及时接单，订单已取消", tv(d, R.id.tv_not_receive_title));
        // Buying again puts the 5 bags back in the server cart and opens home on the cart tab,
        // index 3.
        click(d, R.id.re_order);
        GonaActivity g = await(GonaActivity.class);
        assertEquals(3, g.mVpHome.getCurrentItem());
        assertEquals(Integer.valueOf(5), me().carts.get("own").get("102,50001"));
    }

    /** 货到付款下单成功后“查看订单”去待接单 */
    @Test
    public void cashOnDeliverySuccessLeadsToUncollectedOrders() {
        PayPrepareActivity pay = codOrderPayPage();
        click(dialog(), R.id.iv_red_packet_close);
        // After cash on delivery, viewing orders opens the "uncollect" list and finishes the
        // payment page.
        pay.findViewById(R.id.stv_see_order_detail).performClick();
        Activity list = await(MineOrderListActivity2.class);
        assertEquals("uncollect", list.getIntent().getStringExtra("extra_order_list_detail"));
        assertTrue(pay.isDestroyed());
    }

    /** 支付宝结果串：resultStatus 不论位置，result 里的 JSON 带花括号也不截断 */
    @Test
    public void payResultReadsAlipayStatus() {
        // resultStatus is read wherever it sits in the string, and nested braces in result don't
        // cut it short; empty or null input gives null.
        assertEquals("9000", new PayResult("resultStatus={9000};memo={};result={{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"},\"sign\":\"s\"}}").getResultStatus());
        assertEquals("6001", new PayResult("memo={用户中途取消};result={};resultStatus={6001}").getResultStatus());
        assertEquals("4000", new PayResult("resultStatus={4000};memo={系统繁忙，请稍后再试};result={}").getResultStatus());
        assertNull(new PayResult("").getResultStatus());
        assertNull(new PayResult(null).getResultStatus());
    }

    /** 下单金额：只算选中且可用的那种支付方式，金额不是数字的不算 */
    @Test
    public void placeOrderSumsCountOnlySelectedEnabledMethod() {
        // Online sums only selected and enabled lines: 144.00 counts, 30.00 is disabled, and the
        // non-numeric amount is skipped, giving 144. On delivery only 225.00 is selected. A null
        // list gives 0.
        List<PlaceOrderMchtBean> l = Arrays.asList(mcht("144.00", "1", "1", "0"), mcht("225.00", "0", "0", "1"),
                mcht("30.00", "1", "0", "0"), mcht("免费", "1", "1", "0"));
        assertEquals(144f, ShopCartUtils.getPlaceOrderOnlinePrice(l), 0.001);
        assertEquals(225f, ShopCartUtils.getPlaceOrderReceiptPrice(l), 0.001);
        assertEquals(0f, ShopCartUtils.getPlaceOrderOnlinePrice(null), 0.001);
    }

    // ===== helpers
    Context context() {
        // The Robolectric application, used for SPUtils and system services.
        return RuntimeEnvironment.getApplication();
    }

    StubServer.User me() {
        // Looked up on every call, so it always reflects the server's current state for USER.
        return server.userByMobile(USER);
    }

    List<StubServer.Order> newOrders() {
        List<StubServer.Order> l = new ArrayList<>();
        // Order follows server.orders.values(); ids() and j61 rely on that same order.
        for (StubServer.Order o : server.orders.values()) if (!seeded.contains(o.id)) l.add(o);
        return l;
    }

    StubServer.Order online() {
        // First new order paid online, or null if there is none.
        for (StubServer.Order o : newOrders()) if ("online".equals(o.payMethod)) return o;
        return null;
    }

    static List<String> ids(List<StubServer.Order> l) {
        List<String> r = new ArrayList<>();
        for (StubServer.Order o : l) r.add(o.id);
        return r;
    }

    /** 湘江批发在线支付的订单，提交后到支付页 */
    PayPrepareActivity onlineOrderPayPage() {
        cart("own", "101,10001=2", "101,20001=2");
        checkout().findViewById(R.id.tv_report_at_time).performClick();
        return await(PayPrepareActivity.class);
    }

    /** 星城副食货到付款的订单，提交后到支付页（下单成功） */
    PayPrepareActivity codOrderPayPage() {
        cart("own", "102,50001=5");
        checkout().findViewById(R.id.tv_report_at_time).performClick();
        return await(PayPrepareActivity.class);
    }

    /** 只有测试能把订单标成已付 */
    void markPaid(StubServer.Order o) {
        // Sets paid and status "20", the state a "9000" answer is checked against.
        o.paid = true;
        server.setStatus(o, "20", "支付成功，等待商家接单");
    }

    /** 支付宝把结果交回支付页（PayTask 的线程就是这样交回的） */
    void alipayAnswers(PayPrepareActivity pay, String status) {
        // Posts what=1 on the page's own handler with a string in the form PayResult parses, then
        // settles so the page's follow-up requests finish.
        android.os.Handler h = ReflectionHelpers.getField(pay, "mHandler");
        h.obtainMessage(1, "resultStatus={" + status + "};memo={};result={}").sendToTarget();
        settle();
    }

    String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives "" when no dialog is showing or the title isn't a TextView, so polling lambdas can
        // compare without a null check.
        View t = d == null || !d.isShowing() ? null : d.findViewById(R.id.title);
        return t instanceof TextView ? ((TextView) t).getText().toString() : "";
    }

    /** 跑到没有请求在路上：回答都收了，接着发的也收了 */
    void settle() {
        // Watches the same OkHttp client the app uses.
        okhttp3.Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        // Each pass runs the looper 300 ms, then counts a quiet sample only if nothing is running
        // or queued; any busy sample resets the count. Three quiet samples in a row end the loop,
        // and more than 10 s of wall time fails.
        for (int quiet = 0; quiet < 3; quiet = d.runningCallsCount() + d.queuedCallsCount() == 0 ? quiet + 1 : 0) {
            if (System.currentTimeMillis() > end) throw new AssertionError("requests still running");
            host.run(300);
        }
        // One more run so callbacks posted by the last response are handled.
        host.run(300);
    }

    /** 等到这个页面在最上面，且它的请求都回来了 */
    <T extends Activity> T await(Class<T> cls) {
        // Gives the activity up to 10 s to reach the top, then settles its requests. Whatever is
        // on top after that is cast to cls.
        host.until(() -> cls.isInstance(host.top()), 10000);
        settle();
        return cls.cast(host.top());
    }

    /** 等条件成立，应用这边不往前走（主线程没人推） */
    static void awaitPaused(java.util.concurrent.Callable<Boolean> c) {
        try {
            // Polls every 5 ms for up to 5 s of wall time without running the host. Checked
            // exceptions from the condition or the sleep are rethrown wrapped.
            for (long end = System.currentTimeMillis() + 5000; !c.call(); Thread.sleep(5)) {
                if (System.currentTimeMillis() > end) throw new AssertionError("condition not met");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void back(Activity a) {
        // Calls onKeyDown on the activity directly rather than dispatching through the window,
        // then runs 500 ms so dialogs or finishes take effect.
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        host.run(500);
    }

    /** 一个商户：金额，在线支付 selected/is_enabled，货到付款 selected */
    static PlaceOrderMchtBean mcht(String amount, String onlineSelected, String onlineEnabled, String codSelected) {
        PlaceOrderMchtBean m = new PlaceOrderMchtBean();
        m.amount = amount;
        // Online first with the given flags, then cash on delivery, which is always enabled.
        m.pay_method_list = Arrays.asList(payType("online", onlineSelected, onlineEnabled), payType("onreceipt", codSelected, "1"));
        return m;
    }

    static PlaceOrderPayTypeBean payType(String type, String selected, String enabled) {
        PlaceOrderPayTypeBean p = new PlaceOrderPayTypeBean();
        p.type = type;
        p.selected = selected;
        p.is_enabled = enabled;
        return p;
    }

    /** 在替身的购物车里放好商品，如 "101,10001=2" */
    void cart(String tab, String... lines) {
        Map<String, Integer> c = new LinkedHashMap<>();
        // Each line is split at "=" into a key and a quantity. LinkedHashMap keeps the given
        // order, and the tab's previous cart is replaced entirely; a line without "=" throws.
        for (String l : lines) c.put(l.split("=")[0], Integer.parseInt(l.split("=")[1]));
        me().carts.put(tab, c);
    }

    /** 登录后从桌面打开应用，关掉每日签到，回到首页 */
    GonaActivity start() {
        // Must run before the app places anything, so only later orders count as new.
        seeded.addAll(server.orders.keySet());
        signIn(USER);
        host.start(launcher());
        // The daily sign-in page opens first on launch and must be closed to reach home.
        await(SignInActivity.class).findViewById(R.id.img_close).performClick();
        return await(GonaActivity.class);
    }

    /** 首页底部第 4 个 tab：购物车 */
    View openCart() {
        GonaActivity g = start();
        ((ViewGroup) g.findViewById(R.id.bottom_tab_layout)).getChildAt(3).performClick();
        settle();
        // Checks that the tab click moved the pager to the cart page; the view is then taken from
        // the factory's fragment for index 3.
        assertEquals(3, g.mVpHome.getCurrentItem());
        return ((Fragment) MainFragmentFactory.createFragment(3)).getView();
    }

    PlaceOrderActivity checkout() {
        openCart().findViewById(R.id.tv_go_pay).performClick();
        return await(PlaceOrderActivity.class);
    }

    static String text(View v) {
        // Assertions use contains on this " | "-joined form, so expected strings spell out
        // neighbouring texts with the same separator.
        return String.join(" | ", Host.texts(v));
    }

    static String tv(Dialog d, int id) {
        return tv(d.getWindow().getDecorView(), id);
    }

    static String tv(Activity a, int id) {
        return tv(a.getWindow().getDecorView(), id);
    }

    static String tv(View root, int id) {
        // Throws if the id is absent or the view isn't a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 显示 label 的那一行里 id 对应的控件 */
    static View row(View root, String label, int id) {
        // Climbs from the label until an ancestor's subtree holds id, so the result is the nearest
        // such control to the label, i.e. in its own row. An unknown label gives null and throws.
        View v = find(root, label);
        while (((View) v.getParent()).findViewById(id) == null) v = (View) v.getParent();
        return ((View) v.getParent()).findViewById(id);
    }

    static View find(View v, String label) {
        // Depth-first in child order, matching the whole text exactly; the first match wins.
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
        // Gives a dialog posted by the previous step time to show, then fails unless the latest
        // one is showing.
        host.run(200);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }
}
