package com.britetro.myhdprime.ui.live;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import com.britetro.myhdprime.base.ui.BaseViewModel;
import com.britetro.myhdprime.repository.ContentStore;
import com.britetro.myhdprime.data.model.Category;
import com.britetro.myhdprime.data.model.Channel;
import com.britetro.myhdprime.data.model.ChannelsAndPackages;
import com.britetro.myhdprime.data.model.Playlist;
import com.britetro.myhdprime.data.epg.EpgListingsResponse;
import com.britetro.myhdprime.utils.ChannelFlag;
import com.britetro.myhdprime.utils.SchedulerProvider;

import e.a.f_2;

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
    
    private final o<List<Channel>> channelsLiveData = new o<>();
    private final o<List<Category>> packagesLiveData = new o<>();
    private final o<EpgListingsResponse> accountLiveData = new o<>();

    public LiveViewModel(ContentStore store, SchedulerProvider schedulers) {
        super(store, schedulers);
        checkCacheExpiry();
    }

    public void loadPackages() {
        disposables().c(store().getCachedPackages()
                .i(schedulers().io())
                .f(schedulers().ui())
                .g(packages -> {
                    if (packages != null) {
                        packagesLiveData.k(packages);
                    }
                }, error -> {
                }));
    }

    public void loadChannels() {
        setLoading(true);
        disposables().c(store().getCachedChannels()
                .i(schedulers().io())
                .f(schedulers().ui())
                .g(cached -> {
                    if (cached != null) {
                        channelsLiveData.k(cached);
                        view().showPackages();
                    }
                    setLoading(false);
                }, error -> setLoading(false)));
    }

    public void searchPackages(String query) {
        disposables().c(store().findPackages(query)
                .i(schedulers().io())
                .f(schedulers().ui())
                .g(results -> {
                    if (results != null) {
                        packagesLiveData.k(results);
                    }
                }, error -> {
                }));
    }

    public void searchChannels(String query) {
        disposables().c(store().findChannels(query)
                .i(schedulers().io())
                .f(schedulers().ui())
                .g(results -> {
                    if (results != null) {
                        packagesLiveData.k(results);
                    }
                }, error -> {
                }));
    }

    public void loadChannelsAndPackages() {
        setLoading(true);
        f_2<List<Category>> packagesSource = store().fetchPackages(store().buildModeRequest("packages"));
        f_2<List<Channel>> channelsSource = store().fetchChannels(store().buildModeRequest("channels"));

        disposables().c(f_2.j(channelsSource, packagesSource, ChannelsAndPackages::new)
                .i(schedulers().io())
                .f(schedulers().ui())
                .g(combined -> {
                    combined.getChannels().add(0, new Channel("-1", "FAVORITE", 0, "", "0", 1, false, 0));
                    store().saveChannels(combined.getChannels());
                    store().savePackages(combined.getPackages());
                    setLoading(false);
                    view().showChannels();
                }, error -> setLoading(false)));
    }

    public void onSearchClicked() {
        view().openSearch();
    }

    public void resetCacheAndRefresh() {
        long oneDay = 1000 * 60 * 60 * 24;
        long newExpiry = new Date().getTime() + oneDay;
        store().setCacheExpiry(newExpiry);
        store().clearCache();
        store().markCacheRefreshed();
        refreshIfExpired();
    }

    public void showLoadingState() {
        view().showLoading();
    }

    public void showSettingsScreen() {
        view().showSettings();
    }

    public void setChannelFlag(ChannelFlag flag, boolean active, String pkg, int idx) {
        if (store().hasFlagEntry(pkg, idx)) {
            disposables().c(store().getFlagEntry(pkg, idx)
                    .i(schedulers().io())
                    .f(schedulers().ui())
                    .g(flags -> {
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
                        store().updateFlagEntry(flags);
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
            store().insertFlagEntry(f);
        }
    }

    public void checkCacheExpiry() {
        long oneDay = 1000 * 60 * 60 * 24;
        long now = new Date().getTime();
        if (now > store().getCacheExpiry()) {
            store().setCacheExpiry(now + oneDay);
            store().clearCache();
            store().markCacheRefreshed();
        }
        refreshIfExpired();
    }

    public String buildEpgQuery(String id, String format) {
        String duration = String.valueOf(TimeUnit.HOURS.toMinutes(20));
        Long timeValue = Calendar.getInstance(TimeZone.getTimeZone(store().getTimezoneId()), Locale.ENGLISH).getTime().getTime();
        Date date = new Date(timeValue - TimeUnit.HOURS.toMillis(20));
        String start = new SimpleDateFormat("yyyy-MM-dd:kk-mm", Locale.ENGLISH).format(date);
        return store().getTimeshiftUrl(id, start, duration, format);
    }

    public void loadAccount(String streamId) {
        disposables().c(store().fetchShortEpg(store().shortEpgParams(streamId), store().getEpgDefaults())
                .i(schedulers().io())
                .f(schedulers().ui())
                .g(acc -> {
                    if (acc != null) {
                        accountLiveData.k(acc);
                    }
                }, error -> setLoading(false)));
    }

    // Getters for Live Data observers
    public LiveData<List<Channel>> getChannels() {
        return channelsLiveData;
    }

    public LiveData<EpgListingsResponse> getAccount() {
        return accountLiveData;
    }

    public LiveData<List<Category>> getPackages() {
        return packagesLiveData;
    }

    public void refreshIfExpired() {
        disposables().c(store().isCacheExpired()
                .j(schedulers().io())
                .d(schedulers().ui())
                .g(expired -> {
                    if (expired) {
                        loadChannelsAndPackages();
                    } else {
                        view().showChannels();
                    }
                }, error -> {
                }));
    }
}
