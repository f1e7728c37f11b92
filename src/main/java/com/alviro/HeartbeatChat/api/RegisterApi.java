/*
 * Wraps the registration endpoints: verification code, user info submission, user agreement text
 * and a new user id. Each method hands doGet or doPost a ResponseParser, the endpoint path, the
 * caller's requestCode, and the query parameters as alternating name and value arguments. The
 * parsers log the JSON body on success, and only the agreement and user id calls copy a value into
 * response.data.
 */
package com.alviro.HeartbeatChat.api;

import android.os.Handler;

import com.alnelin.collect.JSONObject2;
import com.alnelin.common.network.request.BaseRequest;
import com.alnelin.common.utils.Logger;
import com.alnelin.common.utils.Response;

public class RegisterApi extends ApiRequest {
    public RegisterApi(Handler callback) {
        super(callback);
    }


    /**
     * 获取验证码
     */
    public void getVerificationCode(String phone, int type, String imgVerification, String userId, int requestCode) {
        // This parser only logs the body on success and does not set response.data, so the caller
        // gets just the response status.
        doGet(new BaseRequest.ResponseParser() {
            @Override
            public void parse(Response response, JSONObject2 jsonObject) throws Exception {
                if (response.success) {
                    Logger.log("BaseRequest", "注册页面获取验证码状态展示----------->" + jsonObject);
                }
            }
        }, "/api/Userinterface/GetVerificationCode?", requestCode, "phone", phone, "type", type, "userId", userId, "imgVerification", imgVerification);
    }


    /**
     * 提交注册信息
     */
    public void addUserInfo(int sex, String headPortrait, String nickName, String recommender, String phone, String newsPassWord, String code, int requestCode) {
        // The server's parameter names differ from the Java ones: recommender is sent as
        // RefereesCode, newsPassWord as Password and code as VerificationCode.
        doPost(new BaseRequest.ResponseParser() {
            @Override
            public void parse(Response response, JSONObject2 jsonObject) throws Exception {
                if (response.success) {
                    Logger.log("BaseRequest", "注册之后设置用户个人信息状态展示----------->" + jsonObject);
                }
            }
        }, "/api/Userinterface/AddUserInfo?", requestCode, "Sex", sex, "HeadPortrait", headPortrait, "NickName", nickName, "RefereesCode", recommender, "Phone", phone, "Password", newsPassWord,"VerificationCode",code);
    }


    /**
     * 获取用户协议
     */
    public void getUserAgreement(int requestCode) {
        doGet(new BaseRequest.ResponseParser() {
            @Override
            public void parse(Response response, JSONObject2 jsonObject) throws Exception {
                if (response.success) {
                    Logger.log("BaseRequest", "获取用户协议----------->" + jsonObject);
                    // On success, data holds the string under the body's data key. On failure, the
                    // parser leaves data untouched.
                    response.data = jsonObject.getString("data");
                }
            }

        }, "/api/Userinterface/UserAgreement?", requestCode);
    }

    /**
     * 获取图片验证码
     */
    public void getNewUserId(int requestCode) {
        doPost(new BaseRequest.ResponseParser() {
            @Override
            public void parse(Response response, JSONObject2 jsonObject) throws Exception {
                if (response.success) {
                    Logger.log("BaseRequest", "获取图片验证码----------->" + jsonObject);
                    // As in getUserAgreement, only the data string is kept, and callers read it
                    // from response.data.
                    response.data = jsonObject.getString("data");
                }
            }

        }, "/api/Userinterface/newUserId?", requestCode);
    }
}
