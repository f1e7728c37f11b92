package com.alnelin.common.beans;

/**
 * The outcome of UserService.login: code 0 is success, any other code a failure with its text.
 */
public class LoginStatusBean {

    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
