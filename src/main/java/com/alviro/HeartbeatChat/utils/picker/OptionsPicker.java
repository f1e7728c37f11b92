/*
 * Builds the picker's views in the constructor: a white panel at the bottom holds the bar and the
 * wheels, and lines are drawn around the chosen row. setPicker hands the data to WheelOptions.
 * show() puts rootView either in a Dialog or straight into the activity's decor view, and
 * dismiss() takes it out. The showing flag keeps both calls from running twice.
 */
package com.alviro.HeartbeatChat.utils.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alviro.HeartbeatChat.utils.WheelActivity;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.List;

/**
 * A three-level options picker: a bar with cancel and confirm over three linked wheels
 * (WheelOptions), shown at the bottom of the activity's window over a dimmed screen, or in a
 * dialog. Confirm hands the three chosen indexes to the listener, cancel calls its onCancel; the
 * picker stays until dismiss().
 */
public class OptionsPicker {

    /**
     * v is the confirm button.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);

        void onCancel();
    }

    /**
     * Collects the settings; the builder itself is kept by the picker, which reads it while
     * building and again at show, dismiss and setPicker.
     */
    public static class OptionsPickerBuilder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        /**
         * FILL draws the lines across the full width; WRAP insets them.
         */
        private WheelView.DividerType dividerType = WheelView.DividerType.FILL;
        private int dividerColor = Color.LTGRAY;
        private int textSize = 18;
        /**
         * Starting indexes for the three wheels; they reach the wheels only through setPicker.
         */
        private final int[] selectOptions = new int[3];
        /**
         * True shows the picker in a Dialog; false shows it over the activity's own window.
         */
        private boolean dialog;
        private boolean outSideCancelable = true;
        /**
         * One flag per wheel, left to right.
         */
        private final boolean[] cyclic = new boolean[3];

        public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * FILL: the lines around the chosen row cross all wheels; WRAP: each wheel has its own.
         */
        public OptionsPickerBuilder setDividerType(WheelView.DividerType dividerType) {
            this.dividerType = dividerType;
            return this;
        }

        public OptionsPickerBuilder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * In sp.
         */
        public OptionsPickerBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
            selectOptions[0] = option1;
            selectOptions[1] = option2;
            selectOptions[2] = option3;
            return this;
        }

        public OptionsPickerBuilder setDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        /**
         * Whether a tap outside the picker dismisses it.
         */
        public OptionsPickerBuilder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic[0] = cyclic1;
            cyclic[1] = cyclic2;
            cyclic[2] = cyclic3;
            return this;
        }

        public OptionsPicker build() {
            return new OptionsPicker(this);
        }
    }

    private final OptionsPickerBuilder builder;
    private final FrameLayout rootView;
    private final WheelOptions wheelOptions;
    private OnDismissListener onDismissListener;
    private Dialog dialog;
    private boolean showing;

    /**
     * Everything is built here, once, and reused on every show.
     */
    private OptionsPicker(final OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        rootView = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Clickable so that taps on the panel are consumed and never reach rootView's outside-tap
        // listener.
        content.setClickable(true);
        // Full width, with the panel pinned to the bottom of the full-size rootView.
        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, android.R.string.cancel, Gravity.START);
        final TextView confirm = button(context, android.R.string.ok, Gravity.END);
        // Equal weights give cancel and confirm half the bar each.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(bar);

        final Paint divider = new Paint();
        divider.setColor(builder.dividerColor);
        // Draws over the wheels after they are drawn, so the lines stay on top.
        LinearLayout wheels = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                // the chosen row is the middle one of a wheel's five
                float top = getHeight() * 2 / 5f, bottom = getHeight() * 3 / 5f;
                // With WRAP, each wheel's lines are inset by 1/30 of the width at both ends. At
                // 900 px, for example, the first wheel's lines run from 30 to 270.
                float gap = builder.dividerType == WheelView.DividerType.WRAP ? getWidth() / 30f : 0;
                for (int i = 0; i < 3; i++) {
                    // Splits the width into three equal columns, one per wheel.
                    float left = getWidth() * i / 3f + gap, right = getWidth() * (i + 1) / 3f - gap;
                    canvas.drawLine(left, top, right, top, divider);
                    canvas.drawLine(left, bottom, right, bottom, divider);
                }
            }
        };
        wheels.setWillNotDraw(false);
        content.addView(wheels);
        // The three wheels go into this layout; the text size is taken from the builder at this
        // point.
        wheelOptions = new WheelOptions(wheels, builder.textSize, builder.cyclic);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tells the listener; the picker stays until something calls dismiss().
                builder.listener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] chosen = wheelOptions.getCurrentItems();
                // The three indexes go to the listener in wheel order.
                builder.listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], confirm);
            }
        });
        // Reached only by taps outside the panel, which consumes its own taps.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.outSideCancelable) {
                    dismiss();
                }
            }
        });
    }

    private static TextView button(Context context, int text, int gravity) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(gravity | Gravity.CENTER_VERTICAL);
        // 12dp, converted to pixels for this screen.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public WheelOptions getWheelOptions() {
        return wheelOptions;
    }

    public void setPicker(List<? extends WheelActivity.Parent> parents) {
        // The builder's starting indexes go along with the data, so setSelectOptions must be
        // called before this.
        wheelOptions.setPicker(parents, builder.selectOptions);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show() {
        // A second show would add rootView to another parent, which throws because a view can have
        // only one parent.
        if (showing) {
            return;
        }
        showing = true;
        if (builder.dialog) {
            dialog = new Dialog(builder.context);
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
            // Closing the dialog any way, by back or an outside tap, runs dismiss(), so showing
            // resets and the listener hears of it.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    dismiss();
                }
            });
            dialog.show();
        } else {
            // Dims the screen behind the panel. In this mode builder.context must be an Activity,
            // or the cast below throws.
            rootView.setBackgroundColor(0x60000000);
            ((ViewGroup) ((Activity) builder.context).getWindow().getDecorView()).addView(rootView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removes the picker and tells the dismiss listener (once a showing).
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        // Cleared before dialog.dismiss(), whose dismiss callback re-enters this method and so
        // returns at once.
        showing = false;
        // dialog is set only in dialog mode; otherwise rootView sits in the decor view and is
        // removed from it.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        } else {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Runs once per showing, because of the showing check above.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }
}
