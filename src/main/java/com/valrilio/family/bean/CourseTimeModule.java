package com.valrilio.family.bean;

/**
 * A lesson period of the school's day (SchoolLessonList of wechat/classCourse/search).
 */
public class CourseTimeModule extends BaseModule {

    private String startTime;
    private String finishTime;

    /**
     * startTime + "_" + finishTime, set by the timetable screen to match courses to periods.
     */
    public String key;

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
        return "CourseTimeModule{" +
                "startTime='" + startTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                '}';
    }
}
