/*
 * Holds one homework record for a student, with each field filled from the answer key of the same
 * name. That is why the snake_case run fields keep their form in getters such as getRun_distance.
 * The public state field is not part of the answer and is set on the client. Setters store values
 * as given without checks, and toString prints a short subset for logs.
 */
package com.valrilio.family.bean.work;

import com.valrilio.family.bean.BaseModule;

/**
 * A homework of a student (app/courseWork/getStuCourseWorkRecordList). num is a count to do and
 * time a limit in minutes; diffDate the days left until endTime. Done works carry videoFile or the
 * run's run_trajectory (JSON array of points), run_distance (km) and run_time.
 */
public class TearcherWorkModule extends BaseModule {

    private int id;
    private int sportId;
    private String sportName;
    private String sportFile;
    private String tearcherName;
    private String stuName;
    private String endTime;
    /**
     * As an int this is 0 when the answer omits it. Example: an endTime three days ahead gives 3.
     */
    private int diffDate;
    /**
     * A string, so a count must be parsed before any arithmetic, and an empty or non-numeric value
     * fails at that parse.
     */
    private String num;
    /**
     * Integer rather than int, so an absent limit stays null instead of 0. Unboxing a null value
     * into an int throws NullPointerException.
     */
    private Integer time;
    private String workAchieve;
    private String comment;
    private String finishTime;
    private String videoFile;
    /**
     * Holds the points as JSON text, not a parsed list. Each array element carries the latitude
     * and longitude fields of Point, so it must be parsed into Point objects before use.
     */
    private String run_trajectory;
    /**
     * Kept as text like the other run fields, e.g. "1.5" for one and a half kilometres; it must be
     * parsed for any numeric use.
     */
    private String run_distance;
    private String run_time;

    /**
     * The tab the item was loaded for: 0 in progress, 1 unfinished, 2 finished.
     */
    public int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getSportFile() {
        return sportFile;
    }

    public void setSportFile(String sportFile) {
        this.sportFile = sportFile;
    }

    public String getTearcherName() {
        return tearcherName;
    }

    public void setTearcherName(String tearcherName) {
        this.tearcherName = tearcherName;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDiffDate() {
        return diffDate;
    }

    public void setDiffDate(int diffDate) {
        this.diffDate = diffDate;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public String getWorkAchieve() {
        return workAchieve;
    }

    public void setWorkAchieve(String workAchieve) {
        this.workAchieve = workAchieve;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public String getRun_trajectory() {
        return run_trajectory;
    }

    public void setRun_trajectory(String run_trajectory) {
        this.run_trajectory = run_trajectory;
    }

    public String getRun_distance() {
        return run_distance;
    }

    public void setRun_distance(String run_distance) {
        this.run_distance = run_distance;
    }

    public String getRun_time() {
        return run_time;
    }

    public void setRun_time(String run_time) {
        this.run_time = run_time;
    }

    @Override
    public String toString() {
        // The run fields, comment and score are left out of this string; state shows the tab set
        // on the client.
        return "TearcherWorkModule{" +
                "id=" + id +
                ", sportName='" + sportName + '\'' +
                ", endTime='" + endTime + '\'' +
                ", state=" + state +
                ", videoFile='" + videoFile + '\'' +
                '}';
    }
}
