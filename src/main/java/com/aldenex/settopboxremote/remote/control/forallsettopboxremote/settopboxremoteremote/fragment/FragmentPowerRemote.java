package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.R;
import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.SendDeviceModelName;

/**
 * A page of FragmentMyActivity: LocalPowerFragment's page, except that "not working" moves
 * FragmentMyActivity to the next page, and on the last page opens SendDeviceModelName.
 */
public class FragmentPowerRemote extends LocalPowerFragment {

    public static FragmentPowerRemote newInstance(int i, String title, String frequancy, String pattern, String model, String device, int size) {
        FragmentPowerRemote f = new FragmentPowerRemote();
        // The same arguments as LocalPowerFragment's page, which onCreate reads back.
        f.setArguments(LocalPowerFragment.newInstance(i, title, frequancy, pattern, model, device, size).getArguments());
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FragmentMyActivity) getActivity()).setCurrentItem(true);
                if (page == mTotalSize - 1) {
                    startActivity(new Intent(getActivity(), SendDeviceModelName.class));
                }
            }
        });
        return view;
    }
}
