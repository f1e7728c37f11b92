/*
 * Runs one shared one-second countdown for any number of "send verification code" views, each
 * described by a CountDownDesc keyed by its sequence number. addCountDown and finishCountDown
 * change the shared list and then call refreshCountDowns. That method drops finished entries and
 * starts a single timer sized to the longest remaining time. On each tick the timer subtracts one
 * second from every entry and redraws its view through updateCountDownDisplay. The list is saved
 * to the instance state bundle and restored, so countdowns carry on after the activity is
 * recreated, and the timer is cancelled on destroy.
 */
package com.alnelin.loginandresgiter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.alnelin.common.activities.TitleActivity;
import com.alnelin.common.utils.Logger;
import com.alnelin.common.utils.MillisCountDownTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 发送验证码的页面,需要提供一个TextView作为显示入口!
 */
public abstract class SendVerifyCodeActivity extends TitleActivity {


    private final static String TAG = "SendVerifyCodeActivity";

    /**
     * Tick length in milliseconds; each tick subtracts exactly this from every entry, and the
     * display divides by it to show whole seconds.
     */
    private static final long TICK_INTERVAL = 1000;

    public static final long ONE_MINUTE = 60000;

    private static final String KEY_SEQUENCE_LIST = "key.sequence.list";
    /**
     * Active countdowns, matched by sequence number only; addCountDown replaces an entry with the
     * same number rather than adding a second one.
     */
    private List<CountDownDesc> countDownList;
    /**
     * The single timer driving all entries; it is replaced on every refresh and is null while
     * nothing is counting.
     */
    private MillisCountDownTimer timer;


    public SendVerifyCodeActivity() {
        countDownList = Collections.synchronizedList(new ArrayList<CountDownDesc>());
    }

    /**
     * 添加一个倒计时
     *
     * @param countDownDesc 倒计时信息对象
     */
    public void addCountDown(CountDownDesc countDownDesc) {
        // contains and remove use CountDownDesc.equals, so an older entry with the same sequence
        // number is replaced by this object, and this object's remaining time is the one counted
        // from now on.
        if (countDownList.contains(countDownDesc)) {
            countDownList.remove(countDownDesc);
        }
        this.countDownList.add(countDownDesc);
        refreshCountDowns();
    }

    /**
     * 结束一个倒计时
     *
     * @param countDownDesc 倒计时对象,在这个集合中将会查找这个对象,根据条件:{@link CountDownDesc#equals(Object)}是否满足
     */
    public void finishCountDown(CountDownDesc countDownDesc) {
        CountDownDesc countDown = null;
        int index = -1;
        // Forcing the remaining time to zero lets refreshCountDowns put the view back into its
        // enabled send state and then drop the entry; if no matching entry exists, the passed
        // object is added just so that same path handles it.
        if ((index = this.countDownList.indexOf(countDownDesc)) >= 0) {
            countDown = countDownList.get(index);
            countDown.countDownRemainTime = 0;
        } else {
            countDownDesc.countDownRemainTime = 0;
            countDownList.add(countDownDesc);
        }
        refreshCountDowns();
    }

    /**
     * 刷新所有的倒计时
     */
    protected void refreshCountDowns() {
        // Cancelling before rebuilding keeps two timers from both decrementing the same entries
        // each second.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        CountDownDesc countDownDesc;
        final int length = countDownList.size();
        List<Integer> indexes = new ArrayList<>();
        long maxCountTime = 0;
        /**
         * 把所有已经完成的倒计时移除
         * 找出最大的Countdown的剩余时间
         */
        for (int i = 0; i < length; i++) {
            // Null and finished entries are collected by index; finished ones get one last display
            // update first, which re-enables their view.
            countDownDesc = countDownList.get(i);
            if (countDownDesc != null) {
                if (countDownDesc.countDownRemainTime > 0) {
                    maxCountTime = Math.max(countDownDesc.countDownRemainTime, maxCountTime);
                } else {
                    indexes.add(i);
                    updateCountDownDisplay(countDownDesc);
                }
            } else {
                indexes.add(i);
            }
        }
        /**
         * 删除
         */
        for (int i = indexes.size() - 1; i >= 0; i--) {
            // Removing from the highest index down keeps the lower collected indexes valid;
            // intValue() selects remove(int) by position rather than remove(Object).
            countDownList.remove(indexes.get(i).intValue());
        }
        /**
         * 找到最大倒计时时间后就开始启动一个倒计时器进行倒计时
         */
        if (maxCountTime > 0) {
            // The timer lasts as long as the longest entry; with entries at 60000 and 30000 ms it
            // runs 60000 ms, the 30000 entry reaches zero after 30 ticks and is removed and
            // re-enabled, while the other keeps counting.
            timer = new MillisCountDownTimer(maxCountTime, TICK_INTERVAL) {
                @Override
                public void onTick(long remainTime) {
                    Iterator<CountDownDesc> iterator = countDownList.iterator();
                    CountDownDesc countDown = null;
                    while (iterator.hasNext()) {
                        countDown = iterator.next();
                        // Every entry loses a fixed tick whatever remainTime is passed in, so the
                        // shown counts rely on the timer firing once per interval.
                        countDown.countDownRemainTime -= TICK_INTERVAL;
                        if (countDown.countDownRemainTime <= 0) {
                            countDown.countDownRemainTime = 0;
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException; the entry is still drawn once more
                            // below, now showing the send text.
                            iterator.remove();
                        }
                        updateCountDownDisplay(countDown);
                    }
                }

                @Override
                public void onFinish() {
                    // One extra forced tick when the timer ends takes the last remaining entries
                    // through zero so their views are re-enabled.
                    onTick(TICK_INTERVAL);
                    Logger.log(TAG, "onFinish -> " + countDownList.toString());
                }
            };
            timer.start();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps ticks from touching views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * 更新倒计时显示; 默认的更新方法目前只支持<b>{@link TextView}</b>的子类
     *
     * @param countDown 倒计时对象
     */
    protected void updateCountDownDisplay(CountDownDesc countDown) {
        Logger.log(TAG, "UpdateCountDownDisplay caller -> " + this);
        // The view id comes from the entry; a missing view or a view that is not a TextView is
        // only logged and nothing changes.
        View view = findViewById(countDown.viewId);
        if (view == null) {
            Logger.log(TAG, "尝试更新显示器，但是根据你指定的视图ID " + countDown.viewId + " 没有找到任何匹配的视图");
        } else {
            if (view instanceof TextView) {
                Logger.log(TAG, "Update display object " + countDown);
                // With at least one full second left, the view is disabled and shows whole
                // seconds, e.g. 59000 ms shows 59; anything less, including zero, restores the
                // enabled send text.
                if (countDown.countDownRemainTime >= TICK_INTERVAL) {
                    if (view.isEnabled())
                        view.setEnabled(false);
                    ((TextView) view).setText(String.format(getString(R.string.count_down), countDown.countDownRemainTime / TICK_INTERVAL));
                } else {
                    if (!view.isEnabled())
                        view.setEnabled(true);
                    ((TextView) view).setText(R.string.send_verify_code);
                }
            } else {
                Logger.log(TAG, "尝试更新显示器，但是默认的处理方法不支持你指定的View" + view.getClass().getSimpleName());
            }
        }
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putParcelableArrayList needs an ArrayList, so the synchronized list is copied into one;
        // each entry keeps its current remaining time.
        final ArrayList<CountDownDesc> list = new ArrayList<CountDownDesc>();
        for (CountDownDesc desc : countDownList) {
            list.add(desc);
        }
        outState.putParcelableArrayList(KEY_SEQUENCE_LIST, list);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {
        // Restored entries are appended to the list, and refreshCountDowns restarts the timer from
        // their saved remaining times.
        final ArrayList<CountDownDesc> list = savedInstanceState.getParcelableArrayList(KEY_SEQUENCE_LIST);
        if (list != null) {
            countDownList.addAll(list);
            refreshCountDowns();
        }
    }

    /**
     * 倒计时的描述对象
     *
     * @注意:请使用sequenceNumber来表示和标识你自己的序号
     */
    public static class CountDownDesc implements Parcelable {
        /**
         * 应显示并用于显示检查器的视图ID
         */
        int viewId;

        /**
         * 倒计时的总共时长，直接使用毫秒来表示时间
         */
        long countDownCountTime;
        /**
         * 序号
         */
        int sequenceNumber;

        /**
         * 用于记录倒计时的剩余时间
         */
        long countDownRemainTime;


        /**
         * Leaves every field at zero, so refreshCountDowns drops such an entry unless its
         * remaining time is set first.
         */
        public CountDownDesc() {
        }

        /**
         * @param viewId              应显示并用于显示检查器的视图ID
         * @param countDownCountTime  倒计时时间
         * @param sequenceNumber      倒计时序号,<b>程序依赖于此编号去判断重复的倒计时</b>;<p>请尽量保证每个倒计时的<b>唯一性</b>
         */
        public CountDownDesc(int viewId, long countDownCountTime, int sequenceNumber) {
            this.viewId = viewId;
            this.countDownCountTime = countDownCountTime;
            this.sequenceNumber = sequenceNumber;
            // The remaining time starts at the full duration, which is the same value reset
            // restores later.
            countDownRemainTime = this.countDownCountTime;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CountDownDesc that = (CountDownDesc) o;

            // Only the sequence number decides equality and the hash, so two entries for different
            // views with the same number count as one countdown.
            if (sequenceNumber != that.sequenceNumber) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return sequenceNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This field order must match the Parcel constructor below, which reads the same four
            // values in the same order.
            dest.writeInt(this.viewId);
            dest.writeLong(this.countDownCountTime);
            dest.writeInt(this.sequenceNumber);
            dest.writeLong(this.countDownRemainTime);
        }

        protected CountDownDesc(Parcel in) {
            this.viewId = in.readInt();
            this.countDownCountTime = in.readLong();
            this.sequenceNumber = in.readInt();
            this.countDownRemainTime = in.readLong();
        }

        public static final Creator<CountDownDesc> CREATOR = new Creator<CountDownDesc>() {
            public CountDownDesc createFromParcel(Parcel source) {
                return new CountDownDesc(source);
            }

            public CountDownDesc[] newArray(int size) {
                return new CountDownDesc[size];
            }
        };

        /**
         * 重置当前的倒计时时间,重置后倒计时的剩余时间变成了倒计时时间<br>
         * 注意:重置不会更新当前的显示UI,你需要手动调用刷新
         *
         * @return 返回当前的位于这个{@link com.alnelin.loginandresgiter.SendVerifyCodeActivity.CountDownDesc}
         */
        public CountDownDesc reset() {
            // Returns this so a reset entry can be passed straight to addCountDown, which restarts
            // the shared timer with it.
            countDownRemainTime = countDownCountTime;
            return this;
        }

        @Override
        public String toString() {
            return "CountDownDesc{" +
                    "viewId=" + viewId +
                    ", countDownCountTime=" + countDownCountTime +
                    ", sequenceNumber=" + sequenceNumber +
                    ", countDownRemainTime=" + countDownRemainTime +
                    '}';
        }
    }
}
