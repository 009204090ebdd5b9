package com.britetro.myhdprime.repository.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Room and Gson model for one series row keyed by series id. categoryId, genre and page are the
 * columns the series queries filter on, and page has no JSON mapping.
 */
@Entity(tableName = "series")
public class Series {
    @NonNull
    @PrimaryKey
    @SerializedName("series_id")
    public String seriesId = "";

    @SerializedName("category_id")
    public String categoryId;

    @SerializedName("genre")
    public String genre;

    public int page;
}
