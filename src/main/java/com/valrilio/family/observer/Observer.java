package com.valrilio.family.observer;

/**
 * A screen that reloads when the chosen student changes.
 */
public interface Observer {
    void update();
}
