package com.britetro.myhdprime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.britetro.myhdprime.repository.local.prefs.AppPreferences;
import com.britetro.myhdprime.ui.intro.IntroActivity;

/**
 * Starts the app when the device has booted, if the settings say "run on start".
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (new AppPreferences(context).isRunOnStart()) {
            context.startActivity(new Intent(context, IntroActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
