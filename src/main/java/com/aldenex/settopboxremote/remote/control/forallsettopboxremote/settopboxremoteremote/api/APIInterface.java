/*
 * Declares a single Retrofit endpoint that downloads a text resource and converts it into a
 * DataResponse.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.api;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database.DataResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {
    /**
     * Relative path, resolved against the base URL of whichever Retrofit instance creates this
     * interface.
     */
    @GET("example-user/remoteapplist/main/applink.txt")
    Call<DataResponse> doGetListResources();
}
