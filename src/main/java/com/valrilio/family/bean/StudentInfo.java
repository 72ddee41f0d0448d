package com.valrilio.family.bean;

/**
 * A student as the login answer lists it. Each entry carries the token the app sends while this
 * student is the chosen one; sex "0" is a boy.
 */
public class StudentInfo extends BaseModule {

    private int id;
    private String name;
    private String className;
    private String serialno;
    private String sex;
    private String avatar;
    private String token;

    /**
     * Marks the entry picked in the student lists; not part of the server's answer.
     */
    public boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
