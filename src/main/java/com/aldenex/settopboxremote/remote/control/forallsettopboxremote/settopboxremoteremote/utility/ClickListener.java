package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;

/**
 * Contain Program for sending signal in terms of IR frequency and pattern
 */

public class ClickListener implements View.OnClickListener {
    private Activity mActivity;
    private int mFreq;
    private int[] mPattern;
    private View mView;

    /**
     * v must contain the R.id.working and R.id.notworking views.
     */
    public ClickListener(int freq, int[] pattern, View v, FragmentActivity activity) {
        mFreq = freq;
        mPattern = pattern;
        mActivity = activity;
        mView = v;
    }

    @Override
    public void onClick(View view) {
        action();
    }

    public void action() {
        // Sends the pattern at mFreq hertz. ConsumerIrManager reads the pattern as alternating on
        // and off durations in microseconds. Both branches reveal both feedback views, and any
        // exception, including a missing service, sends the user to DontHaveIr.
        ConsumerIrManager mCIR = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);
        try {
            if (mCIR.hasIrEmitter()) {
                mCIR.transmit(mFreq, mPattern);
                mView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
            } else {
                mView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            goToNext();
        }
    }

    private void goToNext() {
        Intent myIntent = new Intent(mActivity, DontHaveIr.class);
        mActivity.startActivity(myIntent);
    }
}
