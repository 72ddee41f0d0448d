/*
 * Shows the activity_main layout after BaseTitleActivity's own onCreate has run, and adds no
 * behaviour of its own.
 */
package com.valrilio.family;

import android.os.Bundle;

import com.valrilio.family.base.BaseTitleActivity;

public class MainActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
