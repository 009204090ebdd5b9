/*
 * Stores the account, panel and screen settings in one private SharedPreferences file, each under
 * a fixed key. Strings go through the private get and put helpers, and an absent string reads as
 * null. Booleans read as false when absent, and longs and ints as 0. Each write opens its own
 * editor and calls apply, so every setter makes a separate asynchronous write.
 */
package com.britetro.myhdprime.repository.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences on the app's SharedPreferences.
 */
public class AppPreferences implements Preferences {
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        // Every instance opens the same named file, so a fresh AppPreferences, like the one
        // BootReceiver creates, sees values written through any other instance.
        prefs = context.getSharedPreferences("myhdprime_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key was never written, so callers of the string getters must handle
     * null.
     */
    private String get(String key) {
        return prefs.getString(key, null);
    }

    /**
     * apply returns at once: reads see the new value immediately, while the disk write finishes
     * later.
     */
    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * The Long setters unbox into this overload, so passing a null Long throws
     * NullPointerException.
     */
    private void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * setCodeLogin, setFirstRun and setRunOnStart pass Boolean objects that are unboxed to pick
     * this overload, so null throws NullPointerException.
     */
    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public String getUsername() {
        return get("username");
    }

    @Override
    public void setUsername(String username) {
        put("username", username);
    }

    @Override
    public String getPassword() {
        return get("password");
    }

    @Override
    public void setPassword(String password) {
        put("password", password);
    }

    @Override
    public String getHost() {
        return get("host");
    }

    @Override
    public void setHost(String host) {
        put("host", host);
    }

    @Override
    public String getPlayerApi() {
        return get("player_api");
    }

    @Override
    public void setPlayerApi(String playerApi) {
        put("player_api", playerApi);
    }

    @Override
    public String getEpgApi() {
        return get("epg_api");
    }

    @Override
    public void setEpgApi(String epgApi) {
        put("epg_api", epgApi);
    }

    @Override
    public String getTimezone() {
        return get("timezone");
    }

    @Override
    public void setTimezone(String timezone) {
        put("timezone", timezone);
    }

    @Override
    public String getUserAgent() {
        return get("user_agent");
    }

    @Override
    public void setUserAgent(String userAgent) {
        put("user_agent", userAgent);
    }

    @Override
    public String getDeviceCode() {
        return get("device_code");
    }

    @Override
    public void setDeviceCode(String code) {
        put("device_code", code);
    }

    @Override
    public String getMacAddress() {
        return get("mac_address");
    }

    @Override
    public void setMacAddress(String macAddress) {
        put("mac_address", macAddress);
    }

    @Override
    public String getApkPage() {
        return get("apk_page");
    }

    @Override
    public String getUpdateChannel() {
        return get("update_channel");
    }

    @Override
    public void setServerName(String name) {
        put("server_name", name);
    }

    @Override
    public void setPlaylistUrl(String playlistUrl) {
        put("playlist_url", playlistUrl);
    }

    @Override
    public void setUpdateUrl(String updateUrl) {
        put("update_url", updateUrl);
    }

    @Override
    public void setStreamApi(String streamApi) {
        put("stream_api", streamApi);
    }

    /**
     * Reads false when never written.
     */
    @Override
    public Boolean isCodeLogin() {
        return prefs.getBoolean("code_login", false);
    }

    @Override
    public void setCodeLogin(Boolean codeLogin) {
        put("code_login", codeLogin);
    }

    @Override
    public Boolean isFirstRun() {
        return prefs.getBoolean("first_run", false);
    }

    @Override
    public void setFirstRun(Boolean firstRun) {
        put("first_run", firstRun);
    }

    /**
     * Reads 0 when never written. It is boxed into a Long and never returns null.
     */
    @Override
    public Long getLastUpdate() {
        return prefs.getLong("last_update", 0);
    }

    @Override
    public void setLastUpdate(Long lastUpdate) {
        put("last_update", lastUpdate);
    }

    @Override
    public Long getLastEpgUpdate() {
        return prefs.getLong("last_epg_update", 0);
    }

    @Override
    public void setLastEpgUpdate(Long lastEpgUpdate) {
        put("last_epg_update", lastEpgUpdate);
    }

    @Override
    public Long getLastSeriesUpdate() {
        return prefs.getLong("last_series_update", 0);
    }

    @Override
    public void setLastSeriesUpdate(Long lastSeriesUpdate) {
        put("last_series_update", lastSeriesUpdate);
    }

    /**
     * Reads 0 when no channel was saved.
     */
    @Override
    public int getLastChannel() {
        return prefs.getInt("last_channel", 0);
    }

    /**
     * The int setters skip the helpers and write directly, still with apply.
     */
    @Override
    public void setLastChannel(int channel) {
        prefs.edit().putInt("last_channel", channel).apply();
    }

    @Override
    public int getLastCategory() {
        return prefs.getInt("last_category", 0);
    }

    @Override
    public void setLastCategory(int category) {
        prefs.edit().putInt("last_category", category).apply();
    }

    @Override
    public int getLastPage() {
        return prefs.getInt("last_page", 0);
    }

    @Override
    public void setLastPage(int lastPage) {
        prefs.edit().putInt("last_page", lastPage).apply();
    }

    @Override
    public int getLastSeason() {
        return prefs.getInt("last_season", 0);
    }

    @Override
    public void setLastSeason(int lastSeason) {
        prefs.edit().putInt("last_season", lastSeason).apply();
    }

    /**
     * Unlike the other string getters, this never returns null; when nothing is stored it returns
     * a fixed default.
     */
    @Override
    public String getSettingsPassword() {
        return prefs.getString("settings_password", "0000");
    }

    @Override
    public void setSettingsPassword(String password) {
        put("settings_password", password);
    }

    /**
     * Reads false unless enabled. BootReceiver reads it to decide whether to launch the intro
     * screen after boot.
     */
    @Override
    public Boolean isRunOnStart() {
        return prefs.getBoolean("run_on_start", false);
    }

    @Override
    public void setRunOnStart(Boolean runOnStart) {
        put("run_on_start", runOnStart);
    }
}
