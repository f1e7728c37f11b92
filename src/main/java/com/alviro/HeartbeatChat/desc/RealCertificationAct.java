package com.alviro.HeartbeatChat.desc;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.base.TitleActivity;
import com.alviro.HeartbeatChat.chatTest.CertificationActivity;

/**
 * Real-person certification, first step: explains it and takes the user's photo (camera or
 * album, cropped), then hands the photo's path to CertificationActivity. When the chain ends
 * with its result 20001 (submitted for review), this screen closes too.
 */
public class RealCertificationAct extends TitleActivity implements View.OnClickListener {
    private static final int REQUEST_PHOTO = 0x0FFD;
    private static final int REQUEST_CERTIFICATION = 1;
    public static final int RESULT_SUBMITTED = 20001;

    @Override
    protected int getContentView() {
        return R.layout.activity_real_certification;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.sbumit_certification));
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        showChoiceImageDialog(REQUEST_PHOTO, true);
    }

    @Override
    protected void onImageCropped(Uri imgUri, int requestCode) {
        super.onImageCropped(imgUri, requestCode);
        if (requestCode == REQUEST_PHOTO && imgUri != null) {
            launchActivityForResult(CertificationActivity.class, REQUEST_CERTIFICATION,
                    CertificationActivity.EXTRA_HEADER_IMG, imgUri.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CERTIFICATION && resultCode == RESULT_SUBMITTED) {
            setResult(RESULT_SUBMITTED);
            finish();
        }
    }
}
