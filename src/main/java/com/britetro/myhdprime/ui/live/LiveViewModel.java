/*
 * Feeds the live screen through three LiveData holders for channels, categories (packages) and EPG
 * listings, all filled from ContentStore. Construction runs a day-based cache check, after which
 * refreshIfExpired either downloads channels and categories together and stores them, or tells the
 * view to show channels. Search methods write their results into the same holders the full lists
 * use. Every Rx chain subscribes on the io scheduler and observes on the ui scheduler, so setValue
 * runs on the main thread as LiveData requires.
 */
package com.britetro.myhdprime.ui.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.britetro.myhdprime.base.ui.BaseViewModel;
import com.britetro.myhdprime.repository.ContentStore;
import com.britetro.myhdprime.repository.model.Category;
import com.britetro.myhdprime.repository.model.Channel;
import com.britetro.myhdprime.data.model.ChannelsAndPackages;
import com.britetro.myhdprime.repository.model.Playlist;
import com.britetro.myhdprime.data.epg.EpgListingsResponse;
import com.britetro.myhdprime.utils.ChannelFlag;
import com.britetro.myhdprime.utils.SchedulerProvider;

import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * ViewModel for the live screen to manage channels and packages.
 */
public class LiveViewModel extends BaseViewModel<LiveView> {
    
    /**
     * Shared by loadChannels and searchChannels, so the last result to arrive wins.
     */
    private final MutableLiveData<List<Channel>> channelsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Category>> packagesLiveData = new MutableLiveData<>();
    private final MutableLiveData<EpgListingsResponse> epgLiveData = new MutableLiveData<>();

    public LiveViewModel(ContentStore store, SchedulerProvider schedulers) {
        super(store, schedulers);
        // Runs during construction, so the refresh begins before any screen action.
        checkCacheExpiry();
    }

    public void loadPackages() {
        disposables().add(store().getAllCategories()
                .subscribeOn(schedulers().io())
                .observeOn(schedulers().ui())
                .subscribe(packages -> {
                    // A null list or an error leaves the previous value in place.
                    if (packages != null) {
                        packagesLiveData.setValue(packages);
                    }
                }, error -> {
                }));
    }

    public void loadChannels() {
        setLoading(true);
        disposables().add(store().getChannels()
                .subscribeOn(schedulers().io())
                .observeOn(schedulers().ui())
                .subscribe(cached -> {
                    if (cached != null) {
                        channelsLiveData.setValue(cached);
                        // The view is told to show packages only when cached channels exist;
                        // loading is cleared either way.
                        view().showPackages();
                    }
                    setLoading(false);
                }, error -> setLoading(false)));
    }

    public void searchPackages(String query) {
        disposables().add(store().findPackages(query)
                .subscribeOn(schedulers().io())
                .observeOn(schedulers().ui())
                .subscribe(results -> {
                    if (results != null) {
                        packagesLiveData.setValue(results);
                    }
                }, error -> {
                }));
    }

    public void searchChannels(String query) {
        disposables().add(store().findChannels(query)
                .subscribeOn(schedulers().io())
                .observeOn(schedulers().ui())
                .subscribe(results -> {
                    if (results != null) {
                        channelsLiveData.setValue(results);
                    }
                }, error -> {
                }));
    }

    public void loadChannelsAndPackages() {
        setLoading(true);
        Single<List<Category>> packagesSource = store().fetchCategories(store().buildModeRequest("packages"));
        Single<List<Channel>> channelsSource = store().fetchChannels(store().buildModeRequest("channels"));

        // zip emits once both requests succeed; if either one fails, the error branch runs and
        // nothing is saved.
        disposables().add(Single.zip(channelsSource, packagesSource, ChannelsAndPackages::new)
                .subscribeOn(schedulers().io())
                .observeOn(schedulers().ui())
                .subscribe(combined -> {
                    // A placeholder channel with id "-1" and the name FAVORITE is put first, so
                    // the saved list starts with it.
                    combined.getChannels().add(0, new Channel("-1", "FAVORITE", 0, "", "0", 1, false, 0));
                    store().saveChannels(combined.getChannels());
                    store().saveCategories(combined.getPackages());
                    setLoading(false);
                    view().showChannels();
                }, error -> {
                    setLoading(false);
                    view().showError();
                }));
    }

    public void onSearchClicked() {
        view().openSearch();
    }

    public void resetCacheAndRefresh() {
        // This is 86,400,000 ms; the product fits in an int before it widens to long.
        long oneDay = 1000 * 60 * 60 * 24;
        long newExpiry = new Date().getTime() + oneDay;
        // Unlike checkCacheExpiry, this clears the cache without checking and pushes the next
        // expiry one day ahead.
        store().setLastUpdate(newExpiry);
        store().clearCache();
        store().setFirstRun(true);
        refreshIfExpired();
    }

    public void showLoadingState() {
        view().showLoading();
    }

    public void showSettingsScreen() {
        view().showSettings();
    }

    public void setChannelFlag(ChannelFlag flag, boolean active, String pkg, int idx) {
        // An existing entry is loaded, changed and updated; otherwise a new Playlist for this
        // package and index is saved.
        if (store().hasFlagEntry(pkg, idx)) {
            disposables().add(store().getPlaylist(pkg, idx)
                    .subscribeOn(schedulers().io())
                    .observeOn(schedulers().ui())
                    .subscribe(flags -> {
                        // Flags other than FAVORITE and LOCK return without writing anything.
                        switch (flag) {
                            case FAVORITE:
                                flags.setFavorite(active);
                                break;
                            case LOCK:
                                flags.setLocked(active);
                                break;
                            default:
                                return;
                        }
                        store().updatePlaylist(flags);
                    }, error -> {
                    }));
        } else {
            Playlist f = new Playlist(pkg, 0, false, false, idx);
            switch (flag) {
                case FAVORITE:
                    f.setFavorite(active);
                    break;
                case LOCK:
                    f.setLocked(active);
                    break;
                default:
                    return;
            }
            store().savePlaylist(f);
        }
    }

    public void checkCacheExpiry() {
        long oneDay = 1000 * 60 * 60 * 24;
        long now = new Date().getTime();
        // The cache counts as expired once now passes the stored time; for example, with a stored
        // time an hour ago, the cache is cleared and the next expiry is set to now plus one day.
        if (now > store().getLastUpdate()) {
            store().setLastUpdate(now + oneDay);
            store().clearCache();
            store().setFirstRun(true);
        }
        // Called whether or not the cache was cleared, because refreshIfExpired asks the store
        // separately.
        refreshIfExpired();
    }

    public String buildTimeshiftUrl(String id, String format) {
        // Twenty hours gives a duration of "1200" minutes.
        String duration = String.valueOf(TimeUnit.HOURS.toMinutes(20));
        TimeZone timeZone = TimeZone.getTimeZone(store().getTimezone());
        // Epoch milliseconds do not depend on the time zone; the zone only matters to the
        // formatter below.
        Long timeValue = Calendar.getInstance(timeZone, Locale.ENGLISH).getTime().getTime();
        Date date = new Date(timeValue - TimeUnit.HOURS.toMillis(20));
        // kk prints hours 1 to 24, so midnight appears as 24; for example, at 22:15 in the stored
        // zone the start is formatted as 02-15 on the same day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd:kk-mm", Locale.ENGLISH);
        formatter.setTimeZone(timeZone);
        String start = formatter.format(date);
        return store().getTimeshiftUrl(id, start, duration, format);
    }

    public void loadEpg(String streamId) {
        // Loads the short EPG for one stream from the stored EPG endpoint; a null response keeps
        // the previous listing, and an error only clears the loading flag.
        disposables().add(store().fetchEpgListings(store().shortEpgParams(streamId), store().getEpgApi())
                .subscribeOn(schedulers().io())
                .observeOn(schedulers().ui())
                .subscribe(epg -> {
                    if (epg != null) {
                        epgLiveData.setValue(epg);
                    }
                }, error -> setLoading(false)));
    }

    // Getters for Live Data observers
    public LiveData<List<Channel>> getChannels() {
        return channelsLiveData;
    }

    public LiveData<EpgListingsResponse> getEpg() {
        return epgLiveData;
    }

    public LiveData<List<Category>> getPackages() {
        return packagesLiveData;
    }

    public void refreshIfExpired() {
        // When the cache is expired, channels and categories are fetched again; otherwise the view
        // shows what is stored, and errors are ignored.
        disposables().add(store().isCacheExpired()
                .subscribeOn(schedulers().io())
                .observeOn(schedulers().ui())
                .subscribe(expired -> {
                    if (expired) {
                        loadChannelsAndPackages();
                    } else {
                        view().showChannels();
                    }
                }, error -> {
                }));
    }
}
