/*
 * Supplies a pager with one LocalPowerFragment page per entry of the first list. Each page is
 * built from the entries at the same index of the three parallel lists, plus the shared model and
 * device strings and the page total.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment.LocalPowerFragment;

import java.util.ArrayList;

public class LocalPagerAdapter extends FragmentPagerAdapter
{
    /**
     * Page names. Their count sets the page count and each entry doubles as the page title, so the
     * other two lists need at least as many entries.
     */
    private ArrayList<String> mfragment;
    private ArrayList<String> mfrequancy;
    private ArrayList<String> mMainFrame;
    private String mModel;
    private String mDevice;


    public LocalPagerAdapter(FragmentManager supportFragmentManager, ArrayList<String> mfragment, ArrayList<String> mfrequancy, ArrayList<String> mMainFrame, String mModel, String mDevice) {
        super(supportFragmentManager);
        this.mfragment = mfragment;
        this.mfrequancy = mfrequancy;
        this.mMainFrame = mMainFrame;
        this.mModel = mModel;
        this.mDevice = mDevice;
    }

    @Override
    public int getCount() {
        return this.mfragment.size();
    }

    public Fragment getItem(int i) {
        return LocalPowerFragment.newInstance(i, this.mfragment.get(i), this.mfrequancy.get(i), this.mMainFrame.get(i), this.mModel,this.mDevice,this.mfragment.size());
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.mfragment.get(i);
    }
}
