/*
 * Builds the seventeen sport types once, lazily, from string and icon resources in the language
 * current at first use. The list holds a null at index 0, so a type's number doubles as its list
 * index, and the map turns a displayed name back into that number.
 */
package com.veldavio.aiwear.bracelet.base.constant;

import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.module.sport.SportBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sport types. A type's number is its index in getSportTypeList() (1 walking to 17 other;
 * there is no type 0) and the value of its name in getSportMap().
 */
public class SportType {

    private static SportType instance;

    private final List<SportBean> sportTypeList = new ArrayList<>();
    private final Map<String, Integer> sportMap = new HashMap<>();

    private SportType() {
        int[] names = {R.string.sport_walking, R.string.outer_running, R.string.indoor_running,
                R.string.outdoor_cycling, R.string.indoor_cycling, R.string.sport_mountain, R.string.sport_rugby,
                R.string.sport_rope_skipping, R.string.sport_pingpang, R.string.sport_basketball,
                R.string.sport_football, R.string.sport_baseball, R.string.sport_dancing, R.string.sport_yoga,
                R.string.sport_badminton, R.string.sport_tennis, R.string.sport_other};
        // Icons are paired with names by position, so both arrays must keep the same length and
        // order.
        int[] icons = {R.mipmap.sports_type_1, R.mipmap.sports_type_2, R.mipmap.sports_type_3,
                R.mipmap.sports_type_4, R.mipmap.sports_type_5, R.mipmap.sports_type_6, R.mipmap.sports_type_7,
                R.mipmap.sports_type_8, R.mipmap.sports_type_9, R.mipmap.sports_type_10, R.mipmap.sports_type_11,
                R.mipmap.sports_type_12, R.mipmap.sports_type_13, R.mipmap.sports_type_14, R.mipmap.sports_type_15,
                R.mipmap.sports_type_16, R.mipmap.sports_type_17};
        // This placeholder puts walking at index 1: getSportTypeList().get(1) is walking and
        // get(0) returns null.
        sportTypeList.add(null);
        for (int i = 0; i < names.length; i++) {
            // Names are resolved through App.getInstance(), so App.onCreate must have run; the
            // names stay in the language of first use and do not follow a later language change.
            String name = App.getInstance().getString(names[i]);
            sportTypeList.add(new SportBean(name, icons[i]));
            // i + 1 matches the list index: i = 0 (walking) maps to 1 and i = 16 (other) to 17. If
            // two names had the same text, the map would keep the later number.
            sportMap.put(name, i + 1);
        }
    }

    public static synchronized SportType getInstance() {
        if (instance == null) {
            instance = new SportType();
        }
        return instance;
    }

    public List<SportBean> getSportTypeList() {
        return sportTypeList;
    }

    public Map<String, Integer> getSportMap() {
        return sportMap;
    }
}
