package com.valrilio.family.interfaces;

import org.json.JSONObject;

/**
 * Callback that carries the request's action (its path) alongside the response JSONObject.
 */
public interface onHttpListen {
    public void  onHttpListen(String action , JSONObject responeObjec);

}
