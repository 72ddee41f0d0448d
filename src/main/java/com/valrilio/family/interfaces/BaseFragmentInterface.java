/*
 * Contract for fragments: one method loads data, one sets up a view.
 */
package com.valrilio.family.interfaces;

import android.view.View;

public interface BaseFragmentInterface {
    /**初始化数据**/
     void initData();
    /**初始化控件**/
     void initView(View view);

}
