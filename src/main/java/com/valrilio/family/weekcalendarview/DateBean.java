package com.valrilio.family.weekcalendarview;

import com.valrilio.family.bean.BaseModule;

import java.util.Calendar;

/**
 * One day of the week calendar, handed to the click listener. month runs from 1 to 12.
 */
public class DateBean extends BaseModule {
    public int year;
    public int month;
    public int day;

    public DateBean(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }
}
