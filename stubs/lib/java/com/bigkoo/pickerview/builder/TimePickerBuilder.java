// Stand-in for Android-PickerView's TimePickerBuilder: collects the settings of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * Unlike the library's adapter, this stub has no header, footer, empty or load-more views, no
 * long-click listener and no data methods such as setNewData or addData.
 */
public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    public boolean[] type = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        timeSelectChangeListener = listener;
        return this;
    }

    /**
     * Which of year, month, day, hours, minutes and seconds are chosen.
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /**
     * The picker always shows in its own dialog here.
     */
    public TimePickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /**
     * This stub ignores the count, since it uses the platform pickers; in the library it sets how
     * many wheel items are visible.
     */
    public TimePickerBuilder setItemVisibleCount(int count) {
        return this;
    }

    /**
     * This stub ignores the multiplier; in the library it sets the spacing between wheel items.
     */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    /**
     * This stub ignores the flag; in the library it fades the wheel items away from the centre.
     */
    public TimePickerBuilder isAlphaGradient(boolean alphaGradient) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
