// Stand-in for the in-app billing library's BillingProcessor (a billing service, not rebuilt
// here). It always answers unpaid: a purchase is logged and never reported as made, and no
// activity result is ever its own.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    public void initialize() {
        handler.onBillingInitialized();
    }

    public boolean purchase(Activity activity, String productId, String developerPayload) {
        Log.i("BillingProcessor", "purchase " + productId + ": billing is unavailable");
        return false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
