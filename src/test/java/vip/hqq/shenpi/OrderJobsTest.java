/*
 * Drives the order screens end to end under Robolectric and checks both what each screen shows and
 * how the StubServer order records change afterwards. Each test sets an order's status or fields
 * directly on the server, signs in, and then opens a screen by a link through open(), which waits
 * for a fresh activity of the expected class. The test then taps views by their visible text and
 * waits with await() until the UI or the order record reaches the expected state. The helpers
 * share the inherited host and server, and they assume signIn has already run before a link is
 * opened.
 */
package vip.hqq.shenpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;
import vip.hqq.shenpi.ui.activity.ComplaintMerDialogActivity;
import vip.hqq.shenpi.ui.activity.OrderTraceListActivity;
import vip.hqq.shenpi.ui.activity.ShareTableActivity2;
import vip.hqq.shenpi.ui.activity.mine.CommentActivity;
import vip.hqq.shenpi.ui.activity.mine.OrderDetailActivity;
import vip.hqq.shenpi.ui.activity.order.MineOrderListActivity2;
import vip.hqq.shenpi.ui.activity.order.ProductListActivity;
import vip.hqq.shenpi.ui.activity.shopcart.ShopCartActivity;
import vip.hqq.shenpi.ui.adapter.OrderListItemAdapter;
import vip.hqq.shenpi.utils.NativeUtils;
import vip.hqq.shenpi.widget.tablayout.MineCommonTabLayout;

/**
 * J67–J81: the order list, the order detail and what the store does with an order. Screens open
 * from the links a push or a message carries (hqq://order/...); each change is the stand-in's
 * order moving. Seeded orders of 13800000001: #0 湘江批发 待评价 ¥192.00, #1 星城副食 已评价.
 */
public class OrderJobsTest extends JobCase {

    private static final String ME = "13800000001";

    @Test
    public void j67_browseOrdersByStatusTab() {
        signIn(ME);
        // list() returns only once the adapter holds at least one row, so it is only used for tabs
        // that are known to have orders.
        MineOrderListActivity2 list = list("all");
        assertTrue(texts(list).containsAll(Arrays.asList("湘江批发", "待评价", "¥192.00", "星城副食", "已评价", "¥139.50")));
        // Tab index 4 carries a badge showing "1", which matches the single seeded order labelled
        // 待评价.
        assertEquals("1", badge(list, 4).getText().toString());
        click(list, "待评价");
        await(() -> shown(list) == 1);
        assertTrue(texts(list).contains("湘江批发"));
        assertFalse(texts(list).contains("星城副食"));
    }

    @Test
    public void j68_actFromTheList() {
        StubServer.Order delivered = seeded(0), cancelling = seeded(1);
        server.setStatus(delivered, "36", "已送达");
        // prevStatus is the status that withdrawing the cancel request should restore, so the row
        // is expected to show 商家已接单 and the order to go back to 22.
        cancelling.prevStatus = "22";
        server.setStatus(cancelling, "92", "申请取消订单：不想要了");
        signIn(ME);
        MineOrderListActivity2 list = list("all");
        // 撤销取消申请：该行就地改成接口给的状态
        click(row(list, 1), "撤销取消");
        click(dialogWith("确定要撤销取消订单的申请吗？"), "确定");
        await(() -> Host.texts(row(list, 1)).contains("商家已接单"));
        assertEquals("22", cancelling.status);
        // 确认收货 → 评价页
        click(row(list, 0), "确认收货");
        click(dialogWith("确认已收到货物了吗？"), "确认收货");
        // Confirming receipt both moves the order to 40 and opens the rating screen for that
        // order.
        CommentActivity comment = host.waitFor(CommentActivity.class, 5000);
        assertEquals("40", delivered.status);
        assertTrue(texts(comment).contains("湘江批发"));
    }

    @Test
    public void j69_orderDetailShowsStatusAndPayCountdown() {
        StubServer.Order o = seeded(0);
        // createdAt is set to 1780 s ago against a 1800 s limit, which leaves about 20 s, so the
        // header must read 00:10 to 00:20 depending on how long loading took.
        OrderDetailActivity detail = unpaidDetail(o);
        List<String> t = texts(detail);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("请尽快完成支付，超时订单将自动取消", "湘江批发", "应付金额", "¥192.00", "去支付", "取消订单")));
        await(() -> title(detail).matches("00:(1\\d|20)"));
        // 商品缩略图 → 商品清单
        detail.findViewById(R.id.sku_layout).performClick();
        ProductListActivity products = host.waitFor(ProductListActivity.class, 5000);
        await(() -> texts(products).contains(o.items.get(0).name));
        products.finish();
        // Running 21 s of clock passes the remaining ~20 s, so the timeout dialog appears and
        // dismissing it must close the detail screen.
        host.run(21000);
        click(dialogWith("支付超时"), "知道了");
        assertTrue(detail.isFinishing() || detail.isDestroyed());
    }

    @Test
    public void j70_cancelWithAReason() {
        StubServer.Order o = seeded(0);
        server.setStatus(o, "20", "订单已提交，等待商家接单");
        signIn(ME);
        OrderDetailActivity detail = detail(o);
        cancelWith(detail, "商家缺货");
        await(() -> "订单已取消".equals(title(detail)));
        // Cancelling with a reason records it in userCancelText and leaves the order at status
        // 911.
        assertEquals("911", o.status);
        assertEquals("商家缺货", o.userCancelText);
        assertEquals("订单已取消", toast());
    }

    @Test
    public void j70_cancellingAnUnpaidOrderStopsItsPayCountdown() {
        StubServer.Order o = seeded(0);
        OrderDetailActivity detail = unpaidDetail(o);
        cancelWith(detail, "商家缺货");
        await(() -> "订单已取消".equals(title(detail)));
        // The same 21 s that closed the unpaid screen in j69 must now change nothing, which proves
        // the countdown stopped when the order was cancelled.
        host.run(21000);
        assertEquals("订单已取消", title(detail));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void j71_withdrawACancelRequest() {
        StubServer.Order o = seeded(0);
        // Withdrawing the request must restore this prevStatus, and the title then reads 商家拣货中.
        o.prevStatus = "24";
        server.setStatus(o, "92", "申请取消订单：不想要了");
        signIn(ME);
        OrderDetailActivity detail = detail(o);
        assertEquals("取消申请待商家确认", title(detail));
        click(detail, "撤销取消");
        click(dialogWith("确定要撤销取消订单的申请吗？"), "确定");
        await(() -> "商家拣货中".equals(title(detail)));
        assertEquals("24", o.status);
    }

    @Test
    public void j72_agreeToTheSuppliersCancel() {
        StubServer.Order o = seeded(0);
        o.mchtRefusalText = "缺货";
        server.setStatus(o, "82", "商家申请取消订单");
        signIn(ME);
        OrderDetailActivity detail = detail(o);
        // The supplier's mchtRefusalText is shown prefixed with 原因：.
        assertTrue(texts(detail).contains("原因：缺货"));
        click(detail, "同意取消");
        click(dialogWith("商家申请取消订单，是否同意？"), "同意");
        await(() -> "订单已取消".equals(title(detail)));
        assertEquals("41", o.status);
    }

    @Test
    public void j73_confirmReceipt() {
        StubServer.Order o = seeded(0);
        server.setStatus(o, "26", "配送中");
        signIn(ME);
        OrderDetailActivity detail = detail(o);
        click(detail, "确认收货");
        click(dialogWith("确认已收到货物了吗？"), "确认收货");
        CommentActivity comment = host.waitFor(CommentActivity.class, 5000);
        assertEquals("40", o.status);
        assertTrue(texts(comment).containsAll(Arrays.asList("湘江批发", "¥192.00")));
    }

    @Test
    public void j74_postponeReceipt() {
        StubServer.Order o = seeded(0);
        server.setStatus(o, "36", "已送达");
        signIn(ME);
        OrderDetailActivity detail = detail(o);
        // Postponing adds three days to the remaining receipt time, from 6天23小时 to 9天23小时, and
        // sets the postponed flag on the order.
        assertTrue(texts(detail).contains("6天23小时后确认收货"));
        click(detail, "延长收货");
        click(dialogWith("确定要延长收货时间吗？"), "确定");
        await(() -> texts(detail).contains("9天23小时后确认收货"));
        assertTrue(o.postponed);
        assertEquals("已延长收货时间", toast());
    }

    @Test
    public void j75_refuseGoodsWithAReason() {
        StubServer.Order o = seeded(0);
        server.setStatus(o, "36", "已送达");
        signIn(ME);
        OrderDetailActivity detail = detail(o);
        click(detail, "拒收");
        Dialog reasons = dialogWith("请选择拒收的原因");
        click(reasons, "信息填写错误");
        click(reasons, "确定");
        await(() -> "取消申请待商家确认".equals(title(detail)));
        assertEquals("92", o.status);
        // The chosen refusal reason is shown prefixed with 拒收：, and the order is treated like a
        // pending cancel request.
        assertTrue(texts(detail).contains("原因：拒收：信息填写错误"));
    }

    @Test
    public void j76_complainAboutTheSupplier() {
        StubServer.Order o = seeded(0);
        server.setStatus(o, "820", "商家取消订单");
        signIn(ME);
        OrderDetailActivity detail = detail(o);
        click(detail, "投诉商家");
        ComplaintMerDialogActivity complaint = host.waitFor(ComplaintMerDialogActivity.class, 5000);
        assertTrue(texts(complaint).contains("投诉建议:湘江批发"));
        ((EditText) complaint.findViewById(R.id.input_et)).setText("无故取消订单");
        click(complaint, "提交");
        host.waitFor(OrderDetailActivity.class, 5000);
        // After a successful complaint the detail screen hides its complaint button rather than
        // leaving it available again.
        await(() -> detail.findViewById(R.id.stv_button_go_statue).getVisibility() == View.GONE);
        assertEquals("无故取消订单", o.complaint);
        assertEquals("提交成功", toast());
    }

    @Test
    public void j77_buyAgain() {
        StubServer.Order o = seeded(1);
        signIn(ME);
        click(detail(o), "再次购买");
        host.waitFor(ShopCartActivity.class, 5000);
        StubServer.Item item = o.items.get(0);
        // The cart is keyed by "mchtId,skuId" under "own", and buying again must put in the same
        // quantity as the past order line.
        assertEquals(Integer.valueOf(item.num), server.userByMobile(ME).carts.get("own").get(o.mchtId + "," + item.skuId));
    }

    @Test
    public void j78_callTheSupplier() {
        StubServer.Order o = seeded(0);
        server.setStatus(o, "22", "商家已接单");
        signIn(ME);
        OrderDetailActivity detail = detail(o);
        detail.findViewById(R.id.connect_mer).performClick();
        Dialog phone = dialogWith("呼叫");
        // The number is taken from the dialog's first text, so the check is that the dial intent
        // carries exactly what was displayed.
        String mobile = Host.texts(phone.getWindow().getDecorView()).get(0);
        click(phone, "呼叫");
        // host.outside collects intents that leave the app, and the most recent one is the dial
        // request.
        Intent dial = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + mobile, dial.getDataString());
        // Accepts either an 11-digit mobile starting with 1 or a landline starting with 0 with an
        // optional hyphen.
        assertTrue(mobile.matches("1\\d{10}|0\\d+-?\\d+"));
    }

    @Test
    public void j79_trackTheOrder() {
        StubServer.Order o = seeded(0);
        server.setStatus(o, "22", "商家已接单，正在备货");
        signIn(ME);
        detail(o).findViewById(R.id.detail_click_layout).performClick();
        OrderTraceListActivity trace = host.waitFor(OrderTraceListActivity.class, 5000);
        await(() -> texts(trace).contains("商家已接单，正在备货"));
        List<String> t = texts(trace);
        // Trace entries are expected newest first, so the newly set status must come before the
        // older 待评价 entry.
        assertTrue(t.toString(), t.indexOf("商家已接单，正在备货") < t.indexOf("待评价"));
    }

    @Test
    public void j80_shareARedPacketFromTheOrder() {
        signIn(ME);
        OrderDetailActivity detail = detail(seeded(0));
        View packet = detail.findViewById(R.id.dfib_red_packet);
        assertEquals(View.VISIBLE, packet.getVisibility());
        packet.performClick();
        // The red packet dialog is matched by being the latest one showing, since null skips the
        // text check.
        dialogWith(null).findViewById(R.id.iv_share_red_packet).performClick();
        ShareTableActivity2 share = host.waitFor(ShareTableActivity2.class, 5000);
        share.findViewById(R.id.ll_left_weixin).performClick();
        host.run(200);
        // 没有微信客户端：ShareSDK 报错，提示后关掉分享页
        assertEquals("错误码9", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing() || share.isDestroyed());
    }

    @Test
    public void j81_rateTheOrder() {
        StubServer.Order o = seeded(0);
        signIn(ME);
        // The uncomment tab holds one row, seeded order #0, so after rating the list must drop to
        // zero rows.
        MineOrderListActivity2 list = list("uncomment");
        click(row(list, 0), "去评价");
        CommentActivity comment = host.waitFor(CommentActivity.class, 5000);
        star(comment, R.id.com_rat_bar_product, 5);
        star(comment, R.id.com_rat_bar_service, 4);
        ((EditText) comment.findViewById(R.id.input_et)).setText("货很新鲜");
        click(comment, "提交评价");
        host.waitFor(MineOrderListActivity2.class, 5000);
        // The rating screen returns RESULT_OK, which lets the list reload and drop the rated
        // order.
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        assertEquals("50", o.status);
        assertEquals(Arrays.asList(5, 4, "货很新鲜"), Arrays.asList(o.comment.product, o.comment.service, o.comment.content));
        await(() -> shown(list) == 0);
    }

    // ===== rules the jobs rest on

    @Test
    public void orderList_pagesReloadsOnReturnAndAnEmptyTabLeadsHome() {
        StubServer.Order first = seeded(0), old = seeded(1);
        // The two seeded orders plus these ten make 12, so the first page holds 10 and one more
        // page holds the last 2.
        for (int i = 1; i <= 10; i++) {
            StubServer.Order o = new StubServer.Order();
            o.id = "2025000000" + i;
            o.uid = old.uid;
            o.mchtId = old.mchtId;
            o.payMethod = old.payMethod;
            o.status = "50";
            // Each extra order is one hour older than the previous, all older than seeded order
            // #1, which keeps seeded order #0 at row 0.
            o.createdAt = o.statusAt = old.createdAt - i * 3600;
            o.items = old.items;
            server.orders.put(o.id, o);
        }
        signIn(ME);
        MineOrderListActivity2 list = list("all");
        assertEquals(10, shown(list));
        rows(list).scrollToPosition(9);
        // Scrolling to the last loaded row triggers the next page, and the count must reach
        // exactly 12.
        await(() -> shown(list) == 12);
        rows(list).scrollToPosition(12);
        await(() -> texts(list).contains("没有更多了"));
        // 从详情回到列表时重新加载第一页
        rows(list).scrollToPosition(0);
        row(list, 0).performClick();
        OrderDetailActivity detail = host.waitFor(OrderDetailActivity.class, 5000);
        server.setStatus(first, "50", "已评价");
        detail.finish();
        host.waitFor(MineOrderListActivity2.class, 5000);
        await(() -> "已评价".equals(((TextView) row(list, 0).findViewById(R.id.tv_statue_text)).getText().toString()));
        // Returning reloads only the first page, so the count goes back from 12 to 10.
        assertEquals(10, shown(list));
        // With no order left labelled 待评价, the badge on tab 4 is hidden rather than showing zero.
        assertEquals(View.GONE, badge(list, 4).getVisibility());
        // 没有订单的 tab：空页面，“去逛逛”回首页
        click(list, "待付款");
        await(() -> texts(list).contains("您还没有相关订单"));
        click(list, "去逛逛");
        host.waitFor(GonaActivity.class, 5000);
    }

    @Test
    public void inputChecks_blankComplaintAndAMissingStarAreRefused() {
        StubServer.Order closed = seeded(0), done = seeded(1);
        server.setStatus(closed, "821", "商家取消订单");
        server.setStatus(done, "40", "已确认收货");
        signIn(ME);
        click(detail(closed), "投诉商家");
        ComplaintMerDialogActivity complaint = host.waitFor(ComplaintMerDialogActivity.class, 5000);
        ((EditText) complaint.findViewById(R.id.input_et)).setText("   ");
        click(complaint, "提交");
        assertEquals("请填写投诉建议", toast());
        assertEquals(complaint, host.top());
        assertNull(closed.complaint);
        complaint.finish();
        click(detail(done), "去评价");
        CommentActivity comment = host.waitFor(CommentActivity.class, 5000);
        // Only the product is rated, so submitting without a service score must be refused and the
        // order must stay at 40.
        star(comment, R.id.com_rat_bar_product, 3);
        click(comment, "提交评价");
        assertEquals("请为商品和服务打分", ShadowToast.getTextOfLatestToast());
        assertEquals(comment, host.top());
        assertEquals("40", done.status);
    }

    @Test
    public void serverRefusals_areShownAndTheScreenStays() {
        StubServer.Order delivered = seeded(0), done = seeded(1);
        server.setStatus(delivered, "36", "已送达");
        // The order is marked as already postponed, so the server refuses a second postponement
        // and its message is shown while the dialog stays open.
        delivered.postponed = true;
        server.setStatus(done, "40", "已确认收货");
        // A verify value of "0" makes the server refuse the rating submission.
        server.userByMobile(ME).verify = "0";
        signIn(ME);
        click(detail(delivered), "延长收货");
        Dialog postpone = dialogWith("确定要延长收货时间吗？");
        click(postpone, "确定");
        await(() -> "每个订单只能延长一次收货".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(postpone.isShowing());
        postpone.dismiss();
        click(detail(done), "去评价");
        CommentActivity comment = host.waitFor(CommentActivity.class, 5000);
        star(comment, R.id.com_rat_bar_product, 5);
        star(comment, R.id.com_rat_bar_service, 5);
        click(comment, "提交评价");
        // 111：门店未认证，弹框说明，留在评价页
        assertNotNull(dialogWith(null).findViewById(R.id.know_tv));
        assertEquals(comment, host.top());
        assertEquals("40", done.status);
    }

    @Test
    public void waitingOrder_headerCountsUpFromTheServersCollectTime() {
        StubServer.Order o = seeded(0);
        signIn(ME);
        server.setStatus(o, "20", "订单已提交，等待商家接单");
        // statusAt is set to 125 s ago, so the header starts near 00:02:05, and the pattern allows
        // up to 49 s of load delay.
        o.statusAt = serverNow() - 125;
        OrderDetailActivity detail = detail(o);
        String start = title(detail);
        assertTrue(start, start.matches("00:02:[0-4]\\d"));
        assertTrue(texts(detail).contains("等待商家接单"));
        // A later header string sorts higher, so the comparison shows that the timer is counting
        // up.
        await(() -> title(detail).compareTo(start) > 0);
    }

    // ===== helpers

    private StubServer.Order seeded(int i) {
        // The index relies on the orders map iterating in seeding order, with #0 the 湘江批发 order
        // and #1 the 星城副食 order.
        return new ArrayList<>(server.orders.values()).get(i);
    }

    /** Opens an unpaid order (status 10) with about 20 s left on its 30-minute pay countdown. */
    private OrderDetailActivity unpaidDetail(StubServer.Order o) {
        signIn(ME);
        o.createdAt = serverNow() - 1780;
        server.setStatus(o, "10", "订单已提交，等待付款");
        return detail(o);
    }

    private void cancelWith(OrderDetailActivity detail, String reason) {
        click(detail, "取消订单");
        Dialog reasons = dialogWith("请选择取消订单的原因");
        click(reasons, reason);
        click(reasons, "确定");
    }

    private long serverNow() {
        // Adds the server's timeShift to the device's epoch seconds so that values written into
        // createdAt and statusAt match the clock the server uses.
        return System.currentTimeMillis() / 1000 + server.timeShift;
    }

    private void await(Callable<Boolean> condition) {
        // Gives each condition up to 8000 ms of host time to become true.
        host.until(condition, 8000);
    }

    /** Opens a link as a push does (NativeUtils with the new-task flag). */
    private Activity open(String link, Class<? extends Activity> cls) {
        // The previous top activity is remembered so that opening a second detail screen in the
        // same test waits for the new instance and not for the one already showing.
        Activity before = host.top();
        NativeUtils.serviceToNative(RuntimeEnvironment.getApplication(), link, true);
        await(() -> cls.isInstance(host.top()) && host.top() != before);
        return host.top();
    }

    private OrderDetailActivity detail(StubServer.Order o) {
        OrderDetailActivity a = (OrderDetailActivity) open("hqq://order/detail?order_id=" + o.id, OrderDetailActivity.class);
        // The order-code field is filled only after the detail has loaded, so the test waits until
        // it shows this order's id.
        await(() -> o.id.equals(((TextView) a.findViewById(R.id.tv_order_code_value)).getText().toString()));
        return a;
    }

    private MineOrderListActivity2 list(String tab) {
        MineOrderListActivity2 a = (MineOrderListActivity2) open("hqq://order/pagination?tab=" + tab, MineOrderListActivity2.class);
        await(() -> shown(a) > 0);
        return a;
    }

    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    private static String title(OrderDetailActivity a) {
        return ((TextView) a.findViewById(R.id.status_title)).getText().toString();
    }

    private static RecyclerView rows(MineOrderListActivity2 list) {
        return list.findViewById(R.id.rlv_order_list_contain);
    }

    private static int shown(MineOrderListActivity2 list) {
        // Counts the rows the adapter holds, including rows not on screen, which is what paging
        // and reload checks depend on.
        return ((OrderListItemAdapter) rows(list).getAdapter()).getData().size();
    }

    private View row(MineOrderListActivity2 list, int i) {
        // Running the host first lets pending layout create view holders; a position that is not
        // laid out gives a null holder and throws here.
        host.run(100);
        return rows(list).findViewHolderForAdapterPosition(i).itemView;
    }

    private static TextView badge(MineOrderListActivity2 list, int tab) {
        return ((MineCommonTabLayout) list.findViewById(R.id.ctl_top)).getMsgView(tab);
    }

    /** Waits for the latest dialog to show (with this text, when given). */
    private Dialog dialogWith(String text) {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // With text set to null, any dialog that is showing is accepted; otherwise a visible
            // TextView must hold exactly that text.
            return d != null && d.isShowing() && (text == null || find(d.getWindow().getDecorView(), text) != null);
        });
        return ShadowDialog.getLatestDialog();
    }

    private static void star(Activity a, int bar, int n) {
        ((ViewGroup) a.findViewById(bar)).getChildAt(n).performClick();
    }

    /** The text of the latest toast, plain or in its own view. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A toast with its own view has all its texts joined with spaces, while a plain toast
        // gives its text directly.
        return t.getView() != null ? String.join(" ", Host.texts(t.getView())) : ShadowToast.getTextOfLatestToast();
    }

    private void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    private void click(Dialog d, String text) {
        click(d.getWindow().getDecorView(), text);
    }

    /** Taps the view showing this text (or its nearest clickable parent). */
    private void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text + " in " + Host.texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Half a second of host time lets the click's posted work run, such as showing a dialog or
        // starting a request, before the next step.
        host.run(500);
    }

    private static View find(View v, String text) {
        // Any view that is not VISIBLE cuts off its whole subtree, so hidden buttons with the same
        // text are never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matching is exact and case-sensitive, and the search is depth-first, so the first match
        // in child order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
