/*
 * Room DAO over the cached panel content. It has bulk inserts that replace rows with the same
 * primary key, a clear for each table, and Flowable flags telling whether a table has rows. It
 * also has synchronous existence checks per category and page, and Single-returning reads. The
 * Flowable queries emit again whenever their table changes, so observers see the flags flip after
 * saves or clears. The Boolean methods block the calling thread.
 */
package com.britetro.myhdprime.data.local.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.britetro.myhdprime.repository.model.Category;
import com.britetro.myhdprime.repository.model.Channel;
import com.britetro.myhdprime.repository.model.LiveStream;
import com.britetro.myhdprime.repository.model.Playlist;
import com.britetro.myhdprime.repository.model.Series;
import com.britetro.myhdprime.repository.model.VodStream;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Room access to the cached panel content and the channel flags.
 */
@Dao
public interface LocalDatabase {
    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing, so saving a
     * list again refreshes the rows it contains.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveVodStreams(List<VodStream> vodStreams);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveLiveStreams(List<LiveStream> liveStreams);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveChannels(List<Channel> channels);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveSeries(List<Series> series);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveCategories(List<Category> categories);

    /**
     * Plain insert with Room's default abort on conflict. A uid of 0 lets Room generate the key.
     */
    @Insert
    void savePlaylist(Playlist playlist);

    /**
     * Matches the row by its uid primary key, so the object must carry the uid of a stored row,
     * for example one read through getPlaylist.
     */
    @Update
    void updatePlaylist(Playlist playlist);

    @Query("DELETE FROM live_streams")
    void clearLiveStreams();

    @Query("DELETE FROM vod_streams")
    void clearVodStreams();

    @Query("DELETE FROM categories")
    void clearCategories();

    @Query("DELETE FROM series")
    void clearSeries();

    @Query("DELETE FROM epg")
    void clearEpg();

    @Query("DELETE FROM channels")
    void clearChannels();

    /**
     * Emits true once the table has at least one row, and emits again on each change to the table.
     */
    @Query("SELECT COUNT(*) > 0 FROM live_streams")
    Flowable<Boolean> observeLiveLoaded();

    @Query("SELECT COUNT(*) > 0 FROM vod_streams")
    Flowable<Boolean> observeVodLoaded();

    @Query("SELECT COUNT(*) > 0 FROM epg")
    Flowable<Boolean> observeEpgLoaded();

    @Query("SELECT COUNT(*) > 0 FROM series")
    Flowable<Boolean> observeSeriesLoaded();

    /**
     * True when the channels table is empty, so an empty table counts as expired.
     */
    @Query("SELECT COUNT(*) = 0 FROM channels")
    Flowable<Boolean> isCacheExpired();

    /**
     * True only if a row has both values. For example, category 5 and page 2 give false when
     * category 5 has rows only on page 1.
     */
    @Query("SELECT COUNT(*) > 0 FROM live_streams WHERE categoryId = :categoryId AND page = :page")
    Boolean hasLiveCategory(String categoryId, int page);

    @Query("SELECT COUNT(*) > 0 FROM vod_streams WHERE categoryId = :categoryId AND page = :page")
    Boolean hasVodCategory(String categoryId, int page);

    @Query("SELECT COUNT(*) > 0 FROM series WHERE categoryId = :categoryId AND page = :page")
    Boolean hasSeriesCategory(String categoryId, int page);

    /**
     * True if a row exists for that playlistType and channelId pair.
     */
    @Query("SELECT COUNT(*) > 0 FROM playlists WHERE playlistType = :pkg AND channelId = :idx")
    Boolean hasFlagEntry(String pkg, int idx);

    @Query("SELECT * FROM live_streams WHERE categoryId = :categoryId")
    Single<List<LiveStream>> getLiveStreams(String categoryId);

    /**
     * Same rows as getLiveStreams, ordered by page.
     */
    @Query("SELECT * FROM live_streams WHERE categoryId = :categoryId ORDER BY page")
    Single<List<LiveStream>> getLiveStreamsByCategory(String categoryId);

    @Query("SELECT * FROM live_streams")
    Single<List<LiveStream>> getAllLiveStreams();

    @Query("SELECT * FROM vod_streams")
    Single<List<VodStream>> getVodStreams();

    @Query("SELECT * FROM series WHERE categoryId = :parentId")
    Single<List<Series>> getSeriesByCategory(String parentId);

    @Query("SELECT * FROM series WHERE genre = :categoryId")
    Single<List<Series>> getSeriesByGenre(String categoryId);

    @Query("SELECT * FROM series WHERE page = :page")
    Single<List<Series>> getSeriesPage(int page);

    @Query("SELECT * FROM channels ORDER BY num")
    Single<List<Channel>> getChannels();

    /**
     * Substring match on the name. SQLite's LIKE ignores case for ASCII letters, so "news" finds
     * "News 24".
     */
    @Query("SELECT * FROM channels WHERE name LIKE '%' || :query || '%' ORDER BY num")
    Single<List<Channel>> findChannels(String query);

    @Query("SELECT * FROM categories WHERE type = :type")
    Single<List<Category>> getCategories(String type);

    @Query("SELECT * FROM categories")
    Single<List<Category>> getAllCategories();

    @Query("SELECT * FROM categories WHERE parentId = :parentId")
    Single<List<Category>> getCategoriesByParent(String parentId);

    @Query("SELECT * FROM categories WHERE categoryName LIKE '%' || :query || '%'")
    Single<List<Category>> findPackages(String query);

    /**
     * Room's Single for one object fails with EmptyResultSetException when no row matches, instead
     * of emitting null.
     */
    @Query("SELECT * FROM playlists WHERE playlistType = :playlistType AND channelId = :id")
    Single<Playlist> getPlaylist(String playlistType, int id);
}
