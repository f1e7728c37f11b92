/*
 * A single Runnable reposts itself on a main-looper Handler, and each run measures the time left
 * against SystemClock.elapsedRealtime, which keeps counting while the device sleeps.
 */
package com.alnelin.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main thread: onTick once per interval with the time left, from one interval
 * after start, then onFinish when the time is up.
 */
public abstract class MillisCountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The time left comes from the fixed stop time on each run, so a late tick does not
            // push the finish back.
            long left = stopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
            } else {
                onTick(left);
                // The last wait is cut to the time left: with a 1000 ms interval and 300 ms left,
                // the next run comes 300 ms later and finishes.
                handler.postDelayed(this, Math.min(countDownInterval, left));
            }
        }
    };

    public MillisCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public MillisCountDownTimer start() {
        // Drops any pending tick so that calling start again restarts the count with a single
        // chain.
        handler.removeCallbacks(tick);
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.postDelayed(tick, Math.min(countDownInterval, millisInFuture));
        return this;
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }
}
