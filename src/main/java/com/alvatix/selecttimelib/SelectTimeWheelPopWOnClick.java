/*
 * Callback of SelectTimeWheelPopW, called after the popup is dismissed.
 */
package com.alvatix.selecttimelib;

/**
 * 日期弹窗的回调：确定时给出所选的年、月（从 1 起）、日、时、分。
 */
public interface SelectTimeWheelPopWOnClick {
    void sureOnClick(int year, int month, int day, int hour, int minute);

    void cancleOnClick();
}
