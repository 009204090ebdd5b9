/*
 * Package-private contract for showing status, logging in, opening home, and handling update URLs.
 */
package com.britetro.myhdprime.ui.intro;

interface IntroView {
    void showStatus(String msg);

    void attemptLogin();

    void openHome();

    void showUpdateDialog(String url);

    void startDownload(String url);
}
