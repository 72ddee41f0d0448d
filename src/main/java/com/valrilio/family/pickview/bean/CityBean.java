package com.valrilio.family.pickview.bean;

/**
 * Second level of the picker. Besides id, name and type it carries the server data of the entry
 * (port, address, app_ip) back to the caller.
 */
public class CityBean {
    private String id;
    private String name;
    private String type;
    public String port;
    public String address;
    public String app_ip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
