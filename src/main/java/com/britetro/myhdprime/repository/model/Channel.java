/*
 * Room entity and Gson model for a live channel. Gson fills the fields from the JSON keys given in
 * SerializedName, and Room stores the same object in the channels table keyed by stream id.
 */
package com.britetro.myhdprime.repository.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A live channel, as the panel lists it.
 */
@Entity(tableName = "channels")
public class Channel {
    @NonNull
    @PrimaryKey
    @SerializedName("stream_id")
    public String streamId;

    @SerializedName("name")
    public String name;

    /**
     * Sort key for getChannels and findChannels, which both order by num.
     */
    @SerializedName("num")
    public int num;

    @SerializedName("stream_icon")
    public String streamIcon;

    @SerializedName("category_id")
    public String categoryId;

    @SerializedName("tv_archive")
    public int tvArchive;

    /**
     * Filled from the JSON key locked; it is distinct from the locked flag stored per channel in
     * Playlist.
     */
    @SerializedName("locked")
    public boolean locked;

    @SerializedName("tv_archive_duration")
    public int tvArchiveDuration;

    /**
     * Room builds rows through this constructor since there is no no-argument one; the parameter
     * names match the field names, which Room needs to map the columns.
     */
    public Channel(@NonNull String streamId, String name, int num, String streamIcon, String categoryId, int tvArchive, boolean locked, int tvArchiveDuration) {
        this.streamId = streamId;
        this.name = name;
        this.num = num;
        this.streamIcon = streamIcon;
        this.categoryId = categoryId;
        this.tvArchive = tvArchive;
        this.locked = locked;
        this.tvArchiveDuration = tvArchiveDuration;
    }
}
