package com.valrilio.family.interfaces;

import org.json.JSONObject;

/**
 * Callback that carries a state string alongside the response JSONObject.
 */
public interface onHttpListen {
    public void  onHttpListen(String state , JSONObject responeObjec);

}
