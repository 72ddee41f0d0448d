package com.valrilio.family.event;

/**
 * Sticky EventBus event for the current-alarm list; number "1" makes it reload.
 */
public class EventWaringNumberModule {
    private String number;

    public EventWaringNumberModule(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
