/*
 * Extends the RongIM conversation list so that three fixed sender ids each get a local icon, a
 * white row background, a replacement display name and avatar URL, and are pinned to the top.
 * bindView runs the base binding first and then overrides the row for those senders only. All
 * other conversations keep the base look. Pinning goes through the RongIM singleton with a
 * callback that logs only failures.
 */
package com.alviro.HeartbeatChat.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.alviro.HeartbeatChat.R;
import com.alnelin.common.utils.Logger;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class SystemConversationAdapter extends ConversationListAdapter {
    /**
     * Prefix for the failure log lines written by pinConversation.
     */
    private String logTag = "ConversationListAdapterEx---------->";
    LayoutInflater inflater;

    public SystemConversationAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Gives the system assistant conversations their own name, icon and background and pins them to the top.
     */
    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // super runs first, so the changes below overwrite the base binding rather than being
        // overwritten by it.
        super.bindView(v, position, data);

        ConversationListAdapter.ViewHolder holder = (ConversationListAdapter.ViewHolder) v.getTag();
        String senderId = data.getConversationSenderId();
        // Only these three ids are matched, by exact case-sensitive comparison. The branches
        // differ only in the id, name and avatar URL they use.
        if (senderId.equals("tongzhizhushou")) {
            holder.leftImageView.setImageResource(R.drawable.systemmessages);
            holder.layout.setBackgroundColor(v.getContext().getResources().getColor(R.color.white));
            UserInfo userInfo = new UserInfo("tongzhizhushou", "通知助手", Uri.parse("http://imgs.media-host.example/face/cicle_group.png"));
            // Replaces the user info shown for this row's UIConversation with the fixed id, name
            // and avatar.
            data.updateConversation(userInfo);
            // Pinning runs on every bind of these rows, so each time such a row is bound again,
            // another setConversationToTop request is issued.
            pinConversation(data);
        } else if (senderId.equals("haoyouzhushou")) {
            holder.leftImageView.setImageResource(R.drawable.systemmessages);
            holder.layout.setBackgroundColor(v.getContext().getResources().getColor(R.color.white));
            UserInfo userInfo = new UserInfo("haoyouzhushou", "好友助手", Uri.parse("http://imgs.media-host.example/face/friend.png"));
            data.updateConversation(userInfo);
            pinConversation(data);
        } else if (senderId.equals("xitongtongzhi")) {
            holder.leftImageView.setImageResource(R.drawable.systemmessages);
            holder.layout.setBackgroundColor(v.getContext().getResources().getColor(R.color.white));
            UserInfo userInfo = new UserInfo("xitongtongzhi", "系统消息", Uri.parse("http://imgs.media-host.example/face/xitongtongzhi.png"));
            data.updateConversation(userInfo);
            pinConversation(data);
        }


    }

    /**
     * Asks RongIM to put the conversation on top, identified by its type and target id. Success is
     * ignored, and an error code is only logged.
     */
    private void pinConversation(UIConversation data) {
        RongIM.getInstance().setConversationToTop(data.getConversationType(), data.getConversationTargetId(), true, new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Logger.log(logTag, "RongIMClient.ErrorCode e---->" + e);
            }
        });
    }

}
