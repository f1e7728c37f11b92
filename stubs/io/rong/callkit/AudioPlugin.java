package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * Stand-in for RongCloud CallKit's voice call plugin of the conversation input bar, which the kit
 * puts on every bar. In this app the conversation screen starts voice calls itself (the server
 * charges first), so a tap sends the broadcast that screen listens for.
 */
public class AudioPlugin implements IPluginModule {
    public static final String ACTION_VOICE_CALL = "android.provider.Telephony.CHAT_RECEIVEDS";

    @Override
    public String obtainTitle(Context context) {
        return "Voice call";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Context context = currentFragment.getActivity();
        context.sendBroadcast(new Intent(ACTION_VOICE_CALL).setPackage(context.getPackageName()));
    }
}
