/*
 * Room entity for per-channel flags in the playlists table. The DAO looks rows up by the pair
 * playlistType and channelId rather than by the key.
 */
package com.britetro.myhdprime.repository.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The favourite and lock flags of one channel (its package and number).
 */
@Entity(tableName = "playlists")
public class Playlist {
    public String playlistType;

    @PrimaryKey(autoGenerate = true)
    public int uid;

    public boolean favorite;

    public boolean locked;

    public int channelId;

    public Playlist(String playlistType, int uid, boolean favorite, boolean locked, int channelId) {
        this.playlistType = playlistType;
        this.uid = uid;
        this.favorite = favorite;
        this.locked = locked;
        this.channelId = channelId;
    }

    /**
     * Both setters change only this object; the row changes only when it is passed to
     * updatePlaylist.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
