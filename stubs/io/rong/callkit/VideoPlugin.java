package io.rong.callkit;

import android.content.Context;
import android.support.v4.app.Fragment;

import io.rong.calllib.RongCallCommon;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * Stand-in for RongCloud CallKit's video call plugin of the conversation input bar: a tap calls
 * {@link #startVideo}, which by default starts a video call with the conversation's target.
 */
public class VideoPlugin implements IPluginModule {

    @Override
    public String obtainTitle(Context context) {
        return "Video call";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        startVideo(currentFragment, extension, currentFragment.getActivity());
    }

    public void startVideo(Fragment currentFragment, RongExtension extension, Context context) {
        RongCallKit.startSingleCall(context, extension.getTargetId(), RongCallCommon.CallMediaType.VIDEO);
    }
}
