/*
 * Turns a semicolon-separated list of localized weekday names into display text for an alarm. Each
 * token is matched against the weekday string resources and placed in a fixed seven-slot list. The
 * result is the everyDay string, the mondayToFriday string, or the matched names joined by spaces
 * in slot order.
 */
package com.veldavio.aiwear.bracelet.utils;

import android.content.Context;
import android.text.TextUtils;

import com.veldavio.aiwear.bracelet.R;

import java.util.ArrayList;
import java.util.List;

public class WeekUtils {
    public static String weekSortAlarm(Context context,String str) {
        String[] weeks = str.split(";");
        // 按周六、周日、周一……周五的顺序占位，未选中的为" "
        List<String> selectedList = new ArrayList<>();
        selectedList.add(" ");
        selectedList.add(" ");
        selectedList.add(" ");
        selectedList.add(" ");
        selectedList.add(" ");
        selectedList.add(" ");
        selectedList.add(" ");

        // Tokens that match no weekday resource fill no slot, so the input "x" or "" yields an
        // empty string. A repeated day just fills its slot again.
        for (String week : weeks) {
            if (TextUtils.equals(week, context.getString(R.string
                    .saturday))) {
                selectedList.set(0, week);
            }
            if (TextUtils.equals(week, context.getString(R.string.sunday))) {
                selectedList.set(1, week);
            }

            if (TextUtils.equals(week, context.getString(R.string.monday))) {
                selectedList.set(2, week);
            }
            if (TextUtils.equals(week, context.getString(R.string.tuesday))) {
                selectedList.set(3, week);
            }
            if (TextUtils.equals(week, context.getString(R.string
                    .wednesday))) {
                selectedList.set(4, week);
            }
            if (TextUtils.equals(week, context.getString(R.string
                    .thursday))) {
                selectedList.set(5, week);
            }
            if (TextUtils.equals(week, context.getString(R.string.friday))) {
                selectedList.set(6, week);
            }
        }
        List<String> realWeekList = new ArrayList<>();
        // This counts split tokens, not filled slots. The weekday branch needs exactly five
        // tokens, both weekend slots blank and all five weekday slots filled.
        if (weeks.length == 7) {
            return context.getString(R.string.everyDay);
        } else if (weeks.length == 5 && TextUtils.equals(selectedList.get(0), " ") && TextUtils.equals(selectedList.get(1), " ") && !TextUtils.equals(selectedList.get(2), " ") && !TextUtils.equals(selectedList.get(3), " ") && !TextUtils.equals(selectedList.get(4), " ") && !TextUtils.equals(selectedList.get(5), " ") && !TextUtils.equals(selectedList.get(6), " ")) {
            return context.getString(R.string.mondayToFriday);
        }else {
            // Any other selection is emitted in slot order, so the localized Monday and Saturday
            // given in that order come out as Saturday then Monday, separated by one space. The
            // trailing space is cut below.
            for (String s : selectedList) {
                if (!TextUtils.equals(s, " ")) {
                    realWeekList.add(s);
                }
            }

            StringBuilder weekBuilder = new StringBuilder();
            for (String s : realWeekList) {
                weekBuilder.append(s + " ");
            }

            String result = weekBuilder.toString();
            if (result.endsWith(" ")) {
                result = result.substring(0, result.length() - 1);
            }
            return result;
        }

    }
}
