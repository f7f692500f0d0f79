/*
 * Swaps in its own device word and brand rows; the ads, search and purchase gate all come from
 * RemoteTvList unchanged.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.remotelist;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.utility.Word;

/**
 * Brand list of set-top-box remotes: RemoteTvList's screen with the device word "Set-top-box",
 * the one that ModelsDevice and LocalPowerFragment use.
 */
public class RemoteSetTopBoxList extends RemoteTvList {

    /**
     * Runs before onCreate, so the parent's title and LocalPowerActivity's device extra both pick
     * up this value.
     */
    public RemoteSetTopBoxList() {
        device = "Set-top-box";
    }

    /**
     * Replaces the parent's brands rather than adding to them; the parent's onCreate calls it once
     * into a fresh list, and the order here is the list's order.
     */
    @Override
    void addBrands() {
        remote.add(new Word("Samsung"));
        remote.add(new Word("Humax"));
        remote.add(new Word("Arris"));
        remote.add(new Word("Motorola"));
        remote.add(new Word("Pace"));
        remote.add(new Word("Technicolor"));
        remote.add(new Word("Cisco"));
        remote.add(new Word("Sagemcom"));
        remote.add(new Word("Kaon"));
        remote.add(new Word("Skyworth"));
        remote.add(new Word("Huawei"));
        remote.add(new Word("ZTE"));
        remote.add(new Word("Amino"));
        remote.add(new Word("EchoStar"));
        remote.add(new Word("Tata Sky"));
        remote.add(new Word("Dish TV"));
        remote.add(new Word("Airtel Digital TV"));
        remote.add(new Word("Sun Direct"));
        remote.add(new Word("DirecTV"));
    }
}
