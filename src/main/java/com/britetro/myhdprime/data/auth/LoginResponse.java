/*
 * Holds the JSON reply of a login request as Gson maps it: each public field is bound to the key
 * named in its SerializedName annotation and marked with Expose, so it is still read when Gson is
 * set to skip unannotated fields. Callers read values either straight from the fields or through
 * the getters, which return the field unchanged. A key missing from the reply leaves its field
 * null, the Integer ones included, so readers must check before unboxing.
 */
package com.britetro.myhdprime.data.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse {

    /**
     * Boxed rather than int so that a reply without a status key gives null instead of zero.
     */
    @Expose
    @SerializedName("status")
    public Integer status;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("user_agent")
    public String userAgent;

    @Expose
    @SerializedName("username")
    public String username;

    @Expose
    @SerializedName("password")
    public String password;

    /**
     * Expiry and connection limit are kept as the raw strings from the reply; any parsing into
     * dates or numbers is left to whoever reads them.
     */
    @Expose
    @SerializedName("expire")
    public String expire;

    @Expose
    @SerializedName("max_connections")
    public String maxConnections;

    @Expose
    @SerializedName("allowed_output_formats")
    public List<String> allowedOutputFormats;

    @Expose
    @SerializedName("host")
    public String host;

    @Expose
    @SerializedName("player_api")
    public String playerApi;

    @Expose
    @SerializedName("epg_api")
    public String epgApi;

    @Expose
    @SerializedName("timezone")
    public String timezone;

    @Expose
    @SerializedName("server_name")
    public String serverName;

    @Expose
    @SerializedName("code_id")
    public String codeId;

    @Expose
    @SerializedName("force_update")
    public Integer forceUpdate;

    @Expose
    @SerializedName("update_url")
    public String updateUrl;

    @Expose
    @SerializedName("apk_page")
    public String apkPage;

    @Expose
    @SerializedName("update_ch")
    public String updateChannel;

    @Expose
    @SerializedName("act_limit")
    public Integer actLimit;

    @Expose
    @SerializedName("act_cnt")
    public Integer actCnt;

    @Expose
    @SerializedName("adm_act_cnt")
    public Integer admActCnt;

    /**
     * This key is camelCase unlike the others, and Gson matches it exactly, so it must stay
     * spelled as the server sends it.
     */
    @Expose
    @SerializedName("rememberVal")
    public Integer rememberVal;

    @Expose
    @SerializedName("apk_ver_code")
    public String apkVerCode;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getExpire() {
        return expire;
    }

    public String getHost() {
        return host;
    }

    public String getPlayerApi() {
        return playerApi;
    }

    public String getEpgApi() {
        return epgApi;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public Integer getForceUpdate() {
        return forceUpdate;
    }

    public String getApkVerCode() {
        return apkVerCode;
    }
}
