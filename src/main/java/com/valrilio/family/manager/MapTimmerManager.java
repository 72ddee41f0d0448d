/*
 * Shared singleton that counts elapsed seconds. After a one-second delay, a Timer thread adds 1 to
 * total_time each second unless paused. It then posts a runnable to the Handler's thread, which
 * passes the count to the onTickListen. pause and resume only flip a volatile flag that the timer
 * thread reads, so the Timer keeps firing but the count holds still. startTimmer and stop both
 * reset the count, and stop also drops pending posts. Set the listener before the first tick,
 * because the posted runnable calls it without a null check.
 */
package com.valrilio.family.manager;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class MapTimmerManager {
    Timer timer;
    TimerTask timerTask;
    /**
     * Volatile, because the Timer thread writes this value and the Handler thread reads it.
     */
    volatile long total_time = 0;
    volatile boolean  isPause = false ;
    static  MapTimmerManager timmerManager ;
    /**
     * The Handler binds to the Looper of the thread that builds the singleton, meaning the first
     * getInstence caller, so that thread needs a Looper.
     */
    Handler mHander = new Handler();
    /*
    * 构造
    *
    * */
    private MapTimmerManager() {

    }

    public static  MapTimmerManager  getInstence(){
        synchronized (MapTimmerManager.class){
            if(timmerManager == null ){
                timmerManager = new MapTimmerManager();
            }
            return timmerManager;
        }
    }

    public void  startTimmer(){
        // A timer already running is stopped first. The count restarts at zero on every start.
        stop();
        total_time = 0;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if(!isPause){
                    total_time = total_time+1;
                    mHander.post(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable reads total_time when it runs, not when it was posted.
                            // If the Handler thread is slow, it can show a later count, and two
                            // posts can show the same value.
                            onTickListen.onTimmerTickListen(total_time);
                        }
                    });
                }
            }
        };

        //每1秒执行一次
        timer.schedule(timerTask, 1000 , 1000);
    }

    /**
     * Ticks keep arriving but skip both the increment and the post, so pausing for 5 seconds at
     * count 12 resumes from 12.
     */
    public void pause(){
        isPause = true;
    }

    public void resume(){
        isPause = false;
    }

    /*
    * 停止
    *
    * */
    public void stop(){
        if(timer != null){
            // The count resets only if a Timer exists. Ticks already posted are dropped, so none
            // reaches a listener cleared after the stop.
            total_time = 0 ;
            timer.cancel();
            mHander.removeCallbacksAndMessages(null);
            if(timerTask != null){
                timerTask.cancel();
                timerTask = null;
            }
        }

    }

    /**
     * There is a getter and a setter but no null check. The listener must stay set while ticks can
     * still be posted.
     */
    private com.valrilio.family.interfaces.onTickListen onTickListen;
    public com.valrilio.family.interfaces.onTickListen getOnTickListen() {
        return onTickListen;
    }

    public void setOnTickListen(com.valrilio.family.interfaces.onTickListen onTickListen) {
        this.onTickListen = onTickListen;
    }



}
