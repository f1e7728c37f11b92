package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

/**
 * Stand-in for RongCloud CallKit's one-to-one call screen, with no call UI and no media: for an
 * outgoing call ("callAction" = ACTION_OUTGOING_CALL, "targetId") it starts the call session
 * (audio for the SINGLEAUDIO action, else video) and hangs it up when the screen closes. It
 * closes at once when another call is on.
 */
public class SingleCallActivity extends Activity {
    private RongCallSession session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RongCallCommon.CallMediaType mediaType = RongCallKit.ACTION_SINGLE_AUDIO.equals(getIntent().getAction())
                ? RongCallCommon.CallMediaType.AUDIO : RongCallCommon.CallMediaType.VIDEO;
        if (RongCallAction.ACTION_OUTGOING_CALL.getName().equals(getIntent().getStringExtra("callAction"))) {
            session = RongCallClient.getInstance().startCall(getIntent().getStringExtra("targetId"), mediaType);
        }
        if (session == null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (session != null && RongCallClient.getInstance().getCallSession() == session) {
            RongCallClient.getInstance().hangUpCall();
        }
        super.onDestroy();
    }
}
