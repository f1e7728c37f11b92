/*
 * Holds one record of amounts, payment and order data as plain Strings: amounts, state, user,
 * payment source, order number, money, gold, timestamps and fields such as creator and modifier.
 * There is no parsing or validation, so numbers, flags and times arrive and leave as text, and any
 * conversion falls to the caller. Every field has a getter and setter, and fields left unset stay
 * null.
 */
package com.alviro.HeartbeatChat.bean;

public class ShowPocketDetailsBean {
    /**
     * Amount, PaymentAmount, Money and Gold are all Strings, so adding them needs a parse first;
     * for example, "10" joined with "5" by string concatenation gives "105", not 15.
     */
    private String Amount;

    /**
     * State is a String here, unlike the int State fields in other beans, so compare it with
     * equals rather than ==.
     */
    private String State;
    private String UserId;

    private String PaymentSource;
    private String PaymentAmount;

    private String Note;


    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getPaymentSource() {
        return PaymentSource;
    }

    public void setPaymentSource(String paymentSource) {
        PaymentSource = paymentSource;
    }

    public String getPaymentAmount() {
        return PaymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        PaymentAmount = paymentAmount;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }


    /**
     * A second group of fields declared after the first group's accessors; declaration order has
     * no effect on the accessors.
     */
    private String Id;
    private String Channel;
    private String OrderNo;
    private String Money;
    private String Gold;
    private String Remark;
    private String Modifier;
    /**
     * A String, not a boolean, so a check on it must compare text; an unset value is null rather
     * than false.
     */
    private String IsDelete;
    private String CreatTime;
    private String Creator;
    private String ModifyTime;
    private String Type;
    private String Time;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getGold() {
        return Gold;
    }

    public void setGold(String gold) {
        Gold = gold;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getModifier() {
        return Modifier;
    }

    public void setModifier(String modifier) {
        Modifier = modifier;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
