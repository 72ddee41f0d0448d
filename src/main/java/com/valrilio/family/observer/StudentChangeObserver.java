package com.valrilio.family.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered screens that the chosen student changed (the new student and token are
 * already stored when notifyObserver is called). Each registerObserver needs a removeObserver, or
 * the screen stays referenced here.
 */
public class StudentChangeObserver {
    private static final StudentChangeObserver instance = new StudentChangeObserver();
    private final List<Observer> observers = new ArrayList<>();

    private StudentChangeObserver() {
    }

    public static StudentChangeObserver getInstance() {
        return instance;
    }

    public void registerObserver(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void notifyObserver() {
        // A copy, so an observer may unregister while being notified.
        for (Observer observer : new ArrayList<>(observers)) {
            observer.update();
        }
    }
}
