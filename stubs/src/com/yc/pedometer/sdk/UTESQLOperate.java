// Stand-in for the UTE band SDK's UTESQLOperate (com.yc.pedometer, a vendor jar that can't be had): only the members that the app uses, talking to bandsim.SimulatedBand.
package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.BallSportsInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.RateOneDayInfo;
import com.yc.pedometer.info.RideDayInfo;
import com.yc.pedometer.info.SkipDayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import bandsim.SimulatedBand;
import bandsim.SimulatedBand.Reading;

/** The SDK's database: the readings synced from the band (and measured live). calendar: yyyyMMdd. */
public class UTESQLOperate {
    private static UTESQLOperate instance;

    public static synchronized UTESQLOperate getInstance(Context context) {
        if (instance == null) {
            instance = new UTESQLOperate();
        }
        return instance;
    }

    /** The day's latest rate with the day's lowest, average and highest; null when there is none. */
    public RateOneDayInfo queryRateOneDayMainInfo(String calendar) {
        List<Reading> list = SimulatedBand.stored("heartRate", calendar);
        if (list.isEmpty()) {
            return null;
        }
        int low = Integer.MAX_VALUE, high = 0, sum = 0;
        for (Reading r : list) {
            low = Math.min(low, r.rate);
            high = Math.max(high, r.rate);
            sum += r.rate;
        }
        Reading last = list.get(list.size() - 1);
        return new RateOneDayInfo(last.minute(), last.rate, low, sum / list.size(), high);
    }

    public List<RateOneDayInfo> queryRateOneDayDetailInfo(String calendar) {
        List<RateOneDayInfo> out = new ArrayList<>();
        for (Reading r : SimulatedBand.stored("heartRate", calendar)) {
            out.add(new RateOneDayInfo(r.minute(), r.rate, r.rate, r.rate, r.rate));
        }
        return out;
    }

    public List<BPVOneDayInfo> queryBloodPressureOneDayInfo(String calendar) {
        List<BPVOneDayInfo> out = new ArrayList<>();
        for (Reading r : SimulatedBand.stored("bloodPressure", calendar)) {
            out.add(new BPVOneDayInfo(r.high, r.low, r.minute()));
        }
        return out;
    }

    /** null when the day has no sleep. */
    public SleepTimeInfo querySleepInfo(String calendar) {
        List<Reading> list = SimulatedBand.stored("sleep", calendar);
        if (list.isEmpty()) {
            return null;
        }
        int[] states = new int[list.size()], durations = new int[list.size()], ends = new int[list.size()];
        for (int i = 0; i < states.length; i++) {
            states[i] = list.get(i).state;
            durations[i] = list.get(i).minutes;
            ends[i] = list.get(i).minute() + durations[i];
        }
        return new SleepTimeInfo(states, durations, ends);
    }

    public List<OxygenInfo> queryOxygenAll() {
        List<OxygenInfo> out = new ArrayList<>();
        for (Reading r : SimulatedBand.stored("oxygen")) {
            out.add(new OxygenInfo(r.at(), r.value));
        }
        return out;
    }

    public List<StepOneDayAllInfo> queryRunWalkAllDay() {
        Map<String, List<Reading>> days = new LinkedHashMap<>();
        for (Reading r : SimulatedBand.stored("steps")) {
            if (!days.containsKey(r.date())) {
                days.put(r.date(), new ArrayList<>());
            }
            days.get(r.date()).add(r);
        }
        List<StepOneDayAllInfo> out = new ArrayList<>();
        for (Map.Entry<String, List<Reading>> day : days.entrySet()) {
            out.add(day(day.getKey(), day.getValue()));
        }
        return out;
    }

    /** null when the day has no steps. */
    public StepOneDayAllInfo queryRunWalkInfo(String calendar) {
        List<Reading> list = SimulatedBand.stored("steps", calendar);
        return list.isEmpty() ? null : day(calendar, list);
    }

    private static StepOneDayAllInfo day(String calendar, List<Reading> list) {
        ArrayList<StepOneHourInfo> hours = new ArrayList<>();
        float distance = 0, calories = 0;
        for (Reading r : list) {
            hours.add(new StepOneHourInfo(r.minute(), r.steps));
            distance += r.distance;
            calories += r.calories;
        }
        return new StepOneDayAllInfo(calendar, hours, distance, calories);
    }

    public List<SkipDayInfo> querySkipAllDayInfo() {
        List<SkipDayInfo> out = new ArrayList<>();
        for (Reading r : SimulatedBand.stored("skip")) {
            out.add(new SkipDayInfo(r.date(), r.minute(), r.minutes * 60, r.calories));
        }
        return out;
    }

    public List<RideDayInfo> queryRideAllDayInfo() {
        List<RideDayInfo> out = new ArrayList<>();
        for (Reading r : SimulatedBand.stored("ride")) {
            out.add(new RideDayInfo(r.date(), r.minute(), r.minutes * 60, r.calories));
        }
        return out;
    }

    /** ball 1, 2, 3: workouts in mode 6, 5, 7. */
    public List<BallSportsInfo> queryBallSports(int ball) {
        List<BallSportsInfo> out = new ArrayList<>();
        for (Reading r : SimulatedBand.stored("ball")) {
            if (ball >= 1 && ball <= 3 && r.mode == new int[]{6, 5, 7}[ball - 1]) {
                out.add(new BallSportsInfo(r.date(), r.minute(), r.minutes * 60, (int) r.calories));
            }
        }
        return out;
    }

    public List<SportsModesInfo> querySportsModes() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        List<SportsModesInfo> out = new ArrayList<>();
        for (Reading r : SimulatedBand.stored("modes")) {
            try {
                String end = format.format(new Date(format.parse(r.at()).getTime() + r.minutes * 60000L));
                out.add(new SportsModesInfo(r.at() + "00", end + "00", r.mode, r.steps, r.distance, r.rate, (int) r.calories, r.pace));
            } catch (ParseException e) {
                throw new IllegalArgumentException(r.time, e);
            }
        }
        return out;
    }

    /** The store already keeps every day's rates. */
    public void updateRateSQL() {
    }
}
