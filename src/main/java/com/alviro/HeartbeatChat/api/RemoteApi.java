/*
 * Wraps the app's server endpoints. Each method sends one get or post with a path, the caller's
 * what code and alternating key/value pairs, plus an anonymous handler that turns the JSON reply
 * into response.data. Most handlers act only when response.success is set. They parse either the
 * listData array into a bean list or the data object into a bean or a string, and they log the raw
 * result under the BaseRequest tag. The handlers share no state beyond the Response they fill.
 */
package com.alviro.HeartbeatChat.api;

import android.os.Handler;

import com.alviro.HeartbeatChat.bean.BannerBean;
import com.alviro.HeartbeatChat.bean.BlackListBean;
import io.rong.callkit.util.ChatGiftBean;
import com.alviro.HeartbeatChat.bean.ChatPayBean;
import com.alviro.HeartbeatChat.bean.HomeListBaseBean;
import com.alviro.HeartbeatChat.bean.PodCastGiftBean;
import com.alviro.HeartbeatChat.bean.PodCastVideoListBean;
import com.alviro.HeartbeatChat.bean.PodDetailsListBean;
import com.alviro.HeartbeatChat.bean.UserInfoBean;
import com.alnelin.common.utils.Logger;
import com.alnelin.common.utils.Response;
import com.alnelin.collect.JSONObject2;

import okhttp3.Request;

/**
 * Server-side API requests.
 */

public class RemoteApi extends ApiRequest {
    /**
     * The host Handler is handed to ApiRequest unchanged; this class stores nothing of its own.
     */
    public RemoteApi(Handler host) {
        super(host);
    }

    /**
     * Loads one page of the home list. The server receives page + 1, so page 0 requests page=1. In
     * every call below, a failed response leaves data untouched unless noted.
     */
    public void getDisplayUserList(final int type, final int page, final String UserId, int what) {
        get(new RequestHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                // The parsed list replaces data wholesale with one page. Callers that page must
                // merge pages themselves, matching them by response.page.
                if(response.success) {
                    Logger.debug("BaseRequest", "\u83b7\u53d6\u9996\u9875\u7684\u5217\u8868\u5c55\u793a\u72b6\u6001\u5c55\u793a ----------->" +  result);
                    // On success data becomes a list of HomeListBaseBean parsed from listData.
                    response.data = result.getArray("listData").toList(HomeListBaseBean.class);
                }
            }

            @Override
            public void onRequest(Response response, Request request) {
                // Stamps the zero-based page the caller asked for, not the page+1 sent to the
                // server. For example, page 0 gives response.page 0 while the query carries
                // page=1.
                response.page = page;
            }
        }, "/api/Userinterface/Displayuser?", what, "page", page+1,"type", type,"UserId", UserId);
    }

    /**
     * Posts the UserId/VisitorId pair. On success data holds the UserInfoBean parsed from data.
     */
    public void addVisitorRecord(String UserId, String VisitorId, int what) {
        post(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", "\u83b7\u53d6\u5973\u4e3b\u64ad\u7684\u57fa\u672c\u4fe1\u606f\u72b6\u6001\u5c55\u793a ----------->" +  result);
                    // Expects data to be a JSON object. The resulting UserInfoBean is what the
                    // caller reads back from response.data.
                    response.data = result.getObject("data").toObject(UserInfoBean.class);
                }
            }
        }, "/api/Userinterface/AddtoVisitorsrecord?",what,"UserId", UserId,"VisitorId", VisitorId);
    }

    /**
     * On success data becomes a PodCastGiftBean list from listData.
     */
    public void getReceivedGifts(final String UserId, int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", "\u83b7\u53d6\u5973\u4e3b\u64ad\u7684\u793c\u7269\u5217\u8868\u72b6\u6001\u5c55\u793a ----------->" +  result);
                    response.data = result.getArray("listData").toList(PodCastGiftBean.class);
                }
            }
        }, "/api/Userinterface/ReceivedGift?",what,"UserId", UserId);
    }

    /**
     * On success, data becomes a PodDetailsListBean list from listData, the same bean type that
     * getVideoList produces.
     */
    public void unlockPersonalAlbums(final String UserId, final String girlId, int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", "\u83b7\u53d6\u5973\u4e3b\u64ad\u7684\u76f8\u518c\u72b6\u6001\u5c55\u793a ----------->" +  result);
                    response.data = result.getArray("listData").toList(PodDetailsListBean.class);
                }
            }
        }, "/api/Userinterface/Unlockpersonalalbums?",what,"UserId", UserId,"girlId",girlId);
    }

    /**
     * Mirrors unlockPersonalAlbums against the Getvideo path. Both send UserId and girlId and fill
     * data with PodDetailsListBean items on success.
     */
    public void getVideoList(final String UserId, final String girlId, int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", "\u83b7\u53d6\u5973\u4e3b\u64ad\u7684\u89c6\u9891\u5217\u8868\u72b6\u6001\u5c55\u793a ----------->" +  result);
                    response.data = result.getArray("listData").toList(PodDetailsListBean.class);
                }
            }
        }, "/api/Userinterface/Getvideo?",what,"UserId", UserId,"girlId",girlId);
    }

    /**
     * Posts the follow pair. On success, data is a PodCastVideoListBean list read from listData,
     * whereas unfollowAnchor sets nothing.
     */
    public void followAnchor(String UserId, String BeFocusOnUserId, int what) {
        post(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", " \u5173\u6ce8  \u5973\u4e3b\u64ad\u72b6\u6001\u5c55\u793a ----------->" +  result);
                    response.data = result.getArray("listData").toList(PodCastVideoListBean.class);
                }
            }
        }, "/api/Userinterface/Follow?",what,"UserId", UserId, "BeFocusOnUserId", BeFocusOnUserId);
    }

    /**
     * Success only logs and data stays unset, so the outcome is carried by success alone.
     */
    public void unfollowAnchor(String UserId, String BeFocusOnUserId, int what) {
        post(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", " \u53d6\u6d88\u5173\u6ce8 \u5973\u4e3b\u64ad\u72b6\u6001\u5c55\u793a ----------->" +  result);
                }
            }
        }, "/api/Userinterface/Removeconcerns?",what,"UserId", UserId,"BeFocusOnUserId", BeFocusOnUserId);
    }

    /**
     * The keys here are lower-case userId and shieldingUserId, while cancelBlacklist and
     * getBlacklistStatus send UserId and ShieldingUserId. On success this handler only logs, and
     * data stays unset.
     */
    public void blockUser(String userId, String shieldingUserId, int what) {
        post(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", " \u7528\u6237\u62c9\u9ed1\u72b6\u6001\u5c55\u793a ----------->" +  result);
                }
            }
        }, "/api/Userinterface/UserBlacklist?",what,"userId", userId,"shieldingUserId", shieldingUserId);
    }



    /**
     * Sends no parameters besides the path. On success data becomes a ChatGiftBean list.
     */
    public void getChatGiftList(int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", " \u83b7\u53d6\u793c\u7269\u5217\u8868\u72b6\u6001\u5c55\u793a ----------->" +  result);
                    response.data = result.getArray("listData").toList(ChatGiftBean.class);
                }
            }
        }, "/api/Financial/GetGiftList?",what);
    }

    /**
     * giftNum is sent as a String. On success data is the Gold value from data, kept as a string
     * rather than a number.
     */
    public void giveGift(String UserId, String benefitId, String giftId, String giftNum, int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", " \u8d60\u9001\u793c\u54c1\u72b6\u6001\u5c55\u793a ----------->" + result);
                    // Only the Gold field of data is read; every other field of the reply is
                    // dropped.
                    response.data = result.getObject("data").getString("Gold");
                }
            }
        }, "/api/Financial/GiveGift?",what,"UserId", UserId,
                "benefitId", benefitId,"giftId", giftId,"giftNum",giftNum);
    }

    /**
     * Unlike getDisplayUserList, page is sent as given with no +1, and response.page is not set.
     * On success, data holds HomeListBaseBean items from listData.
     */
    public void searchUsers(final String UserId, final String NickName, final int page, int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", " \u83b7\u53d6\u641c\u7d22\u9875\u9762\u7684\u6570\u636e\u72b6\u6001\u5c55\u793a ----------->" + result);
                    response.data = result.getArray("listData").toList(HomeListBaseBean.class);
                }
            }
        }, "/api/Userinterface/Finduser?",what,"UserId", UserId,
                "page",page,"NickName",NickName);
    }

    /**
     * The handler only logs, on success and on failure alike; data is never set. Id is sent under
     * the key UserId.
     */
    public void unlockPhoto(String Id, String photoId, final int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                Logger.debug("BaseRequest", " \u89e3\u9501\u7167\u7247\u72b6\u6001\u5c55\u793a ----------->" + result);
            }
        }, "/api/Financial/PhotoPay?",what,"UserId", Id, "photoId",photoId);
    }

    /**
     * On success data holds the BlackListBean parsed from data.
     */
    public void cancelBlacklist(String userId, String shieldingUserId, int what) {
        post(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", " \u53d6\u6d88\u7528\u6237\u62c9\u9ed1\u72b6\u6001\u5c55\u793a ----------->" +  result);
                    response.data = result.getObject("data").toObject(BlackListBean.class);
                }
            }
        }, "/api/Userinterface/Cancelblackout?",what,"UserId", userId,"ShieldingUserId", shieldingUserId);
    }

    /**
     * Success only logs and data stays unset. Id is sent under UserId and videoIdId under VideoId.
     */
    public void unlockVideo(String Id, String videoIdId, final int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", " \u89e3\u9501\u89c6\u9891\u72b6\u6001\u5c55\u793a ----------->" + result);
                }
            }
        }, "/api/Financial/VideoPay?",what,"UserId", Id, "VideoId",videoIdId);
    }

    /**
     * Parameters arrive in shieldingUserId, UserId order but are sent as UserId, then
     * ShieldingUserId. On success, data is a BlackListBean from data, the same type
     * cancelBlacklist returns.
     */
    public void getBlacklistStatus(final String shieldingUserId, final String UserId, final int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", "\u83b7\u53d6\u7528\u6237\u7684\u9ed1\u540d\u5355\u4fe1\u606f\u72b6\u6001\u5c55\u793a ----------->" + result);
                    response.data = result.getObject("data").toObject(BlackListBean.class);
                }
            }
        }, "/api/Userinterface/GetblacklistStatus?",what,"UserId", UserId, "ShieldingUserId",shieldingUserId);
    }

    /**
     * The handler never checks success. It logs and reads data on every reply, so callers must
     * test response.success themselves before trusting response.data.
     */
    public void startVideoCall(final String UserId, String benefitId, final int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                Logger.debug("BaseRequest", "\u53d1\u8d77\u89c6\u9891\u901a\u8bdd\u72b6\u6001\u5c55\u793a ----------->" +  result);
                // data holds the JSON text of data rather than a parsed bean.
                response.data = result.getValue("data").getRaw();
            }
        }, "/api/Financial/VideoCallPay?",what,"userId", benefitId, "benefitId",UserId);
    }

    /**
     * On success data becomes a ChatPayBean from data. startVideoCall only hands back the raw data
     * text.
     */
    public void payVideoCall(final String UserId, String benefitId, final int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", "\u53d1\u8d77\u89c6\u9891\u901a\u8bdd\u72b6\u6001\u5c55\u793a ----------->" + result);
                    response.data = result.getObject("data").toObject(ChatPayBean.class);
                }
            }
        }, "/api/Financial/VideoCallPayCharging?",what,"userId", UserId, "benefitId",benefitId);
    }

    /**
     * Same shape as startVideoCall against the VoicePay path. Data is set from the raw data text
     * whether or not success is set, so callers must check response.success themselves.
     */
    public void startVoiceCall(final String UserId, String benefitId, final int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {

                }
                Logger.debug("BaseRequest", "\u53d1\u8d77\u8bed\u97f3\u901a\u8bdd\u72b6\u6001\u5c55\u793a ----------->" +  result);
                response.data = result.getValue("data").getRaw();
            }
        }, "/api/Financial/VoicePay?",what,"userId", benefitId, "benefitId",UserId);
    }


    /**
     * Same shape as payVideoCall against VoicePayCharging; success yields a ChatPayBean in data.
     */
    public void payVoiceCall(final String UserId, String benefitId, final int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", "\u8bed\u97f3\u901a\u8bdd\u4ed8\u8d39\u72b6\u6001\u5c55\u793a ----------->" + result);
                    response.data = result.getObject("data").toObject(ChatPayBean.class);
                }
            }
        }, "/api/Financial/VoicePayCharging?",what,"userId", UserId, "benefitId",benefitId);
    }

    /**
     * No parameters. On success data becomes a BannerBean list from listData.
     */
    public void getBannerList( int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", "\u83b7\u53d6\u9996\u9875banner ----------->" +  result);
                    response.data = result.getArray("listData").toList(BannerBean.class);
                }
            }
        }, "/api/Userinterface/GetImgList?",what);
    }


    public void getUserRelationship( String userId, String benefitId, int what) {
        get(new ResponseHandler() {

            // Reached only for replies the request layer delivers; a failed reply leaves data as
            // it was.
            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", "\u53d1\u9001\u6d88\u606f\u65f6\u83b7\u53d6\u4e24\u8005\u5173\u7cfb ----------->" +  result);
                    // data is the status field from data, left as a string for the caller to
                    // interpret.
                    response.data = result.getObject("data").getString("status");
                }
            }
        }, "/api/Financial/GetUserRelationship?",what,"userId", benefitId, "benefitId",userId);
    }

    /**
     * Success only logs; whether a message may be sent is carried by success alone.
     */
    public void checkCanSendMessage( String userId, String benefitId, int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", "\u5224\u65ad\u662f\u5426\u80fd\u53d1\u9001\u6d88\u606f ----------->" + result);
                }
            }
        }, "/api/Financial/SendMessage?",what,"userId", userId, "benefitId",benefitId);
    }

    /**
     * On success data is the JSON text of data, not a single parsed field.
     */
    public void getCivilizedChatUrl( int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", "\u83b7\u53d6\u6587\u660e\u804a\u5929\u7684\u8def\u5f84 ----------->" +  result);
                    response.data = result.getValue("data").getRaw();
                }
            }
        }, "/api/Userinterface/GetCivilizedChatUrl?",what);
    }

    /**
     * Sends only userId. On success, data is the toString() of the data value, whereas
     * getCivilizedChatUrl uses getRaw(). Callers of each expect the form their own method
     * produces.
     */
    public void getAwardRulesUrl( String userId, int what) {
        get(new ResponseHandler() {

            @Override
            public void onResult(Response response, JSONObject2 result) throws Exception {
                if(response.success) {
                    Logger.debug("BaseRequest", "\u83b7\u53d6\u5956\u52b1\u89c4\u5219 ----------->" +  result);
                    response.data = result.getValue("data").toString();
                }
            }
        }, "/api/Userinterface/GetAwardRulesUrl?",what,"userId", userId);
    }
}
