/*
 * Callback with a single no-argument method that a page implements to refresh itself.
 */
package com.valrilio.family.interfaces;

public interface StudentChangeListen {
    /*
    * 刷新当前页面
    * */
    void refresh();
}
