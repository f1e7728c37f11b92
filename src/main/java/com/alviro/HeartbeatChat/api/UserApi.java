/*
 * Wraps the app's user, social, media and wallet HTTP endpoints as one method per endpoint. Each
 * method hands an anonymous handler, a server path, the caller's requestCode and a flat run of
 * alternating key/value arguments to the get or post inherited from ApiRequest, and returns
 * nothing. Each handler logs the payload under the "BaseRequest" tag and, where the endpoint
 * returns something, maps it into response.data as a bean, a bean list or a string. Paged lists
 * use HeaderResponseHandler: the caller's page goes out as page + 1, and the same caller value is
 * written back into response.page in onHeaders, so results stay labelled in the caller's
 * numbering.
 */
package com.alviro.HeartbeatChat.api;

import android.os.Handler;

import com.alviro.HeartbeatChat.bean.AddValueBean;
import com.alviro.HeartbeatChat.bean.BlackListBean;
import com.alviro.HeartbeatChat.bean.ChargingSetBean;
import com.alviro.HeartbeatChat.bean.InviteBean;
import com.alviro.HeartbeatChat.bean.MineAttentionBean;
import com.alviro.HeartbeatChat.bean.ShowPocketDetailsBean;
import com.alviro.HeartbeatChat.bean.SignBean;
import com.alviro.HeartbeatChat.bean.SinglePhotoBean;
import com.alviro.HeartbeatChat.bean.SystemAnnouncementBean;
import com.alviro.HeartbeatChat.bean.SystemBean;
import com.alviro.HeartbeatChat.bean.UserInfoBean;
import com.alviro.HeartbeatChat.bean.WalletBean;
import com.alnelin.collect.JSONObject2;
import com.alnelin.common.beans.HeaderBean;
import com.alnelin.common.network.request.BaseRequest;
import com.alnelin.common.utils.Logger;
import com.alnelin.common.utils.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * Declares no fields of its own, so the methods share no state here. Each call only builds a
 * request and passes it on, and the caller matches the outcome to the call by the requestCode it
 * supplied.
 */
public class UserApi extends ApiRequest {
    /**
     * The Handler goes straight to ApiRequest, and this class keeps no reference to it.
     */
    public UserApi(Handler mMainHandler) {
        super(mMainHandler);
    }

    /**
     * 获取我的关注
     *
     * @param UserID
     * @param Pager
     * @param requestCode
     */
    public void getFollowList(final String UserID, final int Pager, int requestCode) {
        get(new BaseRequest.HeaderResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                // Every method logs under the same "BaseRequest" tag, so filtering on that one tag
                // shows every raw payload this class receives.
                Logger.log("BaseRequest", "获取我的关注的用户----------->" + data);
                // Expects the payload's "listData" array and maps each element to
                // MineAttentionBean. The fans, invitee, viewed and viewer lists map to this same
                // bean.
                response.data = data.getArray("listData").toObject(MineAttentionBean.class);
            }

            @Override
            public void onHeaders(Response response, Headers headers) {
                // The headers are ignored; only the caller's page is echoed back. Example: Pager 0
                // is sent as query page=1, and response.page comes back as 0. Pager is declared
                // final because this anonymous handler reads it.
                response.page = Pager;
            }

        }, "/api/Userinterface/Getattention?", requestCode, "UserId", UserID, "page", Pager + 1);
    }

    /**
     * 获取我的粉丝
     *
     * @param UserID
     * @param Pager
     * @param requestCode
     */
    public void getFansList(final String UserID, final int Pager, int requestCode) {
        get(new BaseRequest.HeaderResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取我的粉丝----------->" + data);
                // Same response shape and paging as getFollowList; only the endpoint path differs.
                response.data = data.getArray("listData").toObject(MineAttentionBean.class);
            }

            @Override
            public void onHeaders(Response response, Headers headers) {
                response.page = Pager;
            }

        }, "/api/Userinterface/Getfans?", requestCode, "UserId", UserID, "page", Pager + 1);
    }

    /**
     * 获取我邀请的人
     *
     * @param UserID
     * @param Pager
     * @param requestCode
     */
    public void getInviteRewardUsers(final String UserID, final int Pager, int requestCode) {
        get(new BaseRequest.HeaderResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取我邀请的人----------->" + data);
                // This endpoint returns its rows under "data" rather than "listData", and the
                // request key is lowercase "userId". Key spelling differs per endpoint, so a
                // parameter copied between methods must keep its exact casing.
                response.data = data.getArray("data").toObject(MineAttentionBean.class);
            }

            @Override
            public void onHeaders(Response response, Headers headers) {
                // Echoes the caller's page. With Pager 2 the server receives page=3 and
                // response.page is 2.
                response.page = Pager;
            }

        }, "/api/Financial/GetMyInviteRewardUser?", requestCode, "userId", UserID, "page", Pager + 1);
    }

    /**
     * 获取充值列表
     *
     * @param UserID
     * @param requestCode
     */
    public void getRechargeList(String UserID, int requestCode) {

        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取充值列表----------->" + data);
                // Not paged: a plain ResponseHandler has no onHeaders step, so this method never
                // sets response.page.
                response.data = data.getArray("listData").toObject(AddValueBean.class);
            }
        }, "/api/Financial/GetRechargeList?", requestCode, "UserId", UserID);
    }


    /**
     * 充值明细状态展示
     *
     * @param Pager
     * @param UserId
     * @param requestCode
     */
    public void getRechargeRecords(final int Pager, String UserId, int requestCode) {
        get(new BaseRequest.HeaderResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                // Here the mapping runs before the log call. If mapping throws, the payload is
                // never logged, unlike the methods that log first.
                response.data = data.getArray("listData").toObject(ShowPocketDetailsBean.class);
                Logger.log("BaseRequest", "充值明细状态展示----------->" + data);
            }

            @Override
            public void onHeaders(Response response, Headers headers) {
                response.page = Pager;
            }

        }, "/api/Financial/GetRechargeRecordList?", requestCode, "UserId", UserId, "page", Pager + 1);
    }

    /**
     * 支出明细状态展示
     *
     * @param Pager
     * @param UserId
     * @param requestCode
     */
    public void getSpendingRecords(final int Pager, String UserId, int requestCode) {
        get(new BaseRequest.HeaderResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                // The recharge, spending, income and withdrawal record lists all map "listData" to
                // ShowPocketDetailsBean and page in the same way. They differ only in endpoint.
                response.data = data.getArray("listData").toObject(ShowPocketDetailsBean.class);
                Logger.log("BaseRequest", "支出明细状态展示----------->" + data);
            }

            @Override
            public void onHeaders(Response response, Headers headers) {
                response.page = Pager;
            }

        }, "/api/Financial/GetSpendingList?", requestCode, "UserId", UserId, "page", Pager + 1);
    }

    /**
     * 收入明细状态展示
     *
     * @param Pager
     * @param UserId
     * @param requestCode
     */
    public void getIncomeDetails(final int Pager, String UserId, int requestCode) {
        get(new BaseRequest.HeaderResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {

                // Same mapping and the same log-after-parse order as the other wallet record
                // lists.
                response.data = data.getArray("listData").toObject(ShowPocketDetailsBean.class);
                Logger.log("BaseRequest", "收入明细状态展示----------->" + data);
            }

            @Override
            public void onHeaders(Response response, Headers headers) {
                response.page = Pager;
            }

        }, "/api/Financial/GetIncomeDetailsList?", requestCode, "UserId", UserId, "page", Pager + 1);

    }

    /**
     * 提现明细状态展示
     *
     * @param Pager
     * @param UserId
     * @param requestCode
     */
    public void getWithdrawalRecords(final int Pager, String UserId, int requestCode) {
        get(new BaseRequest.HeaderResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                response.data = data.getArray("listData").toObject(ShowPocketDetailsBean.class);
                // Withdrawal rows use the same ShowPocketDetailsBean as the other three wallet
                // detail lists.
                Logger.log("BaseRequest", "提现明细状态展示----------->" + data);
            }

            @Override
            public void onHeaders(Response response, Headers headers) {
                response.page = Pager;
            }

        }, "/api/Financial/GetWithdrawalRecordList?", requestCode, "UserId", UserId, "page", Pager + 1);
    }

    /**
     * 系统公告
     *
     * @param Pager
     * @param requestCode
     */
    public void getSystemNotices(final int Pager, int requestCode) {
        get(new BaseRequest.HeaderResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                // System notices take no user id; the only query pair sent is the page.
                response.data = data.getArray("listData").toObject(SystemAnnouncementBean.class);
                Logger.log("BaseRequest", "系统公告----------->" + data);
            }

            @Override
            public void onHeaders(Response response, Headers headers) {
                // Echoes the caller's page; the server receives that value plus one.
                response.page = Pager;
            }

        }, "/api/Userinterface/GetSysNoticeList?", requestCode, "page", Pager + 1);
    }


    /**
     * 添加银行卡信息展示
     *
     * @param UserId
     * @param Depositbank
     * @param OpenBranch
     * @param OpenBankNum
     * @param requestCode
     */
    public void bindBankCard(String UserId, String Depositbank, String OpenBranch, String OpenBankNum, int requestCode) {
        // The four card fields go out as post pairs in the order shown. The handler only logs and
        // leaves response.data unset, so the caller has only the response's own status to go on.
        post(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "添加银行卡信息展示----------->" + data);
            }

        }, "/api/Userinterface/BindingBankCard?", requestCode, "UserId", UserId, "Depositbank", Depositbank,
                "OpenBranch", OpenBranch, "OpenBankNum", OpenBankNum);

    }


    /**
     * @param UserId
     * @param requestCode
     */
    public void getPrivateVideos(String UserId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取自己的视频状态展示----------->" + data);

                // Videos and album photos both map "listData" to SinglePhotoBean, so one bean type
                // serves both media kinds.
                response.data = data.getArray("listData").toObject(SinglePhotoBean.class);

            }

        }, "/api/Userinterface/Privatevideo?", requestCode, "UserId", UserId);
    }

    /**
     * @param UserId
     * @param requestCode
     */
    public void getMyAlbum(String UserId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取自己的照片状态展示----------->" + data);
                // Same mapping as getPrivateVideos; only the path differs.
                response.data = data.getArray("listData").toObject(SinglePhotoBean.class);


            }

        }, "/api/Userinterface/MyAlbum?", requestCode, "UserId", UserId);
    }


    /**
     * 获取邀请排名列表
     *
     * @param requestCode
     */
    public void getAllInviteRewards(int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取邀请排名列表状态展示----------->" + data);
                // The ranking takes no parameters besides requestCode and reads the "data" array
                // as InviteBean, the same bean getInviteCode uses.
                response.data = data.getArray("data").toObject(InviteBean.class);
            }

        }, "/api/Financial/GetAllUserInviteReward?", requestCode);
    }

    /**
     * 获取我看过的人列表
     *
     * @param page
     * @param userId
     * @param requestCode
     */
    public void getViewedUsers(final int page, String userId, int requestCode) {
        get(new BaseRequest.HeaderResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "我看过的人状态展示----------->" + data);
                // Visitor records of both directions map to MineAttentionBean, the same bean as
                // the follow and fan lists.
                response.data = data.getArray("listData").toObject(MineAttentionBean.class);
            }

            @Override
            public void onHeaders(Response response, Headers headers) {
                // Echoes the caller's page; page 1 is requested as page=2.
                response.page = page;
            }

        }, "/api/Userinterface/Visitorsrecord?", requestCode, "UserId", userId, "page", page + 1);
    }

    /**
     * 获取看过我的人列表
     *
     * @param page
     * @param userId
     * @param requestCode
     */
    public void getViewers(final int page, String userId, int requestCode) {
        get(new BaseRequest.HeaderResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "看过我的人状态展示----------->" + data);
                // Same shape as getViewedUsers; only the endpoint path differs.
                response.data = data.getArray("listData").toObject(MineAttentionBean.class);
            }

            @Override
            public void onHeaders(Response response, Headers headers) {
                // Echoes the caller's page back unchanged.
                response.page = page;
            }

        }, "/api/Userinterface/Accessrecord?", requestCode, "UserId", userId, "page", page + 1);
    }

    /**
     * 个人信息提交认证
     *
     * @param ImageUrl
     * @param UserId      用户id
     * @param JobUrl
     * @param requestCode 请求码
     */
    public void submitLiveVerification(String ImageUrl, String UserId, String JobUrl, int requestCode) {
        // Parameter names differ from the keys sent. The first argument, ImageUrl, is sent as
        // HeadPortraitUrl, and the third, JobUrl, is sent as ImageUrl. Callers must pass the
        // portrait URL first and UserId second.
        post(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "个人信息提交认证状态展示----------->" + data);
            }
        }, "/api/Auditinterface/UserLiveverification?", requestCode, "UserId", UserId, "HeadPortraitUrl", ImageUrl, "ImageUrl", JobUrl);
    }

    /**
     * 获取金币设置页面的列表
     *
     * @param requestCode
     */
    public void getCoinSettings(String Type, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取金币设置页面的列表状态展示----------->" + data);

                // The list is chosen by the Type string sent as the only query pair, and its
                // "listData" rows map to ChargingSetBean.
                response.data = data.getArray("listData").toObject(ChargingSetBean.class);
            }
        }, "/api/Financial/GetAudioVideoMoney?", requestCode, "Type", Type);
    }

    /**
     * 设置音视频的金币
     *
     * @param requestCode
     */
    public void setCoinSettings(String UserId, int Type, String Gold, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            // This write goes through get with its values as query pairs. Type is an int and Gold
            // a String, and the handler maps no result.
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取金币设置页面的监听状态展示----------->" + data);

            }
        }, "/api/Financial/SetUserAudioVideoMoney?", requestCode, "UserId", UserId, "Type", Type, "Gold", Gold);
    }

    /**
     * 获取黑名单列表
     *
     * @param Pager       分页
     * @param requestCode
     */
    public void getBlacklist(String UserId, final int Pager, int requestCode) {
        get(new BaseRequest.HeaderResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取黑名单列表状态展示----------->" + data);

                // The blacklist rows map to BlackListBean, the only method here using that bean.
                response.data = data.getArray("listData").toObject(BlackListBean.class);
            }

            @Override
            public void onHeaders(Response response, Headers headers) {
                // Echoes the caller's page; the server receives Pager + 1.
                response.page = Pager;
            }
        }, "/api/Userinterface/Getblacklist?", requestCode, "UserId", UserId, "page", Pager + 1);
    }

    /**
     * 获用户信息
     *
     * @param requestCode
     */
    public void getUserInfo(String UserId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获用户信息状态展示----------->" + data);
                // Reads the single "data" object rather than an array. The request key is
                // lowercase "userId", unlike the "UserId" most methods send.
                response.data = data.getObject("data").toObject(UserInfoBean.class);
            }

        }, "/api/Userinterface/GetMyPersonalInfo?", requestCode, "userId", UserId);
    }

    /**
     * 删除照片
     *
     * @param photoId     Id
     * @param requestCode
     */
    public void deleteAlbumPhoto(String photoId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                // The photo is identified only by photoId, and the handler only logs.
                Logger.log("BaseRequest", "删除照片状态展示----------->" + data);
            }

        }, "/api/Userinterface/Deletealbum?", requestCode, "photoId", photoId);
    }

    /**
     * 删除视频
     *
     * @param videoId     Id
     * @param requestCode
     */
    public void deleteVideo(String videoId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                // The key is spelled "VideoId" here but "videoId" in setVideoChargeStatus,
                // matching each endpoint's own spelling.
                Logger.log("BaseRequest", "删除视频状态展示----------->" + data);
            }

        }, "/api/Userinterface/Deletevideo?", requestCode, "VideoId", videoId);
    }

    /**
     * 获取钱包
     *
     * @param requestCode
     */
    public void getWallet(String UserId, int requestCode) {

        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                // Parses only when response.success is set. On failure response.data stays unset
                // and onResult never reads a "data" object.
                if (response.success) {
                    Logger.log("BaseRequest", "获取钱包状态展示----------->" + data);
                    // Maps the "data" object to WalletBean.
                    response.data = data.getObject("data").toObject(WalletBean.class);
                }

            }
        }, "/api/Financial/GetWallet?", requestCode, "UserId", UserId);
    }

    /**
     * 提现
     *
     * @param UserId      用户ID
     * @param Integral    提现多少钱
     * @param requestCode
     */
    public void submitWithdrawal(String UserId, String Integral, int requestCode) {
        // The amount is passed as a String under "Integral". This path has no trailing "?", unlike
        // most of the others.
        post(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "提现状态展示----------->" + data);

            }
        }, "/api/Auditinterface/UserCashaudit", requestCode, "UserId", UserId, "Integral", Integral);
    }


    /**
     * 修改个人资料
     *
     * @param UserId
     * @param NickName
     * @param Birthday
     * @param Age
     * @param City
     * @param Signature
     * @param requestCode
     */
    public void updateUserInfo(String UserId, String NickName, String Birthday, String Age, String City, String Signature, int requestCode) {
        // All six profile fields, Age included, are sent as strings in the order shown, and no
        // result is mapped.
        post(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "修改个人资料状态展示----------->" + data);
            }
        }, "/api/Userinterface/UpdataUserInfo?", requestCode, "UserId", UserId, "NickName", NickName, "Birthday",
                Birthday, "Age", Age, "City", City, "Signature", Signature);
    }

    /**
     * @param UserId
     * @param requestCode
     */
    public void getInviteCode(String UserId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取我的邀请码状态展示----------->" + data);

                // Reads the "data" array as InviteBean, the same structure as the invite ranking.
                response.data = data.getArray("data").toObject(InviteBean.class);

            }
        }, "/api/Financial/GetMyInviteReward?", requestCode, "UserId", UserId);
    }

    /**
     * 获取我的邀请码链接
     *
     * @param UserId
     */
    public void getInviteLink(String UserId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取我的邀请链接----------->" + data);
                // The "data" array holds the link as its one entry.
                response.data = data.getArray("data").getString(0);
            }
        }, "/api/Userinterface/InvitationShare?", requestCode, "UserId", UserId);
    }

    /**
     * 修改头像
     *
     * @param UserId
     * @param App_Icon
     * @param requestCode
     */
    public void updateHeaderImage(String UserId, String App_Icon, int requestCode) {
        // The icon value is sent under "HeadPortrait" to a path without a trailing "?", and the
        // handler only logs.
        post(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "修改头像状态展示----------->" + data);
            }

        }, "/api/Userinterface/UploadHeaderImg", requestCode, "UserId", UserId, "HeadPortrait", App_Icon);
    }


    /**
     * 关注签到
     * 获取关注，粉丝数量
     *
     * @param requestCode
     */
    public void getFansCount(String UserId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取关注粉丝数量态展示----------->" + data);
                // One call returns follow, fan and sign-in data as a single "data" object mapped
                // to UserInfoBean. The chat permission, auth status and withdrawable amount calls
                // also map to UserInfoBean.
                response.data = data.getObject("data").toObject(UserInfoBean.class);

            }

        }, "/api/Userinterface/GetFansFollowSignin?", requestCode, "UserId", UserId);
    }

    /**
     * 添加相册
     *
     * @param ImageUrl    相片地址
     * @param UserId
     * @param requestCode
     */
    public void addAlbumPhoto(String UserId, String ImageUrl, int requestCode) {

        // Arguments are taken as UserId then ImageUrl, and both go out as post pairs.
        post(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "添加相册状态展示----------->" + data);
            }

        }, "/api/Userinterface/AddMyPhoto?", requestCode, "UserId", UserId, "ImageUrl", ImageUrl);
    }

    /**
     * 照片设置免费  或者付费
     */
    public void setPhotoChargeStatus(String photoId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                // Only photoId is sent, with no free or paid value in the request; the handler
                // only logs.
                Logger.log("BaseRequest", "照片设置免费  或者付费----------->" + data);

            }

        }, "/api/Userinterface/UpdatePhotoChargeStatu?", requestCode, "photoId", photoId);
    }

    /**
     * 视频设置免费  或者付费
     */
    public void setVideoChargeStatus(String videoId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                // Like setPhotoChargeStatus, only the id is sent, here under lowercase "videoId".
                Logger.log("BaseRequest", "视频设置免费  或者付费----------->" + data);

            }

        }, "/api/Userinterface/UpdateVideoChargeStatu?", requestCode, "videoId", videoId);
    }

    /**
     * 添加视频
     *
     * @param VideoUrl    视频地址
     * @param UserId
     * @param requestCode
     */
    public void addVideo(String UserId, String VideoUrl, int requestCode) {
        // Arguments are taken as UserId then VideoUrl, matching the key order sent.
        post(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "添加视频状态展示----------->" + data);
            }

        }, "/api/Userinterface/AddMyVideo?", requestCode, "UserId", UserId, "VideoUrl", VideoUrl);
    }

    /**
     * 设置语音视频的权限
     *
     * @param UserId
     * @param requestCode
     */
    public void setChatPermission(final int type, @org.jetbrains.annotations.Nullable String UserId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                // type is declared final because this anonymous handler reads it in the log text.
                // The same value is also sent as the "type" pair. UserId is marked nullable and is
                // passed on as given.
                Logger.log("BaseRequest", "设置语音视频的权限状态展示-------" + type + "---->" + data);

                // The server answers the update with a "data" object, mapped to UserInfoBean.
                response.data = data.getObject("data").toObject(UserInfoBean.class);
            }

        }, "/api/Userinterface/UpdateChatJurisdiction?", requestCode, "UserId", UserId, "type", type);
    }

    /**
     * 查看用户认证状态
     *
     * @param UserId
     * @param requestCode
     */
    public void getUserAuthStatus(String UserId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "查看用户认证状态状态展示----------->" + data);

                // The auth status arrives as a "data" object mapped to UserInfoBean.
                response.data = data.getObject("data").toObject(UserInfoBean.class);
            }

        }, "/api/Auditinterface/GetUser?", requestCode, "UserId", UserId);
    }

    /**
     * 获取可提现金额
     *
     * @param UserId
     * @param requestCode
     */
    public void getWithdrawableAmount(String UserId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取可提现金额状态展示----------->" + data);

                // The withdrawable amount also comes back as a "data" object mapped to
                // UserInfoBean, so the caller reads it from that bean.
                response.data = data.getObject("data").toObject(UserInfoBean.class);
            }

        }, "/api/Auditinterface/GetWithdrawal?", requestCode, "UserId", UserId);
    }

    /**
     * 获取系统消息
     *
     * @param userId
     * @param requestCode
     */
    public void getSystemMessageStatus(String userId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取系统消息状态展示----------->" + data);
                // Maps the "data" object to SystemBean; getSystemMessageList maps its rows to the
                // same bean.
                response.data = data.getObject("data").toObject(SystemBean.class);
            }
        }, "/api/Userinterface/GetUserSysMsg?", requestCode, "userId", userId);
    }

    /**
     * 查看是否有未读的系统消息
     *
     * @param userId
     * @param requestCode
     */
    public void hasUnreadSystemMessage(String userId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "查看是否有未读的系统消息----------->" + data);

                // No bean here: response.data becomes the string form of the "data" object, so the
                // caller has to inspect that text itself.
                response.data = data.getObject("data").toString();
            }
        }, "/api/Userinterface/GetNoReadSysMsg?", requestCode, "userId", userId);
    }

    /**
     * 获取系统消息列表
     *
     * @param userId
     * @param page
     * @param requestCode
     */
    public void getSystemMessageList(String userId, final int page, int requestCode) {
        get(new BaseRequest.HeaderResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "获取系统消息列表状态展示----------->" + data);
                // Paged like the other lists, with "listData" rows as SystemBean.
                response.data = data.getArray("listData").toObject(SystemBean.class);
            }

            @Override
            public void onHeaders(Response response, Headers headers) {
                // Echoes the caller's page; the server receives page + 1.
                response.page = page;
            }
        }, "/api/Userinterface/GetUserSysMsgList?", requestCode, "userId", userId, "page", page + 1);
    }

    /**
     * @param free
     * @param userId
     * @param price
     * @param requestCode
     */
    public void getPayUrl(String free, String userId, String price, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "充值获取订单信息状态展示----------->" + data);
                // response.data is the plain string under "data". Argument names differ from the
                // keys: free is sent as "type" and price as "money".
                response.data = data.getString("data");

            }
        }, "/api/Financial/GetPayUrl?", requestCode, "userId", userId,
                "type", free, "money", price);
    }

    /**
     * 签到的
     *
     * @param UserId
     * @param requestCode
     */
    public void signIn(String UserId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                Logger.log("BaseRequest", "充值获取订单信息状态展示----------->" + data);
                // The sign-in result maps to SignBean. The log text matches getPayUrl's, so in
                // logs the two can be told apart only by payload.
                response.data = data.getObject("data").toObject(SignBean.class);

            }
        }, "/api/Userinterface/Signin?", requestCode, "UserId", UserId);
    }

    /**
     * 定时打卡
     *
     * @param UserId
     * @param requestCode
     */
    public void punchClock(String UserId, int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                // The handler only logs and maps nothing into response.data.
                Logger.log("BaseRequest", "定时打卡----------->" + data);

            }
        }, "/api/Userinterface/PunchTheClock?", requestCode, "UserId", UserId);
    }

    /**
     * 获取用户帮助
     *
     * @param requestCode
     */
    public void getUserHelpUrl(int requestCode) {
        get(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                // Guarded like getWallet: the "data" string is read only on success, so a failed
                // call leaves response.data unset.
                if (response.success) {
                    Logger.log("BaseRequest", "获取用户帮助----------->" + data);
                    response.data = data.getString("data");
                }
            }
        }, "/api/Userinterface/GetUserHelpUrl?", requestCode);
    }

    /**
     * 上传图片: each file goes as a multipart part named field. On success response.data is a
     * HeaderBean: savePath is what the other requests send back to the server.
     */
    public void uploadImages(List<String> paths, String field, int requestCode) {
        // Builds the same flat alternating key/value run the other calls pass inline, with a File
        // in each value slot.
        List<Object> parts = new ArrayList<>();
        // Example: paths ["a.jpg", "b.jpg"] with field "img" give ["img", File(a.jpg), "img",
        // File(b.jpg)]. An empty list gives an empty array, so post is called with no parts.
        for (String path : paths) {
            parts.add(field);
            // java.io.File only wraps the path string, so nothing here checks that the file
            // exists.
            parts.add(new File(path));
        }
        // This path sits under "/File" rather than "/api" like every other path here.
        post(new BaseRequest.ResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                // Parsing is skipped on failure, leaving response.data unset.
                if (response.success) {
                    response.data = data.getObject("data").toObject(HeaderBean.class);
                }
            }
        }, "/File/UploaderImg", requestCode, parts.toArray());
    }
}
