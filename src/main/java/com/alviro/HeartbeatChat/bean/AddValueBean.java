package com.alviro.HeartbeatChat.bean;

/**
 * A recharge package: Gold for Money; BillRow is the bonus the package's row shows. isCheck is
 * the screen's selection (1 selected) and does not come from the server.
 */
public class AddValueBean {
    private String Gold;
    private String Money;
    private String BillRow;
    private int isCheck;

    public String getGold() {
        return Gold;
    }

    public String getMoney() {
        return Money;
    }

    public String getBillRow() {
        return BillRow;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
