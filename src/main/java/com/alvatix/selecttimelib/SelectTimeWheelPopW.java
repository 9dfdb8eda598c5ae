/*
 * Shows a bottom popup with year, month and day wheels preset to today, and reports the chosen
 * date. The year wheel spans ten years on either side of the current one. One shared Calendar
 * recomputes the day wheel's maximum whenever the year or month changes. Confirm passes hour and
 * minute as 0.
 */
package com.alvatix.selecttimelib;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.alvatix.stoneguest.R;

import java.util.Calendar;

/**
 * 从屏幕底部弹出的选日期窗口：年、月、日三个滚轮。
 */
public class SelectTimeWheelPopW {
    /** 只选年月日，时、分回调为 0（本应用只用这一种）。 */
    public static final int NOHOURS = 0;

    public void showPopw(Activity activity, int type, View view, final SelectTimeWheelPopWOnClick onClick) {
        View root = LayoutInflater.from(activity).inflate(R.layout.popw_select_wheel, null);
        final NumberPicker year = (NumberPicker) root.findViewById(R.id.wheel1);
        final NumberPicker month = (NumberPicker) root.findViewById(R.id.wheel2);
        final NumberPicker day = (NumberPicker) root.findViewById(R.id.wheel3);
        final Calendar c = Calendar.getInstance();
        year.setMinValue(c.get(Calendar.YEAR) - 10);
        year.setMaxValue(c.get(Calendar.YEAR) + 10);
        year.setValue(c.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        // Calendar months start at 0 while the wheel shows 1–12, so 1 is added here and subtracted
        // in the listener.
        month.setValue(c.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Day 1 keeps a current day such as 31 from rolling the lenient Calendar into the
                // next month before the maximum is read. For example, February gives 29 in a leap
                // year and 28 otherwise.
                c.set(year.getValue(), month.getValue() - 1, 1);
                // If the day shown is above the new maximum, NumberPicker lowers it to that
                // maximum.
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);

        final PopupWindow popw = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        root.findViewById(R.id.bt_wheel_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popw.dismiss();
                onClick.sureOnClick(year.getValue(), month.getValue(), day.getValue(), 0, 0);
            }
        });
        root.findViewById(R.id.bt_wheel_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popw.dismiss();
                onClick.cancleOnClick();
            }
        });
        popw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
