/*
 * Shared singleton that calls a TimmerTickListen on a Timer background thread once per period.
 * Each call passes the stored page key and period. setTimmer and setTimmerTickListen store state
 * that the task reads at every fire. A key changed by setTimmer appears on the next call without a
 * restart. The period is fixed when the task is scheduled. Callbacks run off the main thread.
 */
package com.valrilio.family.manager;

import com.valrilio.family.interfaces.TimmerTickListen;

import java.util.Timer;
import java.util.TimerTask;

public class TimmerManager {

    Timer timer;
    String pageKey = "";
    int timmerInteger = 10;
    /**
     * startTimmer replaces this initial task before anything is scheduled, so this one is never
     * run.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            timmerTickListen.onTimmerTickListen(pageKey , timmerInteger);
        }
    };
    static  TimmerManager timmerManager ;

    private TimmerManager() {

    }

    public static  TimmerManager  getInstence(){
        synchronized (TimmerManager.class){
            if(timmerManager == null ){
                timmerManager = new TimmerManager();
            }
            return timmerManager;
        }
    }

    /**
     * Call setTimmer and setTimmerTickListen first. The period is read once here: 10 fires at 1 s,
     * 11 s, 21 s. A value of 0 or less makes schedule throw IllegalArgumentException. A timer
     * already running is stopped first.
     */
    public void  startTimmer(){
        stop();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // If no listener is set, a NullPointerException is thrown here and ends the Timer
                // thread, so no further ticks come until a restart.
                timmerTickListen.onTimmerTickListen(pageKey , timmerInteger);
            }
        };

        //延迟一秒后，每隔timmerInteger秒执行一次run方法
        timer.schedule(timerTask, 1000 ,  timmerInteger*1000);
    }

    /**
     * A repeat call is harmless. The task is already nulled, and calling Timer.cancel again does
     * nothing.
     */
    public void stop(){
        if(timer != null){
            timer.cancel();
            if(timerTask != null){
                timerTask.cancel();
                timerTask = null;
            }
        }
    }


    private TimmerTickListen timmerTickListen;
    /**
     * A new period takes effect only on the next startTimmer. A new key is picked up at the next
     * fire.
     */
    public void setTimmer(String pageKey , int timmerInteger){
        this.pageKey = pageKey;
        this.timmerInteger = timmerInteger;
    }

    public TimmerTickListen getTimmerTickListen() {
        return timmerTickListen;
    }

    public void setTimmerTickListen(TimmerTickListen timmerTickListen) {
        this.timmerTickListen = timmerTickListen;
    }
}
