// Stand-in for CalendarView (com.haibin:calendarview, not served): a month grid of day cells; tapping a day or changing the month fires the listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {
    private final java.util.Calendar month = java.util.Calendar.getInstance();
    private int selectedDay;
    private OnMonthChangeListener monthListener;
    private OnDateSelectedListener dateListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selectedDay = month.get(java.util.Calendar.DAY_OF_MONTH);
        month.set(java.util.Calendar.DAY_OF_MONTH, 1);
        build();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    private void moveMonth(int delta) {
        month.add(java.util.Calendar.MONTH, delta);
        java.util.Calendar today = java.util.Calendar.getInstance();
        boolean current = today.get(java.util.Calendar.YEAR) == year() && today.get(java.util.Calendar.MONTH) + 1 == month();
        selectedDay = current ? today.get(java.util.Calendar.DAY_OF_MONTH) : 1;
        build();
        if (monthListener != null) monthListener.onMonthChange(year(), month());
        if (dateListener != null) dateListener.onDateSelected(new Calendar(year(), month(), selectedDay), false);
    }

    private int year() {
        return month.get(java.util.Calendar.YEAR);
    }

    private int month() {
        return month.get(java.util.Calendar.MONTH) + 1;
    }

    private void build() {
        removeAllViews();
        int offset = month.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = month.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = 0; cell < offset + days || cell % 7 != 0; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row, -1, -2);
            }
            TextView v = new TextView(getContext());
            v.setGravity(Gravity.CENTER);
            v.setPadding(0, 24, 0, 24);
            final int day = cell - offset + 1;
            if (day >= 1 && day <= days) {
                v.setText(String.valueOf(day));
                v.setTextColor(day == selectedDay ? Color.WHITE : Color.DKGRAY);
                if (day == selectedDay) v.setBackgroundColor(0xFF3F8CFF);
                v.setOnClickListener(view -> {
                    selectedDay = day;
                    build();
                    if (dateListener != null) dateListener.onDateSelected(new Calendar(year(), month(), day), true);
                });
            }
            row.addView(v, new LayoutParams(0, -2, 1));
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }
}
