/*
 * Carries a version entry as text, with a description, a remark and a flag saying whether to
 * update, through plain unvalidated getters and setters.
 */
package com.alviro.HeartbeatChat.bean;

public class VersionBean {

    private String Value;
    private String Describe;
    private boolean IsToUpdate;
    private String Remark;

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    /**
     * Bean accessors are isToUpdate/setToUpdate, so introspection sees a property named toUpdate
     * rather than isToUpdate.
     */
    public boolean isToUpdate() {
        return IsToUpdate;
    }

    public void setToUpdate(boolean ToUpdate) {
        IsToUpdate = ToUpdate;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
