/*
 * Shows the conversationlist layout inside the TitleActivity shell with the title 会话列表
 * ("conversation list"). onViewInitialized, both restore hooks and onPointerCaptureChanged are
 * empty, so everything on screen comes from the layout and the base class.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.base.TitleActivity;

public class ConversationListActivity extends TitleActivity {
    @Override
    protected int getContentView() {
        return R.layout.conversationlist;
    }
    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle("会话列表");
    }
    @Override
    protected void onViewInitialized() {

    }
    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }
    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
