package com.valrilio.family.event;

/**
 * EventBus event giving the label for one of the work-detail buttons, by index.
 */
public class EventUpDataBntMessage {
    public int index;
    public String text;

    public EventUpDataBntMessage(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
