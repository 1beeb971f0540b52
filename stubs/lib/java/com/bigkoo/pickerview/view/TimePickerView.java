// Stand-in for Android-PickerView's TimePickerView: a dialog with 取消/确定 over a date picker (and a time picker
// when hours or minutes are asked for).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private final TimePickerBuilder mBuilder;
    private final Dialog mDialog;
    private final LinearLayout mContainer;
    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;
    private View mShownFor;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mContainer = new LinearLayout(builder.context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(builder.context);
        TextView cancel = button("取消");
        TextView confirm = button("确定");
        View space = new View(builder.context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        mContainer.addView(bar);

        // This stub always shows the platform's full date picker, whatever the first three type
        // flags say, whereas the library shows only the wheels whose flags are true.
        mDatePicker = new DatePicker(builder.context);
        mDatePicker.setOnDateChangedListener((view, year, month, day) -> notifyChanged());
        mContainer.addView(mDatePicker);
        boolean[] type = builder.type;
        if (type.length > 4 && (type[3] || type[4])) {
            mTimePicker = new TimePicker(builder.context);
            mTimePicker.setIs24HourView(true);
            mTimePicker.setOnTimeChangedListener((view, hour, minute) -> notifyChanged());
            mContainer.addView(mTimePicker);
        } else {
            mTimePicker = null;
        }

        cancel.setOnClickListener(v -> {
            if (mBuilder.cancelListener != null) {
                mBuilder.cancelListener.onClick(v);
            }
            mDialog.dismiss();
        });
        confirm.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mBuilder.timeSelectListener != null) {
                mBuilder.timeSelectListener.onTimeSelect(getDate(), mShownFor);
            }
        });

        FrameLayout root = new FrameLayout(builder.context);
        root.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text) {
        TextView view = new TextView(mBuilder.context);
        view.setText(text);
        view.setTextSize(16);
        int padding = (int) (15 * mBuilder.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void notifyChanged() {
        if (mBuilder.timeSelectChangeListener != null) {
            mBuilder.timeSelectChangeListener.onTimeSelectChanged(getDate());
        }
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // Clearing first leaves seconds and milliseconds at zero. Seconds stay zero even when
        // type[5] asks for them, because this stub builds no seconds picker, unlike the library.
        calendar.clear();
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        if (mTimePicker != null) {
            calendar.set(Calendar.HOUR_OF_DAY, mTimePicker.getHour());
            calendar.set(Calendar.MINUTE, mTimePicker.getMinute());
        }
        return calendar.getTime();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    public void show(View v) {
        mShownFor = v;
        mDialog.show();
    }
}
