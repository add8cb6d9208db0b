/*
 * Applies one shared look to option and date pickers from the Android-PickerView library. Each
 * static method takes a builder the caller has already created and chains the same confirm and
 * cancel texts onto it, along with text sizes (16 for the title and buttons, 18 for the wheel) and
 * the colour resources, then returns the built view. The date variants differ only in which wheels
 * setType turns on, the unit labels, whether a title is set and, in one case, a date range.
 * Nothing is stored between calls, so each method can be used on its own.
 */
package com.veldavio.aiwear.bracelet.utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.veldavio.aiwear.bracelet.R;

import java.util.Calendar;

/**
 * @Description PickerView处理辅助类
 */

public class PickerViewHelper {

    /**
     * Builds an options (list) picker with the given title. No wheel data is set here, so the
     * items come from whatever the caller does with the builder before passing it in or with the
     * returned view.
     */
    public static OptionsPickerView setOptionsPicker(OptionsPickerBuilder builder, String
            title, Context context) {
        // Each setter returns the same builder, so the chain ends with build(), which turns the
        // collected settings into the view. The confirm and cancel labels are read from string
        // resources, so they follow the app's language.
        return builder.setTitleText(title)
                .setSubmitText(context.getString(R.string.confirm))
                .setCancelText(context.getString(R.string.cancel))
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(18)//滚轮文字大小
                .setTitleColor(context.getResources().getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.deep))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.deep))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.color_fbfbfb))//标题背景颜色
                .setBgColor(context.getResources().getColor(R.color.color_fbfbfb))//滚轮背景颜色
                .setDividerColor(context.getResources().getColor(R.color.color_eeeeee))
                .build();
    }

    /**
     * 显示年月日
     */
    public static TimePickerView setTimePicker(TimePickerBuilder builder,Context context) {
        // The six flags follow the library's year, month, day, hour, minute, second order, so only
        // the three date wheels show. The empty labels drop the unit text after each number, and
        // this variant sets no title text.
        return builder.setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", null, null, null)
                .setSubmitText(context.getString(R.string.confirm))
                .setCancelText(context.getString(R.string.cancel))
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(18)//滚轮文字大小
                .setTitleColor(context.getResources().getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.deep))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.deep))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.color_fbfbfb))//标题背景颜色
                .setBgColor(context.getResources().getColor(R.color.color_fbfbfb))//滚轮背景颜色
                .setDividerColor(context.getResources().getColor(R.color.color_eeeeee))
                .build();
    }

    /**
     * 显示年月日，带标题
     */
    public static TimePickerView setTimePicker(TimePickerBuilder builder, String title,Context context) {
        // Uses the same year, month and day wheels and blank unit labels as the untitled variant,
        // with the caller's title added to the header bar.
        return builder.setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", null, null, null)
                .setTitleText(title)
                .setSubmitText(context.getString(R.string.confirm))
                .setCancelText(context.getString(R.string.cancel))
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(18)//滚轮文字大小
                .setTitleColor(context.getResources().getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.deep))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.deep))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.color_fbfbfb))//标题背景颜色
                .setBgColor(context.getResources().getColor(R.color.color_fbfbfb))//滚轮背景颜色
                .setDividerColor(context.getResources().getColor(R.color.color_eeeeee))
                .build();

    }

    /**
     * 可以精确到小时
     */
    public static TimePickerView setTimePicker1(TimePickerBuilder builder, String title,Context context) {
        // The fourth flag adds an hour wheel, so the picked time has hour precision while minutes
        // and seconds stay hidden. Unlike the other date variants, the labels here are real unit
        // suffixes for year, month, day and hour.
        return builder.setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", null, null)
                .setTitleText(title)
                .setSubmitText(context.getString(R.string.confirm))
                .setCancelText(context.getString(R.string.cancel))
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(18)//滚轮文字大小
                .setTitleColor(context.getResources().getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.deep))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.deep))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.color_fbfbfb))//标题背景颜色
                .setBgColor(context.getResources().getColor(R.color.color_fbfbfb))//滚轮背景颜色
                .setDividerColor(context.getResources().getColor(R.color.color_eeeeee))
                .build();

    }

    /**
     * 指定日期范围
     */
    public static TimePickerView setTimePicker(TimePickerBuilder builder, String title,Context context,Calendar
            startDate,Calendar endDate) {
        // Builds a date-only picker like the titled variant, with setRangDate applied after the
        // styling so the wheels only offer dates between the caller's startDate and endDate.
        return builder.setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", null, null, null)
                .setTitleText(title)
                .setSubmitText(context.getString(R.string.confirm))
                .setCancelText(context.getString(R.string.cancel))
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(18)//滚轮文字大小
                .setTitleColor(context.getResources().getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.deep))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.deep))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.color_fbfbfb))//标题背景颜色
                .setBgColor(context.getResources().getColor(R.color.color_fbfbfb))//滚轮背景颜色
                .setDividerColor(context.getResources().getColor(R.color.color_eeeeee))
                .setRangDate(startDate,endDate)
                .build();
    }


    /**
     * 显示年月
     */
    public static TimePickerView setTimePickerShowYearMonth(TimePickerBuilder builder, String title,Context context) {
        // Only the first two flags are true, which gives year and month wheels. The third label is
        // also blank, but its wheel is hidden, so it never shows.
        return builder.setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("", "", "", null, null, null)
                .setTitleText(title)
                .setSubmitText(context.getString(R.string.confirm))
                .setCancelText(context.getString(R.string.cancel))
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(18)//滚轮文字大小
                .setTitleColor(context.getResources().getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.deep))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.deep))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.color_fbfbfb))//标题背景颜色
                .setBgColor(context.getResources().getColor(R.color.color_fbfbfb))//滚轮背景颜色
                .setDividerColor(context.getResources().getColor(R.color.color_eeeeee))
                .build();

    }

    /**
     * 显示年
     */
    public static TimePickerView setTimePickerShowYear(TimePickerBuilder builder, String title,Context context) {
        // Only the year flag is set, so a single wheel shows. The other five labels are passed
        // only to fill the six slots that setLabel takes.
        return builder.setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("", "", "", null, null, null)
                .setTitleText(title)
                .setSubmitText(context.getString(R.string.confirm))
                .setCancelText(context.getString(R.string.cancel))
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(18)//滚轮文字大小
                .setTitleColor(context.getResources().getColor(R.color.color_333333))//标题文字颜色
                .setSubmitColor(context.getResources().getColor(R.color.deep))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.deep))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.color_fbfbfb))//标题背景颜色
                .setBgColor(context.getResources().getColor(R.color.color_fbfbfb))//滚轮背景颜色
                .setDividerColor(context.getResources().getColor(R.color.color_eeeeee))
                .build();

    }
}
