/*
 * Serializable record for one work submission. It holds the student id, the result text, the
 * teacher's comment, the finish time, a name, a serial number, an avatar, a video file and a
 * public state number. Values are filled in one by one through setters, since no constructor takes
 * them.
 */
package com.valrilio.family.bean.work;

import com.valrilio.family.bean.BaseModule;

public class WorkDetailModule extends BaseModule {

    /**
     * These boxed Integer ids stay null until set, unlike the primitive state below, which starts
     * at 0.
     */
    private Integer id;
    private String work_achieve;
    private Integer student_id;
    private String teacher_comment;
    private String finish_time;
    private String name;
    private String serialno;
    private String avatar;
    private String video_file;

    public String getVideo_file() {
        return video_file;
    }

    public void setVideo_file(String video_file) {
        this.video_file = video_file;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Public and primitive, so it is read and written directly with no accessor and defaults to 0.
     */
    public int state;

    public String getWork_achieve() {
        return work_achieve;
    }

    public void setWork_achieve(String work_achieve) {
        this.work_achieve = work_achieve;
    }

    public Integer getStudent_id() {
        return student_id;
    }

    public void setStudent_id(Integer student_id) {
        this.student_id = student_id;
    }

    public String getTeacher_comment() {
        return teacher_comment;
    }

    public void setTeacher_comment(String teacher_comment) {
        this.teacher_comment = teacher_comment;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Lists state first and leaves out id, work_achieve and video_file, so those never appear in
     * the printed text.
     */
    @Override
    public String toString() {
        return "WorkDetailModule{" +
                "state=" + state +
                ", student_id=" + student_id +
                ", teacher_comment='" + teacher_comment + '\'' +
                ", finish_time='" + finish_time + '\'' +
                ", name='" + name + '\'' +
                ", serialno='" + serialno + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
