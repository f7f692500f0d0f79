/*
 * Plain data holder for a Firebase Realtime Database record with three text fields: fragment,
 * frequency and main_frame. @IgnoreExtraProperties makes Firebase skip any other keys in the
 * record when it fills these public fields.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.firbase;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class FireBaseDataBaseInformation {

    public String fragment;
    public String frequency;
    public String main_frame;

    public String getFragment() {
        return fragment;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getMain_frame() {
        return main_frame;
    }
}
