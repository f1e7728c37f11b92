/*
 * Lets the user pick a year, month and day on three cyclic wheels in a plain Dialog and reports
 * the result to a DateListener. onCreateDialog chooses the starting date from the arguments,
 * overridden by saved state. setupWheels builds the adapters and scrolls each wheel to that date,
 * and the year and month wheels call updateDays when a scroll finishes, so the day wheel matches
 * that month's length. The confirm tap dismisses the dialog, reads the wheels, caps the date at an
 * optional maximum and returns a timestamp; a cancel reports onDateCancelled.
 */
package com.alviro.HeartbeatChat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;

import com.alviro.HeartbeatChat.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import widget.OnWheelScrollListener;
import widget.WheelView;
import widget.adapters.NumericWheelAdapter;

/**
 * 日期选择弹窗，使用三个滚轮（年/月/日）选择日期，
 * 点击"确定"按钮返回选中结果
 */
public class ChoiceDateDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "ChoiceDateDialog";

    /**
     * 数据回调接口，外部通过设置此监听获取用户选择结果
     */
    public static interface DateListener {

        /**
         * 用户选择完成后通知
         * @param year  选中年份
         * @param month 选中月份（1-12）
         * @param day   选中日期
         * @param date  对应时间戳（毫秒）
         */
        public void onDateSelected(int year, int month, int day, long date);

        /** 用户取消时通知 */
        public void onDateCancelled();
    }

    /**
     * The EXTRA_YEAR, EXTRA_MONTH and EXTRA_DAY keys are used for saved state, EXTRA_MAX_* are
     * read from the arguments in onClick, and ARGUMENT_* carry the starting date with a month of
     * 1-12.
     */
    public static final String EXTRA_YEAR = "extra.year";
    public static final String EXTRA_MONTH = "extra.month";
    public static final String EXTRA_DAY = "extra.day";
    public static final String EXTRA_MAX_YEAR = "extra.max.year";
    public static final String EXTRA_MAX_MONTH = "extra.max.month";
    public static final String EXTRA_MAX_DAY = "extra.max.day";
    public static final String ARGUMENT_YEAR = "argument.year";
    public static final String ARGUMENT_MONTH = "argument.month";
    public static final String ARGUMENT_DAY = "argument.day";

    private Activity activity;
    private Dialog dialog;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private NumericWheelAdapter yearAdapter;
    private NumericWheelAdapter monthAdapter;
    private NumericWheelAdapter dayAdapter;

    /**
     * Fixed when the object is built: years run from 1950 to the year current at construction,
     * months from 1 to 12, and days from 1 to 31 until updateDays narrows them.
     */
    final int minYear, maxYear;
    final int minMonth, maxMonth;
    final int minDay, maxDay;

    /**
     * A scratch calendar shared by updateDays and onClick; each sets it, reads it and then resets
     * it to the current time.
     */
    private final Calendar calendar;
    private DateListener dateListener;

    /** 当前选中的年月日 */
    private int selectedYear, selectedMonth, selectedDay;

    public ChoiceDateDialog() {

        minDay = 1;
        maxDay = 31;

        calendar = GregorianCalendar.getInstance();
        maxYear = calendar.get(Calendar.YEAR);
        minYear = 1950;
        maxMonth = 12;
        minMonth = 1;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // activity was stored by onAttach, which the fragment lifecycle runs before
        // onCreateDialog.
        dialog = new Dialog(activity, R.style.transparentDialog);
        dialog.setContentView(R.layout.dialog_choice_date);

        // 恢复选中日期
        Calendar now = Calendar.getInstance();
        // 先从 Arguments 读取，若有 Saved State 则以其覆盖
        Bundle args = getArguments();
        // The month is 1-based here, hence MONTH + 1 as its default. When there are neither
        // arguments nor saved state, all three stay at 0 and setupWheels clamps them.
        if (args != null) {
            selectedYear = args.getInt(ARGUMENT_YEAR, now.get(Calendar.YEAR));
            selectedMonth = args.getInt(ARGUMENT_MONTH, now.get(Calendar.MONTH) + 1);
            selectedDay = args.getInt(ARGUMENT_DAY, now.get(Calendar.DAY_OF_MONTH));
        }
        // Saved state holds what the wheels showed when the state was saved, so after recreation
        // the user's scrolling wins over the caller's starting date.
        if (savedInstanceState != null) {
            selectedYear = savedInstanceState.getInt(EXTRA_YEAR, now.get(Calendar.YEAR));
            selectedMonth = savedInstanceState.getInt(EXTRA_MONTH, now.get(Calendar.MONTH) + 1);
            selectedDay = savedInstanceState.getInt(EXTRA_DAY, now.get(Calendar.DAY_OF_MONTH));
        }

        setupWheels();

        return dialog;
    }

    /**
     * 设置三个滚轮的适配器、监听器与初始选中位置
     */
    private void setupWheels() {

        // 年轮：范围 minYear ~ maxYear
        yearWheel = dialog.findViewById(R.id.wv_dialog_choice_date_year);
        // The format makes items such as the number, a space and 年; onSaveInstanceState relies on
        // that shape to strip the suffix.
        yearAdapter = new NumericWheelAdapter(activity, minYear, maxYear, "%d 年");
        yearAdapter.setItemResource(R.layout.view_date_choicer_content);
        yearAdapter.setItemTextResource(R.id.tv_view_date_choicer_content);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCyclic(true);
        yearWheel.addScrollingListener(new YearChangeListener());

        // 月轮：范围 1~12
        monthWheel = dialog.findViewById(R.id.wv_dialog_choice_date_month);
        monthAdapter = new NumericWheelAdapter(activity, minMonth, maxMonth, "%d 月");
        monthAdapter.setItemResource(R.layout.view_date_choicer_content);
        monthAdapter.setItemTextResource(R.id.tv_view_date_choicer_content);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(new MonthChangeListener());

        // 日轮：范围 1~31（年份或月份变化时由监听器动态刷新）
        dayWheel = dialog.findViewById(R.id.wv_dialog_choice_date_day);
        // The day wheel starts at 1–31 and is narrowed by updateDays to the month the wheels open
        // on (item 0 when nothing is selected), and again after each year or month scroll.
        dayAdapter = new NumericWheelAdapter(activity, minDay, maxDay, "%d 日");
        dayAdapter.setItemResource(R.layout.view_date_choicer_content);
        dayAdapter.setItemTextResource(R.id.tv_view_date_choicer_content);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCyclic(true);
        // Math.max keeps year 0 or month 0 out of updateDays when no date was supplied, e.g. a
        // selectedMonth of 0 becomes 1.
        updateDays(Math.max(selectedYear, minYear), Math.max(selectedMonth, minMonth));

        // 「确定」按钮点击事件
        dialog.findViewById(R.id.tv_dialog_choice_sex_choice).setOnClickListener(this);
        // Touching outside the dialog or pressing back cancels it, which reaches onCancel and from
        // there onDateCancelled.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // 滚轮布局完成后滚动到选中的位置
        dayWheel.post(new Runnable() {
            @Override
            public void run() {
                dayWheel.setCurrentItem(Math.max(selectedDay - minDay, 0));
            }
        });
        monthWheel.post(new Runnable() {
            @Override
            public void run() {
                monthWheel.setCurrentItem(Math.max(selectedMonth - minMonth, 0));
            }
        });
        yearWheel.post(new Runnable() {
            @Override
            public void run() {
                yearWheel.setCurrentItem(Math.max(selectedYear - minYear, 0));
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // 保存当前滚轮选中值（提取纯数字，去掉"年/月/日"后缀）
        String year = yearAdapter.getItemText(yearWheel.getCurrentItem()).toString();
        if (year.contains("年")) {
            year = year.substring(0, year.length() - 1);
            year = year.trim();
        }
        String month = monthAdapter.getItemText(monthWheel.getCurrentItem()).toString();
        if (month.contains("月")) {
            month = month.substring(0, month.length() - 1);
            month = month.trim();
        }
        String day = dayAdapter.getItemText(dayWheel.getCurrentItem()).toString();
        if (day.contains("日")) {
            day = day.substring(0, day.length() - 1);
            day = day.trim();
        }
        outState.putInt(EXTRA_YEAR, Integer.parseInt(year));
        outState.putInt(EXTRA_MONTH, Integer.parseInt(month));
        outState.putInt(EXTRA_DAY, Integer.parseInt(day));
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        super.onCancel(dialog);

        Log.i(TAG, "onCancel");

        if (null != dateListener)
            dateListener.onDateCancelled();
    }

    public void setDateListener(DateListener dateListener) {

        this.dateListener = dateListener;
    }

    /**
     * 年份或月份变化时，动态刷新日滚轮的最大天数（处理闰年/大小月）
     */
    public void updateDays(int year, int month) {

        Log.i(TAG, "calc before: year == " + year + "    month == " + month + "  day == 1");

        // The day is fixed at 1 so the set never rolls over into the next month; for example month
        // 2 with day 31 would land in March.
        calendar.set(year, month - 1, 1);

        Log.i(TAG, "calc after: year == " + calendar.get(Calendar.YEAR)
                + "    month == " + (calendar.get(Calendar.MONTH) + 1)
                + "     day == " + calendar.get(Calendar.DAY_OF_MONTH));

        // 计算新月份的实际天数（处理2月闰年）
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A new adapter replaces the one on the wheel, while the dayAdapter field keeps the 1-31
        // adapter.
        NumericWheelAdapter tempDayAdapter = new NumericWheelAdapter(activity, minDay, maxDays, "%d 日");
        tempDayAdapter.setItemResource(R.layout.view_date_choicer_content);
        tempDayAdapter.setItemTextResource(R.id.tv_view_date_choicer_content);
        dayWheel.setCyclic(true);
        dayWheel.setViewAdapter(tempDayAdapter);

        // 恢复 Calendar 到当前时间，避免影响下次计算
        calendar.setTime(new Date());
    }

    // ==================== 滚轮滚动监听 ====================

    /**
     * 月份滚轮滚动后，触发日期天数重新校验
     */
    private class MonthChangeListener implements OnWheelScrollListener {

        @Override
        public void onScrollStarted(WheelView wheel) {
        }

        @Override
        public void onScrollFinished(WheelView wheel) {

            // Values come from the adapter rather than the raw index, so year item 0 reads as
            // minYear.
            int year = ((NumericWheelAdapter) yearWheel.getViewAdapter()).getItemValue(yearWheel.getCurrentItem());
            int month = ((NumericWheelAdapter) wheel.getViewAdapter()).getItemValue(monthWheel.getCurrentItem());
            updateDays(year, month);
        }
    }

    /**
     * 年份滚轮滚动后，触发日期天数重新校验
     */
    private class YearChangeListener implements OnWheelScrollListener {

        @Override
        public void onScrollStarted(WheelView wheel) {
        }

        @Override
        public void onScrollFinished(WheelView wheel) {

            int year = ((NumericWheelAdapter) wheel.getViewAdapter()).getItemValue(wheel.getCurrentItem());
            int month = ((NumericWheelAdapter) monthWheel.getViewAdapter()).getItemValue(monthWheel.getCurrentItem());
            updateDays(year, month);
        }
    }

    /**
     * 「确定」按钮点击：读取当前滚轮选中值，回调给外部
     */
    @Override
    public void onClick(View v) {

        // The wheel views still hold their positions after the dismiss, so they can be read below.
        dismiss();

        if (null != dateListener) {
            int year = ((NumericWheelAdapter) yearWheel.getViewAdapter()).getItemValue(yearWheel.getCurrentItem());
            int month = ((NumericWheelAdapter) monthWheel.getViewAdapter()).getItemValue(monthWheel.getCurrentItem());
            int day = ((NumericWheelAdapter) dayWheel.getViewAdapter()).getItemValue(dayWheel.getCurrentItem());
            // The caller's maximum date (EXTRA_MAX_*, month 0-based as Calendar counts) caps the
            // pick: a later date gives the maximum.
            Bundle args = getArguments();
            // The wheel month is 1-based and is lowered by one for the comparison. For example,
            // with EXTRA_MAX_MONTH 5 and the wheels on a later date, the reported month becomes 6.
            if (args != null && args.containsKey(EXTRA_MAX_YEAR)) {
                Calendar max = new GregorianCalendar(args.getInt(EXTRA_MAX_YEAR), args.getInt(EXTRA_MAX_MONTH), args.getInt(EXTRA_MAX_DAY));
                if (new GregorianCalendar(year, month - 1, day).after(max)) {
                    year = max.get(Calendar.YEAR);
                    month = max.get(Calendar.MONTH) + 1;
                    day = max.get(Calendar.DAY_OF_MONTH);
                }
            }
            // Only year, month and day are set, and the other fields keep the time of day from the
            // last reset to now, so the timestamp carries the current clock time.
            calendar.set(year, month - 1, day);
            long date = calendar.getTime().getTime();

            // dismiss does not go through onCancel, so a confirm never also reports
            // onDateCancelled.
            dateListener.onDateSelected(year, month, day, date);
            // 恢复 Calendar 到当前时间
            calendar.setTime(new Date());
        }
    }
}
