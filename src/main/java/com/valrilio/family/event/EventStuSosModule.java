/*
 * Plain event object holding two int counts, sosTime and noReadTime, both given at construction;
 * it does not extend BaseModule, so it is not Serializable.
 */
package com.valrilio.family.event;

public class EventStuSosModule {

    /**
     * The only constructor overwrites these zero initializers, so the zeros never show in a built
     * object.
     */
    private int sosTime = 0;
    private int noReadTime = 0;

    public int getSosTime() {
        return sosTime;
    }

    public void setSosTime(int sosTime) {
        this.sosTime = sosTime;
    }

    public int getNoReadTime() {
        return noReadTime;
    }

    public void setNoReadTime(int noReadTime) {
        this.noReadTime = noReadTime;
    }

    public EventStuSosModule(int sosTime, int noReadTime) {
        this.sosTime = sosTime;
        this.noReadTime = noReadTime;
    }
}
