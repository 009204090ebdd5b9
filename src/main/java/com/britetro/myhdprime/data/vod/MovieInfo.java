/*
 * Holds the Gson-mapped details of one title, each public field bound to the JSON key in its
 * SerializedName annotation. The getters cover only some fields and return them unchanged; the
 * rest are read directly, and any key missing from the JSON leaves its field null.
 */
package com.britetro.myhdprime.data.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieInfo {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("icon")
    public String icon;

    @Expose
    @SerializedName("catid")
    public String catId;

    @Expose
    @SerializedName("icon_big")
    public String iconBig;

    /**
     * The backdrop arrives as a JSON array of strings, so it maps to a list, which is null rather
     * than empty when the key is absent.
     */
    @Expose
    @SerializedName("backdrop")
    public List<String> backdrop;

    @Expose
    @SerializedName("genre")
    public String genre;

    @Expose
    @SerializedName("plot")
    public String plot;

    @Expose
    @SerializedName("cast")
    public String cast;

    @Expose
    @SerializedName("rating")
    public String rating;

    @Expose
    @SerializedName("director")
    public String director;

    @Expose
    @SerializedName("releaseDate")
    public String releaseDate;

    @Expose
    @SerializedName("trailer")
    public String trailer;

    /**
     * Counts are Integer, so an absent key gives null, and unboxing it without a check throws.
     */
    @Expose
    @SerializedName("likes")
    public Integer likes;

    @Expose
    @SerializedName("dislikes")
    public Integer dislikes;

    public String getGenre() {
        return genre;
    }

    public String getPlot() {
        return plot;
    }

    public String getCast() {
        return cast;
    }

    public String getRating() {
        return rating;
    }

    public String getTrailer() {
        return trailer;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
