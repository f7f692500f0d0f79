/*
 * Firebase data holder with the same three fields as FireBaseDataBaseInformation, except that
 * frequency is read as an int instead of text. Keys without a matching field are ignored because
 * of @IgnoreExtraProperties.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.firbase;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class FireBaseDataBaseInformationInt {
    public String fragment;
    public int frequency;
    public String main_frame;

    public String getFragment() {
        return fragment;
    }
    public int getFrequency() {
        return frequency;
    }

    public String getMain_frame() {
        return main_frame;
    }
}
