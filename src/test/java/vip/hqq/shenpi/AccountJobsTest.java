/*
 * Robolectric journey tests for start-up, the home tabs, the guide, app update, phone and SMS
 * login, registration, WeChat login and logout. Each test drives the app through the JobCase host
 * (start, run, waitFor, until, top, stack) against the fake server, which exposes its users, their
 * SMS codes and its update settings. The private helpers at the bottom reach common starting
 * points, a guest on the login screen or a signed-in user on the home screen, and act on the top
 * activity by view id. The three numbers are the server's users: a store with suppliers, a fresh
 * user, and one in a closed area.
 */
package vip.hqq.shenpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import vip.hqq.shenpi.ui.activity.BindMerchantAccountActivity;
import vip.hqq.shenpi.ui.activity.RegisterActivity;
import vip.hqq.shenpi.ui.activity.ShenPiBrowerActivity;
import vip.hqq.shenpi.ui.activity.UpdateAcitivity;
import vip.hqq.shenpi.ui.activity.WebViewActivity;
import vip.hqq.shenpi.ui.activity.home.GuideActivity;
import vip.hqq.shenpi.ui.activity.home.SignInActivity;
import vip.hqq.shenpi.ui.activity.home.UnOpenActivity;
import vip.hqq.shenpi.ui.activity.mine.AddAddressInfoActivity;
import vip.hqq.shenpi.ui.activity.mine.AuthenticationActivity;
import vip.hqq.shenpi.ui.activity.mine.CodeIdentifyActivity;
import vip.hqq.shenpi.ui.activity.mine.LoginActivity;
import vip.hqq.shenpi.ui.activity.mine.SettingActivity;
import vip.hqq.shenpi.utils.NativeUtils;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.utils.StringUtil;
import vip.hqq.shenpi.utils.ValidateUtil;
import vip.hqq.shenpi.view.VerificationCodeInput;

/** J1–J14: start, tabs, guide, update, login, register, WeChat login, logout. */
public class AccountJobsTest extends JobCase {

    static final String STORE = "13800000001", FRESH = "13800000002", CLOSED = "13800000003";
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void j01_freshStartRunsTheLaunchChainToTheGuide() {
        // A fresh start puts GonaActivity at the base with five home pages; the guide then opens
        // above it while GonaActivity stays at the base, and it offers 我是门店.
        host.start(launcher());
        GonaActivity gona = (GonaActivity) host.stack.get(0).get();
        assertEquals(5, gona.mVpHome.getAdapter().getCount());
        host.waitFor(GuideActivity.class, 10000);
        assertEquals(gona, host.stack.get(0).get());
        assertTrue(Host.texts(host.top().getWindow().getDecorView()).contains("我是门店"));
    }

    @Test
    public void j02_tabsSwitchForAUserWithSuppliers() {
        signIn(STORE);
        GonaActivity gona = home();
        // The test waits for a supplier count above zero before tapping, because without suppliers
        // tab 1 opens BindMerchantAccountActivity instead of switching (see
        // tabsAskForASupplierAndMineAsksForVerification).
        host.until(() -> gona.mMchtNum > 0, 5000);
        tab(gona, 1);
        assertEquals(1, gona.mVpHome.getCurrentItem());
        tab(gona, 4);
        assertEquals(4, gona.mVpHome.getCurrentItem());
        // The test expects createFragment(4) to return the fragment shown in the pager, since it
        // reads the store name from that fragment's view.
        View mine = vip.hqq.shenpi.ui.factory.MainFragmentFactory.createFragment(4).getView();
        host.until(() -> Host.texts(mine).contains("芙蓉便利店"), 3000);
        assertEquals(gona, host.top());
        // a page switched in code (a link, 去逛逛) moves the tab bar too, so 我的 can be chosen again
        gona.switchTab(1);
        tab(gona, 4);
        assertEquals(4, gona.mVpHome.getCurrentItem());
        tab(gona, 0);
        assertEquals(0, gona.mVpHome.getCurrentItem());
    }

    @Test
    public void guestTabsAskForLogin() {
        host.start(launcher());
        host.waitFor(GuideActivity.class, 10000);
        GonaActivity gona = gona();
        // A guest tapping tab 3 is sent to LoginActivity and the pager stays on page 0.
        tab(gona, 3);
        host.waitFor(LoginActivity.class, 2000);
        assertEquals(0, gona.mVpHome.getCurrentItem());
    }

    @Test
    public void tabsAskForASupplierAndMineAsksForVerification() {
        // 登录了，但没有供应商、门店未认证
        signIn(FRESH);
        GonaActivity gona = home();
        tab(gona, 1);
        host.waitFor(BindMerchantAccountActivity.class, 2000);
        assertEquals(0, gona.mVpHome.getCurrentItem());
        // The toast explains the redirect, and the pager has not moved.
        assertTrue(Host.texts(ShadowToast.getLatestToast().getView()).contains("您目前还没有供应商 快去添加吧"));
        // The bind screen is closed so the next tap reaches the home tab bar; tab 4 does switch
        // the page and then opens AuthenticationActivity for the unverified store.
        host.top().finish();
        host.run(100);
        tab(gona, 4);
        assertEquals(4, gona.mVpHome.getCurrentItem());
        host.waitFor(AuthenticationActivity.class, 2000);
    }

    @Test
    public void j03_homeTipOnceDismissedStaysHidden() {
        signIn(STORE);
        GonaActivity gona = home();
        View tip = gona.findViewById(R.id.rl_home_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        gona.findViewById(R.id.tv_click).performClick();
        assertEquals(View.GONE, tip.getVisibility());
        // The tip is checked again after the app is closed and started fresh, so its dismissal has
        // to outlive the activity.
        host.close();
        assertEquals(View.GONE, home().findViewById(R.id.rl_home_tip).getVisibility());
    }

    @Test
    public void j04_secondBackWithinThreeSecondsExits() {
        signIn(STORE);
        GonaActivity gona = home();
        // First back at time 0 shows the toast. After 3.5 s the window has lapsed, so the second
        // back only arms it again and the home screen is not finishing. The third back comes 2 s
        // after the second, within three seconds, so the app exits and the stack is empty.
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        host.run(3500);
        back();
        assertFalse(gona.isFinishing());
        host.run(2000);
        back();
        host.run(100);
        assertTrue(host.stack.isEmpty());
    }

    @Test
    public void j05_guideLeadsStoresToLoginAndOthersToTheMerchantSite() {
        host.start(launcher());
        GuideActivity guide = host.waitFor(GuideActivity.class, 10000);
        // The guide price starts at "0"; the test waits for the loaded value before acting.
        host.until(() -> !"0".equals(text(R.id.guide_price)), 5000);
        // Back on the guide does not leave it.
        back();
        assertEquals(guide, host.top());
        click(R.id.other_tv);
        ShenPiBrowerActivity web = host.waitFor(ShenPiBrowerActivity.class, 2000);
        // The other-user button opens the merchant site with this exact URL, query string
        // included.
        assertEquals("http://merchant.shop.example/?#/?to=%2F&utm_source=%E7%A5%9E%E6%89%B9app",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        web.finish();
        host.run(100);
        assertEquals(guide, host.top());
        // After the web page is closed the guide is on top again, and 我是门店 leads to login.
        click(R.id.store_tv);
        host.waitFor(LoginActivity.class, 2000);
    }

    @Test
    public void j06_updateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        server.update.enabled = true;
        // The update flow reads the running task and builds the install URI through FileProvider,
        // so both are prepared before start.
        deviceTask();
        host.start(launcher());
        UpdateAcitivity update = host.waitFor(UpdateAcitivity.class, 10000);
        List<String> texts = Host.texts(update.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("发现新版本"));
        assertTrue(texts.toString(), texts.toString().contains("优化下单流程"));
        click(R.id.stv_update_button);
        // The install hand-off is an intent that leaves the app, so it is collected in
        // host.outside rather than started.
        host.until(() -> !host.outside.isEmpty(), 5000);
        Intent install = host.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://vip.hqq.shenpi.fileprovider/update/update.apk", install.getData().toString());
        // The downloaded file lands in the cache dir at the size the test expects, and the
        // progress bar reaches 100 before the update screen closes itself.
        assertEquals(4096, new java.io.File(app.getCacheDir(), "update.apk").length());
        assertEquals(100, ((vip.hqq.shenpi.view.progressview.NumberProgressBar) update.findViewById(R.id.number_progress_bar)).getProgress());
        host.run(100);
        assertFalse(inStack(update));
    }

    @Test
    public void forcedUpdateCannotBeCancelled() throws Exception {
        server.update.enabled = true;
        server.update.isForce = "1";
        deviceTask();
        host.start(launcher());
        UpdateAcitivity update = host.waitFor(UpdateAcitivity.class, 10000);
        // A forced update hides both cancel controls and ignores back.
        assertEquals(View.GONE, update.findViewById(R.id.cancel).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.msg_dialog_btn_cancel).getVisibility());
        back();
        assertEquals(update, host.top());
        click(R.id.stv_update_button);
        host.until(() -> !host.outside.isEmpty(), 5000);
        host.run(100);
        // After the installer intent is sent, a forced update screen stays on top with its button
        // still visible.
        assertEquals(update, host.top());
        assertEquals(View.VISIBLE, update.findViewById(R.id.stv_update_button).getVisibility());
    }

    @Test
    public void j07_logInWithPhoneAndSmsCode() {
        // 今天已来过：登录后不弹每日签到
        server.userByMobile(STORE).visitDay = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).toString();
        LoginActivity login = toLogin();
        View next = login.findViewById(R.id.stv_next);
        // Ten digits leave the next button disabled; the full eleven-digit number enables it.
        type(R.id.et_phone, "1380000000");
        assertFalse(next.isClickable());
        type(R.id.et_phone, STORE);
        click(R.id.stv_next);
        CodeIdentifyActivity code = host.waitFor(CodeIdentifyActivity.class, 3000);
        assertEquals(STORE, text(R.id.tv_phone));
        enterCode(code, server.smsCode(STORE));
        host.waitFor(GonaActivity.class, 3000);
        host.run(500);
        // Login ends on the home screen as the only activity, on page 0, with the server's uid for
        // this user saved.
        assertEquals(1, host.stack.size());
        assertTrue(SPUtils.isLogin(app));
        assertEquals("10001", SPUtils.getUserUid(app));
        assertEquals(0, gona().mVpHome.getCurrentItem());
    }

    @Test
    public void wrongCodeClearsTheBoxesAndABadNumberSendsNoCode() {
        LoginActivity login = toLogin();
        // A number starting with 2 is rejected locally with a toast, and the server stores no code
        // for it.
        type(R.id.et_phone, "23800000001");
        click(R.id.stv_next);
        assertEquals("号码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("23800000001"));
        back();
        assertEquals(login, host.top());
        type(R.id.et_phone, FRESH);
        click(R.id.stv_next);
        CodeIdentifyActivity code = host.waitFor(CodeIdentifyActivity.class, 3000);
        String right = server.smsCode(FRESH);
        // Always picks a wrong code: if the right one is "0000" it sends "1111", otherwise "0000".
        enterCode(code, right.equals("0000") ? "1111" : "0000");
        host.run(500);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // After a wrong code the boxes are cleared; the fourth box being empty is checked.
        assertEquals("", ((EditText) ((VerificationCodeInput) code.findViewById(R.id.vfc_code)).getChildAt(3)).getText().toString());
        assertFalse(SPUtils.isLogin(app));
        // 新用户登录后去填门店地址
        enterCode(code, right);
        // A user with no store yet is sent to fill in the store address after login.
        waitOpen(AddAddressInfoActivity.class);
        assertTrue(SPUtils.isLogin(app));
    }

    @Test
    public void j08_codeCanBeSentAgainAfterItsPeriod() {
        toLogin();
        type(R.id.et_phone, STORE);
        click(R.id.stv_next);
        host.waitFor(CodeIdentifyActivity.class, 3000);
        String first = server.smsCode(STORE);
        TextView resend = host.top().findViewById(R.id.stv_code_time_button);
        // 1.5 s into the countdown the button shows the remaining seconds and cannot be clicked.
        host.run(1500);
        assertTrue(resend.getText().toString().endsWith("s后重新获取"));
        assertFalse(resend.isClickable());
        // Once the period is over it reads 重新获取验证码; a click sends a new code, which replaces the
        // stored one, and disables the button again.
        host.run(60000);
        assertEquals("重新获取验证码", resend.getText().toString());
        resend.performClick();
        host.until(() -> !first.equals(server.smsCode(STORE)) && !resend.isClickable(), 3000);
        // Only the newest code is entered, and it logs the user in.
        enterCode((CodeIdentifyActivity) host.top(), server.smsCode(STORE));
        host.waitFor(GonaActivity.class, 3000);
        assertTrue(SPUtils.isLogin(app));
    }

    @Test
    public void j09_registerANewPhone() {
        toLogin();
        click(R.id.tv_to_register);
        host.waitFor(RegisterActivity.class, 2000);
        type(R.id.et_phone, "13900000009");
        click(R.id.stv_next);
        CodeIdentifyActivity code = host.waitFor(CodeIdentifyActivity.class, 3000);
        enterCode(code, server.smsCode("13900000009"));
        waitOpen(AddAddressInfoActivity.class);
        // Registration creates the user on the server and saves that user's uid locally.
        assertNotNull(server.userByMobile("13900000009"));
        assertEquals(server.userByMobile("13900000009").uid, SPUtils.getUserUid(app));
    }

    @Test
    public void registeringAKnownPhoneOffersLoginWithIt() {
        LoginActivity login = toLogin();
        click(R.id.tv_to_register);
        host.waitFor(RegisterActivity.class, 2000);
        type(R.id.et_phone, STORE);
        click(R.id.stv_next);
        // An already registered phone gets no code, only a dialog.
        assertNull(server.smsCode(STORE));
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Its positive button returns to the existing login screen with the number filled in and
        // next enabled.
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(200);
        assertEquals(login, host.top());
        assertEquals(STORE, text(R.id.et_phone));
        assertTrue(login.findViewById(R.id.stv_next).isClickable());
    }

    @Test
    public void j10_agreementOpensFromRegister() {
        toLogin();
        click(R.id.tv_to_register);
        RegisterActivity register = host.waitFor(RegisterActivity.class, 2000);
        TextView agree = register.findViewById(R.id.tv_agree);
        ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(agree);
        WebViewActivity web = host.waitFor(WebViewActivity.class, 2000);
        assertTrue(Host.texts(web.getWindow().getDecorView()).contains("用户服务协议"));
        // The web page loads the agreement URL saved in SPUtils, which ends in /agreement.
        assertEquals(SPUtils.getAgreementUrl(app), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(SPUtils.getAgreementUrl(app).endsWith("/agreement"));
    }

    @Test
    public void j11_weChatLoginWithoutWeChatEndsBackAtLogin() {
        LoginActivity login = toLogin();
        // WeChat is not installed in the test device, so both WeChat login controls are hidden.
        assertEquals(View.GONE, login.findViewById(R.id.iv_wx_login).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_wx).getVisibility());
        // 微信回来的答复：用户拒绝授权
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        Bundle b = new Bundle();
        // The bundle holds the response written by toBundle plus the token entry.
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + vip.hqq.shenpi.wxapi.WeichatPayTask.APP_ID;
        args.bundle = b;
        // MMessageActV2.send delivers the denied answer to this package the way WeChat would,
        // addressed with the app id.
        MMessageActV2.send(app, args);
        host.run(500);
        LoginActivity again = host.waitFor(LoginActivity.class, 2000);
        // The test expects a new LoginActivity instance and the user still logged out.
        assertNotEquals(login, again);
        assertFalse(SPUtils.isLogin(app));
    }

    @Test
    public void j12_bindAPhoneToAWeChatAccount() {
        host.start(launcher());
        host.waitFor(GuideActivity.class, 10000);
        // 微信登录答复 7501（未绑定手机号）时 HomeFragment 存下 wxid 并这样打开登录页
        SPUtils.saveWxId(app, 7788);
        NavUtils.gotoLoginActivity(gona(), true);
        LoginActivity login = host.waitFor(LoginActivity.class, 2000);
        // With a saved WeChat id the login screen becomes the phone-binding screen, without the
        // WeChat button.
        assertEquals("绑定手机号", text(R.id.title_text));
        assertEquals(View.GONE, login.findViewById(R.id.iv_wx_login).getVisibility());
        type(R.id.et_phone, STORE);
        click(R.id.stv_next);
        CodeIdentifyActivity code = host.waitFor(CodeIdentifyActivity.class, 3000);
        enterCode(code, server.smsCode(STORE));
        // 回到首页；当天的签到页可能已经盖在首页上
        host.until(() -> host.top() instanceof GonaActivity || host.top() instanceof SignInActivity, 3000);
        // Binding stores the saved id on the server user, as the string "7788".
        host.until(() -> "7788".equals(server.userByMobile(STORE).wxid), 3000);
    }

    @Test
    public void j13_logOutFromSettings() {
        signIn(STORE);
        GonaActivity gona = home();
        NativeUtils.serviceToNative(gona, "hqq://user/setting", false);
        SettingActivity setting = host.waitFor(SettingActivity.class, 2000);
        click(R.id.mmi_login_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button in the logout dialog is found by its text 是.
        clickText(dialog.getWindow().getDecorView(), "是");
        host.waitFor(LoginActivity.class, 3000);
        assertFalse(SPUtils.isLogin(app));
        // Logout clears the login flag and the device token, and removes Settings from the stack.
        assertEquals("", SPUtils.getDeviceToken(app));
        assertFalse(inStack(setting));
    }

    @Test
    public void j14_unOpenAreaScreenLogsOut() {
        signIn(STORE);
        GonaActivity gona = home();
        NavUtils.gotoUnOpenActivity(gona);
        UnOpenActivity unOpen = host.waitFor(UnOpenActivity.class, 2000);
        // The unopened-area screen ignores back; its logout button returns to the home screen
        // logged out.
        back();
        assertEquals(unOpen, host.top());
        click(R.id.stv_go_login_out);
        host.waitFor(GonaActivity.class, 3000);
        assertFalse(SPUtils.isLogin(app));
    }

    @Test
    public void closedCityUserIsLoggedOutAtStart() {
        signIn(CLOSED);
        // A saved login in a closed area is dropped at start with a toast, and the guide follows.
        host.start(launcher());
        host.until(() -> !SPUtils.isLogin(app), 5000);
        assertTrue(ShadowToast.showedToast("您所在的区域暂未开通服务"));
        host.waitFor(GuideActivity.class, 10000);
    }

    @Test
    public void phoneRuleAndNumberConverters() {
        assertTrue(ValidateUtil.validatePhoneNumber(app, STORE));
        // The rejected cases are null, empty, 10 digits, 12 digits, a leading 2 and a letter; only
        // the last one leaves the toast checked after the loop.
        for (String bad : new String[]{null, "", "1380000000", "138000000012", "23800000001", "1380000000a"}) {
            assertFalse(bad, ValidateUtil.validatePhoneNumber(app, bad));
        }
        assertEquals("号码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(60, StringUtil.stringToInt("60"));
        // stringToInt keeps the integer part of "5.00" and returns 0 for null, empty, letters and
        // a grouped "1,200".
        assertEquals(5, StringUtil.stringToInt("5.00"));
        for (String bad : new String[]{null, "", "abc", "1,200"}) assertEquals(0, StringUtil.stringToInt(bad));
        assertEquals("3.00", StringUtil.getTwoPoint(3f));
        // getTwoPoint rounds to two decimals: 12.346 gives "12.35".
        assertEquals("12.35", StringUtil.getTwoPoint(12.346f));
    }

    // ===== helpers

    private GonaActivity gona() {
        // GonaActivity is expected at the base of the stack, under the guide or any other screen.
        return (GonaActivity) host.stack.get(0).get();
    }

    /** Starts the app and waits for the home screen once the logo is gone. */
    private GonaActivity home() {
        host.start(launcher());
        // Four seconds let the logo screen finish before the top activity is checked.
        host.run(4000);
        // 当天第一次打开时弹出的签到页，关掉
        if (host.top() instanceof SignInActivity) click(R.id.img_close);
        return host.waitFor(GonaActivity.class, 3000);
    }

    private boolean inStack(Activity a) {
        // Compared by identity, so a new instance of the same class does not count.
        return host.stack.stream().anyMatch(c -> c.get() == a);
    }

    private void waitOpen(Class<? extends Activity> cls) {
        // The activity may be anywhere in the stack, not only on top.
        host.until(() -> host.stack.stream().anyMatch(c -> cls.isInstance(c.get())), 3000);
    }

    /** A guest's way to the login screen: start, guide, 我是门店. */
    private LoginActivity toLogin() {
        host.start(launcher());
        host.waitFor(GuideActivity.class, 10000);
        click(R.id.store_tv);
        return host.waitFor(LoginActivity.class, 2000);
    }

    /**
     * The device keeps the app's task; GonaActivity is its base (as getRunningTasks tells it). Each
     * test has its own data dir, so FileProvider's per-process cache of roots is dropped.
     */
    private void deviceTask() throws Exception {
        // The cache is private and static, so it is cleared by reflection; the next lookup then
        // builds roots under this test's directories.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Both the base and the top of the fake task are GonaActivity.
        task.baseActivity = task.topActivity = new ComponentName(app, GonaActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private void tab(GonaActivity gona, int position) {
        ((ViewGroup) gona.findViewById(R.id.bottom_tab_layout)).getChildAt(position).performClick();
        host.run(500);
    }

    private void back() {
        // Both halves of the key press are sent, since a back is handled as a full press.
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.run(100);
    }

    private void click(int id) {
        host.top().findViewById(id).performClick();
        host.run(500);
    }

    private void type(int id, String s) {
        ((EditText) host.top().findViewById(id)).setText(s);
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    private void enterCode(CodeIdentifyActivity code, String digits) {
        VerificationCodeInput boxes = code.findViewById(R.id.vfc_code);
        // Digit i goes into box i; for example, "1234" fills boxes 0 to 3 with one digit each.
        for (int i = 0; i < digits.length(); i++) ((EditText) boxes.getChildAt(i)).setText(digits.substring(i, i + 1));
        host.run(500);
    }

    private static boolean clickText(View v, String text) {
        // Searches depth first and clicks the first shown TextView whose text matches exactly;
        // true stops the search.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
