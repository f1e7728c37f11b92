/*
 * Camera screen built on GoogleCameraActivity that adds swipe-back closing and fades its picker
 * and shoot views in and out together. Each captured photo appears as a round thumbnail in the
 * picker view. Clicking a photo opens the image viewer on that single file. Confirming an existing
 * file returns its Uri as the result and closes the screen. Both views start fully transparent,
 * and in this class only fadeIn makes them visible.
 */
package com.alnelin.common.image.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.cameraview.GoogleCameraActivity;
import com.alnelin.common.beans.Img;
import com.alnelin.common.image.displayer.ImagesDisplyerActivity;
import com.alnelin.imageloader.ImageLoader2;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class CameraActivity2 extends GoogleCameraActivity {

    public static final int ANIMATION_DURATION = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackLayout layout = new SwipeBackLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Attaching wraps the activity's content so the screen can be dismissed by swiping from
        // the edge.
        layout.attachToActivity(this);
        getShootView().setAlpha(0f);
        getPickerView().setAlpha(0f);
    }

    @Override
    protected void fadeOut() {
        // Each animation starts from the view's current alpha, so a fade that interrupts another
        // carries on from where the views are instead of jumping. Both views fade together over
        // 300 ms.
        final ObjectAnimator pickerAnimator = ObjectAnimator.ofFloat(getPickerView(), View.ALPHA.getName(), getPickerView().getAlpha(), 0f);
        final ObjectAnimator shootAnimator = ObjectAnimator.ofFloat(getShootView(), View.ALPHA.getName(), getShootView().getAlpha(), 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(pickerAnimator, shootAnimator);
        set.setDuration(ANIMATION_DURATION);
        set.start();
    }

    @Override
    protected void fadeIn() {
        final ObjectAnimator pickerAnimator = ObjectAnimator.ofFloat(getPickerView(), View.ALPHA.getName(), getPickerView().getAlpha(), 1f);
        final ObjectAnimator shootAnimator = ObjectAnimator.ofFloat(getShootView(), View.ALPHA.getName(), getShootView().getAlpha(), 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(pickerAnimator, shootAnimator);
        set.setDuration(ANIMATION_DURATION);
        set.start();
    }

    @Override
    public void onImageCaptured(File imgPath) {
        // The absolute path is wrapped as a file-scheme URI for the image loader and drawn as a
        // circle in the picker view.
        ImageLoader2.getInstance().displayCircle(ImageDownloader.Scheme.FILE.wrap(imgPath.getAbsolutePath()), getPickerView(), 10.0F);
    }

    @Override
    public void onImageClick(File imgFile) {
        ArrayList<Img> images = new ArrayList<>();
        if (imgFile.getAbsolutePath() != null) {
            images.add(new Img(3, ImageDownloader.Scheme.FILE.wrap(imgFile.getAbsolutePath())));
            Intent intent = new Intent(this, ImagesDisplyerActivity.class);
            // The viewer gets a one-item list and index 0, so it opens on the clicked photo.
            intent.putParcelableArrayListExtra(ImagesDisplyerActivity.EXTRA_IMAGES, images);
            intent.putExtra(ImagesDisplyerActivity.EXTRA_INDEX, 0);
            startActivity(intent);
        }
    }

    @Override
    public void onImageConfirmed(File imgFile) {
        // A null or missing file leaves the screen open without setting a result.
        if (imgFile != null && imgFile.exists()) {
            Intent intent = new Intent();
            intent.setData(Uri.fromFile(imgFile));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
