/*
 * Wraps the user endpoints for login, logout, password reset, version check and personal info. The
 * void methods go through doGet or doPost, and their parsers may fill response.data.
 * getMyPersonalInfo instead calls fetchJson and returns the Response directly, which lets
 * fillUserPhone read the phone number in line.
 */
package com.alviro.HeartbeatChat.api;

import android.os.Handler;

import com.alviro.HeartbeatChat.bean.PersonInfo;
import com.alviro.HeartbeatChat.bean.PersonInfoBean;
import com.alviro.HeartbeatChat.bean.UserInfoBean;
import com.alviro.HeartbeatChat.bean.VersionBean;
import com.alnelin.collect.JSONObject2;
import com.alnelin.common.network.request.BaseRequest;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.utils.Logger;
import com.alnelin.common.utils.Response;
import com.alnelin.loginandresgiter.bean.SimpleUser;

public class UserApi2 extends ApiRequest {

    public UserApi2(Handler callback) {
        super(callback);
    }

    /**
     * 获取个人信息
     */
    public Response getMyPersonalInfo(int requestCode) {
        // fillUserPhone casts this Response's data to JSONObject2, so that is the shape this call
        // is expected to return.
        return fetchJson("/api/Userinterface/GetMyPersonalInfo?", requestCode);
    }

    /**
     * 退出登录
     */
    public void logout(final int requestCode) {
        // DefaultResponseParser handles the body; no data is extracted here.
        doGet(new BaseRequest.DefaultResponseParser(), "/app/users/logout", requestCode);
    }

    /**
     * 登录
     */
    public void login(String phone, String password, int requestCode) {
        doPost(new BaseRequest.ResponseParser() {
            @Override
            public void parse(Response response, JSONObject2 jsonObject) throws Exception {
                // The body is parsed whether or not response.success is set, and its data object
                // is mapped to a UserInfoBean.
                Logger.log("BaseRequest", "show 登录 ----------------------->" + jsonObject);
                response.data = jsonObject.getObject("data").toObject(UserInfoBean.class);
            }
        }, "/api/Userinterface/Login", requestCode, "Phone", phone, "Password", password);
    }

    /**
     * 重置密码
     */
    public void resetPassword(String phone, String newPassword, String verificationCode, int requestCode) {
        doPost(new BaseRequest.DefaultResponseParser(), "/api/Userinterface/ForgetPassWord?", requestCode, "Phone", phone, "NewsPassword", newPassword, "VerificationCode", verificationCode);
    }

    //获取新的版本号
    public void checkVersion(String applicationVersionName, int requestCode) {
        doGet(new BaseRequest.ResponseParser() {
            @Override
            public void parse(Response response, JSONObject2 jsonObject) throws Exception {
                Logger.log("BaseRequest", "show version ----------------------->" + jsonObject);
                // data is mapped to VersionBean only on success. The request always sends type 1
                // together with the given version name.
                if (response.success)
                    response.data = jsonObject.getObject("data").toObject(VersionBean.class);
            }
        }, "/api/Userinterface/newEdition?", requestCode, "type", 1, "EditionNum", applicationVersionName);
    }

    /**
     * Loads the personal info synchronously and copies its phone number onto the user.
     *
     * @return true only when the user is a SimpleUser and was updated
     */
    public boolean fillUserPhone(IUser user) {
        try {
            boolean isSuccess = false;
            // The Response comes back directly, so the data below is available as soon as this
            // call returns.
            Response response = this.getMyPersonalInfo(-1);
            if (response.success) {
                // Response data holds the whole body; the user info sits under its data key and
                // then under getPersonInfo.
                JSONObject2 datajson = ((JSONObject2) response.data).getObject("data");
                PersonInfoBean personInfoBean = datajson.toObject(PersonInfoBean.class);
                PersonInfo personInfo = personInfoBean.getPersonInfo();

                if (user instanceof SimpleUser) {
                    SimpleUser simpleUser = (SimpleUser) user;
                    // A null, empty or literal "null" phone is stored as the string "null". For
                    // example, a response phone of "" sets userPhone to "null", so readers compare
                    // against that string rather than against null.
                    if (personInfo.getResultPhone() == null || personInfo.getResultPhone().equals("") || personInfo.getResultPhone().equals("null")) {
                        simpleUser.setUserPhone("null");

                    } else {
                        simpleUser.setUserPhone(personInfo.getResultPhone());
                    }
                    // This is set only for a SimpleUser; any other IUser leaves the result false
                    // even when the request succeeded.
                    isSuccess = true;
                }
            }
            return isSuccess;
        } catch (Exception e) {
            Logger.log("BaseRequest", e);
            return false;
        }
    }


}
