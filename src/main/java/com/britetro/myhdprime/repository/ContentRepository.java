/*
 * Serves as the one data gateway that the rest of the program reaches through ContentStore.
 * Settings and credentials go through Preferences, cached catalogue data (categories, channels,
 * live, VOD, series, EPG, playlists) goes through LocalDatabase, and network calls go through
 * RemoteApi, almost all by one-line delegation. Its own logic builds request payloads:
 * buildBaseJson puts together the login and device fields from stored preferences, and the movie,
 * series and mode builders extend that result. The credentials and code-login flag must therefore
 * be stored (saveCredentials, setCodeLogin) before those builders, shortEpgParams or
 * getTimeshiftUrl are called.
 */
package com.britetro.myhdprime.repository;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;

import com.britetro.myhdprime.data.local.db.LocalDatabase;
import com.britetro.myhdprime.remote.RemoteApi;
import com.britetro.myhdprime.repository.local.prefs.Preferences;
import com.britetro.myhdprime.repository.model.Category;
import com.britetro.myhdprime.repository.model.Channel;
import com.britetro.myhdprime.repository.model.LiveStream;
import com.britetro.myhdprime.repository.model.Playlist;
import com.britetro.myhdprime.repository.model.Series;
import com.britetro.myhdprime.repository.model.SeriesInfo;
import com.britetro.myhdprime.repository.model.ShortEpgItem;
import com.britetro.myhdprime.repository.model.VodStream;
import com.britetro.myhdprime.data.auth.LoginResponse;
import com.britetro.myhdprime.data.epg.EpgListingsResponse;
import com.britetro.myhdprime.data.vod.SeriesDetails;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no data of its own beyond the three collaborators, and every value is read from them at
 * call time. A preference changed through a setter is therefore seen by the next builder or URL
 * call.
 */
public class ContentRepository implements ContentStore {
    /**
     * Source of every stored setting and credential, and the backing store for all get/set pairs
     * below.
     */
    private final Preferences preferences;
    /**
     * Target of each fetch method; bodies and params are passed through unchanged.
     */
    private final RemoteApi remoteApi;
    /**
     * Local cache for catalogue data; the save, clear, get, has and observe methods forward to it.
     */
    private final LocalDatabase database;

    public ContentRepository(RemoteApi remoteApi,Context context,LocalDatabase database,Gson gson, Preferences preferences) {
        this.remoteApi = remoteApi;
        this.database = database;
        this.preferences = preferences;
    }

    /**
     * Returns the application's package name.
     *
     * @return the package name.
     */
    private String packageName(){
       // Returns a fixed literal instead of reading the package from the running app, so
       // isDprBuild gives the same answer on every call and every install.
       return "com.britetro.myhdprime";
    }

    /**
     * Checks if the current build is a DPR build.
     * <p>
     * A DPR build is identified by the presence of the string "dpr" in the package name.
     *
     * @return true if the current build is a DPR build, false otherwise.
     */
    public boolean isDprBuild() {
        // Plain case-sensitive substring test on packageName, so only lower-case "dpr" counts.
        return packageName().contains("dpr");
    }

    @Override
    public void saveVodStreams(List<VodStream> vodStreams) {
        database.saveVodStreams(vodStreams);
    }

    @Override
    public void setPlayerApi(String playerApi) {
        preferences.setPlayerApi(playerApi);
    }

    @Override
    public void setLastUpdate(Long lastUpdate) {
        preferences.setLastUpdate(lastUpdate);
    }

    @Override
    public void setEpgApi(String epgApi) {
        preferences.setEpgApi(epgApi);
    }

    @Override
    public Map<String, String> shortEpgParams(String streamId) {
        // Builds query parameters for the short-EPG action from the stored credentials. HashMap
        // gives no key order, and a null username or password is kept as a null entry rather than
        // left out.
        Map<String, String> params = new HashMap<>();
        params.put("username", getUsername());
        params.put("password", getPassword());
        params.put("action", "get_short_epg");
        params.put("stream_id", streamId);
        return params;
    }

    @Override
    public Single<List<ShortEpgItem>> fetchShortEpg(JSONObject body) {
        // Returns the remote Single untouched; nothing is sent until it is subscribed, and the
        // body is typically one made by the build methods below.
        return remoteApi.fetchShortEpg(body);
    }

    @Override
    public String getApkPage() {
        return preferences.getApkPage();
    }

    @Override
    public String getUpdateChannel() {
        return preferences.getUpdateChannel();
    }

    @Override
    public void clearLiveStreams() {
        database.clearLiveStreams();
    }

    @Override
    public void setLastEpgUpdate(Long lastEpgUpdate) {
        preferences.setLastEpgUpdate(lastEpgUpdate);
    }

    @Override
    public void setTimezone(String timezone) {
        preferences.setTimezone(timezone);
    }

    @Override
    public Boolean isCodeLogin() {
        return preferences.isCodeLogin();
    }

    @Override
    public String getHost() {
        return preferences.getHost();
    }

    @Override
    public void setServerName(String name) {
        preferences.setServerName(name);
    }

    @Override
    public void setLastChannel(int channel) {
        preferences.setLastChannel(channel);
    }

    @Override
    public void saveLiveStreams(List<LiveStream> liveStreams) {
        database.saveLiveStreams(liveStreams);
    }

    @Override
    public int getLastChannel() {
        return preferences.getLastChannel();
    }

    @Override
    public Flowable<Boolean> observeLiveLoaded() {
        return database.observeLiveLoaded();
    }

    @Override
    public void setCodeLogin(Boolean codeLogin) {
        preferences.setCodeLogin(codeLogin);
    }

    @Override
    public String getUserAgent() {
        return preferences.getUserAgent();
    }

    @Override
    public void setUserAgent(String userAgent) {
        preferences.setUserAgent(userAgent);
    }

    @Override
    public int getLastCategory() {
        return preferences.getLastCategory();
    }

    @Override
    public Single<List<Channel>> fetchChannels(JSONObject body) {
        return remoteApi.fetchChannels(body);
    }

    @Override
    public Long getLastUpdate() {
        return preferences.getLastUpdate();
    }

    /**
     * Builds the login and device fields shared by every request builder below. Each call returns
     * a new JSONObject, so a caller can add keys without affecting other requests.
     */
    public JSONObject buildBaseJson() {
        JSONObject body = new JSONObject();

        try {
            // isCodeLogin returns a boxed Boolean that is unboxed here, so a null stored flag
            // throws NullPointerException before any key is added. True sends only the device
            // code; false sends the fixed code string plus username and password.
            if (isCodeLogin()) {
                body.put("code", getDeviceCode());
            } else {
                body.put("code", "00000000");
                body.put("user", getUsername());
                body.put("pass", getPassword());
            }
            // The stored MAC is sent under both "mac" and "sn". With org.json a null value removes
            // the key instead of adding it, so a missing MAC drops both fields.
            body.put("mac", getMacAddress());
            body.put("sn", getMacAddress());
            body.put("model", Build.DEVICE);
            // Always the integer 1, not a string.
            body.put("group", 1);

        } catch (JSONException e) {
            // A put failure is only logged. The body is still returned with whatever keys were
            // added before the failure, so callers never see the exception.
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public JSONObject buildMovieRequest(String type, String id) {
        // Starts from a new base body and adds two keys. For example, buildMovieRequest("info",
        // "7") yields the base fields plus mode "info" and movie_id "7".
        JSONObject body = buildBaseJson();

        try {
            body.put("mode", type);
            body.put("movie_id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public void setFirstRun(Boolean firstRun) {
        preferences.setFirstRun(firstRun);
    }

    @Override
    public Boolean isFirstRun() {
        return preferences.isFirstRun();
    }

    @Override
    public Long getLastEpgUpdate() {
        return preferences.getLastEpgUpdate();
    }

    @Override
    public Flowable<Boolean> observeVodLoaded() {
        return database.observeVodLoaded();
    }

    @Override
    public void setHost(String host) {
        preferences.setHost(host);
    }

    @Override
    public void clearCategories() {
        database.clearCategories();
    }

    @Override
    public String getUsername() {
        return preferences.getUsername();
    }


    @Override
    public Single<List<Category>> fetchCategories(JSONObject body) {
        return remoteApi.fetchCategories(body);
    }

    @Override
    public void clearVodStreams() {
        database.clearVodStreams();
    }

    @Override
    public Single<List<Series>> fetchSeries(JSONObject body) {
        return remoteApi.fetchSeries(body);
    }

    @Override
    public void setPlaylistUrl(String playlistUrl) {
        preferences.setPlaylistUrl(playlistUrl);
    }

    @Override
    public void setUpdateUrl(String updateUrl) {
        preferences.setUpdateUrl(updateUrl);
    }

    @Override
    public Boolean hasLiveCategory(String categoryId, int page) {
        // Checked synchronously against the database by category id and page number, unlike the
        // Single-returning getters.
        return database.hasLiveCategory(categoryId, page);
    }

    @Override
    public void saveChannels(List<Channel> channels) {
        database.saveChannels(channels);
    }

    @Override
    public void savePlaylist(Playlist playlist) {
        database.savePlaylist(playlist);
    }

    @Override
    public String getPassword() {
        return preferences.getPassword();
    }

    @Override
    public Boolean hasVodCategory(String categoryId, int page) {
        return database.hasVodCategory(categoryId, page);
    }

    @Override
    public void setDeviceCode(String code) {
        preferences.setDeviceCode(code);
    }

    @Override
    public Single<List<LiveStream>> getLiveStreams(String categoryId) {
        return database.getLiveStreams(categoryId);
    }

    @Override
    public void clearEpg() {
        database.clearEpg();
    }

    @Override
    public Single<List<LiveStream>> getLiveStreamsByCategory(String categoryId) {
        return database.getLiveStreamsByCategory(categoryId);
    }

    @Override
    public Flowable<Boolean> observeEpgLoaded() {
        return database.observeEpgLoaded();
    }

    @Override
    public Single<List<Series>> getSeriesByCategory(String parentId) {
        return database.getSeriesByCategory(parentId);
    }

    @Override
    public JSONObject buildModeRequest(String type) {
        // The base body plus only "mode", for requests that need no item id.
        JSONObject body = buildBaseJson();

        try {
            body.put("mode", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public Single<List<Channel>> getChannels() {
        return database.getChannels();
    }

    @Override
    public void updatePlaylist(Playlist playlist) {
        database.updatePlaylist(playlist);
    }

    @Override
    public Boolean hasSeriesCategory(String categoryId, int page) {
        return database.hasSeriesCategory(categoryId, page);
    }

    @Override
    public void setMacAddress(String macAddress) {
        preferences.setMacAddress(macAddress);
    }

    @Override
    public Single<List<VodStream>> getVodStreams() {
        return database.getVodStreams();
    }

    @Override
    public String getMacAddress() {
        return preferences.getMacAddress();
    }

    @Override
    public Single<List<Category>> getCategories(String type) {
        return database.getCategories(type);
    }

    @Override
    public Single<List<Category>> getAllCategories() {
        return database.getAllCategories();
    }

    @Override
    public Single<List<Category>> getCategoriesByParent(String parentId) {
        return database.getCategoriesByParent(parentId);
    }

    @Override
    public void setLastCategory(int category) {
        preferences.setLastCategory(category);
    }

    @Override
    public Single<Playlist> getPlaylist(String playlistType, int id) {
        return database.getPlaylist(playlistType, id);
    }

    @Override
    public void setPassword(String password) {
        preferences.setPassword(password);
    }

    @Override
    public Single<List<Series>> getSeriesByGenre(String categoryId) {
        return database.getSeriesByGenre(categoryId);
    }

    @Override
    public Flowable<Boolean> observeSeriesLoaded() {
        return database.observeSeriesLoaded();
    }

    @Override
    public String getTimeshiftUrl(String streamId, String start, String duration, String format) {
        return getHost() +
                "/timeshift/" +
                getUsername() +
                "/" +
                getPassword() +
                "/" +
                duration +
                "/" +
                start +
                "/" +
                streamId +
                "." +
                format;

    }

    @Override
    public String getDeviceCode() {
        return preferences.getDeviceCode();
    }

    @Override
    public void setStreamApi(String streamApi) {
        preferences.setStreamApi(streamApi);
    }

    @Override
    public void setUsername(String username) {
        preferences.setUsername(username);
    }

    @Override
    public Single<List<LiveStream>> getAllLiveStreams() {
        return database.getAllLiveStreams();
    }

    @Override
    public Single<EpgListingsResponse> fetchEpgListings(Map<String, String> params, String url) {
        // Takes the params map first and the URL second, the reverse of fetchEpgListingsAt below.
        return remoteApi.fetchEpgListings(params, url);
    }

    @Override
    public void clearSeries() {
        database.clearSeries();
    }

    @Override
    public Long getLastSeriesUpdate() {
        return preferences.getLastSeriesUpdate();
    }

    @Override
    public Single<LoginResponse> fetchLoginResponse(JSONObject body) {
        return remoteApi.fetchLoginResponse(body);
    }

    @Override
    public Single<SeriesDetails> fetchSeriesDetails(JSONObject body) {
        return remoteApi.fetchSeriesDetails(body);
    }

    @Override
    public int getLastPage() {
        return preferences.getLastPage();
    }

    @Override
    public String getPlayerApi() {
        return preferences.getPlayerApi();
    }

    @Override
    public int getLastSeason() {
        return preferences.getLastSeason();
    }

    @Override
    public Single<List<Series>> getSeriesPage(int page) {
        return database.getSeriesPage(page);
    }

    @Override
    public void setLastSeriesUpdate(Long lastSeriesUpdate) {
        preferences.setLastSeriesUpdate(lastSeriesUpdate);
    }

    @Override
    public Single<List<LiveStream>> fetchLiveStreams(JSONObject body) {
        return remoteApi.fetchLiveStreams(body);
    }

    @Override
    public String getEpgApi() {
        return preferences.getEpgApi();
    }

    @Override
    public Single<List<VodStream>> fetchVodStreams(JSONObject body) {
        return remoteApi.fetchVodStreams(body);
    }

    @Override
    public void saveSeries(List<Series> series) {
        database.saveSeries(series);
    }

    @Override
    public void setLastPage(int lastPage) {
        preferences.setLastPage(lastPage);
    }

    @Override
    public Single<List<SeriesInfo>> fetchSeriesInfo(JSONObject body) {
        return remoteApi.fetchSeriesInfo(body);
    }

    @Override
    public void setLastSeason(int lastSeason) {
        preferences.setLastSeason(lastSeason);
    }

    @Override
    public void saveCredentials(
            String username,
            String password,
            String host,
            String playlistUrl,
            String updateUrl,
            String playerApi,
            String epgApi,
            String timezone,
            String macAddress
    ) {
        // Each value goes through its matching setter into Preferences. The code-login flag and
        // device code are not touched, so switching login mode also needs setCodeLogin or
        // setDeviceCode.
        setUsername(username);
        setPassword(password);
        setHost(host);
        setPlayerApi(playerApi);
        setEpgApi(epgApi);
        setPlaylistUrl(playlistUrl);
        setUpdateUrl(updateUrl);
        setTimezone(timezone);
        setMacAddress(macAddress);

    }

    @Override
    public JSONObject buildSeriesRequest(String type, String id) {
        // Same as buildMovieRequest except that the id goes under "series_id".
        JSONObject body = buildBaseJson();
        try {
            body.put("mode", type);
            body.put("series_id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public void saveCategories(List<Category> categories) {
        database.saveCategories(categories);
    }

    @Override
    public String getTimezone() {
        return preferences.getTimezone();
    }

    @Override
    public String getSettingsPassword() {
        return preferences.getSettingsPassword();
    }

    @Override
    public void setSettingsPassword(String password) {
        preferences.setSettingsPassword(password);
    }

    @Override
    public Boolean isRunOnStart() {
        return preferences.isRunOnStart();
    }

    @Override
    public void setRunOnStart(Boolean runOnStart) {
        preferences.setRunOnStart(runOnStart);
    }

    @Override
    public Flowable<Boolean> isCacheExpired() {
        return database.isCacheExpired();
    }

    @Override
    public void clearChannels() {
        database.clearChannels();
    }

    @Override
    public Single<List<Category>> findPackages(String query) {
        return database.findPackages(query);
    }

    @Override
    public Single<List<Channel>> findChannels(String query) {
        return database.findChannels(query);
    }

    @Override
    public Boolean hasFlagEntry(String pkg, int idx) {
        return database.hasFlagEntry(pkg, idx);
    }

    @Override
    public Single<EpgListingsResponse> fetchEpgListingsAt(String url, Map<String, String> query) {
        // Same kind of EPG fetch as fetchEpgListings, but with the URL first and the query map
        // second.
        return remoteApi.fetchEpgListingsAt(url, query);
    }

    @Override
    public void clearCache() {
        // Clears only channels and categories. Live streams, VOD, series and EPG stay cached and
        // need their own clear calls.
        clearChannels();
        clearCategories();
    }
}
