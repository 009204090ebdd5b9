/*
 * Queues a URL with Android's DownloadManager, which saves it to the public Downloads directory
 * and runs the transfer itself after enqueue returns.
 */
package com.britetro.myhdprime.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a file into Downloads through the system's DownloadManager.
 */
public class FileDownloader {
    private final Context context;

    public FileDownloader(Context context) {
        this.context = context;
    }

    public void download(String url) {
        Uri uri = Uri.parse(url);
        // The file takes the URL's last path segment as its name, so a URL ending in
        // /files/app.apk saves as app.apk. A notification stays after completion.
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
