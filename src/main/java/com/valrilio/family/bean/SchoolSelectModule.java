/*
 * Two-level list for choosing a school: each region carries its id, its name and a nested list of
 * schools, all filled by the JSON mapper through the setters. SchoolInfoListBean keeps the
 * server's snake_case field names, so getters such as getApp_ip line up with those keys. Values
 * are stored as received, and no field is checked or converted.
 */
package com.valrilio.family.bean;

import java.util.List;

/**
 * A region of the school list (app/common/getSchoolList) with its schools.
 */
public class SchoolSelectModule {

    private int id;
    private String name;
    /**
     * This field is null when the answer omits the list; an empty array gives an empty list.
     */
    private List<SchoolInfoListBean> schoolInfoList;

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

    public List<SchoolInfoListBean> getSchoolInfoList() {
        return schoolInfoList;
    }

    public void setSchoolInfoList(List<SchoolInfoListBean> schoolInfoList) {
        this.schoolInfoList = schoolInfoList;
    }

    /**
     * A school. app_ip is the base address of its server; school_type 4, 5 and 6 are
     * universities.
     */
    public static class SchoolInfoListBean {

        private int id;
        private String name;
        /**
         * A string, so the university check compares text such as "4", not numbers.
         */
        private String school_type;
        private String port;
        private String ip_address;
        /**
         * Stored on its own beside ip_address and port; nothing here combines those two into this
         * value.
         */
        private String app_ip;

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

        public String getSchool_type() {
            return school_type;
        }

        public void setSchool_type(String school_type) {
            this.school_type = school_type;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public String getIp_address() {
            return ip_address;
        }

        public void setIp_address(String ip_address) {
            this.ip_address = ip_address;
        }

        public String getApp_ip() {
            return app_ip;
        }

        public void setApp_ip(String app_ip) {
            this.app_ip = app_ip;
        }
    }
}
