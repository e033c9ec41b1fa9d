/*
 * Forwards messages to a callback that is held only weakly, so a pending message does not keep the
 * callback's owner alive. Once the owner has been collected, messages are dropped without effect.
 */
package vip.hqq.shenpi.ui.assist;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 只弱引用持有者的 Handler，持有者被回收后消息不再分发
 */
public class NoLeakHandler extends Handler {
    private final WeakReference<HandlerCallback> mCallback;

    public NoLeakHandler(HandlerCallback callback) {
        // The caller must keep its own strong reference to the callback; a callback with no other
        // reference can be collected at once.
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback callback = mCallback.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    public interface HandlerCallback {
        void handleMessage(Message msg);
    }
}
