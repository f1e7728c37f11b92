package io.rong.calllib;

/**
 * Stand-in for RongCloud CallLib's shared call types.
 */
public class RongCallCommon {

    public enum CallMediaType {
        AUDIO, VIDEO
    }
}
