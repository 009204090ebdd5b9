package com.britetro.myhdprime.repository.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity for the epg table holding only an id key; the DAO counts and clears this table.
 */
@Entity(tableName = "epg")
public class ShortEpgItem {
    @NonNull
    @PrimaryKey
    public String id = "";
}
