/*
 * Shows a profile page for one user, identified by the id in the launch extras, and lets the
 * viewer follow or unfollow, chat, start video or voice calls and recharge from it. userId and
 * headerUrl are filled in onInitExtras, and onViewInitialized needs them to be set by then.
 * onViewInitialized builds two API helpers on the activity handler, binds the three list adapters
 * and sends the first requests. Every reply returns through handleResponseMessage, keyed by the
 * MSG_ constants. onResume reloads the video and photo lists and registers for hang-up events,
 * which onDestroy unregisters; chat and call replies connect RongIM before opening the chat or the
 * call screen.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.adapter.PodDetailsGiftListAdapter;
import com.alviro.HeartbeatChat.adapter.PodDetailsListAdapter;
import com.alviro.HeartbeatChat.api.RemoteApi;
import com.alviro.HeartbeatChat.api.UserApi;
import com.alviro.HeartbeatChat.bean.AddValueBean;
import com.alviro.HeartbeatChat.bean.PodCastGiftBean;
import com.alviro.HeartbeatChat.bean.PodDetailsListBean;
import com.alviro.HeartbeatChat.bean.UserInfoBean;
import com.alviro.HeartbeatChat.consts.ApiErrorHandler;
import com.alviro.HeartbeatChat.dialog.AddValueDialog;
import com.alviro.HeartbeatChat.showImage.ImageSearchAct;
import com.alviro.HeartbeatChat.showImage.VideoShowAct;
import com.alviro.HeartbeatChat.utils.StatusBarUtils2;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Logger;
import com.alnelin.common.utils.Response;
import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.loginandresgiter.bean.SimpleUser;

import io.rong.callkit.HangUpBean;
import io.rong.callkit.RongCallAction;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PodCastDetailsActivity extends BaseCommonActivity {
    /**
     * Bundle keys read in onInitExtras: the profile's user id and the header image URL shown
     * before the profile loads.
     */
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_HEADER = "extra_header";
    /**
     * Request codes passed with each API call and switched on in handleResponseMessage, so every
     * value must stay distinct.
     */
    private static final int MSG_USER_INFO = 1;
    private static final int MSG_ATTENTION_ON = 2;
    private static final int MSG_ATTENTION_OFF = 3;
    private static final int MSG_PHOTO_LIST = 4;
    private static final int MSG_VIDEO_LIST = 5;
    private static final int MSG_GIFT_LIST = 6;
    private static final int MSG_CHAT_PRIVATE = 7;
    private static final int MSG_VIDEO_CALL = 8;
    private static final int MSG_AUDIO_CALL = 9;
    private static final int MSG_RECHARGE_ORDER = 16;
    private static final int MSG_ADD_VALUE_LIST = 17;

    /**
     * Both helpers post replies to this activity's handler; the field names do not match the
     * classes, so the class decides which helper serves a call.
     */
    private RemoteApi detailsPresenter;
    private UserApi orderRequester;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_pod_cast_price)
    TextView tvPrice;
    @BindView(R.id.ll_she_video)
    LinearLayout llVideo;
    @BindView(R.id.tv_she_video)
    TextView tvSheVideo;
    @BindView(R.id.tv_she_photo)
    TextView tvShePhoto;
    @BindView(R.id.tv_user_name)
    TextView userName;
    @BindView(R.id.tv_user_id)
    TextView tvId;
    @BindView(R.id.tv_user_level)
    TextView userLevel;
    @BindView(R.id.tv_user_sign)
    TextView tvSign;
    @BindView(R.id.img_attention)
    ImageView imgAttention;
    @BindView(R.id.list_gift)
    RecyclerView listGift;
    @BindView(R.id.tv_user_certification)
    ImageView tvCertification;
    @BindView(R.id.list_photo)
    RecyclerView listPhoto;
    @BindView(R.id.list_video)
    RecyclerView listVideo;

    PodDetailsListAdapter videoAdapter;
    PodDetailsListAdapter photoAdapter;
    PodDetailsGiftListAdapter giftAdapter;

    /**
     * userId is the profile shown and myUserId is the viewer's token; most of the code tests
     * myUserId.equals(userId) to switch to own-profile mode.
     */
    String userId = "";
    String myUserId = "";
    String headerUrl = "";

    /**
     * Each list is replaced whole by a successful reply and is also what the album, video and gift
     * clicks pass on to the next screen.
     */
    List<PodDetailsListBean> videoList = new ArrayList<>();
    List<PodDetailsListBean> photoList = new ArrayList<>();
    List<PodCastGiftBean> giftList = new ArrayList<>();
    UserInfoBean userInfo;
    SimpleUser currentUser;
    @BindView(R.id.ll_photo_album)
    LinearLayout llPhotoAlbum;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom_more;

    /**
     * Stays null until the MSG_ADD_VALUE_LIST reply succeeds; showAddValueDialog checks for that.
     */
    List<AddValueBean> addValueList;

    @Override
    protected int getContentView() {
        return R.layout.activity_pod_cast_details;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

    }


    @Override
    protected void onViewInitialized() {
        // Created with getHandler() so that replies arrive as messages in handleResponseMessage.
        detailsPresenter = new RemoteApi(getHandler());
        orderRequester = new UserApi(getHandler());

        // Adapters start with null data and are filled by the list replies; the video and photo
        // adapters differ only in the third argument, 1 versus 2.
        videoAdapter = new PodDetailsListAdapter(null, mActivity, 1);
        photoAdapter = new PodDetailsListAdapter(null, mActivity, 2);
        listPhoto.setAdapter(photoAdapter);
        listVideo.setAdapter(videoAdapter);
        giftAdapter = new PodDetailsGiftListAdapter(null, mActivity);
        listGift.setAdapter(giftAdapter);

        currentUser = (SimpleUser) UserManager.getInstance().getCurrentUser();
        myUserId = TokenManager.getInstance().getToken();

        // Shows the header URL from the extras at once; bindUserInfo later replaces it with the
        // fetched portrait.
        ImageLoader2.getInstance().displayImage(imgBg, headerUrl);

        // Default visibility is set from the viewer's own sex field: 0 hides the video section and
        // the certification badge. The own-profile block below can reverse this.
        llVideo.setVisibility(currentUser.getSex() == 0 ? View.GONE : View.VISIBLE);
        tvCertification.setVisibility(currentUser.getSex() == 0 ? View.GONE : View.VISIBLE);

        requestData();
        setupItemListeners();

        if (currentUser.getToken().equals(userId)) {
            ll_bottom_more.setVisibility(View.GONE);
            imgAttention.setVisibility(View.GONE);
            if (currentUser.getSex() == 0) {
                llVideo.setVisibility(View.VISIBLE);
                tvCertification.setVisibility(View.VISIBLE);
                tvShePhoto.setText(getString(R.string.mine_phone));
                tvSheVideo.setText(getString(R.string.mine_video));
            } else {
                llVideo.setVisibility(View.GONE);
                tvCertification.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On the own profile, tapping an item opens SinglePhotoAct (type 2 for video, 1 for photo).
     * Otherwise a viewer opens with request code 1000: the video viewer gets only the tapped bean,
     * while the photo viewer gets the whole adapter list plus the position.
     */
    private void setupItemListeners() {
        videoAdapter.setOnItemClickedListener(new RecyclerListAdapter.OnItemClickedListener() {
            @Override
            public void onClicked(int position, Object item) {
                openDetail(position, (PodDetailsListBean) item);
            }

            public void openDetail(final int position, final PodDetailsListBean bean) {
                if (myUserId.equals(userId)) {
                    launchActivity(SinglePhotoAct.class, "EXTRA_TYPE", 2);
                } else {
                    launchActivityForResult(VideoShowAct.class, 1000, "extra_data", bean, "extra_position", position);
                }
            }
        });

        photoAdapter.setOnItemClickedListener(new RecyclerListAdapter.OnItemClickedListener() {
            @Override
            public void onClicked(int position, Object item) {
                openDetail(position, (PodDetailsListBean) item);
            }

            public void openDetail(final int position, final PodDetailsListBean bean) {
                if (myUserId.equals(userId)) {
                    launchActivity(SinglePhotoAct.class, "EXTRA_TYPE", 1);
                } else {
                    launchActivityForResult(ImageSearchAct.class, 1000, "extra_data", photoAdapter.getDatas(), "extra_position", position);
                }
            }
        });
    }

    @Override
    protected void onInitExtras(@NonNull Bundle bundle) {
        super.onInitExtras(bundle);
        userId = bundle.getString(EXTRA_ID);
        headerUrl = bundle.getString(EXTRA_HEADER);
    }

    /**
     * On the own profile the info comes from UserApi; otherwise addVisitorRecord is tagged
     * MSG_USER_INFO, so its reply is also handled as a UserInfoBean. Gifts and the recharge list
     * are always requested here, while the video and photo lists wait for onResume.
     */
    private void requestData() {
        if (myUserId.equals(userId)) {
            orderRequester.getUserInfo(userId, MSG_USER_INFO);
        } else {
            detailsPresenter.addVisitorRecord(userId, myUserId, MSG_USER_INFO);
        }

        detailsPresenter.getReceivedGifts(userId, MSG_GIFT_LIST);
        orderRequester.getRechargeList(myUserId, MSG_ADD_VALUE_LIST);
    }

    @Override
    protected void handleResponseMessage(Message message, Response response) {
        super.handleResponseMessage(message, response);
        switch (message.what) {
            case MSG_USER_INFO:
                if (response.success) {
                    userInfo = (UserInfoBean) response.data;
                    bindUserInfo(userInfo);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            // Updating userInfo's status as well as the icon makes the next follow-button tap
            // choose unfollow, and the reverse for MSG_ATTENTION_OFF.
            case MSG_ATTENTION_ON:
                if (response.success) {
                    imgAttention.setImageResource(R.drawable.img_attention);
                    userInfo.setStatus(true);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_ATTENTION_OFF:
                if (response.success) {
                    imgAttention.setImageResource(R.drawable.img_attention_not);
                    userInfo.setStatus(false);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_PHOTO_LIST:
                if (response.success) {
                    photoList = (List<PodDetailsListBean>) response.data;
                    photoAdapter.setData(photoList);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_VIDEO_LIST:
                if (response.success) {
                    videoList = (List<PodDetailsListBean>) response.data;
                    videoAdapter.setData(videoList);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_GIFT_LIST:
                if (response.success) {
                    giftList = (List<PodCastGiftBean>) response.data;
                    giftAdapter.setData(giftList);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            // The reply's data must be the string "true" to open the chat; any other string shows
            // a fixed toast. The chat opens right after connectRongIm is called, and only once
            // userInfo has loaded.
            case MSG_CHAT_PRIVATE:
                if (response.success) {
                    String result = (String) response.data;
                    if (result.equals("true")) {
                        connectRongIm();
                        if (RongIM.getInstance() != null) {
                            if (userInfo != null) {
                                RongIM.getInstance().startPrivateChat(this, userInfo.getId(), userInfo.getNickName());
                            }
                        }
                    } else {
                        showToast("你们存在黑名单关系，发起聊天失败");
                    }
                } else {
                    showToast(response.message);
                }

                break;
            // result is read before the success check. On success the video action is launched for
            // userId; on failure, data containing "002" opens the recharge dialog, and anything
            // else shows the message.
            case MSG_VIDEO_CALL:
                String result = (String) response.data;
                if (response.success) {
                    connectRongIm();
                    if (RongIM.getInstance() != null) {
                        startCall(userId, "io.rong.intent.action.voip.SINGLEVIDEO");
                    }
                } else {
                    if (result != null && result.contains("002")) {
                        //金额不足
                        showAddValueDialog();
                    } else {
                        showToast(response.message);
                    }

                }
                break;
            // Same flow as the video case with the audio action; result is the variable declared
            // in the previous case, since all switch cases share one scope.
            case MSG_AUDIO_CALL:
                result = (String) response.data;
                if (response.success) {
                    connectRongIm();
                    if (RongIM.getInstance() != null) {
                        startCall(userId, "io.rong.intent.action.voip.SINGLEAUDIO");
                    }
                } else {
                    if (result != null && result.contains("002")) {
                        //金额不足
                        showAddValueDialog();
                    } else {
                        showToast(response.message);
                    }


                }
                break;
            // Success with non-null, non-empty data treats the data's string form as the payment
            // page URL for ChargeWebAct; null or empty data shows order_number_error.
            case MSG_RECHARGE_ORDER:
                if (response.success) {
                    if (response.data != null && !response.data.equals("")) {
                        Intent intent = new Intent(mActivity, ChargeWebAct.class);
                        intent.putExtra("extra_url", response.data.toString());
                        startActivity(intent);
                    } else {
                        showToast(getString(R.string.order_number_error));
                    }

                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            // Only stored; the list is read when a failed call opens the recharge dialog.
            case MSG_ADD_VALUE_LIST:
                if (response.success) {
                    addValueList = (List<AddValueBean>) response.data;
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
        }
    }


    /**
     * Fills the header from the fetched profile. Sex 1 hides the price, video section and badge;
     * the price text is still set, formatted with the video fee first and then the voice charge.
     */
    private void bindUserInfo(UserInfoBean user) {
        ImageLoader2.getInstance().displayImage(imgBg, user.getHeadPortrait());
        if (user.getSex() == 1) {
            tvPrice.setVisibility(View.GONE);
            llVideo.setVisibility(View.GONE);
            tvCertification.setVisibility(View.GONE);
        }
        tvPrice.setText(getString(R.string.pod_cast_price, user.getVideoCallFee(), user.getVoiceCallCharge()));
        userName.setText(user.getNickName());

        if (user.getSex() != 1) {
            if (user.isStatus()) {
                tvCertification.setVisibility(View.VISIBLE);
            }
        }
        // The id line shows the invitation code when code is null, and code otherwise. An age that
        // is null or the literal "null" becomes "18", so code null, invitation code "A1" and age
        // "null" formats with "A1" and "18".
        if (user.getCode() == null) {
            tvId.setText(getString(R.string.pod_cast_id_age, user.getInvitationCode(), ((user.getAge() == null || user.getAge().equals("null")) ? "18" : user.getAge())));
        } else {
            tvId.setText(getString(R.string.pod_cast_id_age, user.getCode(), ((user.getAge() == null || user.getAge().equals("null")) ? "18" : user.getAge())));
        }
        // A signature that is null or the literal "null" is replaced by a fixed default text.
        tvSign.setText(user.getSignature() == null || user.getSignature().equals("null") ? "快来加入密聊吧！" : user.getSignature());
        imgAttention.setImageResource(user.isStatus() ? R.drawable.img_attention : R.drawable.img_attention_not);

        // Album title: the own profile uses mine_phone, sex 1 uses his_photo, and anything else
        // uses she_photo_album.
        if (userId.equals(myUserId)) {
            tvShePhoto.setText(getString(R.string.mine_phone));
        } else {
            if (user.getSex() == 1) {
                tvShePhoto.setText(getString(R.string.his_photo));
            } else {
                tvShePhoto.setText(getString(R.string.she_photo_album));
            }
        }
    }

    /**
     * Left empty: nothing is restored; the data is fetched again through the requests in
     * onViewInitialized and onResume.
     */
    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    /**
     * The call and chat buttons only send a request; what happens next depends on the server reply
     * handled in handleResponseMessage.
     */
    @OnClick({R.id.img_back, R.id.img_attention, R.id.img_message, R.id.img_video, R.id.img_voice,
            R.id.ll_photo_album, R.id.ll_she_video, R.id.rl_she_gift})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Ignored until userInfo has loaded. Unfollowing asks for confirmation first, while
            // following is sent at once; both read the token again rather than using myUserId.
            case R.id.img_attention:
                final String myId = TokenManager.getInstance().getToken();
                if (userInfo != null) {
                    if (userInfo.isStatus()) {
                        showConfirmDialog(getString(R.string.hint), getString(R.string.are_you_sure_unattention), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                detailsPresenter.unfollowAnchor(myId, userId, MSG_ATTENTION_OFF);
                            }
                        }).show();
                    } else {
                        detailsPresenter.followAnchor(myId, userId, MSG_ATTENTION_ON);
                    }
                }
                break;
            case R.id.img_message:
                //发起聊天
                detailsPresenter.getUserRelationship(userId, myUserId, MSG_CHAT_PRIVATE);
                break;
            case R.id.img_video:
                //视频通话
                detailsPresenter.startVideoCall(userId, myUserId, MSG_VIDEO_CALL);
                break;
            case R.id.img_voice:
                //语音通话
                detailsPresenter.startVoiceCall(userId, myUserId, MSG_AUDIO_CALL);
                break;
            // Type numbers are swapped between the two screens. SinglePhotoAct uses 1 for photos
            // and 2 for videos, while PodCastVideoListAct uses 2 for photos and 1 for videos, as
            // the video case below mirrors.
            case R.id.ll_photo_album:
                if (myUserId.equals(userId)) {
                    launchActivity(SinglePhotoAct.class, "EXTRA_TYPE", 1);
                } else {
                    launchActivity(PodCastVideoListAct.class, "EXTRA_TYPE", 2, "EXTRA_DATA", photoList, "EXTRA_ID", userId);
                }
                break;
            case R.id.ll_she_video:
                if (myUserId.equals(userId)) {
                    launchActivity(SinglePhotoAct.class, "EXTRA_TYPE", 2);
                } else {
                    launchActivity(PodCastVideoListAct.class, "EXTRA_TYPE", 1, "EXTRA_DATA", videoList, "EXTRA_ID", userId);
                }
                break;
            // The gift list is passed under the key "extra_id".
            case R.id.rl_she_gift:
                launchActivity(PodCastGiftListAct.class, "extra_id", giftList);
                break;

        }
    }

    /**
     * Connects with the current user's uid. A wrong token logs out and opens login; success
     * registers the id returned by the callback with the user's name and avatar and turns on
     * attached user info and the message icons; errors are only logged.
     */
    private void connectRongIm() {
        RongIM.connect(currentUser.getUid(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                showToast("获取Token错误，请重新登录");
                RongIM.getInstance().logout();
                launchLoginActivity(null, true, false);
            }

            @Override
            public void onSuccess(Object o) {
                String userId = (String) o;
                setupUserInfo(userId);
            }

            public void setupUserInfo(String userId) {
                Uri uri = Uri.parse(currentUser.getHeadaddress());
                RongIM.getInstance().setCurrentUserInfo(
                        new UserInfo(userId, currentUser.getUserName(), uri));
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
                RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.log("connectRongIM-----------ErrorCode", errorCode);
            }
        });
    }

    /**
     * Left empty; the transparent status bar is set in onCreate through StatusBarUtils2.
     */
    @Override
    public void applyTranslationStatusBarAndNavigationBar(boolean translucentStatusBar, boolean translucentNavigationBar, int statusBarColor, int navigationBarColor, boolean statusBarColorTransitionEnable, boolean navigationBarColorTransitionEnable) {

    }


    @Override
    protected void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTransparentStatusBar(this);
    }

    /**
     * Refuses while a session with active time above 0 exists, choosing the audio or video failure
     * text by that session's media type. It then needs a network that is both connected and
     * available.
     */
    private void startCall(String id, String action) {
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        if (session != null && session.getActiveTime() > 0) {
            showToast(session.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? getString(R.string.rc_voip_call_audio_start_fail) : getString(R.string.rc_voip_call_video_start_fail));

        } else {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.isAvailable()) {
                // The action string picks the call screen, and setPackage keeps the intent inside
                // this app. NEW_TASK is needed because the intent is started from the application
                // context.
                Intent intent = new Intent(action);
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
                intent.putExtra("targetId", id);
                // The viewer's sex field is sent as a string, such as "0".
                intent.putExtra("sex", String.valueOf(currentUser.getSex()));
                intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(getPackageName());
                getApplicationContext().startActivity(intent);

            } else {
                showToast(getString(R.string.rc_voip_call_network_error));
            }
        }
    }

    /**
     * Runs on the main thread. It warns only when getTiem() is not "0", the viewer's sex is not 0
     * and isOnReceive() is false, putting the remaining time into the text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUp(HangUpBean hangUpBean) {
        if (hangUpBean != null) {
            if (!hangUpBean.getTiem().equals("0")) {
                if (currentUser.getSex() != 0) {
                    if (!hangUpBean.isOnReceive()) {
                        showToast("您的通话时间已不足" + hangUpBean.getTiem() + "分钟，请尽快充值。");

                    }
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so registration is guarded to avoid
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Recreated here if missing, because the list requests below may run with no
        // detailsPresenter set.
        if (detailsPresenter == null) {
            detailsPresenter = new RemoteApi(getHandler());
        }
        // Reloaded on every resume, so changes made in the photo or video screens show up when the
        // user comes back.
        detailsPresenter.getVideoList(myUserId, userId, MSG_VIDEO_LIST);
        detailsPresenter.unlockPersonalAlbums(myUserId, userId, MSG_PHOTO_LIST);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so that no hang-up event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 显示充值透窗
     */
    private void showAddValueDialog() {
        // The dialog always uses the first two recharge entries. With goodsIndex 0 it sends entry
        // 0's money; any other value sends entry 1's. If the list has not arrived yet (or holds fewer
        // than two), no dialog is shown.
        if (addValueList != null && addValueList.size() > 1) {
            String recharge = addValueList.get(0).getGold();
            String addValueOne = addValueList.get(0).getMoney();
            String rechargeTwo = addValueList.get(1).getGold();
            String addValueTwo = addValueList.get(1).getMoney();
            // Each entry's gold and money values are passed as display pairs; only the money value
            // of the chosen entry is sent with the order.
            AddValueDialog dialog = AddValueDialog.newInstance(recharge, addValueOne, rechargeTwo, addValueTwo);
            // The chosen entry's money, the pay type and the token request a payment URL, and the
            // MSG_RECHARGE_ORDER reply opens it in ChargeWebAct.
            dialog.setPayListener(new AddValueDialog.PayListener() {
                @Override
                public boolean onPayRequested(int goodsIndex, int payType) {
                    //发送请求
                    orderRequester.getPayUrl(String.valueOf(payType), TokenManager.getInstance().getToken(), goodsIndex == 0 ? addValueOne : addValueTwo, MSG_RECHARGE_ORDER);
                    return false;
                }

                @Override
                public boolean onDismissRequested() {
                    return false;
                }
            });
            // The dialog is shown with the class name as its fragment tag.
            dialog.show(getSupportFragmentManager(), AddValueDialog.class.getName());
        }
    }
}
