/*
 * Shows one page of gifts in a four-column grid and keeps the user's chosen gift in sync with it.
 * getInstance stores a ChatGiftContainer in the arguments, and onCreateView reads it back and
 * hands its list to a ChatGiftAdapter. Picking a gift marks only that bean with isCheck 1, writes
 * its Id into the current SimpleUser through UserManager, refreshes the grid and posts a GiftEvent
 * on the default EventBus. onResume and setUserVisibleHint work the other way, rebuilding every
 * isCheck flag from the saved gift id.
 */
package io.rong.callkit.util;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.common.adapter.ListCallback;
import com.alviro.HeartbeatChat.bean.GiftEvent;
import com.alnelin.common.adapter.RecyclerListAdapter;
import com.alnelin.common.adapter.listener.OnViewClickedListener;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.SimpleUser;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

import io.rong.callkit.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatGiftFragment extends Fragment implements RecyclerListAdapter.OnItemClickedListener<ChatGiftBean>, OnViewClickedListener {
    RecyclerViewHeaderAndFooter recycleView;
    /**
     * Replaced by the container's list in onCreateView whenever the arguments hold a container.
     */
    List<ChatGiftBean> list = new ArrayList<>();
    ChatGiftContainer extraValue = new ChatGiftContainer();
    private ChatGiftAdapter adapter;

    public static ChatGiftFragment getInstance(ChatGiftContainer extraValue) {
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_PAGE_INDEX", extraValue);
        ChatGiftFragment fragment = new ChatGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_gift, container, false);
        recycleView = view.findViewById(R.id.recycler_view);
        // getArguments() is dereferenced, so the fragment must be created through getInstance or
        // otherwise be given arguments.
        extraValue = getArguments().getParcelable("EXTRA_PAGE_INDEX");
        if (extraValue != null) {
            list = extraValue.getChatGift();
        }
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4);
        recycleView.setLayoutManager(mLayoutManager);
        adapter = new ChatGiftAdapter(list, getActivity());
        recycleView.setAdapter(adapter);
        // Item clicks from the adapter reach onClicked below.
        adapter.setOnItemClickedListener(this);
        return view;
    }

    @Override
    public void onClicked(int position, ChatGiftBean item) {
        // Trace with gifts A, B and C and position 1: each pass clears the current gift and then
        // sets B back to 1. After the loop only B has isCheck 1, and the user's saved gift id is
        // B's Id.
        for (ChatGiftBean gift : adapter.getDatas()) {
            gift.setIsCheck(0);
            adapter.getDatas().get(position).setIsCheck(1);
            SimpleUser simpleUser = (SimpleUser) UserManager.getInstance().getCurrentUser();
            simpleUser.setGiftId(adapter.getDatas().get(position).getId());
            UserManager.getInstance().saveUser(simpleUser);
        }
        adapter.notifyDataSetChanged();
        // GiftEvent listeners receive the chosen gift's Id, image URL and name.
        if (adapter.getDatas().get(position).getIsCheck() == 1) {
            EventBus.getDefault().post(new GiftEvent(adapter.getDatas().get(position).getId(), adapter.getDatas().get(position).getImageUrl(), adapter.getDatas().get(position).getGiftName()));
        } else {
            EventBus.getDefault().post(new GiftEvent("", "", ""));
        }

    }

    @Override
    public void onViewClicked(final int position, View view) {
        // Repeats onClicked's selection steps for this position, but only once the cell's
        // ll_container is tapped after this method has run.
        view.findViewById(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ChatGiftBean gift : adapter.getDatas()) {
                    gift.setIsCheck(0);
                    adapter.getDatas().get(position).setIsCheck(1);
                    SimpleUser simpleUser = (SimpleUser) UserManager.getInstance().getCurrentUser();
                    simpleUser.setGiftId(adapter.getDatas().get(position).getId());
                    UserManager.getInstance().saveUser(simpleUser);
                }
                adapter.notifyDataSetChanged();
                if (adapter.getDatas().get(position).getIsCheck() == 1) {
                    EventBus.getDefault().post(new GiftEvent(adapter.getDatas().get(position).getId(), adapter.getDatas().get(position).getImageUrl(), adapter.getDatas().get(position).getGiftName()));
                } else {
                    EventBus.getDefault().post(new GiftEvent("", "", ""));
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        SimpleUser simpleUser = (SimpleUser) UserManager.getInstance().getCurrentUser();
        for (ChatGiftBean gift : adapter.getDatas()) {
            // gift.getId() is dereferenced, so every gift must have a non-null Id here.
            if (gift.getId().equals(simpleUser.getGiftId())) {
                gift.setIsCheck(1);
            } else {
                gift.setIsCheck(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean getUserVisibleHint() {

        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // adapter stays null until onCreateView runs, and the visibility hint can arrive
            // before the view exists.
            if (adapter != null) {
                SimpleUser simpleUser = (SimpleUser) UserManager.getInstance().getCurrentUser();
                for (ChatGiftBean gift : adapter.getDatas()) {
                    // Same matching as in onResume: a gift is checked only when its Id equals the
                    // user's stored gift id.
                    if (gift.getId().equals(simpleUser.getGiftId())) {
                        gift.setIsCheck(1);
                    } else {
                        gift.setIsCheck(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
