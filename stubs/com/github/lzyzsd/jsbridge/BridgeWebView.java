// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), written from the app's calls.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面加载完后注入 window.WebViewJavascriptBridge:
 * 页面 callHandler(name, data, cb) 经 addJavascriptInterface 的 BridgeNative 到 registerHandler 登记的处理器,
 * 处理器的答复经 javascript: 回给 cb; 原生 callHandler 经 javascript: 调页面 registerHandler 登记的函数.
 */
public class BridgeWebView extends WebView {
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var hs={},cbs={},n=0;function s(d){return d==null?'':(typeof d=='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={init:function(){},"
            + "registerHandler:function(name,fn){hs[name]=fn;},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(++n);cbs[id]=cb;}BridgeNative.send(name,s(data),id);},"
            + "_reply:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}},"
            + "_call:function(name,data,id){var h=hs[name];if(h)h(data,function(r){if(id)BridgeNative.response(id,s(r));});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    private int mCallId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeNative(), "BridgeNative");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadUrl("javascript:" + BRIDGE_JS);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "";
        if (callBack != null) {
            id = "java_" + (++mCallId);
            mCallbacks.put(id, callBack);
        }
        loadUrl("javascript:window.WebViewJavascriptBridge&&WebViewJavascriptBridge._call("
                + JSONObject.quote(handlerName) + "," + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")");
    }

    /** 页面调用; 在 JavaBridge 线程上, 转回主线程处理 */
    public class BridgeNative {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = mHandlers.get(handlerName);
                    if (handler != null) {
                        handler.handler(data, new CallBackFunction() {
                            @Override
                            public void onCallBack(String answer) {
                                if (callbackId != null && !callbackId.isEmpty()) {
                                    loadUrl("javascript:WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")");
                                }
                            }
                        });
                    }
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = mCallbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
