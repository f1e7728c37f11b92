/*
 * Holds the signed-in user's account, profile, wallet and beauty settings as one LiteOrm row of
 * the user table. It also serves as the IUser the user manager hands out, which screens cast back
 * to read fields. Values come in through the setters, get written to the database, and are read
 * back through the getters. Fields without a getter here can be stored but not read back through
 * this class.
 */
package com.alnelin.loginandresgiter.bean;

import com.alnelin.common.managements.user.IUser;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A logged-in user as the login stores it (LiteOrm table user): the account, the profile, the
 * balances and the beauty settings. token is the user Id the server gives, uid the IM token.
 */
@Table("user")
public class SimpleUser implements IUser {

    /**
     * Row key kept in the _id column. LiteOrm assigns it by auto-increment on insert, so a new
     * object starts at 0 until it is saved.
     */
    @Column("_id")
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    private String uid;
    private String token;
    private String userPhone;
    private String password;
    private String headaddress;
    private String userName;
    private String userInformation;
    /**
     * Starts as an empty string instead of null, so reading it before any gift is set gives ""
     * rather than null.
     */
    private String giftId = "";
    private String bankCard;
    private String bankName;
    private String bankBranch;
    private String mineAttentionNum;
    private String mineFansNum;
    /**
     * MineMoneyPocketActivity checks for 0 here to decide whether to show the integral part of the
     * wallet; any other value, or no user, hides it.
     */
    private int sex;
    private int age;
    private int state;
    private int isauth;
    private int goldBalance;
    private int integralBalance;
    @Column("_last_login_time")
    private long lastLoginTime;
    /**
     * The four beauty values are plain floats with no range checks here, so any value set is
     * stored as given.
     */
    private float pinkValue;
    private float whiteValue;
    private float reddenValue;
    private float softenValue;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHeadaddress() {
        return headaddress;
    }

    public void setHeadaddress(String headaddress) {
        this.headaddress = headaddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserInformation() {
        return userInformation;
    }

    public void setUserInformation(String userInformation) {
        this.userInformation = userInformation;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setMineAttentionNum(String mineAttentionNum) {
        this.mineAttentionNum = mineAttentionNum;
    }

    public void setMineFansNum(String mineFansNum) {
        this.mineFansNum = mineFansNum;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Implements IUser's state setter, so the user manager can change the state without knowing
     * this concrete type.
     */
    @Override
    public void setState(int state) {
        this.state = state;
    }

    public int getIsauth() {
        return isauth;
    }

    public void setIsauth(int isauth) {
        this.isauth = isauth;
    }

    public int getGoldBalance() {
        return goldBalance;
    }

    public void setGoldBalance(int goldBalance) {
        this.goldBalance = goldBalance;
    }

    public void setIntegralBalance(int integralBalance) {
        this.integralBalance = integralBalance;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public float getPinkValue() {
        return pinkValue;
    }

    public void setPinkValue(float pinkValue) {
        this.pinkValue = pinkValue;
    }

    public float getWhiteValue() {
        return whiteValue;
    }

    public void setWhiteValue(float whiteValue) {
        this.whiteValue = whiteValue;
    }

    public float getReddenValue() {
        return reddenValue;
    }

    public void setReddenValue(float reddenValue) {
        this.reddenValue = reddenValue;
    }

    public float getSoftenValue() {
        return softenValue;
    }

    public void setSoftenValue(float softenValue) {
        this.softenValue = softenValue;
    }
}
