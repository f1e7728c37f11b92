/*
 * Carries a user's gold and integral balances as text, set either through the two-argument
 * constructor or through the setters, with no parsing or validation.
 */
package com.alviro.HeartbeatChat.bean;

public class WalletBean {

    private String GoldBalance;
    private String IntegralBalance;

    public WalletBean() {
    }

    /**
     * Arguments are positional and both are String, so swapping them compiles and stores each
     * balance in the other field.
     */
    public WalletBean(String goldBalance, String integralBalance) {
        GoldBalance = goldBalance;
        IntegralBalance = integralBalance;
    }

    public String getGoldBalance() {
        return GoldBalance;
    }

    public void setGoldBalance(String GoldBalance) {
        this.GoldBalance = GoldBalance;
    }

    public String getIntegralBalance() {
        return IntegralBalance;
    }

    public void setIntegralBalance(String IntegralBalance) {
        this.IntegralBalance = IntegralBalance;
    }
}
