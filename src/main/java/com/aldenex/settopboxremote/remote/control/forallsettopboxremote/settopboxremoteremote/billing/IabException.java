/*
 * Checked exception that carries an IabResult. Every constructor funnels into the (IabResult,
 * Exception) one, which uses the result's message as the exception message.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.billing;

public class IabException extends Exception {
    /**
     * Package-private, so billing classes in this package can read it without calling getResult.
     */
    IabResult mResult;

    public IabException(IabResult result) {
        this(result, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        this.mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() {
        return this.mResult;
    }
}
