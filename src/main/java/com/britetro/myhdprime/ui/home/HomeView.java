package com.britetro.myhdprime.ui.home;

/**
 * Callbacks HomeViewModel uses to drive the home screen.
 */
interface HomeView {
    void showAccountStatus(String message);

    void openLive(String section);

    void openSettings();

    void exit();
}
