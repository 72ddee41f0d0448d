/*
 * Displays the act_select_role layout inside the base title activity, with no logic of its own.
 */
package com.valrilio.family.activity;

import android.os.Bundle;

import com.valrilio.family.R;
import com.valrilio.family.base.BaseTitleActivity;

public class SelectRoleActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_role);

    }



}
