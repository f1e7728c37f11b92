package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.widget.provider.MessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for RongCloud IMKit's conversation screen part: the message list of the conversation
 * that the host activity's intent Uri names (see RongIM), each row the sender's name and the
 * body (text, or drawn by its registered template), above the input bar ({@link RongExtension}).
 * Showing it marks the conversation read. Taps go to RongIM's conversation click listener.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            Conversation.ConversationType named = Conversation.ConversationType.fromName(uri.getLastPathSegment());
            type = named != null ? named : type;
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(new RongExtension(getActivity(), this, type, targetId));
        RongContext.getInstance().getEventBus().register(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onDestroyView() {
        RongContext.getInstance().getEventBus().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSent(Event.MessageSentEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagesCleared(Event.MessagesClearEvent event) {
        reload();
    }

    private void reload() {
        if (targetId == null) {
            return;
        }
        RongIM.getInstance().clearMessagesUnreadStatus(type, targetId);
        messages.clear();
        messages.addAll(RongIMClient.getInstance().getHistoryMessages(type, targetId));
        adapter.notifyDataSetChanged();
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getMessageId();
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Context context = parent.getContext();
            final Message message = getItem(position);
            final UserInfo sender = RongIM.getInstance().getSenderInfo(message);
            LinearLayout row = new LinearLayout(context);
            TextView name = new TextView(context);
            name.setText((sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId()) + ": ");
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    UserInfo info = sender != null ? sender : new UserInfo(message.getSenderUserId(), null, null);
                    if (listener != null) {
                        listener.onUserPortraitClick(context, type, info, targetId);
                    }
                }
            });
            row.addView(name);
            final MessageItemProvider provider = RongIM.getMessageTemplate(message.getContent().getClass());
            final View body;
            if (provider != null) {
                body = provider.newView(context, row);
                provider.bindView(body, position, message.getContent(), message);
            } else {
                body = new TextView(context);
                ((TextView) body).setText(RongIM.getContentSummary(message));
            }
            row.addView(body);
            body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    boolean handled = listener != null && listener.onMessageClick(context, v, message);
                    if (!handled && provider != null) {
                        provider.onItemClick(v, position, message.getContent(), message);
                    }
                }
            });
            body.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                    return listener != null && listener.onMessageLongClick(context, v, message);
                }
            });
            return row;
        }
    }
}
