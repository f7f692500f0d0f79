/*
 * Splash screen that waits 3 s, checks that the bundled database can be opened, and records in the
 * "IrC" preferences whether the device has an IR emitter. It then waits 1 s more, opens
 * SplashHomeActivity and finishes. Detection runs only while the stored flag is false, so a device
 * without an emitter repeats the check on every launch. If any step throws, the flag is stored as
 * false and the next screen opens at once.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DatabaseAccess;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * First delay. On the normal path the home screen opens about 4 s after creation: 3000 ms here
     * plus 1000 ms below.
     */
    public static final int DELAY_MILLIS = 3000;
    SharedPreferences prefs1;
    ConsumerIrManager mIrManager;
    Boolean haveIR;
    // Runs the delayed steps; closing the splash cancels them.
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences r = getSharedPreferences("IrC", Context.MODE_PRIVATE);
                haveIR = r.getBoolean("nmmber", false);
                // haveIR and success read the same "IrC"/"nmmber" flag.
                Boolean success = getSharedPreferences("IrC", Context.MODE_PRIVATE).getBoolean("nmmber", false);

                try {
                    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
                    // Opening and then closing the database only proves that it opens; a failure
                    // goes to the catch block below.
                    databaseAccess.open();
                    databaseAccess.close();
                    prefs1 = getSharedPreferences("Ads", Context.MODE_PRIVATE);
                    int ads = prefs1.getInt("nmmber", 0);
                    mIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
                    // Store whether the device has an IR emitter
                    if (!success) {
                        if (mIrManager.hasIrEmitter()) {
                            SharedPreferences.Editor editor = getSharedPreferences("IrC", MODE_PRIVATE).edit();
                            editor.putBoolean("nmmber", true);
                            editor.apply();
                            // The "Ads" counter is set to 1 only while it is still 0, and both
                            // branches do the same, so a value that is already nonzero is never
                            // changed here.
                            if (ads==0) {
                                SharedPreferences.Editor editory = getSharedPreferences("Ads", MODE_PRIVATE).edit();
                                editory.putInt("nmmber", 1);
                                editory.apply();
                            }
                        } else {
                            SharedPreferences.Editor editor = getSharedPreferences("IrC", MODE_PRIVATE).edit();
                            editor.putBoolean("nmmber", false);
                            editor.apply();
                            if (ads==0) {
                                SharedPreferences.Editor editory = getSharedPreferences("Ads", MODE_PRIVATE).edit();
                                editory.putInt("nmmber", 1);
                                editory.apply();
                            }
                        }
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("tag", "onCreate: try");
                            startActivity(new Intent(SplashScreenActivity.this, SplashHomeActivity.class));
                            finish();

                        }
                    }, 1000);

                } catch (Exception e) {
                    Log.e("tag", "onCreate: splash" + e.getMessage());
                    SharedPreferences.Editor editor = getSharedPreferences("IrC", MODE_PRIVATE).edit();
                    editor.putBoolean("nmmber", false);
                    editor.apply();
                    startActivity(new Intent(SplashScreenActivity.this, SplashHomeActivity.class));
                    finish();
                }
            }
        }, DELAY_MILLIS);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token clears every pending post, both the 3 s step and the 1 s step.
        handler.removeCallbacksAndMessages(null);
    }
}
