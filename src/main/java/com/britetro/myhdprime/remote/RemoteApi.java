/*
 * Retrofit interface for the panel. Each call returns an RxJava Single, and the declared return
 * type chooses what the reply is parsed into. Only the programme guide uses GET, with a full URL
 * supplied on each call.
 */
package com.britetro.myhdprime.remote;

import com.britetro.myhdprime.data.auth.LoginResponse;
import com.britetro.myhdprime.data.epg.EpgListingsResponse;
import com.britetro.myhdprime.data.vod.SeriesDetails;
import com.britetro.myhdprime.repository.model.Category;
import com.britetro.myhdprime.repository.model.Channel;
import com.britetro.myhdprime.repository.model.LiveStream;
import com.britetro.myhdprime.repository.model.Series;
import com.britetro.myhdprime.repository.model.SeriesInfo;
import com.britetro.myhdprime.repository.model.ShortEpgItem;
import com.britetro.myhdprime.repository.model.VodStream;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The IPTV panel: every request is a JSON body (with its "mode") posted to its one endpoint.
 */
public interface RemoteApi {
    /**
     * The "." path resolves against the Retrofit base URL, so every POST here goes to the same
     * address.
     */
    @POST(".")
    Single<LoginResponse> fetchLoginResponse(@Body JSONObject body);

    @POST(".")
    Single<List<Category>> fetchCategories(@Body JSONObject body);

    @POST(".")
    Single<List<Channel>> fetchChannels(@Body JSONObject body);

    @POST(".")
    Single<List<LiveStream>> fetchLiveStreams(@Body JSONObject body);

    @POST(".")
    Single<List<VodStream>> fetchVodStreams(@Body JSONObject body);

    @POST(".")
    Single<List<Series>> fetchSeries(@Body JSONObject body);

    @POST(".")
    Single<SeriesDetails> fetchSeriesDetails(@Body JSONObject body);

    @POST(".")
    Single<List<SeriesInfo>> fetchSeriesInfo(@Body JSONObject body);

    @POST(".")
    Single<List<ShortEpgItem>> fetchShortEpg(@Body JSONObject body);

    /** The short programme guide: a GET of the panel's epg_api URL with the params as its query. */
    default Single<EpgListingsResponse> fetchEpgListings(Map<String, String> params, String url) {
        // Swaps the argument order to match the annotated method below.
        return fetchEpgListingsAt(url, params);
    }

    @GET
    Single<EpgListingsResponse> fetchEpgListingsAt(@Url String url, @QueryMap Map<String, String> query);
}
