package com.valrilio.family.bean;

/**
 * A course of the week's timetable (ListClassCourse of wechat/classCourse/search). week is the
 * weekday, 1 for Monday to 7 for Sunday.
 */
public class CourseModule extends BaseModule {

    private int week;
    private String name;
    private String teacherName;
    private String startTime;
    private String finishTime;

    /**
     * startTime + "_" + finishTime, set by the timetable screen.
     */
    public String key;
    /**
     * True when week is the weekday chosen in the calendar.
     */
    public boolean isSelected;

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    @Override
    public String toString() {
        return "CourseModule{" +
                "week=" + week +
                ", name='" + name + '\'' +
                ", startTime='" + startTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                '}';
    }
}
