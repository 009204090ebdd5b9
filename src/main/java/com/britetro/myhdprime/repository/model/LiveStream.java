package com.britetro.myhdprime.repository.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Room and Gson model for one live stream row keyed by stream id. page has no JSON mapping;
 * hasLiveCategory and getLiveStreamsByCategory query it.
 */
@Entity(tableName = "live_streams")
public class LiveStream {
    @NonNull
    @PrimaryKey
    @SerializedName("stream_id")
    public String streamId = "";

    @SerializedName("category_id")
    public String categoryId;

    public int page;
}
