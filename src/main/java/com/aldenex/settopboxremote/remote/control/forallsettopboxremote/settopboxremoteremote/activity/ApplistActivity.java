/*
 * Shows the app-list screen by inflating its layout when the activity is created, with no further
 * logic, state or listeners attached here.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;

public class ApplistActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applist);
    }
}
