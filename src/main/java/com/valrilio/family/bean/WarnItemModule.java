package com.valrilio.family.bean;

/**
 * An entry of the current and history alarm lists (app/alarm/currentAlarmList,
 * app/alarm/historyAlarmList); the same record as a course's alarm.
 */
public class WarnItemModule extends AlarmModule {
}
