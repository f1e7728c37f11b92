/*
 * Replaces the inherited video-call start: startVideo does not call the parent and only posts a
 * new ConversationBean built with 1 on the default EventBus, where subscribers elsewhere pick it
 * up.
 */
package com.alviro.HeartbeatChat.plugin;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.alviro.HeartbeatChat.bean.ConversationBean;

import org.greenrobot.eventbus.EventBus;

import io.rong.callkit.VideoPlugin;
import io.rong.imkit.RongExtension;

/**
 * Describe:通话的类
 */

public class VideoStartPlugin extends VideoPlugin {
    @Override
    public void startVideo(Fragment currentFragment, RongExtension extension, Context context) {
        EventBus.getDefault().post(new ConversationBean(1));
    }
}
