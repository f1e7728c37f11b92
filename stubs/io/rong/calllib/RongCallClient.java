package io.rong.calllib;

/**
 * Stand-in for RongCloud CallLib's client, with no cloud and no media: keeps the one current
 * call session of this process. With no remote side to wait for, a started call is active at
 * once, until it is hung up.
 */
public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private RongCallSession session;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    /** The current call, or null when there is none. */
    public synchronized RongCallSession getCallSession() {
        return session;
    }

    /** Starts a call with the target; returns null (and starts nothing) while another call is on. */
    public synchronized RongCallSession startCall(String targetId, RongCallCommon.CallMediaType mediaType) {
        if (session != null || targetId == null) {
            return null;
        }
        session = new RongCallSession(mediaType, System.currentTimeMillis());
        return session;
    }

    public synchronized void hangUpCall() {
        session = null;
    }
}
