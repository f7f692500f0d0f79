/*
 * Shows an animated loading image for two seconds and then shuts the app down. Glide plays the
 * drawable into the view, and a delayed handler ends the whole task and process.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;

public class ExitActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        ImageView loding = findViewById(R.id.loding);
        Glide.with(this).load(R.drawable.loding).into(loding);
        // After 2000 ms this finishes this activity, then every activity below it in the same
        // task, and finally stops the JVM process so nothing stays in memory.
        new Handler().postDelayed(() -> {
            finish();
            finishAffinity();
            System.exit(0);

        }, 2000);
    }
}
