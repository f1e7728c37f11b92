/*
 * Describes one payment option: a type id, display name, icon resource id, availability flag and
 * price. The fields are public and also have accessors, so direct access and the accessors read
 * and write the same values.
 */
package com.alviro.HeartbeatChat.bean;

/**
 * 支付方式
 */
public class PayMethod {

    public String typeId;//类型Id
    public String payMethodName;//支付方式名称
    public int iconSourceId;//图标资源Id
    public boolean isAvailable;//是否可用

    /**
     * Held as a float, so a price like 0.1 is stored as the nearest binary value, not exactly.
     */
    public float money;//价格

    public PayMethod() {
    }

    /**
     * Copies each argument straight into its field with no checks; null strings and any float
     * money value are kept as given.
     */
    public PayMethod(String typeId, String payMethodName, int iconSourceId, boolean isAvailable, float money) {
        this.typeId = typeId;
        this.payMethodName = payMethodName;
        this.iconSourceId = iconSourceId;
        this.isAvailable = isAvailable;
        this.money = money;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }

    public int getIconSourceId() {
        return iconSourceId;
    }

    public void setIconSourceId(int iconSourceId) {
        this.iconSourceId = iconSourceId;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
