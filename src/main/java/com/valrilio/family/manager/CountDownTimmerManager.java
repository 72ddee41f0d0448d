/*
 * Holds one shared instance whose start call schedules a Timer task every 10 seconds after a
 * one-second delay. The same call also starts a one-minute CountDownTimer that ticks each second.
 * Both run from that single call. Stop cancels the Timer and its task. The CountDownTimer lives
 * only in a local variable, so nothing outside startTimmer refers to it.
 */
package com.valrilio.family.manager;

import android.os.CountDownTimer;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTimmerManager {

    Timer timer;
    String pageKey = "";
    int timmerInteger = 10;
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {

        }
    };
    static  CountDownTimmerManager timmerManager ;

    private CountDownTimmerManager() {

    }

    /**
     * Locking on the class means concurrent first calls create only one instance.
     */
    public static  CountDownTimmerManager  getInstence(){
        synchronized (CountDownTimmerManager.class){
            if(timmerManager == null ){
                timmerManager = new CountDownTimmerManager();
            }
            return timmerManager;
        }
    }

    public void  startTimmer(){
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {

            }
        };

        //每10秒执行一次
        timer.schedule(timerTask, 1000 , 10000);

        //开始计时
        CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();

    }


    /**
     * Cancelling happens only once a Timer exists. After the task is nulled, a repeat call cancels
     * the Timer alone, and a repeat Timer.cancel has no effect.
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

}
