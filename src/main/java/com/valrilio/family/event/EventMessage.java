package com.valrilio.family.event;

/**
 * EventBus message with a code: "3" = a work was submitted, "4" = a run was uploaded (work list
 * back to the first tab and reloaded), "1" = reload the work list.
 */
public class EventMessage {
    private String msg;

    public EventMessage(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
