package com.valrilio.family.pickview.bean;

/**
 * Third level of the picker.
 */
public class DistrictBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
