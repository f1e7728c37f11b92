/*
 * Holds one sign-in record (its id, the user id, the check date and the sign-in reward) as
 * Strings, each with a getter and setter.
 */
package com.alviro.HeartbeatChat.bean;

public class SignBean {
    private String Id;
    private String UserId;
    private String CheckDate;
    private String SignInReward;

    public SignBean() {

    }

    /**
     * Stores the four values as given; the no-arg constructor instead leaves every field null.
     */
    public SignBean(String id, String userId, String checkDate, String signInReward) {
        Id = id;
        UserId = userId;
        CheckDate = checkDate;
        SignInReward = signInReward;
    }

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

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    /**
     * The reward is text, so any numeric use needs a parse.
     */
    public String getSignInReward() {
        return SignInReward;
    }

    public void setSignInReward(String signInReward) {
        SignInReward = signInReward;
    }
}
