/*
 * Feeds a pager with one FragmentPowerRemote page per name in mfragment. Each page receives its
 * position, the entries at that position of the parallel frequency and main-frame lists, the
 * shared model and device strings, and the page total.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment.FragmentPowerRemote;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentPagerAdapter
{
    ArrayList<String> mfragment;
    private ArrayList<String> mfrequancy;
    private ArrayList<String> mMainFrame;
    private String mModel;
    private String mDevice;

    public MyPagerAdapter(FragmentManager fm, ArrayList<String> fragment,ArrayList<String> frequcncy,ArrayList<String> MainFrame,String Model,String Device)
    {
        super(fm);
        mfragment = fragment;
        mfrequancy = frequcncy;
        mMainFrame = MainFrame;
        mModel = Model;
        mDevice = Device;
    }

    // Returns total number of pages
    @Override
    public int getCount()
    {
        return mfragment.size();
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position)
    {
        // Indexes all three lists by position, so mfrequancy and mMainFrame must hold at least as
        // many entries as mfragment or this throws IndexOutOfBoundsException.
        return FragmentPowerRemote.newInstance(position, mfragment.get(position), mfrequancy.get(position),mMainFrame.get(position),mModel,mDevice,mfragment.size());
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position)
    {
        return mfragment.get(position);
    }
}
