/*
 * Drives sign-in in two modes chosen by the store's code-login flag: username and password, or an
 * activation code held as the device code. Input is written to the ContentStore first, then a
 * request built with mode "login" or "active" runs on the io scheduler, and its result is handled
 * on the ui scheduler. Status 100 or 101 saves the returned account data and picks a forced
 * download, the update dialog or home; any other status clears loading and shows the server
 * message. Network errors only clear the loading flag.
 */
package com.britetro.myhdprime.ui.intro;

import android.text.TextUtils;

import com.britetro.myhdprime.base.ui.BaseViewModel;
import com.britetro.myhdprime.repository.ContentStore;
import com.britetro.myhdprime.utils.DeviceUtils;
import com.britetro.myhdprime.utils.SchedulerProvider;

/**
 * ViewModel for Intro screen to manage login and activation.
 */
public class IntroViewModel extends BaseViewModel<IntroView> {
    
    public IntroViewModel(ContentStore store, SchedulerProvider schedulers) {
        super(store, schedulers);
    }

    public void initSession() {
        // On first run one generated id becomes both the MAC address and the device code, so code
        // mode can auto-activate without any user input.
        if (store().getMacAddress() == null) {
            String newId = DeviceUtils.generateDeviceId();
            store().setMacAddress(newId);
            store().setDeviceCode(newId);
        }

        // Only one automatic path runs, and it matches the mode the form shows.
        if (store().isCodeLogin()) {
            autoActivate();
        } else {
            autoLogin();
        }
    }

    public boolean isValidInput(String value) {
        // Rejects only null or empty text; whitespace passes.
        return !TextUtils.isEmpty(value);
    }

    public void saveCredentials(String user, String pass) {
        store().setUsername(user);
        store().setPassword(pass);
        // login() takes no arguments, so the values are stored first.
        login();
    }

    public void onLoginClicked() {
        view().attemptLogin();
    }

    public void saveActiveCode(String code) {
        // The entered code is kept as the device code and overwrites any generated id.
        store().setDeviceCode(code);
        activate();
    }

    public void login() {
        setLoading(true);
        disposables().add(store().fetchLoginResponse(store().buildModeRequest("login"))
                .subscribeOn(schedulers().io())
                .observeOn(schedulers().ui())
                .subscribe(data -> {
                    int status = data.getStatus();
                    String message = data.getMessage();
                    if (status == 100 || status == 101) {
                        // Hands the returned host, update URL, player and EPG endpoints and
                        // timezone to the store together with the current MAC address; the fourth
                        // argument is passed as null.
                        store().saveCredentials(
                                data.getUsername(),
                                data.getPassword(),
                                data.getHost(),
                                null,
                                data.getUpdateUrl(),
                                data.getPlayerApi(),
                                data.getEpgApi(),
                                data.getTimezone(),
                                store().getMacAddress()
                        );

                        double version;
                        // A missing or unparsable version, null or non-numeric text, falls back to
                        // the 3.2 threshold, which counts as no update; for example "3.3" gives
                        // 3.3 > 3.2 and offers an update, while "abc" goes straight to home.
                        try {
                            version = Double.parseDouble(data.getApkVerCode());
                        } catch (Exception e) {
                            version = 3.2;
                        }

                        // A forced flag of 1 with a newer version downloads without asking, while
                        // a newer version alone asks through the dialog.
                        if (data.getForceUpdate() == 1 && version > 3.2) {
                            view().showStatus("Downloading update to downloads");
                            view().showStatus("If didn't started, please open the update from Downloads");
                            view().startDownload(data.getUpdateUrl());
                        } else if (version > 3.2) {
                            view().showUpdateDialog(data.getUpdateUrl());
                        } else {
                            view().openHome();
                        }
                    } else {
                        // Loading is cleared only on the failure paths; on success the next screen
                        // or dialog takes over.
                        setLoading(false);
                        view().showStatus(message);
                    }
                }, error -> {
                    setLoading(false);
                }));
    }

    public void autoLogin() {
        String user = store().getUsername();
        String pass = store().getPassword();
        // Both saved values must be present; otherwise only the loading flag is cleared and the
        // form waits for input.
        if (user != null && pass != null) {
            login();
        } else {
            setLoading(false);
        }
    }

    public void activate() {
        setLoading(true);
        // Same flow as login except that the request uses mode "active"; the result handling is
        // identical.
        disposables().add(store().fetchLoginResponse(store().buildModeRequest("active"))
                .subscribeOn(schedulers().io())
                .observeOn(schedulers().ui())
                .subscribe(data -> {
                    int status = data.getStatus();
                    String message = data.getMessage();
                    if (status == 100 || status == 101) {
                        store().saveCredentials(
                                data.getUsername(),
                                data.getPassword(),
                                data.getHost(),
                                null,
                                data.getUpdateUrl(),
                                data.getPlayerApi(),
                                data.getEpgApi(),
                                data.getTimezone(),
                                store().getMacAddress()
                        );

                        double version;
                        try {
                            version = Double.parseDouble(data.getApkVerCode());
                        } catch (Exception e) {
                            version = 3.2;
                        }

                        if (data.getForceUpdate() == 1 && version > 3.2) {
                            view().showStatus("Downloading update to downloads");
                            view().showStatus("If didn't started, please open the update from Downloads");
                            view().startDownload(data.getUpdateUrl());
                        } else if (version > 3.2) {
                            view().showUpdateDialog(data.getUpdateUrl());
                        } else {
                            view().openHome();
                        }
                    } else {
                        setLoading(false);
                        view().showStatus(message);
                    }
                }, error -> {
                    setLoading(false);
                }));
    }

    public void autoActivate() {
        // Activates with whatever device code is stored, whether generated or entered; with none
        // stored, only loading is cleared.
        if (store().getDeviceCode() != null) {
            activate();
        } else {
            setLoading(false);
        }
    }
}
