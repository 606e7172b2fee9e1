package com.miui.xm_base.old.oldData;

import java.util.ArrayList;
import java.util.List;

/**
 * The statutory holidays as HolidayFactory reads them (raw/holiday and /holiday/detail): one
 * entry per year, each with the days off and the swapped working days as Calendar.DAY_OF_YEAR
 * numbers.
 */
public class HolidayYear {
    public List<Holiday> holiday = new ArrayList<>();

    public static class Holiday {
        public int year;
        public List<Integer> freeday;
        public List<Integer> workday;
    }
}
