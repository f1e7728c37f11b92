/*
 * Shows a live camera preview through a beauty engine, lets the user tune four skin settings and a
 * filter with sliders, and stores the four skin settings on the current user. onViewInitialized
 * creates the engine, and loadBeautyValues seeds the engine, sliders and labels from the stored
 * user. Each user drag then updates a field, pushes it to the engine and refreshes its label.
 * onResume resumes processing, sizes the SurfaceView and registers its holder callback, whose
 * surface events start the preview and pass the preview its size. Preview frames go to
 * processFrame with a first-frame flag that onPause resets, and holding one view strips every
 * effect until it is released.
 */
package com.alviro.HeartbeatChat.beauty;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alviro.HeartbeatChat.R;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.SimpleUser;

import io.rong.callkit.addValue.TitleAct;

public class BeautySetAct extends TitleAct implements SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    /**
     * The four skin sliders are bound in initViews and cannot be private, because
     * BeautySetAct_ViewBinding assigns them directly; the filter slider is looked up by id
     * instead.
     */
    @BindView(R.id.seek_pink)
    SeekBar m_Seekpink;

    @BindView(R.id.seek_whiten)
    SeekBar m_Seekwhiten;

    @BindView(R.id.seek_redden)

    SeekBar m_Seekredden;

    @BindView(R.id.seek_soften)
    SeekBar m_Seeksoften;

    TextView hintView;
    private OrientationEventListener orientationListener;
    private BeautyCamera beautyEngine;
    /**
     * These initialisers are the same defaults loadBeautyValues falls back to. The skin values are
     * slider progress divided by 100, while soften and filter hold raw progress.
     */
    private float pinkValue = 0.4f;
    private float whitenValue = 0.7f;
    private float reddenValue = 0.5f;
    private int softenValue = 70;
    private int filterValue = 0;
    /**
     * Set while the touch is held, so a stream of DOWN and MOVE events zeroes the engine only
     * once.
     */
    private boolean effectsSuppressed = false;
    /**
     * True until the first preview frame after creation or after each onPause; it is passed to
     * processFrame and then cleared.
     */
    private boolean firstFrame = true;
    private boolean sceneReady = false;
    private SurfaceView surfaceView;
    private boolean cameraLocked = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_beauty_set;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle("美颜设置");
        getViewDivider().setVisibility(View.GONE);
        // The save button is added at runtime with id save_beauty, so findViewById can only find
        // it after addRightBtn has run.
        addRightBtn("保存",R.id.save_beauty);
        findViewById(R.id.save_beauty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the slider positions rather than the fields, using the same /100f scaling,
                // e.g. progress 55 stores 0.55; soften is stored as raw progress and the filter
                // position is not stored. The cast requires the current user to be a SimpleUser.
                SimpleUser myInfo = (SimpleUser) UserManager.getInstance().getCurrentUser();
                myInfo.setPinkValue(m_Seekpink.getProgress() / 100f);
                myInfo.setWhiteValue(m_Seekwhiten.getProgress() / 100f);
                myInfo.setReddenValue(m_Seekredden.getProgress() / 100f);
                myInfo.setSoftenValue(m_Seeksoften.getProgress());
                UserManager.getInstance().saveUser(myInfo);
                showToast("保存成功！");
            }
        });
    }

    @Override
    protected void onViewInitialized() {
        // Created here before loadBeautyValues, onResume and every callback use it, so this hook
        // must run before the first onResume.
        beautyEngine = new BeautyCamera(getApplicationContext(), this);

        loadBeautyValues();
    }

    public void loadBeautyValues() {
        SimpleUser myInfo = (SimpleUser) UserManager.getInstance().getCurrentUser();

        // A stored 0 counts as never saved and falls back to the default, e.g. pink saved at
        // progress 0 reloads as 0.4.
        if(myInfo.getPinkValue()==0){
            pinkValue = 0.4f;
        }else {
            pinkValue = myInfo.getPinkValue();
        }

        if(myInfo.getWhiteValue()==0){
            whitenValue = 0.7f;
        }else {
            whitenValue = myInfo.getWhiteValue();
        }

        if(myInfo.getReddenValue()==0){
            reddenValue = 0.5f;
        }else {
            reddenValue = myInfo.getReddenValue();
        }

        if(myInfo.getSoftenValue()==0){
            softenValue = 70;
        }else {
            // Rounded to int because both setBeautyLevel and the soften slider take whole numbers.
            softenValue = Math.round(myInfo.getSoftenValue());
        }
        // The loaded values go to the engine too, from its next frame on.
        beautyEngine.setSkinParams(pinkValue, whitenValue, reddenValue);
        beautyEngine.setBeautyLevel(softenValue);

        surfaceView = this.findViewById(R.id.surface_view);
        m_Seekpink.setOnSeekBarChangeListener(this);
        // Rounded, so a saved progress comes back as it was. A programmatic setProgress reports
        // fromUser=false, so onProgressChanged leaves the engine and label alone, and the label
        // is set on the next line instead.
        m_Seekpink.setProgress(Math.round(pinkValue * 100));
        ((TextView) this.findViewById(R.id.pink_value)).setText(String.valueOf(pinkValue));
        m_Seekwhiten.setOnSeekBarChangeListener(this);
        m_Seekwhiten.setProgress(Math.round(whitenValue * 100));
        ((TextView) this.findViewById(R.id.whiten_value)).setText(String.valueOf(whitenValue));
        m_Seekredden.setOnSeekBarChangeListener(this);
        m_Seekredden.setProgress(Math.round(reddenValue * 100));
        ((TextView) this.findViewById(R.id.redden_value)).setText(String.valueOf(reddenValue));
        m_Seeksoften.setOnSeekBarChangeListener(this);
        // Soften is used directly as progress, e.g. 70.
        m_Seeksoften.setProgress(softenValue);
        ((TextView) this.findViewById(R.id.soften_value)).setText(String.valueOf(softenValue));
        // Bound by id here rather than by ButterKnife; filterValue is neither loaded nor saved, so
        // this slider starts at 0.
        SeekBar filterSeek = (SeekBar) this
                .findViewById(R.id.filter_redden);
        filterSeek.setOnSeekBarChangeListener(this);
        filterSeek.setProgress(filterValue);
        ((TextView) this.findViewById(R.id.filter_value)).setText(String.valueOf(filterValue));
        // While the view is held, every effect is set to zero, and release or cancel restores
        // them. Returning true consumes the DOWN, so this view keeps receiving the MOVE, UP and
        // CANCEL events.
        findViewById(R.id.tv_show_suf).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        pauseBeautyEffects();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        resumeBeautyEffects();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setSkinParams always receives all three skin fields, so moving one slider resends the
        // other two unchanged, e.g. dragging whiten to 30 sends (pink, 0.3, redden).
        switch (seekBar.getId()) {
            case R.id.seek_pink:
                if (fromUser) {
                    pinkValue = progress / 100f;
                    beautyEngine.setSkinParams(pinkValue, whitenValue, reddenValue);
                    ((TextView) this.findViewById(R.id.pink_value)).setText(String.valueOf(pinkValue));
                }
                break;
            case R.id.seek_whiten:
                if (fromUser) {
                    whitenValue = progress / 100f;
                    beautyEngine.setSkinParams(pinkValue, whitenValue, reddenValue);
                    ((TextView) this.findViewById(R.id.whiten_value)).setText(String.valueOf(whitenValue));
                }
                break;
            case R.id.seek_redden:
                if (fromUser) {
                    reddenValue = progress / 100f;
                    beautyEngine.setSkinParams(pinkValue, whitenValue, reddenValue);
                    ((TextView) this.findViewById(R.id.redden_value)).setText(String.valueOf(reddenValue));
                }
                break;
            case R.id.seek_soften:
                if (fromUser) {
                    softenValue = progress;
                    beautyEngine.setBeautyLevel(softenValue);
                    ((TextView) this.findViewById(R.id.soften_value)).setText(String.valueOf(softenValue));
                }
                break;
            // The filter's raw progress selects the engine mode, the same setting that
            // pauseBeautyEffects resets to 0.
            case R.id.filter_redden:
                if (fromUser) {
                    filterValue = progress;
                    beautyEngine.setMode(filterValue);
                    ((TextView) this.findViewById(R.id.filter_value)).setText(String.valueOf(filterValue));
                }
                break;
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Processing restarts on each resume, after onPause has stopped the camera.
        beautyEngine.resumeProcessing();
        applySurfaceSize();
        // onPause disables and clears the listener, so each resume builds and enables a fresh one.
        // The raw sensor angle, or ORIENTATION_UNKNOWN (-1) when the device lies flat, goes
        // straight to setBeautyMode.
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    beautyEngine.setBeautyMode(orientation);
                }
            };
            orientationListener.enable();
        }
    }

    /**
     * Sizes the SurfaceView to the full screen height, with a width that keeps the preview's ratio
     * with its axes swapped. For example, a 1920 px screen with a 1280x720 preview gives 1920 /
     * 1280 * 720 = 1080. It also registers this activity as the holder callback, through which
     * surfaceCreated and surfaceChanged arrive.
     */
    public void applySurfaceSize() {

        DisplayMetrics dm = this.getResources().getDisplayMetrics();

        //将SurfaceView的高固定为屏幕高，宽根据宽高比设置固定值
        int surfaceHeight = dm.heightPixels;
        // The float cast stops the division from truncating first; in integer arithmetic 1920 /
        // 1280 would give 1, not 1.5.
        int surfaceWidth = (int) (surfaceHeight / (float) beautyEngine.getPreviewWidth() * beautyEngine.getPreviewHeight());
        //调整缩放比例
        this.surfaceView.getHolder().addCallback(this);
        ViewGroup.LayoutParams surfaceViewLayout = this.surfaceView.getLayoutParams();
        surfaceViewLayout.width = surfaceWidth;
        surfaceViewLayout.height = surfaceHeight;
        this.surfaceView.setLayoutParams(surfaceViewLayout);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Resetting firstFrame makes the next preview frame after a resume count as first again.
        beautyEngine.stopCamera();
        firstFrame = true;
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Processing is paused here, while the camera itself was already stopped in onPause.
        beautyEngine.pauseProcessing();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

    }


    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The second and fourth arguments are fixed at 0 and false; only the first-frame flag
        // varies.
        beautyEngine.processFrame(data, 0, firstFrame, false);
        firstFrame = false;
    }


    /**
     * Zeroes the skin parameters, the beauty level and the mode but keeps the fields, so
     * resumeBeautyEffects can restore them.
     */
    private void pauseBeautyEffects() {
        if (!effectsSuppressed) {
            effectsSuppressed = true;
            beautyEngine.setSkinParams(0, 0, 0);
            beautyEngine.setBeautyLevel(0);
            beautyEngine.setMode(0);
        }
    }


    /**
     * Clears the flag unconditionally and pushes all five stored values back, so the preview
     * returns to the current slider settings.
     */
    private void resumeBeautyEffects() {
        effectsSuppressed = false;
        beautyEngine.setSkinParams(pinkValue, whitenValue, reddenValue);
        beautyEngine.setBeautyLevel(softenValue);
        beautyEngine.setMode(filterValue);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The preview starts only once the surface exists, on the holder registered in
        // applySurfaceSize.
        beautyEngine.startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Forwards the surface's actual size, which follows the layout params set in
        // applySurfaceSize.
        beautyEngine.setPreviewSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
