package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.api;

/**
 * One promoted app of the promo list: its name, icon URL and store URL.
 */
public class Datum {

    private String name;
    private String imgurl;
    private String playurl;

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getPlayurl() {
        return playurl;
    }
}
