package com.valrilio.family.interfaces;

/**
 * TimmerManager calls this from its Timer thread, not the UI thread.
 */
public interface TimmerTickListen {
    /*
        * 当计时器走一次的时候参数
        * @param pageKey      当前页面的标识key，当你在想在哪个界面做事情的时候需要使用此标识判断
        * @param timmerInteger 定时器返回的Integer参数，没有做任何处理，根据需要进行数据转换
        * */
    void onTimmerTickListen(String pageKey , int timmerInteger);
}
