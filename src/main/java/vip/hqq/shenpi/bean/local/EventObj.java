/*
 * Immutable pair of an Event type and a typed payload, both fixed at construction. The payload may
 * be null.
 */
package vip.hqq.shenpi.bean.local;

import vip.hqq.shenpi.constant.Event;

/**
 * EventBus 事件：事件类型和携带的数据
 */
public class EventObj<T> {
    private Event event;
    private T data;

    public EventObj(Event event, T data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public T getData() {
        return data;
    }
}
