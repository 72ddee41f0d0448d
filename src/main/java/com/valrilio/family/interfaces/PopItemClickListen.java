/*
 * Callback for choosing a popup item, which is passed as a BaseModule.
 */
package com.valrilio.family.interfaces;

import com.valrilio.family.bean.BaseModule;

public interface PopItemClickListen<T extends BaseModule> {
      public void  onPopItemClick(T baseModule);
}
