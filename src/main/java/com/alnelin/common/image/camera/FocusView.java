/*
 * Transparent surface layered above the window, over a camera preview, that draws a focus marker
 * at a given point. drawFocus wipes the surface, then draws either the bitmap from setBitmap
 * centered on the point or a green outlined circle with radius rectWidth; clear only wipes it.
 * Both lock and post the holder's canvas and are synchronized, so their draws on one view don't
 * interleave. The holder, context and radius they use are set in the two-argument constructor.
 */
package com.alnelin.common.image.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class FocusView extends SurfaceView implements SurfaceHolder.Callback {
    private Paint paint = new Paint();
    protected SurfaceHolder holder;
    private Bitmap bitmap;
    /**
     * Circle radius in pixels. The constructor sets 25 dp rounded: at density 2 that is 25 × 2 +
     * 0.5 = 50.5, truncated to 50.
     */
    private float rectWidth;
    private Context context;

    public FocusView(Context context) {
        super(context);
    }


    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.rectWidth = (int) (context.getResources().getDisplayMetrics().density * 25 + 0.5f);
        holder = getHolder();
        holder.addCallback(this);
        // A transparent pixel format lets the preview show through wherever no marker is drawn.
        holder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);//设置Surface生命在Window顶端
        //这样我们的FoucsView就在相机视图的上方了
        paint.setColor(Color.TRANSPARENT);
    }

    public void setRectWidth(int rectWidth) {
        // Takes dp and stores pixels; for example, 30 at density 3 gives 90.5, truncated to 90.
        this.rectWidth = (int) (context.getResources().getDisplayMetrics().density * rectWidth + 0.5f);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBitmap(int resId) {
        // Replaces any bitmap set earlier; drawFocus uses whichever was set last.
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    synchronized void clear() {
        Canvas canvas = holder.lockCanvas();
        Paint paint = new Paint();
        // Painting the whole canvas with CLEAR sets every pixel to fully transparent, erasing the
        // last marker.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        canvas.drawColor(Color.TRANSPARENT);
        holder.unlockCanvasAndPost(canvas);
    }

    //画聚焦框,cx, cy 中心点
    public synchronized void drawFocus(float cx, float cy) {
        Canvas canvas = holder.lockCanvas();
        canvas.drawColor(Color.TRANSPARENT);//清屏
        Paint paint = new Paint();
        // Wipes the previous marker before the new one is drawn, so only one marker is visible at
        // a time.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        if (bitmap != null) {
            // SRC copies the bitmap's pixels as they are instead of blending them with the cleared
            // surface.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            // Half sizes use integer division: a 60 px bitmap at (200, 300) is drawn from (170,
            // 270), centering it on the point.
            canvas.drawBitmap(bitmap, cx - (bitmap.getWidth()/2), cy - (bitmap.getHeight()/2), paint);
        } else {
            //设置画笔
            Paint pen = new Paint();
            pen.setStrokeWidth(1.5f);
            pen.setStyle(Paint.Style.STROKE);
            pen.setColor(Color.GREEN);
            pen.clearShadowLayer();
            pen.setAntiAlias(true);
            canvas.drawCircle(cx, cy, rectWidth, pen);
        }

        // Posting shows the new frame and releases the lock taken at the start of the method.
        holder.unlockCanvasAndPost(canvas);//将画布释放掉
    }
}
