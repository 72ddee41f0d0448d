/*
 * Plain data holder for one alarm record: every field is a String with a getter and a setter and
 * no checks, so values stay exactly as the JSON mapper or the caller set them, and a key missing
 * from the answer leaves its field null.
 */
package com.valrilio.family.bean;

/**
 * An alarm of a student. type "1" is a heart-rate alarm (heartNum, alertInfo), any other an SOS.
 * readFlag is "已读" once handled; readers names who read it.
 */
public class AlarmModule extends BaseModule {

    /**
     * Compared as text, so only the exact string "1" selects the heart-rate case; null, "01" or "
     * 1" all fall to the SOS case.
     */
    private String type;
    private String name;
    private String className;
    private String btutcTime;
    private String heartNum;
    private String alertInfo;
    /**
     * Holds the server's text unchanged; a null readFlag never equals the read marker, so such an
     * alarm counts as not yet handled.
     */
    private String readFlag;
    private String readers;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getBtutcTime() {
        return btutcTime;
    }

    public void setBtutcTime(String btutcTime) {
        this.btutcTime = btutcTime;
    }

    public String getHeartNum() {
        return heartNum;
    }

    public void setHeartNum(String heartNum) {
        this.heartNum = heartNum;
    }

    public String getAlertInfo() {
        return alertInfo;
    }

    public void setAlertInfo(String alertInfo) {
        this.alertInfo = alertInfo;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getReaders() {
        return readers;
    }

    public void setReaders(String readers) {
        this.readers = readers;
    }
}
