/*
 * Describes the settings kept on the device: credentials, panel endpoints, device identity, and
 * timestamps of the last content loads. It also covers the last channel, category, page and season
 * viewed, the settings password and the run-on-start choice. Some values have only a getter or
 * only a setter. Flags and timestamps use boxed Boolean and Long, while the position values are
 * plain ints.
 */
package com.britetro.myhdprime.repository.local.prefs;

/**
 * The account, panel and screen settings kept on the device.
 */
public interface Preferences {
    String getUsername();

    void setUsername(String username);

    String getPassword();

    void setPassword(String password);

    String getHost();

    void setHost(String host);

    String getPlayerApi();

    void setPlayerApi(String playerApi);

    String getEpgApi();

    void setEpgApi(String epgApi);

    String getTimezone();

    void setTimezone(String timezone);

    String getUserAgent();

    void setUserAgent(String userAgent);

    String getDeviceCode();

    void setDeviceCode(String code);

    String getMacAddress();

    void setMacAddress(String macAddress);

    String getApkPage();

    String getUpdateChannel();

    void setServerName(String name);

    void setPlaylistUrl(String playlistUrl);

    void setUpdateUrl(String updateUrl);

    void setStreamApi(String streamApi);

    Boolean isCodeLogin();

    void setCodeLogin(Boolean codeLogin);

    Boolean isFirstRun();

    void setFirstRun(Boolean firstRun);

    /**
     * AppPreferences returns 0 rather than null for unset timestamps.
     */
    Long getLastUpdate();

    void setLastUpdate(Long lastUpdate);

    Long getLastEpgUpdate();

    void setLastEpgUpdate(Long lastEpgUpdate);

    Long getLastSeriesUpdate();

    void setLastSeriesUpdate(Long lastSeriesUpdate);

    int getLastChannel();

    void setLastChannel(int channel);

    int getLastCategory();

    void setLastCategory(int category);

    int getLastPage();

    void setLastPage(int lastPage);

    int getLastSeason();

    void setLastSeason(int lastSeason);

    /**
     * AppPreferences returns a default here rather than null.
     */
    String getSettingsPassword();

    void setSettingsPassword(String password);

    Boolean isRunOnStart();

    void setRunOnStart(Boolean runOnStart);
}
