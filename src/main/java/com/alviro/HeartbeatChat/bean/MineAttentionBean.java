/*
 * Holds one profile-style record with no logic beyond field access: every member is a private
 * field with a getter and setter pair. Fields fall into groups by prefix (User, Visitor, BeFocusOn
 * and BeInvited), plus unprefixed ones such as Sex, NickName and HeadPortrait. A caller reads
 * whichever group its source filled, and the rest stay at Java defaults: null for strings, 0 for
 * ints, false for the boolean. Nothing here validates or converts values, and fields can be set in
 * any order.
 */
package com.alviro.HeartbeatChat.bean;

public class MineAttentionBean {
     private String Id;
    private String UserId;
    private String UserSignature;
    private int UserSex;
    /**
     * Sex is separate from UserSex and VisitorSex; each setter writes only its own field, so the
     * three can hold different values.
     */
    private int Sex;
    private String UserHeadPortrait;
    private String UserNickName;
    private String NickName;
    private String VisitorId;
    private String VisitorSignature;
    private int VisitorSex;
    private String VisitorHeadPortrait;
    private String VisitorNickName;

    private String BeFocusOnUserId;
    /**
     * Unlike UserSex, VisitorSex and BeInvitedSex, which are ints, this sex value is a String, so
     * comparing it with the int fields needs an explicit parse.
     */
    private String BeFocusOnSex;
    private String BeFocusOnHeadPortrait;
    private String BeFocusOnNickName;
    private String BeFocusOnSignature;
    /**
     * Kept as a String, while IsCertification below is a boolean; the two are not linked, and
     * setting one leaves the other unchanged.
     */
    private String BeFocusOnIsCertification;
    private String HeadPortrait;
    private String Signature;
    /**
     * The accessors for this field are isCertification and setCertification, so by JavaBeans
     * naming the property is certification rather than IsCertification.
     */
    private boolean IsCertification;
    /**
     * An unset State reads as 0, which the class does not distinguish from an explicit 0.
     */
    private int State;

    /**
     * Reads a field declared further down; Java lets methods use fields regardless of declaration
     * order, so moving the declarations changes nothing here.
     */
    public String getBeInvitedHeadPortrait() {
        return BeInvitedHeadPortrait;
    }

    public void setBeInvitedHeadPortrait(String beInvitedHeadPortrait) {
        BeInvitedHeadPortrait = beInvitedHeadPortrait;
    }

    public String getBeInvitedNickName() {
        return BeInvitedNickName;
    }

    public void setBeInvitedNickName(String beInvitedNickName) {
        BeInvitedNickName = beInvitedNickName;
    }

    public int getBeInvitedSex() {
        return BeInvitedSex;
    }

    public void setBeInvitedSex(int beInvitedSex) {
        BeInvitedSex = beInvitedSex;
    }

    /**
     * CreatTime is stored as a plain String; no date parsing or format check happens on get or
     * set.
     */
    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    /**
     * These BeInvited fields and CreatTime follow the accessors above; BeInvitedSex is an int and
     * reads as 0 until set.
     */
    private String BeInvitedHeadPortrait;
    private String BeInvitedNickName;
    private int BeInvitedSex;

    private String CreatTime;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserSignature() {
        return UserSignature;
    }

    public void setUserSignature(String userSignature) {
        UserSignature = userSignature;
    }

    public int getUserSex() {
        return UserSex;
    }

    public void setUserSex(int userSex) {
        UserSex = userSex;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public String getUserHeadPortrait() {
        return UserHeadPortrait;
    }

    public void setUserHeadPortrait(String userHeadPortrait) {
        UserHeadPortrait = userHeadPortrait;
    }

    public String getUserNickName() {
        return UserNickName;
    }

    public void setUserNickName(String userNickName) {
        UserNickName = userNickName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getVisitorId() {
        return VisitorId;
    }

    public void setVisitorId(String visitorId) {
        VisitorId = visitorId;
    }

    public String getVisitorSignature() {
        return VisitorSignature;
    }

    public void setVisitorSignature(String visitorSignature) {
        VisitorSignature = visitorSignature;
    }

    public int getVisitorSex() {
        return VisitorSex;
    }

    public void setVisitorSex(int visitorSex) {
        VisitorSex = visitorSex;
    }

    public String getVisitorHeadPortrait() {
        return VisitorHeadPortrait;
    }

    public void setVisitorHeadPortrait(String visitorHeadPortrait) {
        VisitorHeadPortrait = visitorHeadPortrait;
    }

    public String getVisitorNickName() {
        return VisitorNickName;
    }

    public void setVisitorNickName(String visitorNickName) {
        VisitorNickName = visitorNickName;
    }

    public String getBeFocusOnUserId() {
        return BeFocusOnUserId;
    }

    public void setBeFocusOnUserId(String beFocusOnUserId) {
        BeFocusOnUserId = beFocusOnUserId;
    }

    public String getBeFocusOnSex() {
        return BeFocusOnSex;
    }

    public void setBeFocusOnSex(String beFocusOnSex) {
        BeFocusOnSex = beFocusOnSex;
    }

    public String getBeFocusOnHeadPortrait() {
        return BeFocusOnHeadPortrait;
    }

    public void setBeFocusOnHeadPortrait(String beFocusOnHeadPortrait) {
        BeFocusOnHeadPortrait = beFocusOnHeadPortrait;
    }

    public String getBeFocusOnNickName() {
        return BeFocusOnNickName;
    }

    public void setBeFocusOnNickName(String beFocusOnNickName) {
        BeFocusOnNickName = beFocusOnNickName;
    }

    public String getBeFocusOnSignature() {
        return BeFocusOnSignature;
    }

    public void setBeFocusOnSignature(String beFocusOnSignature) {
        BeFocusOnSignature = beFocusOnSignature;
    }

    public String getBeFocusOnIsCertification() {
        return BeFocusOnIsCertification;
    }

    public void setBeFocusOnIsCertification(String beFocusOnIsCertification) {
        BeFocusOnIsCertification = beFocusOnIsCertification;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        HeadPortrait = headPortrait;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    /**
     * Returns the boolean IsCertification field, not the String BeFocusOnIsCertification.
     */
    public boolean isCertification() {
        return IsCertification;
    }

    public void setCertification(boolean certification) {
        IsCertification = certification;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }
}
