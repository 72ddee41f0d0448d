/*
 * Holds one course of a day as the server lists it; the setters store and the getters return
 * values unchanged. courseStatus is an int code and all four time fields stay strings, so callers
 * must parse them before comparing times.
 */
package com.valrilio.family.bean;

/**
 * One course of a day (wechat/courseRecord/list). courseStatus: 1 not started, 2 in progress,
 * 3 ended. courseStartTime and courseEndTime are "yyyy-MM-dd HH:mm:ss"; startTime and finishTime
 * the lesson period, e.g. "08:00".
 */
public class TeacherCourseModule extends BaseModule {

    private int id;
    /**
     * As an int it defaults to 0 when the answer omits it, which lies outside the 1 to 3 codes
     * listed above.
     */
    private int courseStatus;
    private String teacherName;
    private String startTime;
    private String finishTime;
    /**
     * The full timestamp carries the date as well, while startTime such as "08:00" holds only the
     * time of day. The course's date therefore comes from this field and courseEndTime.
     */
    private String courseStartTime;
    private String courseEndTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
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

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public void setCourseStartTime(String courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }
}
