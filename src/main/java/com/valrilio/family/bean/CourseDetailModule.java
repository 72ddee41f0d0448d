/*
 * Holds one course's answer as three parts that the JSON mapper fills by the keys named in
 * @JSONField, while the getters and setters only store and return. CourseRecordInfoDTO describes
 * the course, CourseSportListDTO carries the sport figures, and the alarm list reuses AlarmModule.
 * Nothing checks that a part is present, so a missing key leaves that field null and callers must
 * test before use. toString joins the parts' own toString output for logging.
 */
package com.valrilio.family.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * One course's data for a student (wechat/courseRecord/query): the course, the student's sport
 * data with the heart rate per minute, and the alarms.
 */
public class CourseDetailModule {

    @JSONField(name = "CourseRecordInfo")
    private CourseRecordInfoDTO courseRecordInfo;
    @JSONField(name = "CourseSportList")
    private CourseSportListDTO courseSportList;
    /**
     * Each element is mapped as an AlarmModule. An empty JSON array gives an empty list, while a
     * missing key gives null.
     */
    @JSONField(name = "AlarmList")
    private List<AlarmModule> alarmList;

    public CourseRecordInfoDTO getCourseRecordInfo() {
        return courseRecordInfo;
    }

    public void setCourseRecordInfo(CourseRecordInfoDTO courseRecordInfo) {
        this.courseRecordInfo = courseRecordInfo;
    }

    public CourseSportListDTO getCourseSportList() {
        return courseSportList;
    }

    public void setCourseSportList(CourseSportListDTO courseSportList) {
        this.courseSportList = courseSportList;
    }

    public List<AlarmModule> getAlarmList() {
        return alarmList;
    }

    public void setAlarmList(List<AlarmModule> alarmList) {
        this.alarmList = alarmList;
    }

    @Override
    public String toString() {
        // String concatenation calls each part's toString, so a null part prints "null" instead of
        // throwing.
        return "CourseDetailModule{" +
                "courseRecordInfo=" + courseRecordInfo +
                ", courseSportList=" + courseSportList +
                ", alarmList=" + alarmList +
                '}';
    }

    /**
     * The course's header data, kept as strings straight from the answer with no parsing.
     */
    public static class CourseRecordInfoDTO {

        private String courseName;
        private String className;
        private String playgroundName;
        /**
         * Start and end times are stored as received text; nothing here checks or converts their
         * format.
         */
        private String courseStartTime;
        private String courseEndTime;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getPlaygroundName() {
            return playgroundName;
        }

        public void setPlaygroundName(String playgroundName) {
            this.playgroundName = playgroundName;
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

        @Override
        public String toString() {
            // Example: courseName "PE", className "Class 2", start "08:00" and end "08:45" give
            // "PE Class 2 08:00~08:45". playgroundName is left out, and a null field prints as
            // "null".
            return courseName + " " + className + " " + courseStartTime + "~" + courseEndTime;
        }
    }

    /**
     * heartRateList and hourMinuteList run in step: one heart rate per "HH:mm".
     */
    public static class CourseSportListDTO {

        /**
         * Every figure is a string, so any numeric use must parse it, and an empty or non-numeric
         * value fails at that point, not here.
         */
        private String avgInitHeartRate;
        private String avgCourseHeartRate;
        private String maxHeartRate;
        private String avgStep;
        private String avgCalorie;
        private String avgBloodoxygen;
        /**
         * Paired with hourMinuteList by index: heartRateList[0] "92" belongs to hourMinuteList[0]
         * "08:01". Nothing checks that the two lists have equal length, so a loop bounded by one
         * list's size can run past the other's end.
         */
        private List<String> heartRateList;
        private List<String> hourMinuteList;

        public String getAvgInitHeartRate() {
            return avgInitHeartRate;
        }

        public void setAvgInitHeartRate(String avgInitHeartRate) {
            this.avgInitHeartRate = avgInitHeartRate;
        }

        public String getAvgCourseHeartRate() {
            return avgCourseHeartRate;
        }

        public void setAvgCourseHeartRate(String avgCourseHeartRate) {
            this.avgCourseHeartRate = avgCourseHeartRate;
        }

        public String getMaxHeartRate() {
            return maxHeartRate;
        }

        public void setMaxHeartRate(String maxHeartRate) {
            this.maxHeartRate = maxHeartRate;
        }

        public String getAvgStep() {
            return avgStep;
        }

        public void setAvgStep(String avgStep) {
            this.avgStep = avgStep;
        }

        public String getAvgCalorie() {
            return avgCalorie;
        }

        public void setAvgCalorie(String avgCalorie) {
            this.avgCalorie = avgCalorie;
        }

        public String getAvgBloodoxygen() {
            return avgBloodoxygen;
        }

        public void setAvgBloodoxygen(String avgBloodoxygen) {
            this.avgBloodoxygen = avgBloodoxygen;
        }

        public List<String> getHeartRateList() {
            return heartRateList;
        }

        public void setHeartRateList(List<String> heartRateList) {
            this.heartRateList = heartRateList;
        }

        public List<String> getHourMinuteList() {
            return hourMinuteList;
        }

        public void setHourMinuteList(List<String> hourMinuteList) {
            this.hourMinuteList = hourMinuteList;
        }

        @Override
        public String toString() {
            // Prints only the course average, the maximum and the heart-rate list; the minute
            // labels and the other averages are left out.
            return "avgCourseHeartRate=" + avgCourseHeartRate + ", maxHeartRate=" + maxHeartRate
                    + ", heartRateList=" + heartRateList;
        }
    }
}
