/*
 * Shows the invite-reward screen: on start it asks RecommendPresenter for invite data, shows the
 * total amount and loads a background image whose listener closes the progress dialog. The share
 * button opens a dialog with three options: WeChat friend, WeChat Moments, or a QR-code screen.
 * The two WeChat options send a ShareSDK webpage share built from the stored RecommendBean, and
 * each option records an analytics event through toEvent. Share outcomes arrive through
 * MyPlatformActionListener callbacks and through WeiXinShareResult events on EventBus, and the
 * EventBus outcomes are recorded as another event.
 */
package vip.hqq.shenpi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.RecommendBean;
import vip.hqq.shenpi.bean.local.WeiXinShareResult;
import vip.hqq.shenpi.business.RecommendPresenter;
import vip.hqq.shenpi.business.view.IRecommendView;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.TCEventHelper;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.view.SuperTextView;
import vip.hqq.shenpi.wxapi.WeichatPayTask;

/**
 * Implements IRecommendView so the presenter can call back into onError, showLoading, hideLoading
 * and onGetDataSuccess, and handles clicks on the bound views itself.
 */
public class RecommendRewardActivity extends BaseActivity implements View.OnClickListener, IRecommendView {
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.total_red_package)
    TextView totalRedpackage;
    @BindView(R.id.share)
    SuperTextView share;
    @BindView(R.id.recommend_friends)
    TextView recommendTV;
    @BindView(R.id.background_view)
    LinearLayout backgroundLayout;
    @BindView(R.id.background_img)
    ImageView backgroundView;
    @BindView(R.id.back_view_layout)
    RelativeLayout backViewLayout;

    /**
     * Created in initViews only if still null; the Moments option checks only that it is non-null.
     */
    private WeichatPayTask weichatPayTask;
    private RecommendPresenter recommendPresenter;
    /**
     * Set to 1 after a WeChat friend share and to 2 after a Moments share; -1 before any share.
     */
    private int wxShareType=-1;
    /**
     * Latest non-null data from the presenter; it stays null until the first success, and while it
     * is null both WeChat options do nothing.
     */
    private RecommendBean recommendBean;

    /**
     * Rebuilt on every share click; each option's listener dismisses the instance stored here.
     */
    private CustomDialog shareDialog;
    /**
     * One listener, created in initViews, is attached to every platform this screen shares to.
     */
    private MyPlatformActionListener platformActionListener;


    /**
     * Starts the screen with no extras, so it needs no input from the caller.
     */
    public static void gotoRecommendRewardActivity(Context context){
        Intent intent = new Intent(context,RecommendRewardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommond_reward;
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        backLayout.setOnClickListener(this);
        share.setOnClickListener(this);
        recommendTV.setOnClickListener(this);
        recommendPresenter = new RecommendPresenter();
        // The view is attached before getPackageAmount so the presenter's loading and result
        // callbacks reach this activity.
        recommendPresenter.attachView(this);

        recommendPresenter.getPackageAmount(this);
        if(weichatPayTask==null){
            weichatPayTask = new WeichatPayTask(this);
        }
        platformActionListener = new MyPlatformActionListener();

        // Records the invite event with an empty JSON object each time the views are initialised.
        TCEventHelper.onEvent(this,"mine_click_invite",new JSONObject());


    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.recommend_friends:
                getAllAppName();
                NavUtils.gotoIInviteFriendListActivity(this);

                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.share:
                // The three listeners are, in order, the WeChat friend, WeChat Moments and QR-code
                // options.
                shareDialog = DialogUtils.shareDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap before the data has loaded is ignored and the dialog stays open.
                        if(recommendBean!=null){
                            shareFunction(Wechat.NAME,recommendBean);
                            wxShareType = 1;
                            toEvent("share_method","微信好友","choose_shareWay");
                            shareDialog.dismiss();
                        }

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(weichatPayTask!=null&&recommendBean!=null){
                            shareFunction(WechatMoments.NAME,recommendBean);
                            wxShareType = 2;
                            toEvent("share_method","微信朋友圈","choose_shareWay");
                            shareDialog.dismiss();

                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the WeChat options, this one does not need recommendBean, so it
                        // works before the data arrives.
                        toEvent("share_method","二维码","choose_shareWay");


                        NavUtils.gotoReceiveRedPackageActivity(RecommendRewardActivity.this);
                        shareDialog.dismiss();

                    }
                });
                // Guards against calling show on a dialog that is already visible.
                if(!shareDialog.isShowing()){
                    shareDialog.show();
                }
                break;
        }

    }

    /**
     * 获取手机中所有应用的包名和程序名称
     */
    private void getAllAppName(){
        PackageManager packageManager = getPackageManager();
        List<ApplicationInfo> list = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);// 获得系统中的所有应用.
        //定义一个循环(说明:此循环的目的是拿得所有应用的标签名称)
        String sumAppName = "";
        for (ApplicationInfo info : list) {
            if((info.flags & ApplicationInfo.FLAG_SYSTEM) <=0){ // 只打印非系统应用包的名称
                String appName = info.loadLabel(packageManager).toString(); // 获取应用的程序名称
                sumAppName+=appName;

                String packageName = info.packageName;
                LogUtil.e("devlog","应用名--->"+appName+"\\"+"包名----->"+packageName);
            }
        }
        //将循环的标签名称打印
        LogUtil.e("devlog","拼接的应用名称---->"+sumAppName);
    }

    @Override
    public void onError(String error, int errorCode) {
        // Shows the presenter's error text centred on screen.
        ToastUtil.showToastCenter(this,error);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        // With data, the image callbacks below close the dialog once the background image is done.
        if (recommendBean == null) {
            hideProgressDialog();
        }
    }

    @Override
    public void onGetDataSuccess(RecommendBean recommendBean) {
        // A null result leaves the previous data and the amount text unchanged.
        if(recommendBean!=null){
            // The amount is shown as the server's text, without formatting.
            totalRedpackage.setText(recommendBean.inviteTotalAmount);
            this.recommendBean = recommendBean;
            // With data, the progress dialog from showLoading is closed by these image callbacks,
            // when the background image finishes, fails or is cancelled.
            ImageLoader.getInstance().displayImage(recommendBean.inviteBgimg,backgroundView, null, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    hideProgressDialog();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    hideProgressDialog();
                    // Null-checked because unbind in the binding class sets this field to null,
                    // and the image can finish loading after that.
                    if(backViewLayout!=null){
                        backViewLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    hideProgressDialog();
                }
            });

        }
    }
    /**
     * Kept as an inner class so the error toast can use the activity as its context.
     */
    class MyPlatformActionListener implements PlatformActionListener{

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Only logs the action code; nothing is recorded as an event here.
            LogUtil.e("devlog","微信分享成功int值是什么："+i);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtil.showErrorToast(RecommendRewardActivity.this,"错误码"+i);

        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtil.e("devlog","微信分享取消了");
        }
    }


    /**
     * The wxShareType parameter is a ShareSDK platform name such as Wechat.NAME, not the int
     * field. It builds a webpage card with subtitle as text, title, href as the link and
     * sharethumbnail as the image.
     */
    private void shareFunction(String wxShareType, RecommendBean infoBean){
        Platform platform = null;
        platform = ShareSDK.getPlatform(wxShareType);

        Platform.ShareParams params = new Platform.ShareParams();
        params.setText(infoBean.subtitle);
        params.setTitle(infoBean.title);
        params.setUrl(infoBean.href);
        params.setImageUrl(infoBean.sharethumbnail);
        params.setShareType(Platform.SHARE_WEBPAGE);

        //后面的加上监听
        platform.setPlatformActionListener(platformActionListener);
        //开始分享
        platform.share(params);
        if(!platform.isClientValid()){

            ToastUtil.showToast(RecommendRewardActivity.this,"您还没有安装微信");

        }
    }
    /**
     * Sends a one-key JSON object under eventId; for example
     * toEvent("share_method","二维码","choose_shareWay") sends {"share_method":"二维码"}. If put throws,
     * the trace is printed and no event is sent.
     */
    private void toEvent(String type,String value,String eventId){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(type,value);
            TCEventHelper.onEvent(this,eventId,jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Receives WeiXinShareResult events posted on EventBus and handles them on the main thread;
     * only three error codes produce an event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(WeiXinShareResult event){
        BaseResp resp = event.getResp();
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_COMM:
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED: // 认证被否决

                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT: // 不支持错误

                break;
            // User cancel and send failure both record "否", ERR_OK records "是", and ERR_COMM,
            // ERR_AUTH_DENIED and ERR_UNSUPPORT record nothing.
            case BaseResp.ErrCode.ERR_USER_CANCEL:      //用户取消
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                LogUtil.e("devlog","微信分享失败或取消");
                toEvent("is_share_success","否","share_invite");

                break;
            case BaseResp.ErrCode.ERR_OK:
                LogUtil.e("devlog","微信分享成功");
                toEvent("is_share_success","是","share_invite");

                break;
        }
    }
    /**
     * Opts this screen into EventBus registration, which onEventReceived needs in order to receive
     * events.
     */
    @Override
    protected boolean isRegisterEventBus(){
        return true;
    }

}
