/*
 * Serializable event object carrying one perform number as a string, set at construction and
 * changeable through the setter.
 */
package com.valrilio.family.event;

import com.valrilio.family.bean.BaseModule;

public class EventPerformModule extends BaseModule {
    private String performNumber;

    public String getPerformNumber() {
        return performNumber;
    }

    public void setPerformNumber(String performNumber) {
        this.performNumber = performNumber;
    }

    /**
     * The only constructor requires the number, so there is no no-argument way to create one.
     */
    public EventPerformModule(String performNumber) {
        this.performNumber = performNumber;
    }
}
