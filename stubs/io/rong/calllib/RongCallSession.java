package io.rong.calllib;

/**
 * Stand-in for RongCloud CallLib's call session: the current call's media type and
 * the time it became active.
 */
public class RongCallSession {
    private final RongCallCommon.CallMediaType mediaType;
    private final long activeTime;

    RongCallSession(RongCallCommon.CallMediaType mediaType, long activeTime) {
        this.mediaType = mediaType;
        this.activeTime = activeTime;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public long getActiveTime() {
        return activeTime;
    }
}
