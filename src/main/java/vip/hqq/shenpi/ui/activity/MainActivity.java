/*
 * Hosts a bridged web page as the main screen and connects its script calls to native photo
 * picking, barcode scanning, phone calls, sharing and article navigation. initData configures the
 * WebView, sets a cookie and loads the page, then registers named bridge handlers. Image and scan
 * handlers set one of three mode flags and request camera and storage permissions. The permission
 * callbacks use those flags to open the photo popup or the scanner, and onActivityResult sends the
 * result back to the page as JSON. A connectivity receiver, registered in onResume and
 * unregistered in onPause, shows the error layout when no network is connected.
 */
package vip.hqq.shenpi.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zbar.lib.CaptureActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.hqq.shenpi.R;
import vip.hqq.shenpi.bean.BrowserBean;
import vip.hqq.shenpi.bean.ShareH5Bean;
import vip.hqq.shenpi.bean.local.ShareBean;
import vip.hqq.shenpi.bridge.imageloader.DisplayImageUtil;
import vip.hqq.shenpi.capabilities.log.LogUtil;
import vip.hqq.shenpi.ui.activity.home.LogoActivity;
import vip.hqq.shenpi.ui.activity.mine.AuthenticationActivity;
import vip.hqq.shenpi.ui.base.BaseActivity;
import vip.hqq.shenpi.utils.CommonUtils;
import vip.hqq.shenpi.utils.LocalUtil;
import vip.hqq.shenpi.utils.NavUtils;
import vip.hqq.shenpi.utils.ToastUtil;
import vip.hqq.shenpi.utils.WeChatShareUtils;
import vip.hqq.shenpi.utils.dialog.CustomDialog;
import vip.hqq.shenpi.utils.dialog.DialogUtils;
import vip.hqq.shenpi.utils.permission.Callback.PermissionListener;
import vip.hqq.shenpi.utils.permission.PermissionSteward;
import vip.hqq.shenpi.widget.CameraPop;

public class MainActivity extends BaseActivity implements PermissionListener {

    @BindView(R.id.webView)
    BridgeWebView mWebView;
    @BindView(R.id.prograssBar)
    ProgressBar mProgressBar;
    @BindView(R.id.error_layout)
    RelativeLayout emptyView;
    @BindView(R.id.reload_img)
    ImageView mReloadImg;

    @BindView(R.id.back_layout)
    RelativeLayout backLayout;

    private NetWorkStateReceiver netWorkStateReceiver;

    private CameraPop mCameraPop;
    /**
     * Exactly one of isCamera, isScan and isGoodImg is set true by each image or scan bridge
     * handler, and onSucceed reads them to decide what to open once permissions are granted.
     */
    private boolean isCamera;
    private boolean isScan;
    private boolean isGoodImg;
    /**
     * Used both for the launch screen started in initViews and for the gallery pick, so
     * onActivityResult cannot tell these two results apart by request code alone.
     */
    public static final int REQUEST_CODE_LAUNCH = 1;
    private static final int REQUEST_SCAN_CODE = 100;
    /**
     * A custom result code checked in onActivityResult for scanner results, whatever the request
     * code was.
     */
    private static final int OK = 1001;
    /**
     * False until the first onActivityResult call, which comes from the launch screen and is
     * otherwise ignored; every later result is handled normally.
     */
    private boolean isUp;

    private IWXAPI api;
    private CustomDialog mDialog;
    private MyPlatformActionListener platformActionListener;
    private ShareH5Bean shareBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setSplitToorBarBelow(false);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The launch screen is started for a result with REQUEST_CODE_LAUNCH, and its return is
        // the first result that isUp skips.
        startActivityForResult(new Intent(this, LogoActivity.class), REQUEST_CODE_LAUNCH);

        mCameraPop = new CameraPop(this, new CameraPop.CameraPopListener() {
            // The camera option does nothing here; only the gallery option starts an activity.
            @Override
            public void onCamreaClick() {


            }

            @Override
            public void onPickClick() {
                // The pick result comes back with REQUEST_CODE_LAUNCH and RESULT_OK and is read
                // through CameraPop.getPhotoPath in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_LAUNCH);
            }
        });
        mReloadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registers the network receiver again and hides the error layout before
                // reloading, because the receiver only ever shows that layout and never hides it.
                regestCast();
                emptyView.setVisibility(View.GONE);
                reLoadData();
            }
        });
    }

    @Override
    public void initListeners() {
    }

    /**
     * 注册网络监听
     */
    @Override
    protected void onResume() {
        // The receiver is created once and reused, so onPause unregisters the same instance that
        // regestCast registered.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        regestCast();
        super.onResume();
    }

    /**
     * 注册广播
     */
    private void regestCast() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Needs netWorkStateReceiver to be non-null, which onResume ensures before its first call.
        registerReceiver(netWorkStateReceiver, filter);
    }


    /**
     * 停止监听
     */
    @Override
    protected void onPause() {
        unregisterReceiver(netWorkStateReceiver);
        System.out.println("注销");
        super.onPause();
    }

    @Override
    public void initData() {
        // The WebView must be configured and the cookie stored before reLoadData starts the first
        // page load.
        initWebView();
        synCookies(this, "http://merchant.example/?#/?to=%2F&utm_source=app");
        reLoadData();
        platformActionListener = new MyPlatformActionListener();

        //这句代码加载,网页端可以调用这个handler的名字
        mWebView.registerHandler("shenpiSelectImg", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                isCamera = true;
                isScan = false;
                isGoodImg = false;
                popStar();
            }
        });
        //这句代码加载,网页端可以调用这个handler的名字
        mWebView.registerHandler("shenpiScanCode", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                isScan = true;
                isCamera = false;
                isGoodImg = false;
                popStar();
            }

        });
        //打电话
        mWebView.registerHandler("shenpiCallHqq", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // A null or empty number from the page is ignored, so no call is attempted.
                if(!TextUtils.isEmpty(data)){
                    LocalUtil.doCall(MainActivity.this,data);
                }
            }

        });
        //选择商品图片
        mWebView.registerHandler("shenpiSelectGoodsImg", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                isScan = false;
                isCamera = false;
                isGoodImg = true;
                popStar();
            }
        });
        //微信分享
        mWebView.registerHandler("shenpiWechatShare", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                //微信分享 开启对话框界面
                shareBean = JSON.parseObject(data, ShareH5Bean.class);
                final ShareBean share = new ShareBean();
                share.title = shareBean.title;
                share.content = shareBean.desc;
                share.img_url = shareBean.imgUrl;
                share.url = shareBean.link;
                // 微信分享 界面---调用微信分享对话框
                mDialog = DialogUtils.shareDialog(MainActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first button shares with type 0 and the second with type 1; the
                        // third listener does nothing.
                        WeChatShareUtils.Share(api, share, 0);
                        mDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WeChatShareUtils.Share(api, share, 1);
                        mDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                mDialog.show();
            }
        });

        //跳转到H5的文章详情
        mWebView.registerHandler("hqqJumpToArticleDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(data);
                BrowserBean browserBean = new BrowserBean();
                // A missing url key becomes an empty string, so the navigation helper never
                // receives null.
                browserBean.url = object.getString("url") == null ? "" : object.getString("url");
                NavUtils.gotoHuoBaoActivity(MainActivity.this, browserBean);
            }
        });
    }

    private void reLoadData() {
        gotoUrl();
    }


    /***
     * 申请相机和存储权限,成功后弹出拍照对话框或扫码
     */
    private void popStar() {

        PermissionSteward.requestPermission(MainActivity.this, AuthenticationActivity.CAMERA_PERMISSION_CODE, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});

    }


    /***
     * 拍照、相册或扫码返回调用
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The first callback (the launch screen returning) only sets isUp; after that the request
        // code and result code decide the branch.
        if (isUp) {
            if (REQUEST_CODE_LAUNCH == requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    // Photo from the gallery: the path is resolved from the returned intent,
                    // shrunk to a small bitmap, Base64-encoded into the b field and sent to the
                    // page under AndroidGetImage.
                    String picAddr = CameraPop.getPhotoPath(MainActivity.this, data);
                    Bitmap photo = DisplayImageUtil.getSmallBitmap(picAddr, 172, 93);
                    BrowserBean bean = new BrowserBean();
                    bean.b = CommonUtils.bitmapToBase64(photo);
                    bean.title = "营业执照";
                    sendDataToH5("AndroidGetImage", JSON.toJSONString(bean));
                }
            } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
                Bitmap photo = DisplayImageUtil.getSmallBitmap(data.getStringExtra("IMG_PATH"), 269, 371);
                BrowserBean bean = new BrowserBean();
                bean.b = CommonUtils.bitmapToBase64(photo);
                bean.title = "营业执照";
                sendDataToH5("AndroidGetImage", JSON.toJSONString(bean));
            }

            // Checked after the image branches and apart from them, so a scanner result is
            // recognised by resultCode 1001 alone.
            if ((resultCode) == OK) {
                BrowserBean bean = new BrowserBean();
                bean.barcode = data.getStringExtra("barcode");
                // Only a present, non-empty barcode is sent, for example {"barcode":"123"} under
                // AndroidGetCode.
                if (data.hasExtra("barcode") && !TextUtils.isEmpty(data.getStringExtra("barcode"))) {
                    JSONObject barcodeJson = new JSONObject();
                    barcodeJson.put("barcode", data.getStringExtra("barcode"));
                    sendDataToH5("AndroidGetCode", barcodeJson.toJSONString());
                }
            }
        } else {
            //第一次切完进来
            isUp = true;
        }
    }

    //js向h5发送消息 不需要消息
    private void sendDataToH5(String method, String params) {
        mWebView.callHandler(method, params, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }

    private void gotoUrl() {
        // An empty header map, so the page is requested with no extra headers.
        Map<String, String> map = new HashMap<>();
        mWebView.loadUrl("http://merchant.example/?#/?to=%2F&utm_source=app", map);
    }


    /***
     * 记住 刷新 cookie
     */
    public static void synCookies(Context context, String url) {
        // createInstance must come before CookieSyncManager.getInstance, which fails if no
        // instance has been created.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, "platform_type=android");
        CookieSyncManager.getInstance().sync();
    }


    /**
     * 初始化 webView
     */
    private void initWebView() {
        WebSettings mWebViewSetting = mWebView.getSettings();
        //允许javascript执行
        mWebViewSetting.setJavaScriptEnabled(true);
        // 允许js自动打开窗口
        mWebViewSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebViewSetting.setPluginState(WebSettings.PluginState.ON);
        mWebViewSetting.setUseWideViewPort(true);
        mWebViewSetting.setLoadWithOverviewMode(true);
        //设置内置缩放控件
        mWebViewSetting.setBuiltInZoomControls(true);
        //设置可对WebView进行缩放
        mWebViewSetting.setSupportZoom(true);
        // On API 19 and below the text zoom is set to a fixed percentage; newer versions keep the
        // default.
        if (Build.VERSION.SDK_INT <= 19) {
            mWebViewSetting.setTextZoom(54);
        }
        //使用localStorage则必须打开
        mWebViewSetting.setDomStorageEnabled(true);
        //设置本地缓存8M
        mWebViewSetting.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebViewSetting.setAppCachePath(appCachePath);
        //禁止访问文件
        mWebViewSetting.setAllowFileAccess(false);
        //关闭 AppCache
        mWebViewSetting.setAppCacheEnabled(false);
        int sdk = Build.VERSION.SDK_INT;
        // setDisplayZoomControls exists from API 11, so it is only called above that level; zoom
        // still works but its on-screen buttons are hidden.
        if (sdk > 11) {
            //隐藏缩放控件
            mWebViewSetting.setDisplayZoomControls(false);
        }
        //不保存密码
        mWebViewSetting.setSavePassword(false);
        //屏蔽Android系统API的接口
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");

        //不使用缓存，直接从网络获取
        mWebViewSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //WebViewClient就是帮助WebView处理各种通知、请求事件的
        MyWebViewClient mWebViewClient = new MyWebViewClient();
        //WebChromeClient是辅助WebView处理Javascript的对话框,网站图标,网站title,加载进度等
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //设置当前webview的网址加载进度
                LogUtil.d("applog", "当前进度----->" + newProgress);
                // The null check covers progress events that arrive while the bound view is not
                // set; at 100 the bar hides, and any lower value shows it again and sets its
                // progress, so a new load brings the bar back.
                if (mProgressBar != null) {
                    if (newProgress == 100) {
                        //当进度为百分之百是隐藏进度条
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (mProgressBar.getVisibility() == View.GONE) {
                            //手动加载进度条
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        //设置进度条进度
                        mProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            //网页标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    /***
     * 权限获取成功
     */
    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissionList) {
        // Chooses by the flags the bridge handler set: photo mode and goods-image mode both show
        // the same popup under backLayout, and scan mode starts the scanner with
        // REQUEST_SCAN_CODE.
        if (isCamera) {
            //拍照
            mCameraPop.showPop(backLayout);
        } else if (isScan) {
            //扫码
            startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN_CODE);
        } else if (isGoodImg) {
            mCameraPop.showPop(backLayout);
        }

    }
    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissionList) {
        // The settings dialog is shown only if a denied permission was permanently refused; an
        // ordinary refusal shows nothing, and the page can ask again.
        if (PermissionSteward.hasAlwaysDeniedPermission(this, deniedPermissionList))
            DialogUtils.showPermissionDialog(this, AuthenticationActivity.CAMERA_PERMISSION_CODE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so Activity's default key handling, including the
        // back key, does not run on key down.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the grant results to PermissionSteward, which calls back onSucceed or onFailed
        // with this activity as the listener.
        PermissionSteward.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL keeps the navigation inside this WebView and
            // stops another app from handling it.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        //网页初始化完调用
        @Override
        public void onPageFinished(WebView view, String url) {
            // Image loading is explicitly unblocked after each finished page.
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }


    /**
     * Receives the outcome of a platform share: success and cancel are logged, and an error shows
     * a toast with the error code.
     */
    class MyPlatformActionListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            LogUtil.e("applog", "微信分享成功int值是什么：" + i);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtil.showErrorToast(MainActivity.this, "错误码" + i);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtil.e("applog", "微信分享取消了");
        }
    }


    /**
     * 网络监听
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isNet;
            System.out.println("网络状态发生变化");
            //1、获取现在的网络连接状态,判断是有网络
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//当前API等级小于21
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo dateNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // The mobile entry may be null on devices without mobile data, so it is
                // null-checked before isConnected.
                boolean dateConnected = dateNetworkInfo != null && dateNetworkInfo.isConnected();
                if (wifiNetworkInfo.isConnected() && dateConnected) {
                    isNet = true;
                    Toast.makeText(context, "WIFI已连接,移动数据已连接", Toast.LENGTH_SHORT).show();
                } else if (wifiNetworkInfo.isConnected() && !dateConnected) {
                    isNet = true;
                    Toast.makeText(context, "WIFI已连接,移动数据已断开", Toast.LENGTH_SHORT).show();
                } else if (!wifiNetworkInfo.isConnected() && dateConnected) {
                    isNet = true;
                    Toast.makeText(context, "WIFI已断开,移动数据已连接", Toast.LENGTH_SHORT).show();
                } else {
                    isNet = false;
                    Toast.makeText(context, "WIFI已断开,移动数据已断开", Toast.LENGTH_SHORT).show();
                }
            } else {  //API level 大于等于21
                System.out.println("API level 大于23");
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // From API 21 every network's state is appended to one string, and any "connect is
                // true" means connected. For example, Wi-Fi down and mobile up gives "WIFI connect
                // is falseMOBILE connect is true", so isNet is true; no networks gives an empty
                // string and isNet is false.
                Network[] networks = connMgr.getAllNetworks();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo networkInfo = connMgr.getNetworkInfo(networks[i]);
                    sb.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());
                }
                if (!sb.toString().contains("connect is true")) {

                    isNet = false;
                } else {
                    isNet = true;
                }
            }
            //2、如果当前没有网络
            if (!isNet) {
                //显示断网界面
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 分享
     */
    private void shareFunction(String type, ShareH5Bean shareBean) {
        //1、实例化平台对象
        Platform platform = ShareSDK.getPlatform(type);
        //2、设置分享内容
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(shareBean.desc);
        shareParams.setTitle(shareBean.title);
        shareParams.setUrl(shareBean.link);
        shareParams.setImageUrl(shareBean.imgUrl);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        //3、设置平台分享的回调事件
        platform.setPlatformActionListener(platformActionListener);
        //4、进行分享
        platform.share(shareParams);
        // The client check runs after share() has already been called, so the toast only adds a
        // notice and does not stop the share attempt.
        if (!platform.isClientValid()) {
            //判断微信客户端是否安装
            ToastUtil.showToast(this, "您还没有安装微信");
        }
    }
}
