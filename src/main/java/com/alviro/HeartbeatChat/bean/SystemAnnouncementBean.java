/*
 * Holds one announcement record (id, user id, message, status, title, notice text, and create and
 * modify times) with a getter and setter for each; times are Strings and are not parsed.
 */
package com.alviro.HeartbeatChat.bean;

public class SystemAnnouncementBean {

    private String Id;
    private String UserId;
    private String Msg;
    /**
     * Status is an int and reads as 0 until set, so an unset status cannot be told apart from an
     * explicit 0.
     */
    private int Status;
    private String CreatTime;
    /**
     * Title, Msg and Notice are separate fields; setting one leaves the others untouched.
     */
    private String Title;
    private String Notice;

    private String ModifyTime;

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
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

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }
}
