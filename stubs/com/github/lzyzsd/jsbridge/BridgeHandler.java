// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), written from the app's calls.
package com.github.lzyzsd.jsbridge;

/** 页面调用的原生处理器: data 为页面传来的数据, 答复经 function 回给页面 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
