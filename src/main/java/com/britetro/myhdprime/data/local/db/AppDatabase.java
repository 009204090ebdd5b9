/*
 * Declares the Room database over the seven content tables and exposes their single DAO.
 */
package com.britetro.myhdprime.data.local.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.britetro.myhdprime.repository.model.Category;
import com.britetro.myhdprime.repository.model.Channel;
import com.britetro.myhdprime.repository.model.LiveStream;
import com.britetro.myhdprime.repository.model.Playlist;
import com.britetro.myhdprime.repository.model.Series;
import com.britetro.myhdprime.repository.model.ShortEpgItem;
import com.britetro.myhdprime.repository.model.VodStream;

/**
 * At version 1 with no exported schema, changing any entity requires raising the version and
 * giving a migration, or Room fails when it opens the database.
 */
@Database(entities = {Category.class, Channel.class, LiveStream.class, Playlist.class, Series.class, ShortEpgItem.class, VodStream.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract LocalDatabase localDatabase();
}
