/*
 * Feeds a pager with one FragmentRemote per position, taken from parallel lists; the title list
 * sets both the page count and each tab label.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerLoaderAdapter  extends FragmentPagerAdapter {

    private ArrayList<String> mfragment;
    private ArrayList<String> mfrequancy;
    private ArrayList<String> mDevice;
    private ArrayList<String> mMainFrame;
    private String mModel;

    /**
     * The lists are read at the same index, so mfrequancy, mMainFrame and mDevice need at least as
     * many entries as mfragment, or getItem throws IndexOutOfBoundsException.
     */
    MyFragmentPagerLoaderAdapter(FragmentManager fm ,ArrayList<String> mfragment , ArrayList<String> mfrequancy ,ArrayList<String> mMainFrame,String mModel,ArrayList<String> mDevice) {
        super(fm);
        this.mfragment = mfragment;
        this.mfrequancy = mfrequancy;
        this.mMainFrame = mMainFrame;
        this.mModel = mModel;
        this.mDevice = mDevice;
    }

    @Override
    public int getCount() {
        return mfragment.size();
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet;
        // otherwise it reuses the existing one.
        return FragmentRemote.newInstance(position,mfragment.get(position),mfrequancy.get(position),mMainFrame.get(position),mModel,mDevice.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mfragment.get(position);
    }
}
