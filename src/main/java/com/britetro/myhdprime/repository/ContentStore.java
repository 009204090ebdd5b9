/*
 * Joins the database, remote API and preferences contracts into one interface. On top of them it
 * adds the request builders, bulk credential save, timeshift URL and cache clearing that
 * ContentRepository implements.
 */
package com.britetro.myhdprime.repository;

import com.britetro.myhdprime.data.local.db.LocalDatabase;
import com.britetro.myhdprime.remote.RemoteApi;
import com.britetro.myhdprime.repository.local.prefs.Preferences;

import java.util.Map;

import org.json.JSONObject;

public interface ContentStore extends LocalDatabase, RemoteApi, Preferences {
    boolean isDprBuild();

    JSONObject buildMovieRequest(String type, String id);

    JSONObject buildSeriesRequest(String type, String id);

    /**
     * Arguments are positional: ContentRepository stores the sixth as the player API and the
     * seventh as the EPG API.
     */
    void saveCredentials(
            String user,
            String pass,
            String host,
            String playlist,
            String update,
            String panel,
            String epg,
            String timezone,
            String mac
    );

    String getTimeshiftUrl(String streamId, String start, String duration, String format);

    JSONObject buildModeRequest(String mode);

    Map<String, String> shortEpgParams(String streamId);

    void clearCache();
}
