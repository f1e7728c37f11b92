package io.rong.callkit;

/**
 * Stand-in for the call kit's hang-up notice, posted on the app's EventBus when a call ends
 * for want of gold: the minutes left ("0" for none), whether the user was the receiving side,
 * and the server's message. The stand-in call screen charges nothing, so it posts none.
 */
public class HangUpBean {
    private final String tiem;
    private final boolean onReceive;
    private final String message;

    public HangUpBean(String tiem, boolean onReceive, String message) {
        this.tiem = tiem;
        this.onReceive = onReceive;
        this.message = message;
    }

    public String getTiem() {
        return tiem;
    }

    public boolean isOnReceive() {
        return onReceive;
    }

    public String getMessage() {
        return message;
    }
}
