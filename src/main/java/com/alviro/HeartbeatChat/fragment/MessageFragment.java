/*
 * Lays out the message tab. Entries for system messages and system notices sit above RongIM's
 * conversation list, whose rows are drawn by SystemConversationAdapter.
 */
package com.alviro.HeartbeatChat.fragment;

import android.view.View;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.adapter.SystemConversationAdapter;
import com.alviro.HeartbeatChat.chatTest.SysMsgActivity;
import com.alviro.HeartbeatChat.chatTest.SystemAnnouncementAct;
import com.alnelin.common.fragments.BaseCommonFragment;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * Message tab: the system messages and system notices entries over the user's conversations
 * (RongIM's conversation list, rows drawn by SystemConversationAdapter; a tap opens the chat).
 */
public class MessageFragment extends BaseCommonFragment implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViews() {
        rootView.findViewById(R.id.tv_sys_msg).setOnClickListener(this);
        rootView.findViewById(R.id.tv_sys_announcement).setOnClickListener(this);
        // Adds the list only when the container is empty. After re-creation the fragment manager
        // restores the old list, and adding another would stack a second one on top.
        if (getChildFragmentManager().findFragmentById(R.id.fl_conversation_list) == null) {
            ConversationListFragment listFragment = new ConversationListFragment();
            // The adapter must be set before the transaction, so the list draws its rows with it
            // from the start.
            listFragment.setAdapter(new SystemConversationAdapter(mActivity));
            getChildFragmentManager().beginTransaction().add(R.id.fl_conversation_list, listFragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Only two views use this listener, so any other id is the notices entry.
        if (v.getId() == R.id.tv_sys_msg) {
            mActivity.launchActivity(SysMsgActivity.class);
        } else {
            mActivity.launchActivity(SystemAnnouncementAct.class);
        }
    }
}
