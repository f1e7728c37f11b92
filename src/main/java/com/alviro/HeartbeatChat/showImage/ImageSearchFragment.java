/*
 * Shows one pod image page in one of two modes, chosen by the item's status flag: a blurred
 * preview under a pay-to-unlock panel, or a zoomable full image. onViewInitialized reads the item
 * from the "EXTRA_IMG" argument set by newInstance, requests the recharge option list, picks which
 * views to show, and starts a background download of the full image into the zoomable view.
 * Tapping the lock sends an unlock request. Replies to every request come back as Messages on the
 * fragment's handler and are routed by their MSG_* code in handleResponseMessage. A failed unlock
 * opens a two-option recharge dialog built from the cached list, and choosing an option requests a
 * payment URL that is opened in ChargeWebAct.
 */
package com.alviro.HeartbeatChat.showImage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.api.RemoteApi;
import com.alviro.HeartbeatChat.api.UserApi;
import com.alviro.HeartbeatChat.bean.AddValueBean;
import com.alviro.HeartbeatChat.bean.PodDetailsListBean;
import com.alviro.HeartbeatChat.chatTest.ChargeWebAct;
import com.alviro.HeartbeatChat.consts.ApiErrorHandler;
import com.alviro.HeartbeatChat.dialog.AddValueDialog;
import com.alnelin.imageloader.BlurTransformation;
import com.alnelin.common.beans.Img;
import com.alnelin.common.fragments.BaseCommonFragment;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.utils.Response;

import java.io.File;
import java.util.List;

public class ImageSearchFragment extends BaseCommonFragment {

    /**
     * The full-resolution zoomable view; it is visible only once the item is unlocked.
     */
    @BindView(R.id.img_show)
    SubsamplingScaleImageView ssiv;
    /**
     * 高斯模糊图片
     */
    @BindView(R.id.img_gaosi)
    ImageView imgGaoSi;
    /**
     * The panel with the lock and the price; it is visible while the item is locked.
     */
    @BindView(R.id.rl_pay_money_container)
    RelativeLayout payContainer;
    @BindView(R.id.tv_save_money)
    TextView tvSaveMoney;

    private PodDetailsListBean podDetails;

    /**
     * Each request passes one of these codes, and handleResponseMessage matches it against
     * msg.what, so the three codes must stay distinct.
     */
    private static final int MSG_UNLOCK = 0x01, MSG_CHARGE = 0x02, MSG_ADD_VALUE_LIST = 0x03;
    private RemoteApi unlockRequest;
    private UserApi rechargeRequest;
    /**
     * Filled from a successful MSG_ADD_VALUE_LIST reply and null until then. showRechargeDialog
     * does nothing while this is null or has fewer than two entries.
     */
    List<AddValueBean> addValueList;


    /**
     * Stores the item in the arguments under "EXTRA_IMG", the key onViewInitialized reads it back
     * from.
     */
    public static ImageSearchFragment newInstance(PodDetailsListBean podDetailsListBean) {
        Bundle args = new Bundle();
        ImageSearchFragment fragment = new ImageSearchFragment();
        args.putParcelable("EXTRA_IMG", podDetailsListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {

            // A successful unlock swaps the panel for the zoomable view and sets the bean's
            // status, so it matches the server state.
            case MSG_UNLOCK:
                if (response.success) {
                    payContainer.setVisibility(View.GONE);
                    ssiv.setVisibility(View.VISIBLE);
                    podDetails.setStatus(true);
                } else {
                    // On failure, the recharge dialog opens (only if the options have loaded) and
                    // the server message is shown.
                    showRechargeDialog();
                    mActivity.showToast(response.message);
                }
                break;
            case MSG_CHARGE:
                if (response.success) {
                    // The reply data is turned into a string and passed to ChargeWebAct as
                    // "extra_url".
                    Intent intent = new Intent(mActivity, ChargeWebAct.class);
                    intent.putExtra("extra_url", response.data.toString());
                    startActivity(intent);
                } else {
                    mActivity.showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_ADD_VALUE_LIST:
                if (response.success) {
                    // This is an unchecked cast that takes the reply data to be a list of
                    // AddValueBean.
                    addValueList = (List<AddValueBean>) response.data;
                } else {
                    mActivity.showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_show_img;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void onViewInitialized() {
        // Both API objects report to this fragment's handler, which delivers their replies to
        // handleResponseMessage.
        unlockRequest = new RemoteApi(getHandler());
        rechargeRequest = new UserApi(getHandler());
        String token = TokenManager.getInstance().getToken();
        // The options are fetched up front so they are already cached if a later unlock fails.
        rechargeRequest.getRechargeList(token, MSG_ADD_VALUE_LIST);
        ssiv.setSoundEffectsEnabled(false);
        ssiv.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
        podDetails = getArguments().getParcelable("EXTRA_IMG");
        if(podDetails!=null){
            tvSaveMoney.setText(getString(R.string.save_photo_money,String.valueOf(podDetails.getUnlockGold())));
        }
        Img img = new Img();
        img.setImg(podDetails.getImgUrl());
        // Clears whatever the zoomable view held before a new image source is set.
        ssiv.recycle();
        // For a locked item, Glide loads a blurred copy of the same URL into imgGaoSi behind the
        // panel. An unlocked item shows the zoomable view directly.
        if (!podDetails.isStatus()) {
            payContainer.setVisibility(View.VISIBLE);
            ssiv.setVisibility(View.GONE);
            Glide.with(mActivity).load(img.getImg()).apply(RequestOptions.bitmapTransform(new BlurTransformation())).into(imgGaoSi);
        } else {
            payContainer.setVisibility(View.GONE);
            ssiv.setVisibility(View.VISIBLE);
        }


        // Runs in both modes, so the full image is already loaded when a successful unlock makes
        // the view visible.
        loadImage(img.getImg());

    }

    /**
     * Glide's downloadOnly(...).get() blocks, so it runs on a new thread. The resulting file path
     * is then posted back with runOnUiThread, because views may only be changed on the UI thread.
     * Any exception is printed and leaves the view without an image.
     */
    public void loadImage(final String imagePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = Glide.with(mActivity).load(imagePath).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ssiv.setImage(ImageSource.uri(file.getAbsolutePath()));
                        }
                    });
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        }).start();

    }


    @Override
    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {

    }

    @Override
    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {

    }

    /**
     * Wired to img_lock by the view binding. It sends an unlock request for this item's image id
     * with the current token, and the reply arrives as MSG_UNLOCK.
     */
    @OnClick(R.id.img_lock)
    void onClicked() {
        String token = TokenManager.getInstance().getToken();
        unlockRequest.unlockPhoto(token, podDetails.getImgid(), MSG_UNLOCK);
    }

    /**
     * The chosen payMethod is sent as its decimal string, together with the selected money value
     * and the current token. The resulting payment URL reply arrives as MSG_CHARGE.
     */
    private void showRechargeDialog() {
        if (addValueList != null && addValueList.size() > 1) {
            // Reads entries 0 and 1. Goods index 0 pays with the first entry's money value, and any
            // other index uses the second's.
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
            dialog.show(mActivity.getSupportFragmentManager(), AddValueDialog.class.getName());
        }
    }


}
