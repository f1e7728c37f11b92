package io.rong.callkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.calllib.RongCallCommon;

/**
 * Stand-in for RongCloud CallKit's entry point: starts a one-to-one call by opening the call
 * screen ({@link SingleCallActivity}) with the same intent the app builds itself.
 */
public class RongCallKit {
    public static final String ACTION_SINGLE_VIDEO = "io.rong.intent.action.voip.SINGLEVIDEO";
    public static final String ACTION_SINGLE_AUDIO = "io.rong.intent.action.voip.SINGLEAUDIO";

    public static void startSingleCall(Context context, String targetId, RongCallCommon.CallMediaType mediaType) {
        Intent intent = new Intent(mediaType == RongCallCommon.CallMediaType.AUDIO ? ACTION_SINGLE_AUDIO : ACTION_SINGLE_VIDEO);
        intent.putExtra("conversationType", "private");
        intent.putExtra("targetId", targetId);
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
