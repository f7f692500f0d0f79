/*
 * Holds data for one extra remote button: the owning activity, its label, a fragment name, a
 * frequency and the mainFrame string. All are set in the constructor and read back through
 * getters.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility;

import android.app.Activity;

public class MoreButton {

    /**
     * -1 marks "no image". mImageResourceId starts at this value and no shown member changes it,
     * so hasImage returns false for objects built by this constructor.
     */
    private static final int No_Image_Provided = -1;
    private Activity mActivity;
    private String mButtonName;
    private String mFragmentName;
    private int mFrequancy;
    private String mMainFrame;
    private int mImageResourceId = No_Image_Provided;

    public MoreButton(Activity activity, String values, String FragmentName, int Frequency, String mainFrame) {

        mActivity = activity;
        mButtonName = values;
        mFragmentName = FragmentName;
        mFrequancy = Frequency;
        mMainFrame = mainFrame;
    }

    public String getmButtonName() {
        return mButtonName;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public String getmFragmentName() {
        return mFragmentName;
    }

    public int getmFrequancy() {
        return mFrequancy;
    }

    public String getmMainFrame() {
        return mMainFrame;
    }

    public int getImageResourceId() {
        return mImageResourceId;
    }

    public boolean hasImage() {
        return mImageResourceId != No_Image_Provided;
    }

}
