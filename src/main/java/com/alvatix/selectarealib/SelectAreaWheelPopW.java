/*
 * Builds a three-level area table from a string-array resource, shows it as three linked
 * NumberPicker wheels in a bottom popup, and reports the pick. getInstance must run before
 * showPopw, because it stores the Context and fills the arrays that showPopw and its listeners
 * read by index. Turning the province wheel refills the city and region wheels at index 0, and
 * turning the city wheel refills only the region wheel, so the three wheel values index the same
 * branch of the table. Confirm and cancel both dismiss the popup before calling the callback.
 */
package com.alvatix.selectarealib;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.alvatix.stoneguest.R;

/**
 * 从屏幕底部弹出的选地区窗口：省、市、区三个滚轮。
 * 数据为 R.array.select_area，每项形如“省|市:区,区|市:区,区”。
 */
public class SelectAreaWheelPopW {
    private Context context;
    /**
     * These are parallel arrays indexed [province], [province][city] and [province][city][region].
     * The length of each level comes from the parsed resource entry.
     */
    private String[] provinces;
    private String[][] cities;
    private String[][][] regions;

    /** 记下页面并读入地区数据，须在 showPopw 之前调用。 */
    public SelectAreaWheelPopW getInstance(Context context) {
        this.context = context;
        String[] data = context.getResources().getStringArray(R.array.select_area);
        provinces = new String[data.length];
        cities = new String[data.length][];
        regions = new String[data.length][][];
        for (int p = 0; p < data.length; p++) {
            // split takes a regex, so the bar must be escaped; a bare "|" would split between
            // every character. For example, "A|B:x,y|C:z" gives province "A", cities {"B","C"} and
            // regions {{"x","y"},{"z"}}.
            String[] parts = data[p].split("\\|");
            provinces[p] = parts[0];
            cities[p] = new String[parts.length - 1];
            regions[p] = new String[parts.length - 1][];
            for (int c = 1; c < parts.length; c++) {
                String[] city = parts[c].split(":");
                cities[p][c - 1] = city[0];
                // Every city part needs a ":", or city[1] throws ArrayIndexOutOfBoundsException.
                regions[p][c - 1] = city[1].split(",");
            }
        }
        return this;
    }

    public void showPopw(View view, final SelectAreaWheelPopWOnClick onClick) {
        View root = LayoutInflater.from(context).inflate(R.layout.popw_select_wheel, null);
        final NumberPicker province = (NumberPicker) root.findViewById(R.id.wheel1);
        final NumberPicker city = (NumberPicker) root.findViewById(R.id.wheel2);
        final NumberPicker region = (NumberPicker) root.findViewById(R.id.wheel3);
        fill(province, provinces);
        fill(city, cities[0]);
        fill(region, regions[0][0]);
        province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(city, cities[newVal]);
                fill(region, regions[newVal][0]);
            }
        });
        city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(region, regions[province.getValue()][newVal]);
            }
        });

        final PopupWindow popw = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        root.findViewById(R.id.bt_wheel_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popw.dismiss();
                int p = province.getValue(), c = city.getValue(), r = region.getValue();
                onClick.sureOnClick(p, c, r, provinces[p], cities[p][c], regions[p][c][r]);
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

    private static void fill(NumberPicker picker, String[] values) {
        // The labels are cleared before the range changes, because NumberPicker expects its label
        // array to cover max−min+1 entries, and the old array may not fit the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }
}
