/*
 * Gson fills this holder from the promo list's JSON, and getData hands that list out as it is.
 */
package com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.database;

import com.aldenex.settopboxremote.remote.control.forallsettopboxremote.settopboxremoteremote.api.Datum;

import java.util.ArrayList;
import java.util.List;

/**
 * The promo list as APIInterface returns it: {"data": [ ... ]}.
 */
public class DataResponse {

    /**
     * Starts empty, so JSON without a "data" key yields an empty list.
     */
    private List<Datum> data = new ArrayList<>();

    public List<Datum> getData() {
        return data;
    }
}
