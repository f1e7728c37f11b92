/*
 * Holds one system message record: id, user id, message text, an int status and a creation time
 * kept as a String, each with a getter and setter.
 */
package com.alviro.HeartbeatChat.bean;

public class SystemBean {
    private String Id;
    private String UserId;
    private String Msg;
    /**
     * Reads as 0 until setStatus is called.
     */
    private int Status;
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

}
