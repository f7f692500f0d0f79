/*
 * Holds one button's name, carrier frequency and pattern string. The constructor is
 * package-private, so only code in this package can create instances, and no setters exist to
 * change the values afterwards.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment;

public class AcData {
    AcData(String button, int frequency,String patten){
        this.mButtonName=button;
        this.mFrequancy=frequency;
        this.mPattern=patten;
    }

    private String mButtonName;
    private int mFrequancy;
    private String mPattern;

    public String getmButtonName() {
        return mButtonName;
    }

    public int getmFrequancy() {
        return mFrequancy;
    }

    public String getmPattern() {
        return mPattern;
    }
}
