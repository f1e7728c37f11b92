package io.rong.imkit;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for RongCloud IMKit's context: holds the kit's own event bus (apart from the app's
 * default bus), on which the conversation screens hear {@link io.rong.imkit.model.Event}s.
 */
public class RongContext {
    private static final RongContext INSTANCE = new RongContext();
    private final EventBus eventBus = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();

    public static RongContext getInstance() {
        return INSTANCE;
    }

    public EventBus getEventBus() {
        return eventBus;
    }
}
