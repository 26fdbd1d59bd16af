/*
 * Wraps EventBus in one shared instance. Posting uses the bus it is given, or the default one when
 * that is null, while register and unregister always use the default bus.
 */
package com.base.lib.util;

import org.greenrobot.eventbus.EventBus;

/** Posts events and registers subscribers; the default EventBus serves when none is given. */
public class EventUtils {
    private static final EventUtils INSTANCE = new EventUtils();

    public static EventUtils getInstance() {
        return INSTANCE;
    }

    public void postEvent(EventBus bus, Object event) {
        (bus != null ? bus : EventBus.getDefault()).post(event);
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        // Checked first, so unregistering an object that never registered does nothing;
        // BaseActivity.onDestroy relies on this for screens without subscribers.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
