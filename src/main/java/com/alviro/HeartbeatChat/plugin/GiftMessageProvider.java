/*
 * Draws a GiftMessage row in the RongIM chat. newView builds a horizontal row with a 40dp image
 * followed by a text, and bindView loads the gift's image into the first child and writes the
 * summary into the second.
 */
package com.alviro.HeartbeatChat.plugin;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelin.imageloader.ImageLoader2;

import io.rong.callkit.util.GiftMessage;
import io.rong.imkit.widget.provider.MessageItemProvider;
import io.rong.imlib.model.Message;

/**
 * Draws a gift message in the chat: the gift's image beside its line and count ("赠送  Rose x3").
 */
public class GiftMessageProvider extends MessageItemProvider<GiftMessage> {

    public GiftMessageProvider() {
        // Registers the provider for GiftMessage content.
        super(GiftMessage.class);
    }

    @Override
    public View newView(Context context, ViewGroup parent) {
        LinearLayout view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // Turns 40dp into pixels; at density 3, for example, that is 120 px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        // Child 0 is the image and child 1 the text. bindView finds them by those indexes, so
        // adding a view in front would break it.
        view.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
        view.addView(new TextView(context));
        return view;
    }

    @Override
    public void bindView(View view, int position, GiftMessage content, Message message) {
        ViewGroup row = (ViewGroup) view;
        ImageLoader2.getInstance().displayImage((ImageView) row.getChildAt(0), content.getImgUrl());
        ((TextView) row.getChildAt(1)).setText(getContentSummary(content));
    }

    @Override
    public CharSequence getContentSummary(GiftMessage content) {
        // The row's text comes from here too, so it matches whatever else shows this summary.
        return content.getContent() + " x" + content.getNum();
    }
}
