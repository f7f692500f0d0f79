package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.billing;

/**
 * A billing response code with its message, as IabException carries it.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
