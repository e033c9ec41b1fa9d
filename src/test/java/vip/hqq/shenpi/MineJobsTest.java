package vip.hqq.shenpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;
import vip.hqq.shenpi.ui.activity.FeedbackActivity;
import vip.hqq.shenpi.ui.activity.HuoBaoActivity;
import vip.hqq.shenpi.ui.activity.IInviteFriendListActivity;
import vip.hqq.shenpi.ui.activity.ReceiveRedPackageActivity;
import vip.hqq.shenpi.ui.activity.RecommendRewardActivity;
import vip.hqq.shenpi.ui.activity.StoreCommentDialogActivity;
import vip.hqq.shenpi.ui.activity.WebViewActivity;
import vip.hqq.shenpi.ui.activity.home.SignInActivity;
import vip.hqq.shenpi.ui.activity.mine.AuthenticationActivity;
import vip.hqq.shenpi.ui.activity.mine.LoginActivity;
import vip.hqq.shenpi.ui.activity.mine.MessageActivity;
import vip.hqq.shenpi.ui.activity.mine.MineAllGoldActivity;
import vip.hqq.shenpi.ui.activity.mine.MineCommentListActivity;
import vip.hqq.shenpi.ui.activity.mine.MineRedPacketListActivity;
import vip.hqq.shenpi.ui.activity.mine.SettingActivity;
import vip.hqq.shenpi.ui.activity.order.InvalidRedPacketListActivity;
import vip.hqq.shenpi.ui.activity.order.MineOrderListActivity2;
import vip.hqq.shenpi.ui.fragment.HuoBaoFragment;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.env.ContextHelper;

/** J82–J96: trade news, the mine tab and its pages. */
public class MineJobsTest extends JobCase {

    /**
     * The same mobile goes to home() and to server.userByMobile, so server records edited under
     * this key before home() are what the signed-in app loads.
     */
    static final String USER = "13800000001";

    // ===== jobs

    @Test
    public void j82_tradeNewsTabLoadsWithTokenAndOpensAnArticle() {
        GonaActivity gona = home(USER);
        // Index 2 of the bottom tab layout's children is the tab whose fragment is HuoBaoFragment;
        // frag() throws an AssertionError if that fragment was never added.
        tab(gona, 2);
        WebView web = frag(gona, HuoBaoFragment.class).getView().findViewById(R.id.webView);
        String url = "http://h5.beta.app.example/?#/art?platform_type=h5";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String token = SPUtils.getDeviceToken(gona);
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        // The cookie checks use contains, so cookie order and any other cookies the app sets do
        // not matter; the cookie string is the failure message.
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("token=" + token) && cookies.contains("zone_id=430100") && cookies.contains("verify_status=1"));

        // the page calls hqqJumpToArticleDetail through the bridge
        BridgeWebView.BridgeNative page = (BridgeWebView.BridgeNative) shadowOf(web).getJavascriptInterface("BridgeNative");
        // Plays the page's side of the bridge: a handler name, its JSON data carrying the article
        // URL, and an empty callback id.
        page.send("hqqJumpToArticleDetail", "{\"url\":\"http://web.appserver.example/art/7\"}", "");
        // waitFor steps the app 100 ms at a time until the article screen is on top, or fails
        // after 3000 ms of app time.
        HuoBaoActivity article = host.waitFor(HuoBaoActivity.class, 3000);
        WebView articleWeb = article.findViewById(R.id.webView);
        assertEquals("http://web.appserver.example/art/7", shadowOf(articleWeb).getLastLoadedUrl());
        assertEquals(token, shadowOf(articleWeb).getLastAdditionalHttpHeaders().get("token"));

        article.finish();
        // finish() only marks the article; the host's next step pops it and resumes the main
        // screen before the tab switch.
        host.run(300);
        tab(gona, 0);
        // Leaving the news tab is expected to reset its web view to about:blank.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void j83_mineTabShowsProfileSavingsAndRank() {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        assertEquals("芙蓉便利店", text(gona, R.id.tv_phone_value));
        assertEquals("已认证", text(gona, R.id.tv_authen_status));
        assertEquals("您加入货圈全的121天里，比价后共下了2单", text(gona, R.id.tv_mine_header_day));
        assertEquals("省了8.50元", text(gona, R.id.tv_mine_header_price_save));
        assertEquals("超过全国100.0%的老板，进货省钱达人", text(gona, R.id.tv_mine_rank));
        // rowTexts scrolls the bottom menu until the gold row is found, then checks that its texts
        // include the seeded balance.
        assertTrue(rowTexts(gona.findViewById(R.id.rlv_bottom), "我的全金币").contains("10金币"));
    }

    @Test
    public void j84_orderShortcutsOpenOrdersByState() {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        // This shortcut is expected to open the order list with the "all" tab in its intent extra.
        gona.findViewById(R.id.rl_order_top).performClick();
        MineOrderListActivity2 all = host.waitFor(MineOrderListActivity2.class, 3000);
        assertEquals("all", tabOf(all));
        all.finish();
        // Without this run the finished list stays on the stack, and the next waitFor would return
        // it at once instead of the new list.
        host.run(300);
        tapRow(gona.findViewById(R.id.rlv_order), "待评价");
        MineOrderListActivity2 uncomment = host.waitFor(MineOrderListActivity2.class, 3000);
        // Gives the new list time to load its orders over the network before its texts are read.
        host.run(1000);
        assertEquals("uncomment", tabOf(uncomment));
        assertTrue(texts(uncomment).toString(), texts(uncomment).contains("湘江批发"));
        assertFalse(texts(uncomment).contains("星城副食"));
    }

    @Test
    public void j85_menuEntryOpensItsPageAndServiceCallDials() throws Exception {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        RecyclerView nav = gona.findViewById(R.id.rlv_bottom);
        tapRow(nav, "我的红包");
        host.waitFor(MineRedPacketListActivity.class, 3000).finish();
        // Menu taps within 2 s of each other are dropped, so the next row tap needs the real-time
        // pause.
        debounce();
        tapRow(nav, "客服电话");
        // Tapping the service row stores the number in preferences before it shows the call
        // dialog.
        assertEquals("4000000000", SPUtils.getString(gona, "service_phone"));
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(call.getWindow().getDecorView()).contains("4000000000"));
        // tapText clicks the dialog's "呼叫" text, which is expected to fire a dial intent.
        tapText(call.getWindow().getDecorView(), "呼叫");
        host.run(300);
        // The dial intent resolves to no activity of the app, so the host keeps it in outside; the
        // last entry is the newest one.
        Intent dial = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void j86_advertOpensItsInAppRoute() {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        ((ViewGroup) gona.findViewById(R.id.ll_adv_contain)).getChildAt(0).performClick();
        // The first advert's route is an in-app page, so the host opens it instead of recording it
        // as outside.
        host.waitFor(RecommendRewardActivity.class, 3000);
    }

    @Test
    public void j87_messagesAreListedAndMarkedRead() {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        // The mine tab's badge is expected to be visible while the user has unread messages.
        View mineDot = gona.mBottomTabLayout.getMsgView(4);
        assertEquals(View.VISIBLE, mineDot.getVisibility());
        tapRow(gona.findViewById(R.id.rlv_bottom), "消息中心");
        MessageActivity messages = host.waitFor(MessageActivity.class, 3000);
        host.run(1000);
        List<String> seen = texts(messages);
        assertTrue(seen.toString(), seen.contains("订单已完成") && seen.contains("新人红包到账"));
        // Opening the message list is expected to mark every message read on the server side.
        for (StubServer.Msg m : server.userByMobile(USER).msgs) assertTrue(m.read);
        assertEquals(View.GONE, mineDot.getVisibility());
    }

    @Test
    public void j88_myReviewsListAndGoToRate() {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        tapRow(gona.findViewById(R.id.rlv_bottom), "我的评价");
        MineCommentListActivity reviews = host.waitFor(MineCommentListActivity.class, 3000);
        host.run(1000);
        List<String> seen = texts(reviews);
        assertTrue(seen.toString(), seen.contains("你有1个订单还没评价哦~") && seen.contains("送货很快，价格实惠") && seen.contains("星城副食"));
        reviews.findViewById(R.id.goto_comment).performClick();
        // goto_comment leads to the order list on its "uncomment" tab, the same one the 待评价
        // shortcut opens.
        assertEquals("uncomment", tabOf(host.waitFor(MineOrderListActivity2.class, 3000)));
    }

    @Test
    public void j89_myRedPacketsAndTheInvalidOnes() {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        tapRow(gona.findViewById(R.id.rlv_bottom), "我的红包");
        MineRedPacketListActivity packets = host.waitFor(MineRedPacketListActivity.class, 3000);
        host.run(1000);
        List<String> seen = texts(packets);
        assertTrue(seen.toString(), seen.contains("满50减5"));
        // The valid list must not show the packet that belongs on the invalid list, and the
        // invalid list at 534 must not show the valid one.
        assertFalse(seen.contains("满100减10"));
        packets.findViewById(R.id.rl_bottom_contain).performClick();
        InvalidRedPacketListActivity invalid = host.waitFor(InvalidRedPacketListActivity.class, 3000);
        host.run(1000);
        seen = texts(invalid);
        assertTrue(seen.toString(), seen.contains("满100减10") && seen.contains("满80减8"));
        assertFalse(seen.contains("满50减5"));
    }

    @Test
    public void j90_myGoldShowsSumAndLedger() {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        tapRow(gona.findViewById(R.id.rlv_bottom), "我的全金币");
        MineAllGoldActivity gold = host.waitFor(MineAllGoldActivity.class, 3000);
        host.run(1000);
        RecyclerView list = gold.findViewById(R.id.gold_bi_ry);
        // The first child of the gold list holds the total; the ledger entries follow it.
        assertEquals("10", ((TextView) list.getChildAt(0).findViewById(R.id.gold_tv)).getText().toString());
        // Collections.frequency counts exact matches, so exactly two ledger entries must read
        // "+5".
        assertEquals(2, java.util.Collections.frequency(texts(gold), "+5"));
        gold.findViewById(R.id.stv_next).performClick();
        // The exchange button opens a dialog that only announces exchanges to come.
        Dialog soon = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(soon.getWindow().getDecorView()).contains("货小二正在为您搜集各种兑换福利，敬请期待~"));
    }

    @Test
    public void j91_aboutOpensTheAboutPageAndShowsTheVersion() {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        tapRow(gona.findViewById(R.id.rlv_bottom), "设置");
        SettingActivity setting = host.waitFor(SettingActivity.class, 3000);
        // The version label must start with V and a digit; the exact version is not pinned.
        assertTrue(text(setting, R.id.tv_version_code).matches("V\\d.*"));
        setting.findViewById(R.id.mmi_about).performClick();
        WebViewActivity about = host.waitFor(WebViewActivity.class, 3000);
        WebView web = about.findViewById(R.id.webView);
        assertEquals("http://web.appserver.example/about", shadowOf(web).getLastLoadedUrl());
        assertEquals(SPUtils.getDeviceToken(about), shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
    }

    @Test
    public void j92_switchingEnvStoresTheFileAndTheUrlFollows() {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        tapRow(gona.findViewById(R.id.rlv_bottom), "设置");
        SettingActivity setting = host.waitFor(SettingActivity.class, 3000);
        // Before the switch the app points at the default server address.
        assertEquals("http://app.appserver.example", ContextHelper.getEnvUrl());
        setting.findViewById(R.id.settings_switch_env).performClick();
        AlertDialog envs = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second entry of the environment list, which the next assertions expect to be
        // the dev file.
        shadowOf(envs).clickOnItem(1);
        host.run(500);
        // Switching is expected to store the file name, log the user out and kill the process.
        assertEquals("env_dev.xml", SPUtils.getEnv(gona));
        assertEquals("http://app.beta.appserver.example", ContextHelper.getEnvUrl());
        assertFalse(SPUtils.isLogin(gona));
        // ShadowProcess records the kill; nothing actually dies, and host.stack being empty shows
        // every screen was finished and popped.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(host.stack.isEmpty());
    }

    @Test
    public void j93_inviteStoresShowsTotalAndSharingEndsInNoWeChat() {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        tapRow(gona.findViewById(R.id.rlv_bottom), "邀请有礼");
        RecommendRewardActivity invite = host.waitFor(RecommendRewardActivity.class, 3000);
        host.run(1000);
        assertEquals("10.00", text(invite, R.id.total_red_package));
        invite.findViewById(R.id.share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // Sharing to friends needs WeChat, which the Robolectric device lacks, so a toast is
        // expected instead.
        share.findViewById(R.id.friend_layout).performClick();
        host.run(300);
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // The share dialog is opened again for the QR code option.
        invite.findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qrcode_layout).performClick();
        ReceiveRedPackageActivity qr = host.waitFor(ReceiveRedPackageActivity.class, 3000);
        host.run(1000);
        // The share URL carries the signed-in user's id from the seed.
        assertEquals("http://web.appserver.example/invite?uid=10001", text(qr, R.id.tv_share_url));
    }

    @Test
    public void j94_invitedFriendsListTheirStates() {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        tapRow(gona.findViewById(R.id.rlv_bottom), "邀请有礼");
        RecommendRewardActivity invite = host.waitFor(RecommendRewardActivity.class, 3000);
        invite.findViewById(R.id.recommend_friends).performClick();
        IInviteFriendListActivity friends = host.waitFor(IInviteFriendListActivity.class, 3000);
        host.run(1000);
        RecyclerView list = friends.findViewById(R.id.rlv_invite_friend);
        // texts walks each row depth-first in view order, so the list reads name, verification
        // state and invite state.
        assertEquals("[雨花小卖部, 已认证, 已完成]", rowTexts(list, "雨花小卖部").toString());
        assertEquals("[岳麓超市, 未认证, 进行中]", rowTexts(list, "岳麓超市").toString());
    }

    @Test
    public void j95_rateUsOpensTheMarket() {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        tapRow(gona.findViewById(R.id.rlv_bottom), "给我们评分");
        StoreCommentDialogActivity rate = host.waitFor(StoreCommentDialogActivity.class, 3000);
        host.run(1000);
        assertEquals("给神批打个分吧", text(rate, R.id.tv_score_title));
        assertEquals("您已在货圈全下单2单", text(rate, R.id.tv_score_order_num));
        rate.findViewById(R.id.tv_score_go).performClick();
        host.run(300);
        // The rating button sends a market intent outside the app; the main screen must be back on
        // top afterwards.
        assertEquals("market://details?id=vip.hqq.shenpi", host.outside.get(host.outside.size() - 1).getDataString());
        assertTrue(host.top() instanceof GonaActivity);
    }

    @Test
    public void j96_feedbackIsSentAndEmptyTextRefused() {
        // Only the sign-in and the started app matter here; the returned screen is not used.
        home(USER);
        // nothing in the app opens the feedback screen: the host opens it by its explicit intent
        FeedbackActivity feedback = (FeedbackActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        // Lets the feedback page load its types over the network before they are counted.
        host.run(1000);
        GridView types = feedback.findViewById(R.id.gv_feedback_type);
        assertEquals(4, types.getAdapter().getCount());
        // Asks the adapter for the view at position 1 and clicks its name, which selects the type
        // later sent to the server as "2".
        View price = types.getAdapter().getView(1, null, types);
        price.findViewById(R.id.type_name).performClick();
        EditText content = feedback.findViewById(R.id.et_feedback_content);
        // Whitespace-only text is expected to be refused before any request is made.
        content.setText("   ");
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        host.run(500);
        // toast() reads the text view inside the app's custom toast view, falling back to the
        // plain toast text.
        assertEquals("请填写反馈内容", toast());
        assertEquals(0, server.feedbacks.size());
        content.setText("希望增加更多饮料品牌");
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        host.run(1000);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.feedbacks.size());
        assertEquals("2", server.feedbacks.get(0).get("type"));
        assertEquals("希望增加更多饮料品牌", server.feedbacks.get(0).get("content"));
        // After sending, the page finishes; it may already be popped by the host, or still be
        // marked finishing.
        assertTrue(feedback.isFinishing() || host.top() != feedback);
    }

    // ===== rules and branches these jobs rest on

    @Test
    public void guestMineTabSendsGatedEntriesToLogin() throws Exception {
        host.start(launcher());
        // With no sign-in the launcher start shows the guide first; finishing it leaves the main
        // screen on top.
        host.waitFor(vip.hqq.shenpi.ui.activity.home.GuideActivity.class, 10000).finish();
        host.run(500);
        GonaActivity gona = (GonaActivity) host.top();
        tab(gona, 4);
        assertEquals(View.VISIBLE, gona.findViewById(R.id.tv_not_login).getVisibility());
        // A guest sees the gold row with the NEW badge and a zero balance.
        assertEquals("[我的全金币, NEW, 0金币]", rowTexts(gona.findViewById(R.id.rlv_bottom), "我的全金币").toString());
        gona.findViewById(R.id.tv_not_login).performClick();
        host.waitFor(LoginActivity.class, 3000).finish();
        // The not-logged-in header is no menu row, so a plain run is enough before the first menu
        // tap.
        host.run(300);
        tapRow(gona.findViewById(R.id.rlv_bottom), "我的红包");
        host.waitFor(LoginActivity.class, 3000).finish();
        // The two menu taps that follow are kept apart by the debounce pause.
        debounce();
        tapRow(gona.findViewById(R.id.rlv_bottom), "给我们评分");
        host.waitFor(LoginActivity.class, 3000);
    }

    @Test
    public void offlineMineTabShowsTheCachedPageAndStopsAsking() throws Exception {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        host.close();
        freshProcess();
        server.stop();
        // the network is down: every request fails, and is counted
        final java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        // A server on the same proxy port answers every request with 503 and no body (length -1),
        // counting each request.
        com.sun.net.httpserver.HttpServer down = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        down.createContext("/", ex -> {
            asked.incrementAndGet();
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        down.start();
        try {
            // The preferences still hold the sign-in, so this start runs as a logged-in user whose
            // every request fails.
            host.start(launcher());
            host.run(5000);
            // Reads the bottom of the stack, where the launcher's screen sits, whatever has opened
            // above it.
            gona = (GonaActivity) host.stack.get(0).get();
            tab(gona, 4);
            // With every request failing, the profile and rank shown must come from what the first
            // run left behind.
            assertEquals("芙蓉便利店", text(gona, R.id.tv_phone_value));
            assertEquals("超过全国100.0%的老板，进货省钱达人", text(gona, R.id.tv_mine_rank));
            int before = asked.get();
            host.run(3000);
            // Over 3000 ms of app time the failing tab must make fewer than 5 further requests.
            assertTrue("still asking: " + (asked.get() - before), asked.get() - before < 5);
        } finally {
            host.close();
            down.stop(0);
            server = StubServer.start(Integer.getInteger("http.proxyPort"));
        }
    }

    @Test
    public void rejectedStoreProfileOpensAuthentication() {
        // Set before home(), so the profile the app loads has the rejected status.
        server.userByMobile(USER).verify = "2";
        GonaActivity gona = home(USER);
        tab(gona, 4);
        // the mine tab itself sends a rejected store to authentication
        host.waitFor(AuthenticationActivity.class, 3000).finish();
        host.run(300);
        assertEquals("认证未通过", text(gona, R.id.tv_authen_status));
        // Tapping the logged-in header sends a rejected store back to authentication.
        gona.findViewById(R.id.rl_already_login).performClick();
        host.waitFor(AuthenticationActivity.class, 3000);
    }

    @Test
    public void menuTapsWithin2sOpenOnePageAndTheNewBadgeGoes() {
        GonaActivity gona = home(USER);
        tab(gona, 4);
        RecyclerView nav = gona.findViewById(R.id.rlv_bottom);
        assertEquals(View.VISIBLE, row(nav, "我的全金币").findViewById(R.id.recommend_new_img).getVisibility());
        // Two menu taps with no pause: only the first may open a page.
        row(nav, "我的全金币").performClick();
        row(nav, "我的红包").performClick();
        host.run(1000);
        assertTrue(host.top() instanceof MineAllGoldActivity);
        // Two screens: the main screen and the gold page, with no red packet page above them.
        assertEquals(2, host.stack.size());
        host.top().finish();
        host.run(500);
        // After the gold page has been visited and closed, its NEW badge is expected to be hidden.
        assertEquals(View.GONE, row(nav, "我的全金币").findViewById(R.id.recommend_new_img).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void browserAdvertGoesToTheChooser() throws Exception {
        java.lang.reflect.Field f = StubServer.class.getDeclaredField("seed");
        f.setAccessible(true);
        Object seed = f.get(server);
        java.lang.reflect.Field adverts = seed.getClass().getDeclaredField("adverts");
        adverts.setAccessible(true);
        ((List<String[]>) adverts.get(seed)).set(0, new String[]{"1", "http://web.appserver.example/promo", "http://upload.example/img/advert1.png"});
        GonaActivity gona = home(USER);
        tab(gona, 4);
        ((ViewGroup) gona.findViewById(R.id.ll_adv_contain)).getChildAt(0).performClick();
        host.run(300);
        Intent chooser = host.outside.get(host.outside.size() - 1);
        // The advert is expected to open a chooser outside the app, whose wrapped intent carries
        // the page URL.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://web.appserver.example/promo", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void emptyListsOfferTheirWayOn() throws Exception {
        // Every packet gets status 1, every order loses its comment and the gold ledger is
        // emptied, so the app's lists are expected to come up empty.
        for (StubServer.Packet p : server.userByMobile(USER).packets) p.status = 1;
        for (StubServer.Order o : server.orders.values()) o.comment = null;
        server.userByMobile(USER).gold.clear();
        GonaActivity gona = home(USER);
        tab(gona, 4);
        tapRow(gona.findViewById(R.id.rlv_bottom), "我的红包");
        MineRedPacketListActivity packets = host.waitFor(MineRedPacketListActivity.class, 3000);
        host.run(1000);
        // The empty packet list offers its own link to the invalid ones, where the changed packet
        // must now appear.
        packets.findViewById(R.id.tv_red_packet_right).performClick();
        InvalidRedPacketListActivity invalid = host.waitFor(InvalidRedPacketListActivity.class, 3000);
        host.run(1000);
        assertTrue(texts(invalid).toString(), texts(invalid).contains("满50减5"));
        invalid.finish();
        packets.finish();
        // The debounce pause's own run lets the host pop both finished pages before the next menu
        // tap.
        debounce();
        tapRow(gona.findViewById(R.id.rlv_bottom), "我的全金币");
        MineAllGoldActivity gold = host.waitFor(MineAllGoldActivity.class, 3000);
        host.run(1000);
        // The empty ledger's button is expected to open the daily sign-in page.
        gold.findViewById(R.id.lingqu_next).performClick();
        host.waitFor(SignInActivity.class, 3000).finish();
        gold.finish();
        debounce();
        tapRow(gona.findViewById(R.id.rlv_bottom), "我的评价");
        MineCommentListActivity reviews = host.waitFor(MineCommentListActivity.class, 3000);
        host.run(1000);
        reviews.findViewById(R.id.goto_buy_tv).performClick();
        host.run(1000);
        assertTrue(host.top() instanceof GonaActivity);
        // The empty review list's button returns to the main screen with its view pager on page 1.
        assertEquals(1, gona.mVpHome.getCurrentItem());
    }

    // ===== helpers

    /** Signs in, starts the app from the launcher and closes the daily sign-in popup. */
    private GonaActivity home(String mobile) {
        signIn(mobile);
        host.start(launcher());
        // Waits up to 10 s of real time for the sign-in popup to be on top of the main screen,
        // with exactly two screens on the stack.
        host.until(() -> host.top() instanceof SignInActivity && host.stack.size() == 2, 10000);
        host.top().finish();
        // Lets the host pop the finished popup and resume the main screen before it is returned.
        host.run(500);
        return (GonaActivity) host.top();
    }

    /** The menu drops taps within 2 s of the last one, by the wall clock. */
    private void debounce() throws InterruptedException {
        // The run first lets the host pop finished screens; the sleep then passes real time only,
        // because the app's clock moves only in host.run.
        host.run(300);
        Thread.sleep(2000);
    }

    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        View v = t == null ? null : t.getView();
        TextView tv = v == null ? null : (TextView) v.findViewById(R.id.tv_message);
        // A toast with no custom view or no tv_message falls back to ShadowToast's own text.
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static void tapText(View root, String text) {
        // A match ends only its own call, so every TextView with the same text anywhere in the
        // tree gets clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tapText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private void tab(GonaActivity gona, int i) {
        ((ViewGroup) gona.findViewById(R.id.bottom_tab_layout)).getChildAt(i).performClick();
        // Gives the tab's fragment time to attach and its requests time to answer before it is
        // read.
        host.run(1500);
    }

    private static <T extends Fragment> T frag(GonaActivity gona, Class<T> cls) {
        // Returns the first fragment of the class among those the support fragment manager holds.
        for (Fragment f : gona.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static String text(Activity a, int id) {
        // Throws a ClassCastException if the id names no TextView, and a NullPointerException if
        // the screen lacks it.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    private static String tabOf(MineOrderListActivity2 a) {
        // The order list's tab is read back from the intent extra that opened it.
        return a.getIntent().getStringExtra("extra_order_list_detail");
    }

    /** The row (item view) of a list that shows the text. */
    private View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view and the app run 50 ms so the list lays it out
            // and binds a holder.
            rv.scrollToPosition(i);
            host.run(50);
            // A position still not laid out yields null and is skipped.
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && Host.texts(h.itemView).contains(text)) return h.itemView;
        }
        // The failure message lists the texts the list shows at that point.
        throw new AssertionError("no row " + text + " in " + Host.texts(rv));
    }

    private List<String> rowTexts(RecyclerView rv, String text) {
        return Host.texts(row(rv, text));
    }

    private void tapRow(RecyclerView rv, String text) {
        row(rv, text).performClick();
        // The run lets the tapped row's page start before the caller looks for it.
        host.run(500);
    }
}
