/*
 * Click callback that passes the clicked view and its BaseModule item.
 */
package com.valrilio.family.interfaces;

import android.view.View;

import com.valrilio.family.bean.BaseModule;

public interface OnClickListen<T extends BaseModule> {
    public void onClick(View view , T baseModule);
}
