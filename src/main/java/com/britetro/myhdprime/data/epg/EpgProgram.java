/*
 * Holds one program guide entry read from JSON: each field's @SerializedName gives the JSON key
 * Gson maps into it, and @Expose marks it for Gson setups that only include exposed fields. Every
 * value is kept as a string, the timestamps included, and only end, title and start have getters;
 * Serializable lets an entry be passed wherever Java serialization is used.
 */
package com.britetro.myhdprime.data.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EpgProgram implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("epg_id")
    private String epgId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("lang")
    private String lang;

    @Expose
    @SerializedName("start")
    private String start;

    @Expose
    @SerializedName("end")
    private String end;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("channel_id")
    private String channelId;

    @Expose
    @SerializedName("start_timestamp")
    private String startTimestamp;

    @Expose
    @SerializedName("stop_timestamp")
    private String stopTimestamp;


    public String getEnd() {
        return end;
    }

    public String getTitle() {
        return title;
    }

    public String getStart() {
        return start;
    }
}
