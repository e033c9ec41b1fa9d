/*
 * Posts to the default EventBus instance, so only subscribers registered at posting time receive
 * the event.
 */
package vip.hqq.shenpi.utils;

import org.greenrobot.eventbus.EventBus;

import vip.hqq.shenpi.bean.local.EventObj;

/**
 * 通过 EventBus 发送页面间的事件，BaseActivity/BaseFragment 的订阅方法接收
 */
public class EventBusUtil {

    public static void sendEvent(EventObj event) {
        EventBus.getDefault().post(event);
    }
}
