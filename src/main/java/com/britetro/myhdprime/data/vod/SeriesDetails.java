/*
 * Pairs a series' MovieInfo with its seasons as Gson maps them from the info and seasons keys;
 * either one is null when its key is absent.
 */
package com.britetro.myhdprime.data.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.britetro.myhdprime.data.model.SeasonItem;

import java.util.List;

public class SeriesDetails {

    @Expose
    @SerializedName("info")
    public MovieInfo info;

    @Expose
    @SerializedName("seasons")
    public List<SeasonItem> seasons;

    public MovieInfo getInfo() {
        return info;
    }

    /**
     * Returns the list of seasons.
     */
    public List<SeasonItem> getSeasons() {
        return seasons;
    }

}
