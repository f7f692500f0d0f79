/*
 * Click handler that sends one IR code through ConsumerIrManager. The pattern string given at
 * construction is stripped of spaces, split on commas and parsed into an int array, then
 * transmitted with the stored frequency after a short vibration. A click runs Action, which opens
 * DontHaveIr when there is no IR emitter or transmit throws. action is a variant with a longer
 * vibration and no redirect; it also reveals the working and notworking views inside mView.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;

import java.util.ArrayList;
import java.util.Arrays;

public class NewOnClickListener implements View.OnClickListener {
    private Activity mActivity;
    private String mMainFrame;
    private int mFrequancy;
    private ConsumerIrManager mIrManager;
    private int[] mPattern;

    private View mView;

    public NewOnClickListener(Activity activity, int frequency, String pattern, View view) {
        mActivity = activity;
        mFrequancy = frequency;
        mMainFrame = pattern;
        mView = view;
    }

    @Override
    public void onClick(View v) {
        Action();
    }

    public void Action() {


        Vibrator vibration = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        mIrManager = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);

        SharedPreferences prefs = mActivity.getSharedPreferences("Vibration", Context.MODE_PRIVATE);
        Boolean vibraProperty = prefs.getBoolean("checkbox", true);
        // Vibration runs only when the "checkbox" entry of the "Vibration" preferences is true
        // (true when unset) and the device has a vibrator. The 20 ms buzz uses VibrationEffect
        // from Android O and the plain duration call before it.
        if (vibraProperty && vibration != null && vibration.hasVibrator()) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibration.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {

                vibration.vibrate(20);
            }
        }
        // Example: "9000, 4500, 560" becomes "9000,4500,560" and then the array [9000, 4500, 560].
        // transmit takes the carrier frequency in hertz and alternating on and off durations in
        // microseconds. The stripped text is stored back in mMainFrame, so a later click parses
        // the same text again.
        mMainFrame = mMainFrame.replace(" ", "");
        try {
            ArrayList<String> myList = new ArrayList<String>(Arrays.asList(mMainFrame.split(",")));
            mPattern = new int[myList.size()];
            for (int i = 0; i < myList.size(); i++) {
                mPattern[i] = Integer.parseInt(myList.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mIrManager == null || !mIrManager.hasIrEmitter()) {
                goToNext();
                Log.v("Remote", "frequency: " + mFrequancy);
                Log.v("Remote", "pattern: " + Arrays.toString(mPattern));

            } else {
                mIrManager.transmit(mFrequancy, mPattern);

            }
        } catch (Exception e) {
            goToNext();
        }
    }

    /**
     * Unlike Action, parsing here is outside the try, so a non-numeric entry throws
     * NumberFormatException to the caller, and a missing emitter only logs. Once parsing succeeds,
     * the working and notworking views are shown whether or not a code was sent.
     */
    public void action() {

        Vibrator vibration = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);

        SharedPreferences prefs = mActivity.getSharedPreferences("Vibration", Context.MODE_PRIVATE);
        if (prefs.getBoolean("checkbox", true) && vibration != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibration.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibration.vibrate(100);
            }
        }

        mMainFrame = mMainFrame.replace(" ", "");

        ArrayList<String> myList = new ArrayList<String>(Arrays.asList(mMainFrame.split(",")));

        mPattern = new int[myList.size()];
        for (int i = 0; i < myList.size(); i++) {
            mPattern[i] = Integer.parseInt(myList.get(i));
        }
        try {
            mIrManager = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);
            if (mIrManager == null || !mIrManager.hasIrEmitter()) {


                Log.v("Remote", "frequency: " + mFrequancy);
                Log.v("Remote", "pattern: " + Arrays.toString(mPattern));

            } else {
                mIrManager.transmit(mFrequancy, mPattern);

            }
        } catch (Exception e) {

        }
        mView.findViewById(R.id.working).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
    }

    /**
     * Starts DontHaveIr from the constructor's activity without finishing that activity.
     */
    private void goToNext() {

        Intent intent = new Intent(mActivity, DontHaveIr.class);
        mActivity.startActivity(intent);

    }

}
