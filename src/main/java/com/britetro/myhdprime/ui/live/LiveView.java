package com.britetro.myhdprime.ui.live;

/**
 * Screen callbacks through which LiveViewModel switches what the live screen shows.
 */
interface LiveView {
    void showLoading();
    void showChannels();
    void showPackages();
    void showSettings();
    void openSearch();
    void showError();
}
