/*
 * Shows a popup-style screen with one message that closes on a tap. The message comes from the
 * "extra_msg" intent extra, and taps on the sign text or on either container finish the activity.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.base.TitleActivity;

public class OnLinePopAct extends TitleActivity {

    @BindView(R.id.tv_msg)
    TextView tvMsg;

    @Override
    protected int getContentView() {
        return R.layout.pop_online;
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        // Creates OnLinePopAct_ViewBinding against the window decor view, which fills tvMsg and
        // attaches the three click listeners.
        ButterKnife.bind(this);
        hiddenTitle();

    }

    @Override
    protected void onViewInitialized() {
        String msg = getIntent().getStringExtra("extra_msg");
        // With no extra, the text from the layout stays unchanged.
        if(msg != null){
            tvMsg.setText(msg);
        }
    }

    @OnClick({R.id.tv_pop_sign, R.id.rl_container, R.id.ll_container})
    void onClicked(View v){
        // All three ids fall through to finish(), and any other id is ignored.
        switch (v.getId()){
            case R.id.ll_container:
            case R.id.rl_container:
            case R.id.tv_pop_sign:
                finish();
                break;
            default:
                break;
        }
    }
}
