/*
 * Shows one page of gifts from a ChatGiftContainer in a four-column grid and keeps the checked
 * gift in line with the gift id stored on the current user. newInstance stores the container in
 * the arguments, onViewInitialized reads it back and builds a ChatGiftAdapter over its list, and
 * onViewClicked marks the tapped gift, saves its id on the user through UserManager and posts a
 * GiftEvent on the default EventBus. onResume and onUserHintVisibleChanged re-mark whichever
 * item's id equals the stored gift id.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.adapter.ChatGiftAdapter;
import io.rong.callkit.util.ChatGiftBean;
import io.rong.callkit.util.ChatGiftContainer;
import com.alviro.HeartbeatChat.bean.GiftEvent;
import com.alnelin.common.adapter.listener.OnViewClickedListener;
import com.alnelin.common.fragments.CommonFragment;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.SimpleUser;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatGiftFragment extends CommonFragment implements OnViewClickedListener {

    @BindView(R.id.recycler_view)
    RecyclerViewHeaderAndFooter recycleView;

    /**
     * Stays empty unless the container supplies gifts; the adapter is built over whichever list
     * this holds.
     */
    List<ChatGiftBean> chatGifts = new ArrayList();
    private ChatGiftAdapter adapter;

    /**
     * onViewInitialized reads the container back under the same "EXTRA_PAGE_INDEX" key. Creating the
     * fragment any other way leaves getArguments() null.
     */
    public static ChatGiftFragment newInstance(ChatGiftContainer container) {
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_PAGE_INDEX", container);
        ChatGiftFragment fragment = new ChatGiftFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_chat_gift;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);
    }

    /**
     * Replaced in onViewInitialized by the argument value, which can be null.
     */
    ChatGiftContainer container = new ChatGiftContainer();

    @Override
    protected void onViewInitialized() {
        container = getArguments().getParcelable("EXTRA_PAGE_INDEX");
        if (container != null) {
            chatGifts = container.getChatGift();
        }

        // Four items per row, e.g. 10 gifts fill rows of 4, 4 and 2.
        GridLayoutManager gl = new GridLayoutManager(context, 4);
        recycleView.setLayoutManager(gl);

        adapter = new ChatGiftAdapter(chatGifts, context);
        recycleView.setAdapter(adapter);
        adapter.setOnViewClickedListener(ChatGiftFragment.this);
    }

    @Override
    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {

    }

    @Override
    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {

    }

    @Override
    public void onViewClicked(int position, final View view) {

        // A tap on the icon, the item container, the price or the name all select the item.
        switch (view.getId()) {
            case R.id.img_icon:
            case R.id.ll_container:
            case R.id.tv_price:
            case R.id.tv_name:
                // When the loop ends only the item at position is checked and the user's saved
                // gift id is that item's id, stored through UserManager.
                for (ChatGiftBean bean : adapter.getDatas()) {
                    bean.setIsCheck(0);
                    adapter.getDatas().get(position).setIsCheck(1);
                    SimpleUser simpleUser = (SimpleUser) UserManager.getInstance().getCurrentUser();
                    simpleUser.setGiftId(adapter.getDatas().get(position).getId());
                    UserManager.getInstance().saveUser(simpleUser);
                }
                adapter.notifyDataSetChanged();
                if (adapter.getDatas().get(position).getIsCheck() == 1) {
                    // Carries the selected gift's id, image URL and name to any subscriber on the
                    // default bus.
                    EventBus.getDefault().post(new GiftEvent(adapter.getDatas().get(position).getId(), adapter.getDatas().get(position).getImageUrl(), adapter.getDatas().get(position).getGiftName()));
                } else {
                    EventBus.getDefault().post(new GiftEvent("", "", ""));
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //用户禮物信息
        SimpleUser simpleUser = (SimpleUser) com.alnelin.common.managements.user.UserManager.getInstance().getCurrentUser();
        // Sets each item's check flag from an equals test against the user's gift id, so an id
        // that matches no item leaves nothing checked.
        for (ChatGiftBean bean : adapter.getDatas()) {
            if (bean.getId().equals(simpleUser.getGiftId())) {
                bean.setIsCheck(1);
            } else {
                bean.setIsCheck(0);
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onUserHintVisibleChanged(boolean isUserVisibleHint, boolean isAdded) {
        super.onUserHintVisibleChanged(isUserVisibleHint, isAdded);
        // Same sync when the page becomes visible. The adapter stays null until onViewInitialized has run.
        if (isUserVisibleHint) {
            if(adapter!=null){
                SimpleUser simpleUser = (SimpleUser) com.alnelin.common.managements.user.UserManager.getInstance().getCurrentUser();
                for (ChatGiftBean bean : adapter.getDatas()) {
                    if (bean.getId().equals(simpleUser.getGiftId())) {
                        bean.setIsCheck(1);
                    } else {
                        bean.setIsCheck(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
