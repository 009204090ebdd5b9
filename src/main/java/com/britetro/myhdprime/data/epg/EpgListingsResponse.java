/*
 * Wraps a Gson-mapped reply carrying a list of EPG programs under the epg_listings key; the getter
 * returns null when that key is absent.
 */
package com.britetro.myhdprime.data.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EpgListingsResponse implements Serializable {
    @Expose
    @SerializedName("epg_listings")
    private List<EpgProgram> epgListings = null;

    public List<EpgProgram> getEpgListings() {
        return epgListings;
    }
}
