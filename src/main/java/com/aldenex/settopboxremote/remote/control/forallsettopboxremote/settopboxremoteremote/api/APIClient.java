package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the promo list. Its base URL is the system property
 * "promo.base.url", by default the public host of APIInterface's file.
 */
public class APIClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Callbacks run on the main thread, as on a phone, so they may touch the views.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("promo.base.url", "https://raw.githubusercontent.com/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
