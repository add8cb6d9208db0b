// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not served): wheels for the chosen date fields within the range; submit reports the date.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder builder;
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar date = Calendar.getInstance();
    private final int[] first = new int[6];

    public TimePickerView(TimePickerBuilder builder) {
        super(builder, null);
        this.builder = builder;
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            wheels[i] = addWheel(builder.labels[i]);
            wheels[i].setOnItemSelectedListener(index -> {
                update(read());
                if (builder.changeListener != null) builder.changeListener.onTimeSelectChanged(date.getTime());
            });
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    public void setDate(Calendar calendar) {
        update((Calendar) calendar.clone());
    }

    private static int day(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /** The range limits the day only, as the wheels of year, month and day do; the time of day stays. */
    private void update(Calendar c) {
        Calendar bound = builder.startDate != null && day(c) < day(builder.startDate) ? builder.startDate
                : builder.endDate != null && day(c) > day(builder.endDate) ? builder.endDate : null;
        if (bound != null) c.set(bound.get(Calendar.YEAR), bound.get(Calendar.MONTH), bound.get(Calendar.DAY_OF_MONTH));
        date.setTimeInMillis(c.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            // Months and days always span their full range here; the library narrows them in the
            // first and last years of the range.
            int lo = i == 0 ? (builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900) : i == 1 || i == 2 ? 1 : 0;
            int hi = i == 0 ? (builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100) : i == 1 ? 12
                    : i == 2 ? date.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            List<Integer> items = new ArrayList<>();
            for (int v = lo; v <= hi; v++) items.add(v);
            first[i] = lo;
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[i].setCurrentItem(date.get(FIELDS[i]) + (i == 1 ? 1 : 0) - lo);
        }
    }

    private Calendar read() {
        Calendar c = (Calendar) date.clone();
        int day = wheels[2] != null ? wheels[2].getCurrentItem() + first[2] : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (wheels[0] != null) c.set(Calendar.YEAR, wheels[0].getCurrentItem() + first[0]);
        if (wheels[1] != null) c.set(Calendar.MONTH, wheels[1].getCurrentItem() + first[1] - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) if (wheels[i] != null) c.set(FIELDS[i], wheels[i].getCurrentItem() + first[i]);
        return c;
    }

    @Override
    public void returnData() {
        update(read());
        // Passes null as the view, where the library passes the clicked submit button.
        if (builder.listener != null) builder.listener.onTimeSelect(date.getTime(), null);
    }
}
