/*
 * Singleton image loader built on Glide. init must run before any display method, because each one
 * starts its request with Glide.with on the saved context. The display methods differ only in
 * their source (a URL string or an in-memory Bitmap) and in their request options: centeredOptions
 * (center crop plus placeholder), defaultOptions (placeholder only), a blur followed by rounded
 * corners, rounded corners alone, or video-frame options that decode the frame nearest a given
 * time. Each request ends with into, which loads the result into the given ImageView.
 */
package com.alnelin.imageloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.alnelin.common.R;
import com.alnelin.common.utils.DataSetTracker;

public class ImageLoader2 implements ImageLoaderApi {

    private static final String TAG = "ImageLoader";


    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    /**
     * Built once in the constructor and reused by most requests: center crop with the default
     * placeholder.
     */
    private RequestOptions centeredOptions;

    /**
     * Null until init runs; isInitialized reads this field, so it also serves as the initialized
     * flag.
     */
    private Context context;

    /**
     * Same placeholder as centeredOptions but with no crop, so Glide follows the ImageView's own
     * scale type.
     */
    private RequestOptions defaultOptions;

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    public ImageLoader2() {
        centeredOptions = new RequestOptions().centerCrop().placeholder(R.drawable.default_img);
        defaultOptions = new RequestOptions().placeholder(R.drawable.default_img);
    }

    @Override
    public void init(Context context) {
        // A null context fails here at once rather than later inside Glide.with.
        if (context == null)
            throw new NullPointerException("Context == null");

        // Only the first init takes effect; later calls only log.
        if (!isInitialized()) {
            // 优先保存 Application context
            if (context.getApplicationContext() != null) {
                // The singleton holds this context for the life of the process, so using the
                // application context avoids keeping an Activity alive.
                this.context = context.getApplicationContext();
            } else {
                this.context = context;
            }
        } else {
            Log.d(TAG, "Already initialized, ignore this init operation.");
        }
    }

    /**
     * ImageLoader init 是否已经执行
     */
    private boolean isInitialized() {
        return this.context != null;
    }

    @Override
    public void displayImage(View imageView, String url) {
        // Casts to ImageView, so passing any other View throws ClassCastException. This is the
        // only overload that adds a cross-fade when the bitmap arrives.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(centeredOptions)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into((ImageView) imageView);
    }

    @Override
    public void displayImage(ImageView imageView, String url) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(centeredOptions)
                .into(imageView);
    }

    public void displayImageDefault(ImageView imageView, String url) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(defaultOptions)
                .into(imageView);
    }

    /**
     * Loads only when condition is false; when it is true nothing happens and the view keeps
     * whatever it already shows.
     */
    public void displayImageConditionally(ImageView imageView, String url, boolean condition) {
        if (!condition) {
            displayImage(imageView, url);
        }
    }

    @Override
    public void displayImage(View imageView, String url, ImageOptions imageOptions) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(centeredOptions)
                .into((ImageView) imageView);
    }

    @Override
    public void displayImage(ImageView imageView, String url, ImageOptions imageOptions) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(centeredOptions)
                .into(imageView);
    }

    public void displayImage(String url, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(centeredOptions)
                .into(imageView);
    }

    /**
     * Passes an in-memory bitmap through Glide so it gets the same center crop and placeholder as
     * URL loads.
     */
    public void displayImage(ImageView imageView, Bitmap bitmap) {
        Glide.with(context)
                .asBitmap()
                .load(bitmap)
                .apply(centeredOptions)
                .into(imageView);
    }


    /**
     * Overrides setResource so the loaded bitmap is shown as a RoundedBitmapDrawable instead of a
     * plain bitmap; centeredOptions still crops it first. The anonymous target captures imageView
     * and radius, which stay effectively final.
     */
    public void displayCircle(String url, ImageView imageView, float radius) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(centeredOptions)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        // setCircular is applied first, then setCornerRadius with the caller's
                        // radius.
                        drawable.setCircular(true);
                        drawable.setCornerRadius(radius);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    public void displayRoundedCorners(String url, ImageView imageView, float radius) {
        // MultiTransformation applies its parts in order: the bitmap is blurred (radius 25,
        // sampling 1) and then its corners are rounded, with the radius passed through
        // DataSetTracker.dp2px.
        MultiTransformation trs = new MultiTransformation<>(new BlurTransformation(25, 1),
                new GlideRoundedCornersTransform(DataSetTracker.dp2px(radius), GlideRoundedCornersTransform.CornerType.ALL));

        // bitmapTransform builds fresh options, so this request has neither the placeholder nor
        // the center crop of centeredOptions.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(trs))
                .into(imageView);
    }

    /**
     * Same blur-then-round chain as the URL overload, but for a bitmap already in memory.
     */
    public void displayRoundedCorners(Bitmap bitmap, ImageView imageView, float radius) {
        MultiTransformation trs = new MultiTransformation<>(new BlurTransformation(25, 1),
                new GlideRoundedCornersTransform(DataSetTracker.dp2px(radius), GlideRoundedCornersTransform.CornerType.ALL));

        Glide.with(context)
                .load(bitmap)
                .apply(RequestOptions.bitmapTransform(trs))
                .into(imageView);
    }

    /**
     * 使用模糊与圆角
     */
    @SuppressLint("CheckResult")
    public void displayRoundedCornersWithPlaceholder(String url, ImageView imageView, long frameTimeMicros, float radius) {
        MultiTransformation trs = new MultiTransformation<>(new BlurTransformation(25, 1),
                new GlideRoundedCornersTransform(DataSetTracker.dp2px(radius), GlideRoundedCornersTransform.CornerType.ALL));
        // frameOf takes a video frame time in microseconds.
        RequestOptions option = RequestOptions.frameOf(frameTimeMicros);
        // OPTION_CLOSEST asks for the frame closest to the given time, even if it is not a sync
        // frame.
        option.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        option.placeholder(R.drawable.default_img);

        // Adds the blur and rounded-corner chain to the frame options. These calls change option
        // in place and their return values are dropped, which the CheckResult suppression covers.
        option.transform(trs);
        Glide.with(context)
                .load(url)
                .apply(option)
                .into(imageView);
    }

    /**
     * 只使用圆角, 不使用模糊
     */
    @SuppressLint("CheckResult")
    public void displayRoundedCornersWithPlaceholder2(String url, ImageView imageView, long frameTimeMicros, float radius) {

        RequestOptions option = RequestOptions.frameOf(frameTimeMicros);
        option.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        option.placeholder(R.drawable.default_img);

        // A one-item MultiTransformation, so only rounded corners are applied and no blur.
        option.transform(new MultiTransformation(
                new GlideRoundedCornersTransform(DataSetTracker.dp2px(radius), GlideRoundedCornersTransform.CornerType.ALL)));
        Glide.with(context)
                .load(url)
                .apply(option)
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public void displayVideoFrame(String url, ImageView imageView, long frameTimeMicros) {

        // Same frame selection and placeholder as the rounded variants, but with no
        // transformation.
        RequestOptions option = RequestOptions.frameOf(frameTimeMicros);
        option.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        option.placeholder(R.drawable.default_img);

        Glide.with(context)
                .load(url)
                .apply(option)
                .into(imageView);

    }

    /**
     * Takes a bitmap source with the same frame options and rounded corners as
     * displayRoundedCornersWithPlaceholder2.
     */
    @SuppressLint("CheckResult")
    public void displayRoundedCornersWithPlaceholder(Bitmap bitmap, ImageView imageView, long frameTimeMicros, float radius) {
        RequestOptions option = RequestOptions.frameOf(frameTimeMicros);
        option.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        option.placeholder(R.drawable.default_img);

        option.transform(new MultiTransformation(
                new GlideRoundedCornersTransform(DataSetTracker.dp2px(radius), GlideRoundedCornersTransform.CornerType.ALL)));
        Glide.with(context)
                .load(bitmap)
                .apply(option)
                .into(imageView);
    }
}
