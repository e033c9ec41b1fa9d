/*
 * Robolectric tests that drive store registration end to end: the store address screen, locating
 * the device, the region picker, licence and door photo uploads, submitting for verification, and
 * the screens shown once registration is done. Each test signs in, starts activities through host,
 * acts on their views, and then calls settle. settle waits for the OkHttp dispatcher to have no
 * running calls and runs the looper, so any follow-up calls also finish. Results are then checked
 * in the server's User record and on screen. Intents sent to other apps collect in host.outside,
 * and each test reads the last one right after the tap that sent it.
 */
package vip.hqq.shenpi;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import okhttp3.Dispatcher;
import server.StubServer.User;
import vip.hqq.shenpi.capabilities.http.OkHttpUtils;
import vip.hqq.shenpi.ui.activity.CommitAddressSuccessActivity;
import vip.hqq.shenpi.ui.activity.home.LogoActivity;
import vip.hqq.shenpi.ui.activity.mine.AddAddressInfoActivity;
import vip.hqq.shenpi.ui.activity.mine.AddressSuccessActivity;
import vip.hqq.shenpi.ui.activity.mine.AuthenticationActivity;
import vip.hqq.shenpi.utils.SPUtils;
import vip.hqq.shenpi.widget.CameraPop;

/** J15–J23: store address, locating, region picker, photos, verification, registration done. */
public class StoreJobsTest extends JobCase {

    /**
     * Mobile of the user who has no store yet. register and storeOfNewUser sign in with it, and
     * tests find its server record by it.
     */
    private static final String NEW = "13800000002";
    /**
     * Every helper reaches the Robolectric application through this field: granted permissions,
     * the location manager, the package manager and the cache dir.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void j15_storeAddressWithTheLoginPhoneGoesOnToVerification() {
        // Granting location before the screen opens lets it start locating without a permission
        // prompt.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION);
        AddAddressInfoActivity a = register("login");
        assertTrue(Host.texts(a.getWindow().getDecorView()).contains("注册账号"));
        assertEquals(NEW, text(a, R.id.et_shop_phone_value));
        // 注册时返回键不起作用
        Dialog before = ShadowDialog.getLatestDialog();
        back(a);
        assertEquals(a, host.top());
        assertEquals(before, ShadowDialog.getLatestDialog());
        // No region picker is used in this test, so the region ids and the full address checked
        // below come from this fix alone.
        locate(24.46, 118.09);
        fill(a, "思明小超市", "中山路8号", "王五");
        // Picking the woman button shows up as gender "1" in the server record.
        a.findViewById(R.id.rb_woman).performClick();
        a.findViewById(R.id.stv_finish).performClick();
        settle();
        AuthenticationActivity auth = host.waitFor(AuthenticationActivity.class, 1000);
        User u = server.userByMobile(NEW);
        // The two lists are compared position by position. The contact phone equals the login
        // phone because the screen prefilled it, so no SMS step is needed.
        assertEquals(Arrays.asList("思明小超市", "王五", "1", NEW, "350000", "350200", "350203", "福建省厦门市思明区中山路8号", "24.46"),
                Arrays.asList(u.storeName, u.recvName, u.gender, u.recvPhone, u.provId, u.cityId, u.areaId, u.address, u.lat));
        assertFalse(onStack(AddAddressInfoActivity.class));
        assertEquals("auth_from_address", auth.getIntent().getStringExtra("auth_from"));
        assertEquals("福建省厦门市思明区中山路8号", text(auth, R.id.et_address_detail));
    }

    @Test
    public void j16_locationOffLeadsToTheSettingsThenTheStoreIsLocated() {
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION);
        // With GPS off when the screen opens, it asks the user to turn location on instead of
        // locating.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AddAddressInfoActivity a = register("login");
        assertTrue(dialogTexts().contains("开启定位"));
        tap(dialog(), "去设置");
        // The settings screen is another app, so its intent is the last one recorded in
        // host.outside.
        Intent settings = host.outside.get(host.outside.size() - 1);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // GPS is turned back on before the result is delivered, so when the screen comes back it
        // finds location on and starts locating. The settings screen returns RESULT_CANCELED, so
        // the screen cannot rely on the result code.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        settle();
        assertTrue(dialogTexts().contains("正在定位…"));
        locate(28.19, 113.03);
        // The fix closes the locating dialog and fills both the region and a detail address made
        // of the district name.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("湖南省长沙市芙蓉区", text(a, R.id.tv_address_value));
        assertEquals("芙蓉区附近", text(a, R.id.et_detail_address));
        // 下次打开直接用保存的位置，不再定位
        host.close();
        host.start(new Intent(app, AddAddressInfoActivity.class).putExtra("from", "login"));
        settle();
        // No fix is simulated after the restart, so this region text can only come from what the
        // first run kept.
        assertEquals("湖南省长沙市芙蓉区", text(host.top(), R.id.tv_address_value));
        assertFalse(dialogTexts().contains("正在定位…"));
    }

    @Test
    public void j17_regionPickerSetsProvinceCityAndDistrict() {
        // No location permission is granted here, so the region comes from the picker alone and
        // the record's latitude stays "0".
        AddAddressInfoActivity a = register("login");
        a.findViewById(R.id.rl_address).performClick();
        settle();
        List<NumberPicker> wheels = wheels(dialog(), new ArrayList<>());
        assertEquals(Arrays.asList("北京市", "吉林省", "福建省", "湖南省", "重庆市"), Arrays.asList(wheels.get(0).getDisplayedValues()));
        // Rows 2, 1, 0 are the third province, its second city and that city's first district.
        // They give the ids 350000, 350200 and 350203 checked below.
        pickRegion(2, 1, 0);
        assertEquals("福建省厦门市思明区", text(a, R.id.tv_address_value));
        fill(a, "思明小超市", "中山路8号", "王五");
        a.findViewById(R.id.stv_finish).performClick();
        settle();
        host.waitFor(AuthenticationActivity.class, 1000);
        User u = server.userByMobile(NEW);
        assertEquals(Arrays.asList("350000", "350200", "350203", "0", "福建省厦门市思明区中山路8号"), Arrays.asList(u.provId, u.cityId, u.areaId, u.lat, u.address));
    }

    @Test
    public void j18_licencePhotoIsUploadedWithProgressAndItsFileIdKept() throws IOException {
        // The server record already has the address step done, so verification opens as it would
        // when coming straight from the address screen.
        User u = storeOfNewUser();
        AuthenticationActivity auth = verification("auth_from_address");
        TextView progress = auth.findViewById(R.id.tv_progress2);
        View edit = auth.findViewById(R.id.tv_edit_disp2);
        // The watcher is attached before the pick, so no progress text is missed.
        List<String> shown = shown(progress);
        fromAlbum(auth, R.id.sdv_licence_photo, photo("licence"));
        // The edit label stays hidden while the upload runs. The test waits up to 5 s for it to
        // appear, which marks the end of the upload.
        assertEquals(View.GONE, edit.getVisibility());
        host.until(() -> edit.getVisibility() == View.VISIBLE, 5000);
        // The upload needs at least one in-between value from 1 % to 99 % (the pattern allows one
        // or two digits, the first non-zero) and also the final 100 %.
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.matches("[1-9]\\d? %")) && shown.contains("100 %"));
        assertEquals(View.GONE, progress.getVisibility());
        auth.findViewById(R.id.rb_one).performClick();
        auth.findViewById(R.id.stv_report).performClick();
        settle();
        // licFile holds the id the server gave the upload. The 1400×760 photo arrives as 700×380,
        // half of each side.
        byte[] file = server.files.get(u.licFile);
        Bitmap sent = BitmapFactory.decodeByteArray(file, 0, file.length);
        assertEquals(Arrays.asList(700, 380), Arrays.asList(sent.getWidth(), sent.getHeight()));
        assertEquals("0", u.verify);
    }

    @Test
    public void j19_storeIsSubmittedForVerificationAndTheAppGoesHome() throws IOException {
        User u = storeOfNewUser();
        // A licence is already on file, so the submission needs no upload.
        licenceOnFile(u);
        // startApp puts the home screen under the verification screen, which the later return home
        // relies on.
        startApp();
        host.start(new Intent(host.top(), AuthenticationActivity.class).putExtra("auth_from", "auth_from_mine"));
        settle();
        AuthenticationActivity auth = (AuthenticationActivity) host.top();
        assertEquals(View.VISIBLE, auth.findViewById(R.id.ll_bottom).getVisibility());
        auth.findViewById(R.id.rb_two).performClick();
        auth.findViewById(R.id.stv_report).performClick();
        settle();
        // The second photo-type button is sent as photoType "1", and the store name is left as it
        // was.
        assertEquals(Arrays.asList("0", "1", "思明小超市"), Arrays.asList(u.verify, u.photoType, u.storeName));
        // The verify status is also kept on the device, where other screens read it.
        assertEquals("0", SPUtils.getVerifyStatus(app));
        assertTrue(dialogTexts().contains("账号信息已完善, 审核通过可下单"));
        tap(dialog(), "知道了");
        GonaActivity home = host.waitFor(GonaActivity.class, 2000);
        assertEquals(0, home.mVpHome.getCurrentItem());
        assertFalse(onStack(AuthenticationActivity.class));
        // 再进来是审核中
        auth = verification("auth_from_mine");
        assertEquals(View.VISIBLE, auth.findViewById(R.id.ll_verify_ing).getVisibility());
        assertEquals(View.GONE, auth.findViewById(R.id.slv_content).getVisibility());
    }

    @Test
    public void j20_doorPhotoFromTheCameraIsUploadedAndSetOnTheStore() throws IOException {
        User u = storeOfNewUser();
        AuthenticationActivity auth = verification("auth_from_mine");
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        // 没有相机应用：拍照页直接关闭，什么也不变
        auth.findViewById(R.id.sdv_head_door).performClick();
        settle();
        tap(popup(), "拍照");
        assertEquals(auth, host.top());
        assertNull(u.logoFile);
        // 有相机
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        try {
            IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        auth.findViewById(R.id.sdv_head_door).performClick();
        settle();
        tap(popup(), "拍照");
        // The take-photo page stays on top while the capture runs in the other app.
        Activity take = host.top();
        assertTrue(take instanceof CameraPop.TakePhotoActivity);
        Intent capture = host.outside.get(host.outside.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app tells the camera where to write through EXTRA_OUTPUT. keep writes the photo to
        // the file behind that Uri, as a camera would. The result then carries no data, only
        // RESULT_OK.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        keep(take, out, photo("door"));
        shadowOf(take).receiveResult(capture, Activity.RESULT_OK, null);
        host.until(() -> u.logoFile != null, 5000);
        assertEquals(auth, host.top());
        byte[] door = server.files.get(u.logoFile);
        // The door photo is also scaled to width 700 before it is uploaded.
        assertEquals(700, BitmapFactory.decodeByteArray(door, 0, door.length).getWidth());
        assertEquals(View.VISIBLE, auth.findViewById(R.id.tv_edit_disp1).getVisibility());
    }

    @Test
    public void j21_contactPhoneIsChangedWithAnSmsCode() throws IOException {
        User u = storeOfNewUser();
        licenceOnFile(u);
        AuthenticationActivity auth = verification("auth_from_mine");
        TextView codeButton = auth.findViewById(R.id.stv_code_button);
        EditText phone = auth.findViewById(R.id.et_shop_phone_value);
        // The phone field and the code button stay inactive until the edit icon is tapped.
        assertFalse(phone.isEnabled());
        assertFalse(codeButton.isClickable());
        auth.findViewById(R.id.iv_edit).performClick();
        assertTrue(phone.isEnabled());
        // A second tap on the edit icon empties the field.
        auth.findViewById(R.id.iv_edit).performClick();
        assertEquals("", phone.getText().toString());
        // Eleven characters are enough to make the code button clickable, even for a number the
        // app will refuse.
        phone.setText("23900000009");
        assertTrue(codeButton.isClickable());
        codeButton.performClick();
        settle();
        // The number starting with 2 gets an error toast, and no code is recorded for it.
        assertEquals("号码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("23900000009"));
        phone.setText("13900000009");
        codeButton.performClick();
        settle();
        assertNotNull(server.smsCode("13900000009"));
        // While the countdown runs, the button shows the seconds left and cannot be clicked.
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().matches("\\d+s后重新发送"));
        assertFalse(codeButton.isClickable());
        // The code typed is the one the server recorded for the new number.
        type(auth, R.id.et_code_value, server.smsCode("13900000009"));
        auth.findViewById(R.id.rb_one).performClick();
        auth.findViewById(R.id.stv_report).performClick();
        settle();
        assertEquals(Arrays.asList("13900000009", "0"), Arrays.asList(u.recvPhone, u.verify));
    }

    @Test
    public void j22_rejectedStoreIsFilledInAgainAndResubmitted() throws IOException {
        User u = storeOfNewUser();
        licenceOnFile(u);
        // Setting verify to "2" with a message puts the store in the rejected state on the server.
        u.verify = "2";
        u.verifyMsg = "门头照不清晰";
        AuthenticationActivity auth = verification("auth_from_mine");
        assertEquals(View.VISIBLE, auth.findViewById(R.id.ll_verify_fail).getVisibility());
        assertEquals("原因： 门头照不清晰", text(auth, R.id.tv_verify_fail_reason));
        // Back shows a dialog that urges the user to go on. Choosing to continue keeps the screen
        // open.
        back(auth);
        assertTrue(dialogTexts().contains("只差这一步就能比价进货啦"));
        tap(dialog(), "继续填写");
        // Reporting again opens the address screen prefilled from the record, and the verification
        // screen finishes.
        auth.findViewById(R.id.stv_report_again).performClick();
        settle();
        AddAddressInfoActivity a = host.waitFor(AddAddressInfoActivity.class, 1000);
        assertFalse(onStack(AuthenticationActivity.class));
        assertTrue(Host.texts(a.getWindow().getDecorView()).contains("完善资料"));
        assertEquals("思明小超市", text(a, R.id.et_shop_name));
        back(a);
        assertTrue(dialogTexts().contains("只差这一步就能比价进货啦"));
        tap(dialog(), "继续填写");
        assertEquals(a, host.top());
        a.findViewById(R.id.rl_address).performClick();
        settle();
        // Rows 3, 0, 1 are the fourth province, its first city and that city's second district.
        // They give area id 430103.
        pickRegion(3, 0, 1);
        type(a, R.id.et_detail_address, "书院路18号");
        a.findViewById(R.id.stv_finish).performClick();
        settle();
        auth = host.waitFor(AuthenticationActivity.class, 1000);
        assertEquals(View.VISIBLE, auth.findViewById(R.id.ll_bottom).getVisibility());
        auth.findViewById(R.id.rb_one).performClick();
        auth.findViewById(R.id.stv_report).performClick();
        settle();
        // The resubmission clears the rejection message to "" and sets verify back to "0".
        assertEquals(Arrays.asList("0", "", "430103", "湖南省长沙市天心区书院路18号"), Arrays.asList(u.verify, u.verifyMsg, u.areaId, u.address));
    }

    @Test
    public void j23_registrationDoneScreensLeadHome() {
        signIn(NEW);
        startApp();
        host.start(new Intent(host.top(), AddressSuccessActivity.class));
        // 100 ms in, the countdown still shows 2 s. After 3.2 s more, the screen has gone home by
        // itself and finished.
        host.run(100);
        List<String> texts = Host.texts(host.top().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("注册成功") && texts.contains("2s后进入首页"));
        host.run(3200);
        assertTrue(host.top() instanceof GonaActivity);
        assertFalse(onStack(AddressSuccessActivity.class));
        // 点“继续”不用等
        host.start(new Intent(host.top(), AddressSuccessActivity.class));
        // Continue goes home at once, on the first tab.
        tap(host.top().getWindow().getDecorView(), "继续");
        assertTrue(host.top() instanceof GonaActivity);
        assertEquals(0, ((GonaActivity) host.top()).mVpHome.getCurrentItem());
        host.start(new Intent(host.top(), CommitAddressSuccessActivity.class));
        assertTrue(Host.texts(host.top().getWindow().getDecorView()).contains("提交成功"));
    }

    // ===== rules, branches and error paths

    @Test
    public void addressChecksStopTheSubmitAtTheFirstWrongField() {
        // Each click shows a toast for the first field that fails. Fields are fixed in form order,
        // so each new toast also proves the checks before it now pass.
        AddAddressInfoActivity a = register("login");
        View next = a.findViewById(R.id.stv_finish);
        next.performClick();
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_shop_name, "店");
        next.performClick();
        assertEquals("店铺名称至少2个字", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_shop_name, "思明小超市");
        next.performClick();
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.rl_address).performClick();
        settle();
        pickRegion(2, 1, 0);
        type(a, R.id.et_detail_address, "");
        next.performClick();
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_detail_address, "中山路8号");
        next.performClick();
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_shop_people_name, "王五");
        // The phone field was prefilled with the login phone, so it is cleared to reach the
        // empty-phone check.
        type(a, R.id.et_shop_phone_value, "");
        next.performClick();
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        // Ten digits are refused at the click itself, since the toast is checked without settle.
        type(a, R.id.et_shop_phone_value, "1390000000");
        next.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Eleven digits starting with 2 pass the local checks. The refusal toast only comes after
        // settle, no code is recorded, and no store is saved.
        type(a, R.id.et_shop_phone_value, "23900000009");
        next.performClick();
        settle();
        assertEquals("号码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("23900000009"));
        assertFalse(server.userByMobile(NEW).hasStore());
        assertEquals(a, host.top());
    }

    @Test
    public void contactPhoneOtherThanTheLoginPhoneNeedsItsSmsCode() {
        AddAddressInfoActivity a = register("login");
        a.findViewById(R.id.rl_address).performClick();
        settle();
        pickRegion(2, 1, 0);
        fill(a, "思明小超市", "中山路8号", "王五");
        // A contact phone other than the login phone makes finish send a code to that phone first.
        // A dialog then shows the number's last four digits and a countdown.
        type(a, R.id.et_shop_phone_value, "13900000009");
        a.findViewById(R.id.stv_finish).performClick();
        settle();
        String code = server.smsCode("13900000009");
        assertNotNull(code);
        List<String> texts = dialogTexts();
        assertTrue(texts.toString(), texts.contains("输入手机尾号0009收到的验证码"));
        assertTrue(texts.toString(), texts.stream().anyMatch(s -> s.matches("\\d+s")));
        EditText box = ShadowDialog.getLatestDialog().findViewById(R.id.tv_code);
        // Three characters are not enough for the store to be saved.
        box.setText(code.substring(0, 3));
        settle();
        assertFalse(server.userByMobile(NEW).hasStore());
        // a wrong code is sent and refused
        box.setText(code.substring(0, 3) + (code.endsWith("0") ? "1" : "0"));
        settle();
        assertFalse(server.userByMobile(NEW).hasStore());
        box.setText(code);
        settle();
        host.waitFor(AuthenticationActivity.class, 1000);
        assertEquals("13900000009", server.userByMobile(NEW).recvPhone);
        // The confirmed phone is passed on to verification in the shopPhoneNumber extra.
        assertEquals("13900000009", host.top().getIntent().getStringExtra("shopPhoneNumber"));
        assertEquals("13900000009", text(host.top(), R.id.et_shop_phone_value));
    }

    @Test
    public void deniedLocationFallsBackToTheRegionPicker() {
        AddAddressInfoActivity a = register("login");
        // The permission callback is called directly with request code 0x1003 and -1, which is
        // PackageManager.PERMISSION_DENIED, as if the user had refused.
        a.onRequestPermissionsResult(0x1003, new String[]{ACCESS_COARSE_LOCATION}, new int[]{-1});
        settle();
        // 去设置的提示，取消后定位失败，改为手动选择
        tap(dialog(), text(dialog(), R.id.tv_permission_common_cancel));
        assertTrue(dialogTexts().contains("定位失败"));
        tap(dialog(), "手动选择");
        // Manual choice opens the picker with three wheels. Rows 0, 0, 2 are the first province,
        // its first city and that city's third district.
        assertEquals(3, wheels(dialog(), new ArrayList<>()).size());
        pickRegion(0, 0, 2);
        assertEquals("北京市北京市朝阳区", text(a, R.id.tv_address_value));
    }

    @Test
    public void verificationNeedsPhotoTypeAndLicenceAndFailedUploadShowsTheFailImage() throws IOException {
        User u = storeOfNewUser();
        AuthenticationActivity auth = verification("auth_from_mine");
        // The photo type is checked before the licence, so the licence toast only comes once a
        // type is picked.
        auth.findViewById(R.id.stv_report).performClick();
        assertEquals("请选择门店照片类型", ShadowToast.getTextOfLatestToast());
        auth.findViewById(R.id.rb_three).performClick();
        auth.findViewById(R.id.stv_report).performClick();
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        // 传不上（服务器连不上）：显示失败图，执照仍算没有
        server.stop();
        fromAlbum(auth, R.id.sdv_licence_photo, photo("licence"));
        settle();
        Bitmap shownImage = ((BitmapDrawable) ((ImageView) auth.findViewById(R.id.sdv_licence_photo)).getDrawable()).getBitmap();
        assertTrue(shownImage.sameAs(((BitmapDrawable) auth.getDrawable(R.mipmap.ic_upload_licence_fail)).getBitmap()));
        assertEquals(View.GONE, auth.findViewById(R.id.tv_progress2).getVisibility());
        auth.findViewById(R.id.stv_report).performClick();
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        // A failed upload leaves the record unsubmitted, with verify still "-1".
        assertEquals("-1", u.verify);
    }

    @Test
    public void verificationOpenedFromAnOrderReturnsToTheOrder() throws IOException {
        User u = storeOfNewUser();
        licenceOnFile(u);
        AuthenticationActivity auth = verification("auth_from_order");
        auth.findViewById(R.id.rb_one).performClick();
        auth.findViewById(R.id.stv_report).performClick();
        settle();
        assertTrue(dialogTexts().containsAll(Arrays.asList("提交成功", "门店信息已提交，审核通过后即可下单")));
        // Opened from an order, the success dialog finishes the verification screen and returns to
        // the screen beneath it.
        tap(dialog(), "继续下单");
        assertTrue(auth.isFinishing());
        assertEquals("0", u.verify);
    }

    // ===== helpers

    /** Opens the store address screen the way the login opens it for a user with no store. */
    private AddAddressInfoActivity register(String from) {
        signIn(NEW);
        // The from extra tells the screen where it was opened from. Every test here passes
        // "login".
        host.start(new Intent(app, AddAddressInfoActivity.class).putExtra("from", from));
        settle();
        return (AddAddressInfoActivity) host.top();
    }

    /** The new user with the address step done, as user.address.add leaves it. */
    private User storeOfNewUser() {
        // The address fields are written straight into the server record, so no screen has to be
        // driven to set them.
        signIn(NEW);
        User u = server.userByMobile(NEW);
        u.storeName = "思明小超市";
        u.recvName = "王五";
        u.recvPhone = NEW;
        u.provId = "350000";
        u.cityId = "350200";
        u.areaId = "350203";
        u.address = "福建省厦门市思明区中山路8号";
        return u;
    }

    private void licenceOnFile(User u) throws IOException {
        // The licence is stored under id "F1" with a fresh photo's bytes, so verification finds a
        // licence already uploaded.
        u.licFile = "F1";
        server.files.put("F1", Files.readAllBytes(photo("old").toPath()));
    }

    private AuthenticationActivity verification(String from) {
        // The auth_from values used in these tests are auth_from_address, auth_from_mine and
        // auth_from_order.
        host.start(new Intent(app, AuthenticationActivity.class).putExtra("auth_from", from));
        settle();
        return (AuthenticationActivity) host.top();
    }

    /** Starts the app from the launcher and runs it past the splash screen. */
    private void startApp() {
        host.start(launcher());
        settle();
        // The splash screen gets up to 10 s to leave the stack. A second settle then lets the home
        // screen's requests finish.
        host.until(() -> !onStack(LogoActivity.class), 10000);
        settle();
    }

    /** Runs the app until its requests are answered and the answers handled. */
    private void settle() {
        // Handling one answer can start new calls, so the loop repeats while any are running. For
        // example, a submit whose answer starts a reload needs two passes. The 300 ms run lets the
        // answers be handled after the calls end.
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        do {
            host.until(() -> d.runningCallsCount() == 0, 10000);
            host.run(300);
        } while (d.runningCallsCount() > 0);
    }

    private boolean onStack(Class<? extends Activity> cls) {
        // host.stack entries are unwrapped with get(). A cleared entry gives null, which
        // isInstance rejects.
        for (int i = 0; i < host.stack.size(); i++) if (cls.isInstance(host.stack.get(i).get())) return true;
        return false;
    }

    private LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device reports where it is. */
    private void locate(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // simulateLocation hands the fix to the listeners registered on the location manager.
        // settle then lets any requests it starts finish.
        shadowOf(locationManager()).simulateLocation(l);
        settle();
    }

    /** The device's back key. */
    private void back(Activity a) {
        // A key press is a down event followed by an up event, and back handling often acts only
        // on the up.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    private static void fill(Activity a, String shop, String address, String contact) {
        type(a, R.id.et_shop_name, shop);
        type(a, R.id.et_detail_address, address);
        type(a, R.id.et_shop_people_name, contact);
    }

    /**
     * setText fires the field's text watchers as typing does, but sends no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * This overload takes a view root, such as a dialog's decor view, instead of an activity.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static List<String> dialogTexts() {
        // An empty list is returned while no dialog has been shown, since dialog() would fail on a
        // null dialog.
        return ShadowDialog.getLatestDialog() == null ? new ArrayList<>() : Host.texts(dialog());
    }

    private View popup() {
        // The photo menus open as popup windows, and the latest one shown is the menu just opened.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** Taps the view that shows the text. */
    private void tap(View root, String text) {
        // When no visible view has the text, the failure message lists the texts that were on
        // screen. A match is clicked and then settled.
        View v = find(root, text);
        assertNotNull("no " + text + " in " + Host.texts(root), v);
        v.performClick();
        settle();
    }

    private static View find(View v, String text) {
        // A hidden view is skipped along with everything under it. The search goes depth first in
        // child order, returns the first exact text match, and returns null if none is found.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        // NumberPickers are collected depth first in child order, so index 0 is the first wheel of
        // the picker.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Turns the three wheels of the open region picker, as a finger does, and confirms. */
    private void pickRegion(int... rows) {
        List<NumberPicker> wheels = wheels(dialog(), new ArrayList<>());
        for (int i = 0; i < rows.length; i++) {
            // Public setValue does not notify the value-change listener. setValueInternal with
            // true does, as a fling does, so the wheels after it refill before they are set.
            // Wheels are set in order, first wheel first.
            ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                    ClassParameter.from(int.class, rows[i]), ClassParameter.from(boolean.class, true));
        }
        tap(dialog(), "确定");
    }

    /** A photo as the camera or the album leaves it: a JPEG of 1400×760 (noise, so it is not tiny). */
    private File photo(String name) throws IOException {
        // Random pixels from fixed seed 7 keep the JPEG large and the same on every run. OR-ing
        // 0xff000000 makes each pixel opaque.
        Bitmap b = Bitmap.createBitmap(1400, 760, Bitmap.Config.ARGB_8888);
        int[] px = new int[1400 * 760];
        Random r = new Random(7);
        for (int i = 0; i < px.length; i++) px[i] = 0xff000000 | r.nextInt(0x1000000);
        b.setPixels(px, 0, 1400, 0, 0, 1400, 760);
        File f = new File(app.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // JPEG quality 90.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Taps a photo box and picks the file from the album, as the device's gallery returns it. */
    private void fromAlbum(Activity a, int box, File file) throws IOException {
        // The permissions are granted so the photo menu opens without a prompt.
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        a.findViewById(box).performClick();
        settle();
        tap(popup(), "从相册选择");
        Intent pick = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Inserting an empty row makes the media store give it a file path in its DATA column,
        // which keep then fills.
        Uri uri = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        keep(a, uri, file);
        // The gallery's answer is the row's Uri as the intent data.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Notes each text the view is given from now on. */
    private static List<String> shown(TextView tv) {
        List<String> shown = new ArrayList<>();
        tv.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // afterTextChanged runs once the new text is in place, so each entry is exactly
                // what the label showed.
                shown.add(s.toString());
            }
        });
        return shown;
    }

    /** The media store keeps a picture's bytes in the file its row names (the camera writes there too). */
    private static void keep(Context c, Uri uri, File photo) throws IOException {
        // The row's DATA column names its file. The parent folders are made and the photo is
        // copied over any earlier file.
        try (Cursor row = c.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            File to = new File(row.getString(0));
            to.getParentFile().mkdirs();
            Files.copy(photo.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
