/*
 * Serializable pair of a type code and a value, both set at construction and changeable later.
 */
package com.valrilio.family.bean.work;

import com.valrilio.family.bean.BaseModule;

public class SelectTypeModule extends BaseModule {

    /**
     * The only constructor overwrites this initializer, so a built object holds whatever type was
     * passed, including null.
     */
    private String currentType = "0";
    private String value;

    public SelectTypeModule(String type, String value) {
        this.currentType = type;
        this.value = value;
    }

    public String getCurrentType() {
        return currentType;
    }

    public void setCurrentType(String currentType) {
        this.currentType = currentType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
