package com.alnelin.common.activities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alnelin.common.R;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.alnelin.common.beans.Img;
import com.alnelin.common.image.camera.CameraActivity2;
import com.alnelin.common.image.displayer.ImagesDisplyerActivity;
import com.alnelin.common.image.picker.ImagePickerListActivity;

import java.io.File;
import java.util.ArrayList;


/**
 * The base of the screens with a title bar.
 */
public abstract class TitleActivity extends BaseCommonActivity {

    // ---- The title bar: back button, the screen's title (setTitle), buttons or views on the right
    // and a divider below, above the content ----

    private FrameLayout titleContainer;
    private ImageView ivBack;
    private TextView tvback;
    private TextView tvTitle;
    private LinearLayout rightContainer;
    private View viewDivider;

    /**
     * Puts the title bar above the screen's root view.
     */
    @Override
    public void setContentView(View view) {
        LinearLayout frame = new LinearLayout(this);
        frame.setOrientation(LinearLayout.VERTICAL);
        titleContainer = new FrameLayout(this);
        frame.addView(titleContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frame.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(frame);
        addTitleHeader(titleContainer);
        tvTitle.setText(getTitle());
    }

    /**
     * Fills the title container with the title bar; subclasses style it after calling super.
     */
    protected void addTitleHeader(ViewGroup titleContainer) {
        getLayoutInflater().inflate(R.layout.view_common_title_bar, titleContainer, true);
        ivBack = titleContainer.findViewById(R.id.iv_view_common_title_bar_back);
        tvback = titleContainer.findViewById(R.id.tv_view_common_title_bar_back);
        tvTitle = titleContainer.findViewById(R.id.tv_view_common_title_bar_title);
        rightContainer = titleContainer.findViewById(R.id.ll_view_common_title_bar_right);
        viewDivider = titleContainer.findViewById(R.id.view_common_title_bar_divider);
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        };
        ivBack.setOnClickListener(back);
        tvback.setOnClickListener(back);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Adds a text button at the right of the bar; the caller finds it by id to handle clicks.
     */
    public TextView addRightBtn(String text, int id) {
        TextView button = (TextView) getLayoutInflater().inflate(R.layout.view_common_title_bar_button, rightContainer, false);
        button.setId(id);
        button.setText(text);
        rightContainer.addView(button);
        return button;
    }

    public TextView addRightBtn(int text, int id) {
        return addRightBtn(getString(text), id);
    }

    public void addRightView(View view) {
        rightContainer.addView(view);
    }

    public void hiddenTitle() {
        titleContainer.setVisibility(View.GONE);
    }

    public void showTitle() {
        titleContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the image at the position is tapped on a screen that shows images.
     */
    protected void onImgClicked(int position) {
    }

    public ViewGroup getTitleContainer() {
        return titleContainer;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public TextView getTvback() {
        return tvback;
    }

    public View getViewDivider() {
        return viewDivider;
    }

    // ---- Choosing an image: camera or picker, then the crop screen, then onImageCropped ----

    private static final int REQUEST_CODE_PICK_IMAGE = 0x7A01;
    private static final int REQUEST_CODE_TAKE_PHOTO = 0x7A02;
    private static final int REQUEST_CODE_CROP_IMAGE = 0x7A03;

    private int imageRequestCode;
    private boolean cropImage;
    private Uri croppedImageUri;

    /**
     * Offers the camera and the image picker; the chosen image (a square crop of it when crop is
     * set) arrives as a file Uri in {@link #onImageCropped(Uri, int)} with this requestCode.
     */
    public void showChoiceImageDialog(final int requestCode, final boolean crop) {
        String[] items = {getString(R.string.choice_image_camera), getString(R.string.choice_image_album)};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                imageRequestCode = requestCode;
                cropImage = crop;
                if (which == 0) {
                    startActivityForResult(new Intent(TitleActivity.this, CameraActivity2.class), REQUEST_CODE_TAKE_PHOTO);
                } else {
                    startActivityForResult(new Intent(TitleActivity.this, getImgChoiceActivity()), REQUEST_CODE_PICK_IMAGE);
                }
            }
        }).show();
    }

    /**
     * The image chosen through {@link #showChoiceImageDialog(int, boolean)}.
     */
    protected void onImageCropped(Uri imgUri, int requestCode) {
    }

    /**
     * The picker screen that showChoiceImageDialog opens.
     */
    public Class<? extends ImagePickerListActivity> getImgChoiceActivity() {
        return ImagePickerListActivity.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            onImageCropped(croppedImageUri, imageRequestCode);
        } else if ((requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == REQUEST_CODE_TAKE_PHOTO)
                && data != null && data.getData() != null) {
            if (cropImage) {
                cropImage(data.getData());
            } else {
                onImageCropped(data.getData(), imageRequestCode);
            }
        }
    }

    private void cropImage(Uri image) {
        croppedImageUri = Uri.fromFile(new File(getExternalCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(image, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra("outputFormat", "JPEG")
                .putExtra(MediaStore.EXTRA_OUTPUT, croppedImageUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
        } catch (ActivityNotFoundException e) {
            // No crop screen on this device: the image is handed on uncropped.
            onImageCropped(image, imageRequestCode);
        }
    }

    /**
     * Shows the images at these URLs full screen, from the first one.
     */
    public void showHTTPURLImgOnNewActivity(ArrayList<String> urls) {
        ArrayList<Img> images = new ArrayList<>();
        for (String url : urls) {
            Img img = new Img();
            img.setImg(url);
            images.add(img);
        }
        Intent intent = new Intent(this, ImagesDisplyerActivity.class);
        intent.putParcelableArrayListExtra(ImagesDisplyerActivity.EXTRA_IMAGES, images);
        intent.putExtra(ImagesDisplyerActivity.EXTRA_INDEX, 0);
        startActivity(intent);
    }
    // ---- end of choosing an image ----
}
