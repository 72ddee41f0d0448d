/*
 * Serializable event object with public sex and sportResult fields that stay null until assigned,
 * plus a noData string starting as "0".
 */
package com.valrilio.family.event;

import com.valrilio.family.bean.BaseModule;

public class SportSelectModule extends BaseModule {

    /**
     * Public and not final, so any code holding the object can change it.
     */
    public String noData = "0";

    public String sex;
    public String sportResult;

}
