/*
 * Tick callback that receives the elapsed count as a long.
 */
package com.valrilio.family.interfaces;

public interface onTickListen {
    void  onTimmerTickListen(long total_time);
}
