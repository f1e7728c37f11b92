/*
 * Plays one pod video behind a pay-to-unlock panel, using the same request-and-reply pattern as
 * the image page. onInitExtras reads the item from the "extra_data" extra, and onViewInitialized
 * relies on that item already being set to fill the price label, choose the panel's visibility,
 * set the player source and load a thumbnail frame. When the item is null, none of that setup
 * happens. Unlock and recharge replies reach handleResponseMessage through the activity's handler,
 * routed by MSG_* code. A failed unlock offers a two-option recharge dialog whose choice requests
 * a payment URL opened in ChargeWebAct. PlayerEventListener logs player events and switches
 * fullscreen mode, so the overlay container and the status-bar tint follow the player. onPause
 * releases every video, and the back key goes to the player first.
 */
package com.alviro.HeartbeatChat.showImage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZUserActionStandard;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.api.RemoteApi;
import com.alviro.HeartbeatChat.api.UserApi;
import com.alviro.HeartbeatChat.base.TitleActivity;
import com.alviro.HeartbeatChat.bean.AddValueBean;
import com.alviro.HeartbeatChat.bean.PodDetailsListBean;
import com.alviro.HeartbeatChat.chatTest.ChargeWebAct;
import com.alviro.HeartbeatChat.consts.ApiErrorHandler;
import com.alviro.HeartbeatChat.dialog.AddValueDialog;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.utils.Logger;
import com.alnelin.common.utils.Response;
import com.alnelin.imageloader.ImageLoader2;

import java.util.List;

/**
 * Describe: 视频显示
 */

public class VideoShowAct extends TitleActivity {
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoPlayer;
    private CommonActivity.Tint tint;
    /**
     * Extra key for the parcelable item. onInitExtras reads the same "extra_data" literal rather
     * than this constant.
     */
    public static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_POSITION = "extra_position";
    /**
     * The color string that getTint parses. setFullscreenMode switches it between two values
     * before the tint is reapplied.
     */
    String tintColor = "#FF202020";
    @BindView(R.id.view_common_gallery_title_bar_back)
    TextView iconBack;
    /**
     * The overlay container, made visible in initViews and hidden while the player is fullscreen.
     */
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Request codes passed to each API call and matched on msg.what in handleResponseMessage.
     */
    private static final int MSG_UNLOCK = 0x01, MSG_CHARGE = 0x02, MSG_ADD_VALUE_LIST = 0x03;
    private RemoteApi unlockRequest;
    private UserApi rechargeRequest;
    /**
     * Filled by a successful MSG_ADD_VALUE_LIST reply. showRechargeDialog needs it to be non-null
     * with at least two entries.
     */
    List<AddValueBean> addValueList;
    @BindView(R.id.tv_save_money)
    TextView tvSaveMoney;
    @BindView(R.id.rl_pay_money_container)
    RelativeLayout payContainer;

    /**
     * Set in onInitExtras. It stays null if the extra is missing, and onViewInitialized then skips
     * all player setup.
     */
    private PodDetailsListBean podDetails;

    @Override
    protected int getContentView() {
        return R.layout.activity_show_video;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        hiddenTitle();
        flContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onViewInitialized() {
        rechargeRequest = new UserApi(getHandler());
        unlockRequest = new RemoteApi(getHandler());
        // Fetched at start so the recharge options are cached before any unlock attempt.
        rechargeRequest.getRechargeList(TokenManager.getInstance().getToken(), MSG_ADD_VALUE_LIST);
        if (podDetails != null) {
            tvSaveMoney.setText(getString(R.string.save_video_money, String.valueOf(podDetails.getUnlockGold())));
            // Only the panel's visibility depends on the unlock status. The player is set up with
            // the video URL either way.
            if (!podDetails.isStatus()) {
                payContainer.setVisibility(View.VISIBLE);
            } else {
                payContainer.setVisibility(View.GONE);
            }
            videoPlayer.setUp(podDetails.getVideoUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            // Loads a frame taken from the video URL into the player's thumbnail view.
            ImageLoader2.getInstance().displayVideoFrame(podDetails.getVideoUrl(), videoPlayer.thumbImageView, 100L);
            // A class-level setter, so the listener is registered on JZVideoPlayer as a whole
            // rather than on this player instance.
            JZVideoPlayer.setJzUserAction(new PlayerEventListener());
        }
    }

    @Override
    protected void onInitExtras(@NonNull Bundle bundle) {
        super.onInitExtras(bundle);
        podDetails = bundle.getParcelable("extra_data");
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }


    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {

            // Success hides the panel and marks the item unlocked. Failure opens the recharge
            // dialog (only if the options have loaded) and shows the server message.
            case MSG_UNLOCK:
                if (response.success) {
                    payContainer.setVisibility(View.GONE);
                    podDetails.setStatus(true);
                } else {
                    showRechargeDialog();
                    showToast(response.message);
                }
                break;
            case MSG_CHARGE:
                if (response.success) {
                    // The reply data's string form is the URL handed to ChargeWebAct as
                    // "extra_url".
                    Intent intent = new Intent(mActivity, ChargeWebAct.class);
                    intent.putExtra("extra_url", response.data.toString());
                    startActivity(intent);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_ADD_VALUE_LIST:
                if (response.success) {
                    // This is an unchecked cast that takes the reply data to be a list of
                    // AddValueBean.
                    addValueList = (List<AddValueBean>) response.data;
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
        }
    }

    /**
     * The dialog offers the first two cached options. Goods index 0 sends the first entry's money
     * value and any other index sends the second's, with payMethod as a decimal string; the reply
     * comes back as MSG_CHARGE.
     */
    private void showRechargeDialog() {
        if (addValueList != null && addValueList.size() > 1) {
            final String goldOne = addValueList.get(0).getGold();
            final String moneyOne = addValueList.get(0).getMoney();
            String goldTwo = addValueList.get(1).getGold();
            final String moneyTwo = addValueList.get(1).getMoney();
            AddValueDialog dialog = AddValueDialog.newInstance(goldOne, moneyOne, goldTwo, moneyTwo);
            dialog.setPayListener(new AddValueDialog.PayListener() {
                @Override
                public boolean onPayRequested(int goodsIndex, int payMethod) {
                    rechargeRequest.getPayUrl(String.valueOf(payMethod), TokenManager.getInstance().getToken(), goodsIndex == 0 ? moneyOne : moneyTwo, MSG_CHARGE);
                    return false;
                }

                @Override
                public boolean onDismissRequested() {
                    return false;
                }
            });
            dialog.show(getSupportFragmentManager(), AddValueDialog.class.getName());
        }
    }

    /**
     * Receives player user events by numeric type, as named by each log label. Every type is
     * logged, and ON_CLICK_BLANK, ON_ENTER_FULLSCREEN and ON_QUIT_FULLSCREEN also call
     * setFullscreenMode.
     */
    class PlayerEventListener implements JZUserAction {

        @Override
        public void onEvent(int eventType, Object url, int screen, Object... objects) {
            switch (eventType) {
                case ON_CLICK_START_ICON:
                    Logger.log("USER_EVENT", "ON_CLICK_START_ICON" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                case ON_CLICK_START_ERROR:
                    Logger.log("USER_EVENT", "ON_CLICK_START_ERROR" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                case ON_CLICK_START_AUTO_COMPLETE:
                    Logger.log("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                case ON_CLICK_PAUSE:
                    Logger.log("USER_EVENT", "ON_CLICK_PAUSE" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                case ON_CLICK_RESUME:
                    Logger.log("USER_EVENT", "ON_CLICK_RESUME" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                case JZUserActionStandard.ON_CLICK_START_THUMB:
                    Logger.log("USER_EVENT", "ON_CLICK_START_THUMB" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                case JZUserActionStandard.ON_CLICK_BLANK:
                    // A tap on a blank area makes the container visible again, the same as
                    // quitting fullscreen.
                    setFullscreenMode(true);
                    Logger.log("USER_EVENT", "ON_CLICK_BLANK" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                case ON_SEEK_POSITION:
                    Logger.log("USER_EVENT", "ON_SEEK_POSITION" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                case ON_AUTO_COMPLETE:
                    Logger.log("USER_EVENT", "ON_AUTO_COMPLETE" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                case ON_ENTER_FULLSCREEN:
                    // Entering fullscreen hides flContainer, and quitting it (ON_QUIT_FULLSCREEN)
                    // shows the container again.
                    setFullscreenMode(false);
                    Logger.log("USER_EVENT", "ON_ENTER_FULLSCREEN" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                case ON_QUIT_FULLSCREEN:
                    setFullscreenMode(true);
                    Logger.log("USER_EVENT", "ON_QUIT_FULLSCREEN" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                case ON_ENTER_TINYSCREEN:
                    Logger.log("USER_EVENT", "ON_ENTER_TINYSCREEN" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                case ON_QUIT_TINYSCREEN:
                    Logger.log("USER_EVENT", "ON_QUIT_TINYSCREEN" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                case ON_TOUCH_SCREEN_SEEK_VOLUME:
                    Logger.log("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                case ON_TOUCH_SCREEN_SEEK_POSITION:
                    Logger.log("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION" + " title is : "
                            + ((objects.length == 0) ? "" : objects[0])
                            + " url is : " + url
                            + " screen is : " + screen);
                    break;
                default:
                    Logger.log("USER_EVENT", "unknow");
                    break;
            }
        }
    }


    /**
     * Both ids are routed here. The lock sends unlockVideo for this item's video id, and the back
     * icon goes through onBackPressed so the player can handle it first.
     */
    @OnClick({R.id.view_common_gallery_title_bar_back, R.id.img_lock})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_lock:
                String token = TokenManager.getInstance().getToken();
                unlockRequest.unlockVideo(token, podDetails.getVideoid(), MSG_UNLOCK);
                break;
            case R.id.view_common_gallery_title_bar_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every player is released whenever the activity pauses, through the library's static
        // call.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true, the player has handled the press itself and the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * true shows the container and false hides it, with tintColor switched to match. The tint is
     * reapplied even when flContainer is null.
     */
    private void setFullscreenMode(boolean show) {
        if (flContainer != null) {
            if (show) {
                flContainer.setVisibility(View.VISIBLE);
                tintColor = "#FF202020";
            } else {
                flContainer.setVisibility(View.GONE);
                tintColor = "#00FFFFFF";
            }
        }
        applyTranslationStatusBarAndNavigationBar(getTint());
    }

    @Override
    public CommonActivity.Tint getTint() {
        // Built once and cached for later calls; its color follows the tintColor in effect.
        if (tint == null) {
            tint = new CommonActivity.Tint(Color.parseColor(tintColor), 0, true, false);
        }
        tint.color = Color.parseColor(tintColor);
        return tint;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
