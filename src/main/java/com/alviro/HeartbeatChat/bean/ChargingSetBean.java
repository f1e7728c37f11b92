package com.alviro.HeartbeatChat.bean;

/**
 * A call price an anchor can set: Gold a minute for the caller, ValueIntegral a minute for the
 * anchor. isCheck is the screen's selection (1 selected).
 */
public class ChargingSetBean {
    private String Gold;
    private String ValueIntegral;
    private int isCheck;

    public String getGold() {
        return Gold;
    }

    public String getValueIntegral() {
        return ValueIntegral;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
