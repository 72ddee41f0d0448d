/*
 * Declares an activity whose onCreate only calls the AppCompat parent, setting no layout or views.
 */
package com.valrilio.family.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LanuchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
