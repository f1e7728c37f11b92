/*
 * Holds one banner page: createView makes a centre-cropped ImageView, and UpdateUI loads the
 * page's URL into it.
 */
package com.alviro.HeartbeatChat.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alnelin.imageloader.ImageLoader2;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * A banner page that shows the image at its URL.
 */
public class NetWorkImageHolderView implements Holder<String> {

    /**
     * Set by createView, so UpdateUI works only after createView has run on the same holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoader2.getInstance().displayImage(imageView, data);
    }
}
