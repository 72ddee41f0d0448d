/*
 * Mutable holder pairing one course time with a list of courses under a string key, read through
 * getters and printable for logs.
 */
package com.valrilio.family.bean;

import java.util.ArrayList;

public class CourseAndTimeModule extends BaseModule {

    private CourseTimeModule timeModule;
    /**
     * The getter and setter pass this reference through without copying, so changes a caller makes
     * to the list show up in this object.
     */
    private ArrayList<CourseModule> listCourse;
    private String key;

    public CourseTimeModule getTimeModule() {
        return timeModule;
    }

    public void setTimeModule(CourseTimeModule timeModule) {
        this.timeModule = timeModule;
    }

    public ArrayList<CourseModule> getListCourse() {
        return listCourse;
    }

    public void setListCourse(ArrayList<CourseModule> listCourse) {
        this.listCourse = listCourse;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Builds the text from the nested objects' own toString and ArrayList's element listing; a
     * null field prints as null.
     */
    @Override
    public String toString() {
        return "CourseAndTimeModule{" +
                "timeModule=" + timeModule +
                ", listCourse=" + listCourse +
                ", key='" + key + '\'' +
                '}';
    }
}
