/*
 * Runs a one-to-one chat screen with a target user: the target's id comes from the launch Uri and
 * the current user's id is taken from the stored token. The chat screen is extended with a
 * slide-up "more" panel (profile, follow, blacklist, clear history), a paged gift picker, voice
 * and video call starts and a two-option recharge panel. Server requests go through RemoteApi and
 * UserApi, each tagged with a request code. The replies come back through handleResponseMessage,
 * which updates the shared fields targetUserInfo, blacklisted, giftList, addValueList and
 * currentUser. EventBus events (gift selection, video call, hang-up) and a broadcast (voice call)
 * start further requests. A gift is charged on the server first and only then sent to the chat as
 * a GiftMessage.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.api.RemoteApi;
import com.alviro.HeartbeatChat.api.UserApi;
import com.alviro.HeartbeatChat.base.TitleActivity;
import com.alviro.HeartbeatChat.bean.AddValueBean;
import com.alviro.HeartbeatChat.bean.BlackListBean;
import io.rong.callkit.util.ChatGiftBean;
import io.rong.callkit.util.ChatGiftContainer;
import com.alviro.HeartbeatChat.bean.ConversationBean;
import com.alviro.HeartbeatChat.bean.GiftEvent;
import com.alviro.HeartbeatChat.bean.UserInfoBean;
import com.alviro.HeartbeatChat.consts.ApiErrorHandler;
import com.alviro.HeartbeatChat.plugin.GiftMessageProvider;
import com.alviro.HeartbeatChat.utils.Xcircleindicator;
import com.alnelin.common.animation.BottomPanel;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.DateUtils;
import com.alnelin.common.utils.Logger;
import com.alnelin.common.utils.Response;
import com.alnelin.loginandresgiter.bean.SimpleUser;

import io.rong.callkit.HangUpBean;
import io.rong.callkit.RongCallAction;
import io.rong.callkit.util.GiftMessage;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends TitleActivity implements View.OnClickListener {
    /**
     * On each broadcast of the action registered in onViewInitialized, asks the server to start a
     * voice call. The reply arrives as MSG_AUDIO_CALL. chatApi is assigned before the receiver is
     * registered, so it is already set when this runs.
     */
    private BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            chatApi.startVoiceCall(targetId, currentUserId, MSG_AUDIO_CALL);
        }
    };
    private TextView attentionButton;
    private TextView blacklistButton;
    private UserInfoBean targetUserInfo;
    /**
     * Read from the launch Uri in initViews. It is used as the Rong conversation id and as the
     * other party in every follow, blacklist, gift and call request.
     */
    String targetId = "";
    /**
     * Holds the value from TokenManager.getToken(), and is passed to the APIs wherever a
     * current-user id is expected.
     */
    String currentUserId = "";
    /**
     * Request codes are passed to each API call and come back as msg.what in
     * handleResponseMessage, so each value must stay unique among these constants.
     */
    private static final int MSG_FOLLOW = 1;
    private static final int MSG_UNFOLLOW = 2;
    private static final int MSG_ADD_BLACKLIST = 3;
    private static final int MSG_REMOVE_BLACKLIST = 4;
    private static final int MSG_GIFT_LIST = 5;
    private static final int MSG_SEND_GIFT = 6;
    private static final int MSG_USER_INFO = 7;
    private static final int MSG_BLACKLIST_STATUS = 8;
    private static final int MSG_VIDEO_CALL = 9;
    private static final int MSG_AUDIO_CALL = 16;
    private static final int MSG_GOLD_BALANCE = 17;
    private static final int MSG_PAY = 18;
    private static final int MSG_ADD_VALUE_LIST = 19;
    private RemoteApi chatApi;
    /**
     * Filled with one ChatGiftFragment per gift page by showGiftPages. It is never cleared, so a
     * second gift-list response would append more pages.
     */
    List<Fragment> pageFragments = new ArrayList<>();
    BottomPanel morePanel;
    @BindView(R.id.Xcircleindicator)
    Xcircleindicator circleindicator;
    @BindView(R.id.rl_container)
    LinearLayout rlContainer;
    @BindView(R.id.vp_view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_icon_num)
    TextView tvIconNum;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWeChat;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAliPay;
    @BindView(R.id.tv_money_one)
    TextView tv_money_one;
    @BindView(R.id.tv_gold_one)
    TextView tv_gold_one;
    @BindView(R.id.tv_money_two)
    TextView tv_money_two;
    @BindView(R.id.tv_gold_two)
    TextView tv_gold_two;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    /**
     * Holds the full gift list from the MSG_GIFT_LIST response. It stays null until that arrives,
     * and the send-gift paths look up the default gift in it.
     */
    List<ChatGiftBean> giftList;
    UserApi walletApi;
    @Override
    protected int getContentView() {
        return R.layout.conversation;
    }

    @Override
    protected void initViews() {
        // Binds the @BindView fields and @OnClick handlers before any of them is used below.
        ButterKnife.bind(this);
        // Inflates the bottom "more" sheet into the root view. The findById calls that follow can
        // only resolve its views after this step.
        getLayoutInflater().inflate(R.layout.view_conversation_from_buttom, getRootView(), true);
        morePanel = new BottomPanel(ButterKnife.findById(this, R.id.touchmore), ButterKnife.findById(this, R.id.view_activity_friend_information_background), ButterKnife.findById(this, R.id.ll_activity_friend_information_more_content));
        ButterKnife.findById(this, R.id.v_search_info).setOnClickListener(this);
        attentionButton = ButterKnife.findById(this, R.id.v_add_attention);
        attentionButton.setOnClickListener(this);
        blacklistButton = ButterKnife.findById(this, R.id.v_add_blacklist);
        blacklistButton.setOnClickListener(this);
        ButterKnife.findById(this, R.id.v_clear_chat_record).setOnClickListener(this);

        // Adds the title-bar "more" button. It gets the id rightImgBtn so that onClick can route
        // it.
        ImageView view = new ImageView(this);
        view.setId(R.id.rightImgBtn);
        view.setImageResource(R.drawable.icon_more_white);
        addRightView(view);
        view.setOnClickListener(this);

        // getIntent().getData() must be present, because both title and targetId are taken from
        // its query. A missing title falls back to a fixed placeholder text.
        String title = getIntent().getData().getQueryParameter("title");
        targetId = getIntent().getData().getQueryParameter("targetId");
        currentUserId = TokenManager.getInstance().getToken();
        if (title != null) {
            setTitle(title);
        } else {
            setTitle("获取昵称失败，请接口请求");
        }

        // Registers the custom GiftMessage type and its display provider with Rong, so gift
        // messages sent by sendGiftMessage can be sent and shown.
        RongIM.registerMessageType(GiftMessage.class);
        RongIM.registerMessageTemplate(new GiftMessageProvider());

        // Tapping a portrait opens that user's detail page, passing the portrait Uri as text, or
        // "" when it is null. The other callbacks return false and do nothing else.
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                String header = userInfo.getPortraitUri() != null ? userInfo.getPortraitUri().toString() : "";
                launchActivity(PodCastDetailsActivity.class, "extra_id", userInfo.getUserId(), "extra_header", header);
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });

    }

    @Override
    protected void onViewInitialized() {
        walletApi = new UserApi(getHandler());

         // Pushes the current user's id, name and portrait into Rong's user cache, so the chat
         // shows them for the user's own messages. The cache is left untouched if the id or the
         // name is null.
         currentUser = (SimpleUser) UserManager.getInstance().getCurrentUser();
        if (RongIM.getInstance() != null) {
            Uri url = Uri.parse(currentUser.getHeadaddress());
            if (currentUser.getUid() != null && currentUser.getUserName() != null) {
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(currentUser.getUid(), currentUser.getUserName(), url));
            }
        }

        chatApi = new RemoteApi(getHandler());
        // Three independent requests start here. The blacklist state fills blacklisted, the
        // visitor record replies with the target's profile as MSG_USER_INFO, and the gift list
        // builds the gift pages. They may complete in any order.
        chatApi.getBlacklistStatus(targetId, currentUserId, MSG_BLACKLIST_STATUS);
        chatApi.addVisitorRecord(targetId, currentUserId, MSG_USER_INFO);
        chatApi.getChatGiftList(MSG_GIFT_LIST);

        // Loads the recharge options shown in the recharge panel. Its reply also supplies
        // addValueList for the pay button.
        walletApi.getRechargeList(currentUserId,MSG_ADD_VALUE_LIST);
        // The receiver stays registered until onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.CHAT_RECEIVEDS");
        // From Android 14 (target 34) a receiver for an app's own broadcast must say it is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(chatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(chatReceiver, filter);
        }
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle bundle) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle bundle) {

    }

    @Override
    protected void handleResponseMessage(android.os.Message msg, Response response) {
        // Lets the base class see every reply first, then routes on the request code this activity
        // passed with the call.
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case MSG_FOLLOW:
                if (response.success) {
                    attentionButton.setText("取消关注");
                    targetUserInfo.setStatus(true);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_UNFOLLOW:
                if (response.success) {
                    attentionButton.setText("添加关注");
                    targetUserInfo.setStatus(false);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_ADD_BLACKLIST:
                // The server blacklist is updated first, and only on success is the user added to
                // Rong's local blacklist. blacklisted and the button label change only when that
                // Rong call succeeds. A Rong error leaves both as they were.
                if (response.success) {
                    RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            blacklisted = true;
                            blacklistButton.setText("取消黑名单");
                            showToast("已将该用户添加到您的黑名单中。");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_REMOVE_BLACKLIST:
                if (response.success) {
                    // Mirrors the add case: the server removal first, then Rong's. The state and
                    // label flip only in Rong's onSuccess.
                    RongIM.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            blacklisted = false;
                            blacklistButton.setText("添加黑名单");
                            showToast("已将该用户从您的黑名单中移除。");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_GIFT_LIST:
                if (response.success) {
                     // Keeps the list for later default-gift lookups and builds the pager pages
                     // from it.
                     giftList = (List<ChatGiftBean>) response.data;
                    showGiftPages(giftList);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_SEND_GIFT:
                // On success the server returns the new gold balance as text, which replaces the
                // coin count. The chat message is sent only after this charge succeeds.
                if (response.success) {
                    String goldBalance = (String) response.data;
                    tvIconNum.setText(goldBalance);
                    String num = tvBuyNum.getText().toString();

                    // Uses the gift picked through onGiftSelected when there is one. Otherwise it
                    // looks up currentUser's default gift id in giftList. If no entry matches, no
                    // chat message is sent.
                    if (selectedGift != null && selectedGift.getGiftId() != null){
                        sendGiftMessage(num, selectedGift.getGiftId(), selectedGift.getGiftName(), selectedGift.getImageUrl());
                    }else {
                        for (int i = 0; i < giftList.size(); i++) {
                            if (currentUser.getGiftId().equals(giftList.get(i).getId())){
                                sendGiftMessage(num,currentUser.getGiftId(),giftList.get(i).getGiftName(),giftList.get(i).getImageUrl());
                                break;
                            }
                        }
                    }

                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_USER_INFO:
                if (response.success) {
                    // This profile gates the "more" panel and the follow toggle. Until it arrives,
                    // those clicks do nothing.
                    targetUserInfo = (UserInfoBean) response.data;
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_BLACKLIST_STATUS:
                if (response.success) {
                    // Seeds the blacklist state that onClick uses to choose between adding and
                    // removing.
                    blacklisted = ((BlackListBean) response.data).isStatus();
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_VIDEO_CALL:
                // response.data is read as a String before success is checked. On failure, data
                // containing "002" opens the recharge panel, other data shows response.message,
                // and null data shows nothing.
                String msgVideo = (String) response.data;
                if (response.success) {
                    if (targetId != null) {
                        startCall(targetId, "io.rong.intent.action.voip.SINGLEVIDEO");
                    }
                } else {
                    if (msgVideo != null) {
                        if (msgVideo.contains("002")) {
                            showRechargePopup();
                        } else {
                            showToast(response.message);
                        }
                    }

                }
                 break;
            // Same handling as the video case, but the call starts without a null check on
            // targetId and uses the single-audio action.
            case MSG_AUDIO_CALL:
                String msgAduio = (String) response.data;
                if (response.success) {
                    startCall(targetId, "io.rong.intent.action.voip.SINGLEAUDIO");
                } else {
                    if (msgAduio != null) {
                        if (msgAduio.contains("002")) {
                            showRechargePopup();
                        }else{
                            showToast(response.message);
                        }
                    }
                }
                break;
            case MSG_GOLD_BALANCE:
                if (response.success) {
                    // The balance text is shown as-is. The stored balance becomes 0 for null or
                    // the literal "null", and otherwise Integer.parseInt of the text, for example
                    // "120" becomes 120. The updated user is then saved.
                    UserInfoBean info = (UserInfoBean) response.data;
                    tvIconNum.setText(info.getGoldBalance());
                    if (info.getGoldBalance() != null && !info.getGoldBalance().equals("null")) {
                        currentUser.setGoldBalance(Integer.parseInt(info.getGoldBalance()));
                    } else {
                        currentUser.setGoldBalance(0);
                    }
                    UserManager.getInstance().saveUser(currentUser);
                } else {
                    // A failure message containing the marker text opens a dialog that cannot be
                    // cancelled, and its button leads to the login screen. Other failures only
                    // toast.
                    if (response.message != null && response.message.contains("禁用")) {
                        showAlertDialog(response.message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                launchLoginActivity(null, true, false);
                            }
                        }).setCancelable(false);
                    } else {
                        showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                    }

                }
                break;
            case MSG_PAY:
                // The recharge panel closes whatever the result. On success response.data is taken
                // as a URL and opened in ChargeWebAct through the extra_url key.
                llPop.setVisibility(View.GONE);
                if (response.success) {
                    Intent intent = new Intent(mActivity, ChargeWebAct.class);
                    intent.putExtra("extra_url", response.data.toString());
                    startActivity(intent);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;

            case MSG_ADD_VALUE_LIST:
                if (response.success){
                    // Kept for the pay button, which reads the amount by selectedPayItem from this
                    // list.
                    addValueList = (List<AddValueBean>) response.data;
                     showAddValueInfo(addValueList);
                }else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }

                break;
        }
    }


    /**
     * Splits the gifts into pages of 8 and adds one fragment per page. It then sets up the dot
     * indicator and the pager, which keep each other in step through the page listener.
     */
    private void showGiftPages(List<ChatGiftBean> giftList) {
        // The page count comes from DateUtils.divideRoundUp(size, 8).
        int page = DateUtils.divideRoundUp(giftList.size(), 8);
        for (int i = 0; i < page; i++) {
            // Page i covers indices 8i up to min(8i+8, size). For example, with 19 gifts and three
            // pages the ranges are 0-7, 8-15 and 16-18.
            int end = 8 * i + 8;
            if ((8 * i + 8) > giftList.size()) {
                end = giftList.size();
            }
            // subList returns a view backed by giftList, so the page shows the same bean objects.
            List<ChatGiftBean> pageGifts = giftList.subList(i * 8, end);
            ChatGiftContainer container = new ChatGiftContainer();
            container.setChatGift(pageGifts);
            pageFragments.add(ChatGiftFragment.newInstance(container));
        }
        // The indicator gets one dot per page, starts on page 0 and is moved by onPageSelected
        // below.
        circleindicator.initData(pageFragments.size(), 15);
        circleindicator.setCurrentPage(0);
        circleindicator.setRadius(15);
        circleindicator.setCircleInterval(10);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pageFragments.get(position);
            }

            @Override
            public int getCount() {
                return pageFragments.size();
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                circleindicator.setCurrentPage(position);
            }
        });
    }

    /**
     * Handles the gift panel and the quantity stepper. The stepper keeps tvBuyNum between 1 and 99
     * and expects it to hold an integer, since Integer.parseInt throws NumberFormatException
     * otherwise.
     */
    @OnClick(value = {R.id.img_gift, R.id.tv_send_gift, R.id.view_background, R.id.tv_view_add, R.id.tv_view_rsf, R.id.add_value,R.id.ig_pay_dismiss, R.id.ll_pop})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.img_gift:
                rlContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.add_value:
                launchActivity(AddValueActivity.class);
                break;

            case R.id.tv_view_add:
                // Increments and caps the count, so "5" becomes 6 and "99" stays 99.
                int addNum = Integer.parseInt(tvBuyNum.getText().toString()) + 1;
                if (addNum >= 99){
                    addNum = 99;
                }
                tvBuyNum.setText(String.valueOf(addNum));
                break;
            case R.id.tv_view_rsf: {
                // Decrements with a floor of 1, so "1" becomes 0 and is reset to 1.
                int num = Integer.parseInt(tvBuyNum.getText().toString()) - 1;
                if (num <= 0) {
                    num = 1;
                }
                tvBuyNum.setText(String.valueOf(num));
                break;
            }
            // Only requests the charge here; the chat message is sent after the MSG_SEND_GIFT
            // reply. A picked gift wins. Otherwise, an empty or missing gift list shows a prompt.
            case R.id.tv_send_gift: {
                String num = tvBuyNum.getText().toString();
                if (selectedGift == null){
                    if (giftList == null || giftList.isEmpty()){
                        showToast("请选择你要赠送的礼物！");
                    }else{
                        // A non-empty default gift id is sent only if it matches an entry in
                        // giftList. An empty default is replaced by the first gift, and that
                        // choice is stored on currentUser for later sends.
                        if (!currentUser.getGiftId().equals("")){
                            for (int i = 0; i < giftList.size(); i++) {
                                if (currentUser.getGiftId().equals(giftList.get(i).getId())){
                                    chatApi.giveGift(currentUserId, targetId, currentUser.getGiftId(), num, MSG_SEND_GIFT);
                                    Logger.debug(TAG,"默认礼物ID---》" +  currentUser.getGiftId());
                                    break;
                                }
                            }
                        }else{
                            currentUser.setGiftId(giftList.get(0).getId());
                            chatApi.giveGift(currentUserId, targetId,giftList.get(0).getId(), num, MSG_SEND_GIFT);
                        }
                    }
                }else{
                    Logger.debug(TAG,"返回---》" +  selectedGift.getGiftId());
                    chatApi.giveGift(currentUserId, targetId, selectedGift.getGiftId(), num, MSG_SEND_GIFT);
                }
                break;
            }
            case R.id.view_background:
                rlContainer.setVisibility(View.GONE);
                break;
            case R.id.ig_pay_dismiss:
                llPop.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds a GiftMessage with the count, id, display text and image, and sends it into the
     * private conversation with targetId. Only a send error is reported, as a toast with the Rong
     * error code.
     */
    private void sendGiftMessage(String num, String giftId, String giftName, String imgUrl) {
        GiftMessage giftMessage = new GiftMessage();
        giftMessage.setNum(num);
        giftMessage.setGiftId(giftId);
        giftMessage.setContent("赠送  " + giftName);
        giftMessage.setImgUrl(imgUrl);
        Message myMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, giftMessage);
        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                showToast("ErrorCode---->" + errorCode);
            }
        });
    }

    /**
     * Handles the title-bar button and the four rows of the "more" panel. Each row closes the
     * panel after starting its action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the panel only once the target profile has loaded. The follow and blacklist
            // labels are refreshed from the current state each time it opens.
            case R.id.rightImgBtn:
                if (targetUserInfo != null) {
                    attentionButton.setText(targetUserInfo.isStatus() ? "取消关注" : "添加关注");
                    blacklistButton.setText(blacklisted ? "取消黑名单" : "添加黑名单");
                    if (morePanel != null) {
                        morePanel.show();
                    }
                }
                break;
            // Opens the target's detail page when the profile is known, then finishes this chat
            // screen in every case.
            case R.id.v_search_info:
                if (targetId != null && targetUserInfo != null) {
                    launchActivity(PodCastDetailsActivity.class, "extra_id", targetId, "extra_header", targetUserInfo.getHeadPortrait());
                }
                if (morePanel != null) {
                    morePanel.dismiss();
                }
                finish();
                break;
            // Toggles the follow state based on the loaded profile's status. The label and status
            // are updated later in the MSG_FOLLOW or MSG_UNFOLLOW reply.
            case R.id.v_add_attention:
                if (targetUserInfo != null) {
                    if (targetUserInfo.isStatus()) {
                        chatApi.unfollowAnchor(currentUserId, targetId, MSG_UNFOLLOW);
                    } else {
                        chatApi.followAnchor(currentUserId, targetId, MSG_FOLLOW);
                    }
                }
                if (morePanel != null) {
                    morePanel.dismiss();
                }
                break;
            // Removal is requested straight away, while adding asks for confirmation first. Both
            // finish in the blacklist replies handled above.
            case R.id.v_add_blacklist:
                if (blacklisted) {
                    chatApi.cancelBlacklist(currentUserId, targetId, MSG_REMOVE_BLACKLIST);
                } else {
                    showConfirmDialog(getString(R.string.warning_tip), "您确定要将对方加入黑名单吗？", null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            chatApi.blockUser(currentUserId, targetId, MSG_ADD_BLACKLIST);
                        }
                    }).show();
                }
                if (morePanel != null) {
                    morePanel.dismiss();
                }
                break;
            case R.id.v_clear_chat_record:
                showConfirmDialog(getString(R.string.warning_tip), "您确定要清空聊天记录吗吗？", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the local private history with targetId. On success it posts
                        // MessagesClearEvent on Rong's own event bus so listeners there learn of
                        // the clear. Errors are ignored.
                        RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        RongContext.getInstance().getEventBus().post(new Event.MessagesClearEvent(Conversation.ConversationType.PRIVATE, targetId));
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode e) {

                                    }
                                }
                        );
                    }
                }).show();
                if (morePanel != null) {
                    morePanel.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        walletApi.getUserInfo(currentUserId, MSG_GOLD_BALANCE);

    }



    @Override
    protected void onDestroy() {
        unregisterReceiver(chatReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Loaded in onViewInitialized and updated in place (gold balance, default gift id). It is read
     * by the gift, hang-up and balance handlers.
     */
    SimpleUser currentUser;
    /**
     * The gift chosen in the gift pages. It is null when none is chosen, which makes sending fall
     * back to the default gift.
     */
    GiftEvent selectedGift;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftSelected(GiftEvent event) {
        if (!event.getGiftId().equals("")){
            selectedGift = event;
        }else {
            selectedGift = null;
        }

    }
    /**
     * Starts as false and is set from the status request. It later flips only after Rong's
     * blacklist calls succeed.
     */
    boolean blacklisted;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallEvent(ConversationBean event) {
        chatApi.startVideoCall(targetId, currentUserId, MSG_VIDEO_CALL);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpEvent(HangUpBean bean) {
        if (bean != null) {
            if (!bean.getTiem().equals("0")){
                if ((currentUser.getSex() != 0 && !bean.isOnReceive())) {
                    showToast("您的通话时间已不足" + bean.getTiem() + "分钟，请尽快充值。");
                }else{
                    if (bean.getMessage().equals("金币不足，请充值。")){
                        showRechargePopup();
                    }else{
                        showToast(bean.getMessage());
                    }

                }
            }

        }
    }

    /**
     * Refuses to start while a call session is active (activeTime > 0), with a message matching
     * that call's media type. It also requires a connected, available network.
     */
    private void startCall(String conversationId, String callAction) {
        RongCallSession session = RongCallClient.getInstance().getCallSession();

        if (session != null && session.getActiveTime() > 0) {
            if (session.getMediaType() == RongCallCommon.CallMediaType.AUDIO) {
                showToast(getString(R.string.rc_voip_call_audio_start_fail));
            } else {
                showToast(getString(R.string.rc_voip_call_video_start_fail));
            }
            return;
        }

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected() && ni.isAvailable()) {
                // Launches the call screen for the given action as an outgoing private call,
                // passing the target and the current user's sex code. setPackage keeps the intent
                // inside this app. FLAG_ACTIVITY_NEW_TASK is required because the activity is
                // started from the application context, not from an Activity.
                SimpleUser currentUser = (SimpleUser) UserManager.getInstance().getCurrentUser();
                Intent intent = new Intent(callAction);
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
                intent.putExtra("targetId", conversationId);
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
     * Handles the recharge panel. selectedPayMethod is 1 for the rl_alipay row and 2 for
     * rl_wechat. selectedPayItem is 0 for ll_one and 1 for ll_two, which index addValueList.
     */
    @OnClick(value = {R.id.rl_alipay, R.id.rl_wechat, R.id.ll_two, R.id.ll_one, R.id.img_btn_pay,R.id.ig_pay_dismiss,R.id.ll_more})
    void onClickedPop(View v) {
        switch (v.getId()) {
            case R.id.rl_alipay:
                rlWeChat.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pay_uncheck));
                rlAliPay.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pay_now_select));
                selectedPayMethod = 1;
                break;
            case R.id.rl_wechat:
                rlWeChat.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pay_now_select));
                rlAliPay.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pay_uncheck));
                selectedPayMethod = 2;
                break;
            case R.id.ll_two:
                llTwo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pay_check));
                llOne.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pay_uncheck));
                selectedPayItem = 1;
                break;
            case R.id.ll_one:
                llOne.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pay_check));
                llTwo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.pay_uncheck));
                selectedPayItem = 0;
                break;
            case R.id.img_btn_pay:
                // Requires at least two options, so both possible selectedPayItem values (0 or 1)
                // are valid indexes. With fewer options the tap does nothing.
                if (addValueList != null && addValueList.size() > 1){
                    String money = addValueList.get(selectedPayItem).getMoney();
                    walletApi.getPayUrl(String.valueOf(selectedPayMethod), TokenManager.getInstance().getToken(), money, MSG_PAY);
                }

                break;
            case R.id.ll_more:
                startActivity(new Intent(mActivity,AddValueActivity.class));
                break;
        }
    }
    /**
     * Defaults preselect the second option (index 1) and method 1.
     */
    int selectedPayItem = 1;
    int selectedPayMethod = 1;
    List<AddValueBean> addValueList ;

    /**
     * Fills the two option rows from the first two list entries. It does nothing unless there are
     * at least two, and any extra entries are not shown here.
     */
    private void showAddValueInfo(List<AddValueBean> addValueList) {
        if (addValueList != null && addValueList.size() > 1){
            String goldOne = addValueList.get(0).getGold();
            String moneyOne = addValueList.get(0).getMoney();
            String goldTwo = addValueList.get(1).getGold();
            String moneyTwo = addValueList.get(1).getMoney();
            tv_gold_one.setText(getString(R.string.gold_icon,goldOne));
            tv_money_one.setText(getString(R.string.rmb_cn,moneyOne));
            tv_gold_two.setText(getString(R.string.gold_icon,goldTwo));
            tv_money_two.setText(getString(R.string.rmb_cn,moneyTwo));
        }
    }

    /**
     * Only shows the panel. It is hidden by ig_pay_dismiss and after every MSG_PAY reply.
     */
    private void showRechargePopup() {
         llPop.setVisibility(View.VISIBLE);
    }


}
