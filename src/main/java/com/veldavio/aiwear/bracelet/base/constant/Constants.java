package com.veldavio.aiwear.bracelet.base.constant;

/**
 * Tab titles of the record screens.
 */
public class Constants {

    /** Day, week and month pages of the record charts. */
    public static final String[] RECORD_DAY_WEEK_MONTH = {"Day", "Week", "Month"};

    /** Week, month and year pages of the step statistics and the sleep records. */
    public static final String[] RECORD_TITLES = {"Week", "Month", "Year"};

    /** A workout without a route: its details page. */
    public static final String[] RECORD_DETAIL = {"detail"};
    public static final String[] RECORD_CHART_DETAIL = {"Details"};

    /** A workout with a route: its track page, then its details page. */
    public static final String[] RECORD_TRAJECTORY_DETAIL = {"track", "detail"};
    public static final String[] RECORD_TRAJECTORY_CHART_DETAIL = {"Track", "Details"};
}
