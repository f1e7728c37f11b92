/*
 * Drives the chat screens through Robolectric against the server held by the FreshServer rule and
 * the RongIM client, checking both what the user sees and what reaches the message history. Most
 * tests log in first. They then open screens either by building activities directly or by
 * launching the intents the app itself starts, which `openChat` resolves and builds. Incoming
 * messages are made by briefly connecting as the sender in `receive`, and views are looked up with
 * `find`, a depth-first search by type and position. Server replies arrive asynchronously, so
 * assertions on them wait with `Servers.await`, and clicks whose effects are posted to the main
 * looper are followed by idling it.
 */
package com.alviro.HeartbeatChat.chatTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelin.common.FreshServer;
import com.alnelin.common.Servers;
import com.alviro.HeartbeatChat.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.rong.callkit.util.GiftMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The chat screens as a user meets them, against a fresh stand-in server and the RongCloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Every conversation here is one-to-one, so this type keys sending, history lookups and the
     * chat intents.
     */
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final FreshServer server = new FreshServer();
    /**
     * Set by each openChat call, so it always controls the most recently opened chat; the call
     * test pauses and resumes it to come back from a call.
     */
    private org.robolectric.android.controller.ActivityController<ConversationActivity> controller;

    private void login(String phone, String password) throws Exception {
        server.login(phone, password);
    }

    /** Another user (connected for the moment) sends the text to the user; then the user is back. */
    private static void receive(String from, String to, String text) {
        // Connection outcomes are ignored, since both callbacks are empty.
        RongIMClient.ConnectCallback none = new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        };
        // Tokens are "im-" plus the user id; connecting as the sender first makes the message come
        // from that id.
        RongIMClient.getInstance().connect("im-" + from, none);
        // No callbacks are passed, so the send is not awaited here.
        RongIMClient.getInstance().sendMessage(Message.obtain(to, PRIVATE, TextMessage.obtain(text)), null, null, null);
        // Reconnects as the recipient through RongIM, so later history and conversation-list reads
        // see the recipient's side.
        RongIM.connect("im-" + to, none);
    }

    /**
     * Opens a private chat the way the app does: RongIM starts it, the test checks that the
     * started intent resolves to ConversationActivity, then builds that activity with the same
     * intent so its target and title come from that intent. It returns only after the gift and
     * add-value lists have loaded, since the gift and recharge steps read them.
     */
    private ConversationActivity openChat(String targetId, String title) throws Exception {
        RongIM.getInstance().startPrivateChat(app, targetId, title);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        controller = Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        ConversationActivity chat = controller.get();
        Servers.await(() -> chat.giftList != null && chat.addValueList != null);
        return chat;
    }

    /**
     * Returns the index-th view of the given type under root, counted in depth-first order with a
     * parent before its children; for example, Button index 2 is the third button met. An index
     * past the last match throws IndexOutOfBoundsException, which fails the test.
     */
    private static <T extends View> T find(View root, Class<T> type, int index) {
        List<View> found = new java.util.ArrayList<>();
        collect(root, type, found);
        return type.cast(found.get(index));
    }

    /**
     * The view itself is checked before its children, so a root that matches the type is index 0.
     */
    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /**
     * Reads the connected user's history with the target, so it reflects whoever receive or login
     * connected last.
     */
    private static List<Message> history(String targetId) {
        return RongIMClient.getInstance().getHistoryMessages(PRIVATE, targetId);
    }

    /** The latest message's body in the connected user's conversation with the target. */
    private static Object last(String targetId) {
        List<Message> messages = history(targetId);
        // An empty history throws here instead of returning null.
        return messages.get(messages.size() - 1).getContent();
    }

    /**
     * Clicks, then runs everything posted to the main looper, so popups, dialogs and view changes
     * started by the click are in place before the next step.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void messageTabListsConversationsWithUnreadCountsAndSystemEntries() throws Exception {
        login("13900000001", "tom123");
        receive("xitongtongzhi", "10004", "welcome");
        // Keeps the two sends at distinct times so their order does not rest on a tie.
        Thread.sleep(5);
        receive("10001", "10004", "hi Tom");
        ConversationListActivity host = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        assertEquals("会话列表", host.getTvTitle().getText().toString());
        // The tab is placed over the list activity's content so it runs inside a real host;
        // commitNow plus idling lets its list fill before rows are read.
        com.alviro.HeartbeatChat.fragment.MessageFragment tab = new com.alviro.HeartbeatChat.fragment.MessageFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tab).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ListView list = find(tab.getView(), ListView.class, 0);
        // Rows are built straight from the adapter; in a row, text view 1 holds the last message
        // and text view 2 the unread count.
        View lily = list.getAdapter().getView(0, null, list);
        View system = list.getAdapter().getView(1, null, list);
        assertEquals("系统消息", find(system, TextView.class, 0).getText().toString());
        assertEquals("xitongtongzhi", RongIMClient.getInstance().getConversationList().get(0).getTargetId());
        assertEquals("hi Tom", find(lily, TextView.class, 1).getText().toString());
        assertEquals("1", find(lily, TextView.class, 2).getText().toString());

        // Tapping the row starts the chat with the target id carried as a query parameter of the
        // intent data, not as an extra.
        list.performItemClick(lily, 0, 0);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("10001", chat.getData().getQueryParameter("targetId"));
        // Each of the two header entries starts its own activity, read off in the order they were
        // started.
        tab.getView().findViewById(R.id.tv_sys_msg).performClick();
        assertEquals(SysMsgActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tab.getView().findViewById(R.id.tv_sys_announcement).performClick();
        assertEquals(SystemAnnouncementAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privateChatSendsTextAndGiftsAndStartsCalls() throws Exception {
        login("13900000001", "tom123");
        ConversationActivity chat = openChat("10001", "Lily");
        assertEquals("Lily", chat.getTvTitle().getText().toString());
        // The balance loads asynchronously, so it is awaited before any gift is sent.
        Servers.await(() -> "100".equals(text(chat, R.id.tv_icon_num)));

        View conversation = chat.findViewById(R.id.conversation);
        // Button indices in the conversation view, as the later steps show: 0 starts a voice call,
        // 1 a video call and 2 sends the typed text.
        find(conversation, EditText.class, 0).setText("hello Lily");
        find(conversation, android.widget.Button.class, 2).performClick();
        assertEquals("hello Lily", ((TextMessage) last("10001")).getContent());

        // Opening the gift panel shows two pages of gifts, with eight on the first page.
        click(chat.findViewById(R.id.img_gift));
        ViewPager pager = chat.findViewById(R.id.vp_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView page = find(pager, RecyclerView.class, 0);
        assertEquals(8, page.getAdapter().getItemCount());
        // Picking the gift at position 1 and tapping the add view once raises the count to 2,
        // which the sent GiftMessage carries as its num.
        page.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name).performClick();
        click(chat.findViewById(R.id.tv_view_add));
        click(chat.findViewById(R.id.tv_send_gift));
        Servers.await(() -> "80".equals(text(chat, R.id.tv_icon_num)));
        GiftMessage gift = (GiftMessage) last("10001");
        assertEquals("赠送  Kiss", gift.getContent());
        assertEquals("2", gift.getNum());

        find(conversation, android.widget.Button.class, 1).performClick();
        // The call intent is started after asynchronous work, so the test waits for it before
        // reading the action, target and sex extras.
        Servers.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals("io.rong.intent.action.voip.SINGLEVIDEO", call.getAction());
        assertEquals("10001", call.getStringExtra("targetId"));
        assertEquals("1", call.getStringExtra("sex"));
        // Pausing and resuming the chat is how the test comes back from the call; after that the
        // balance reads 40.
        controller.pause().resume();
        Servers.await(() -> "40".equals(text(chat, R.id.tv_icon_num)));
        Intent voice = new Intent("android.provider.Telephony.CHAT_RECEIVEDS");
        // Exactly one receiver must be registered for this action while the chat is open.
        assertEquals(1, shadowOf(app).getReceiversForIntent(voice).size());
        find(conversation, android.widget.Button.class, 0).performClick();
        Servers.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("io.rong.intent.action.voip.SINGLEAUDIO", shadowOf(app).getNextStartedActivity().getAction());
    }

    /**
     * Opens the more menu from the right title button, then taps the given item; each click idles
     * the looper, so the menu is showing before the item is looked up.
     */
    private void menu(ConversationActivity chat, int item) {
        click(chat.findViewById(R.id.rightImgBtn));
        click(chat.findViewById(item));
    }

    /**
     * Presses the positive button of the latest AlertDialog and idles the looper, so confirmed
     * actions such as blacklisting or clearing history have run before the caller goes on; it
     * throws ClassCastException if the latest dialog is not a support AlertDialog.
     */
    private static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void moreMenuFollowsBlacklistsWithServerStatusAndClearsHistory() throws Exception {
        login("13900000001", "tom123");
        ConversationActivity chat = openChat("10002", "Mia");
        // Waits for the target's info before using the menu; it is read by reflection because the
        // field is private.
        Servers.await(() -> org.robolectric.util.ReflectionHelpers.getField(chat, "targetUserInfo") != null);
        menu(chat, R.id.v_add_attention);
        Servers.await(() -> "添加关注".equals(text(chat, R.id.v_add_attention)));
        menu(chat, R.id.v_add_attention);
        Servers.await(() -> "取消关注".equals(text(chat, R.id.v_add_attention)));
        menu(chat, R.id.v_add_blacklist);
        confirm();
        Servers.await(() -> "取消黑名单".equals(text(chat, R.id.v_add_blacklist)));
        click(chat.findViewById(R.id.tv_send_gift));
        Servers.await(() -> "你们存在黑名单关系，无法送礼".equals(ShadowToast.getTextOfLatestToast()));

        // A second chat with the same target shows that the blacklist status comes back from the
        // server: its blacklisted flag is set on load.
        ConversationActivity again = openChat("10002", "Mia");
        Servers.await(() -> again.blacklisted && org.robolectric.util.ReflectionHelpers.getField(again, "targetUserInfo") != null
                && "100".equals(text(again, R.id.tv_icon_num)));
        menu(again, R.id.v_add_blacklist);
        Servers.await(() -> "添加黑名单".equals(text(again, R.id.v_add_blacklist)));
        // no gift picked: the first one (Rose) is given and shown in the chat
        click(again.findViewById(R.id.tv_send_gift));
        Servers.await(() -> "99".equals(text(again, R.id.tv_icon_num)));
        assertEquals("赠送  Rose", ((GiftMessage) last("10002")).getContent());

        // Clearing the record needs confirmation and empties the local history with this target.
        menu(again, R.id.v_clear_chat_record);
        confirm();
        assertTrue(history("10002").isEmpty());
        // The search-info item opens the target's profile and finishes the chat.
        menu(again, R.id.v_search_info);
        assertEquals(PodCastDetailsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void shortOfGoldOpensTheRechargePopupAndThePayPage() throws Exception {
        login("13800000003", "zoe123");
        ConversationActivity chat = openChat("10001", "Lily");
        Servers.await(() -> "0".equals(text(chat, R.id.tv_icon_num)));
        assertEquals("60金币", text(chat, R.id.tv_gold_one));
        find(chat.findViewById(R.id.conversation), android.widget.Button.class, 0).performClick();
        Servers.await(() -> chat.findViewById(R.id.ll_pop).getVisibility() == View.VISIBLE);
        click(chat.findViewById(R.id.ll_one));
        click(chat.findViewById(R.id.rl_wechat));
        click(chat.findViewById(R.id.img_btn_pay));
        Servers.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargeWebAct.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("extra_url").contains("/pay?order="));
    }

    @Test
    public void systemMessagesAndNoticesArePagedFromTheServer() throws Exception {
        login("13900000001", "tom123");
        SysMsgActivity messages = Robolectric.buildActivity(SysMsgActivity.class).setup().get();
        Servers.await(() -> ((ViewGroup) messages.findViewById(R.id.fl_fragment_list_empty_container)).getChildCount() == 0);
        assertEquals(0, messages.getAdapter().getItemCount());
        final boolean[] sent = {false};
        new com.alviro.HeartbeatChat.api.UserApi(new android.os.Handler(msg -> sent[0] = true))
                .submitLiveVerification("head.png", "10004", "photo.png", 1);
        Servers.await(() -> sent[0]);
        messages.onBeginRefresh();
        Servers.await(() -> messages.getAdapter().getItemCount() == 1);
        RecyclerView rows = messages.findViewById(R.id.recycler_view);
        // Rows are bound only after measure and layout, so the RecyclerView is laid out at a fixed
        // size before its text views are searched; text view 1 of the first row is the message
        // body.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("您的真人认证资料已提交，正在审核中。", find(rows, TextView.class, 1).getText().toString());

        SystemAnnouncementAct notices = Robolectric.buildActivity(SystemAnnouncementAct.class).setup().get();
        // Three notices are expected; the first text view of the first row holds its date.
        Servers.await(() -> notices.getAdapter().getItemCount() == 3);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("2024-01-01", find(list, TextView.class, 0).getText().toString());
    }

    @Test
    public void onlinePopShowsItsMessageAndClosesOnTap() {
        OnLinePopAct pop = Robolectric.buildActivity(OnLinePopAct.class,
                new Intent(app, OnLinePopAct.class).putExtra("extra_msg", "Lily is online")).setup().get();
        assertEquals("Lily is online", text(pop, R.id.tv_msg));
        click(pop.findViewById(R.id.tv_pop_sign));
        assertTrue(pop.isFinishing());
    }
}
