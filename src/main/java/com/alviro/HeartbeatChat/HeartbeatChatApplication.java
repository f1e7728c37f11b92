package com.alviro.HeartbeatChat;

import com.alviro.HeartbeatChat.api.UserLogin;
import com.alviro.HeartbeatChat.plugin.GiftMessageProvider;
import com.alviro.HeartbeatChat.plugin.VideoStartPlugin;
import com.alnelin.common.CommonApplication;
import com.alnelin.common.managements.user.UserManager;

import io.rong.callkit.util.GiftMessage;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

/**
 * The app's application object. Besides the base library's start (image loader, network
 * receiver), it registers UserLogin as the login service (which also brings back the user of a
 * session still open), the chat input bar's video button and the gift message with its chat item.
 * The RongCloud kit runs in process here and needs no init of its own.
 */
public class HeartbeatChatApplication extends CommonApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        UserManager.getInstance().setUserService(new UserLogin());
        RongExtensionManager.getInstance().registerPlugin(new VideoStartPlugin());
        RongIM.registerMessageType(GiftMessage.class);
        RongIM.registerMessageTemplate(new GiftMessageProvider());
    }
}
