/*
 * Callback of SelectAreaWheelPopW; the ids are zero-based indexes into its parsed area arrays.
 */
package com.alvatix.selectarealib;

/**
 * 地区弹窗的回调：确定时给出所选省、市、区在数据中的序号和名称。
 */
public interface SelectAreaWheelPopWOnClick {
    void sureOnClick(int provinceId, int cityId, int regionId, String provinceName, String cityName, String regionName);

    void cancleOnClick();
}
