/*
 * Drives the home screen. Its constructor asks the store for a login response and sets the valid
 * flag from the status. Each menu click is passed on to the attached view.
 */
package com.britetro.myhdprime.ui.home;

import com.britetro.myhdprime.base.ui.BaseViewModel;
import com.britetro.myhdprime.repository.ContentStore;
import com.britetro.myhdprime.utils.SchedulerProvider;

/**
 * ViewModel for the home screen: the account's validity and the menu.
 */
public class HomeViewModel extends BaseViewModel<HomeView> {

    public HomeViewModel(ContentStore store, SchedulerProvider schedulers) {
        super(store, schedulers);
        checkAccount();
    }

    public void checkAccount() {
        // Sends mode "active" for code logins and "login" otherwise. Work subscribes on the io
        // scheduler and results arrive on the ui scheduler. The subscription sits in disposables,
        // so clearing the view model cancels it.
        disposables().add(store().fetchLoginResponse(store().buildModeRequest(store().isCodeLogin() ? "active" : "login"))
                .subscribeOn(schedulers().io())
                .observeOn(schedulers().ui())
                .subscribe(data -> {
                    // Status 100 is the only value that sets the account valid; the message is
                    // shown in either case, and an error's message is shown instead on failure.
                    getIsValid().set(data.getStatus() == 100);
                    view().showAccountStatus(data.getMessage());
                }, error -> view().showAccountStatus(error.getMessage())));
    }

    public void onLiveClick() {
        // A null section opens the live screen without one; the other buttons pass fixed section
        // names.
        view().openLive(null);
    }

    public void onMoviesClick() {
        view().openLive("Movies");
    }

    public void onSeriesClick() {
        view().openLive("Series");
    }

    public void onKidsClick() {
        view().openLive("Kids");
    }

    public void onMusicClick() {
        view().openLive("Music");
    }

    public void onQuranClick() {
        view().openLive("Quran");
    }

    public void onSettingsClick() {
        view().openSettings();
    }

    public void onExitClick() {
        view().exit();
    }
}
