/*
 * Gives a LiveActivity its ViewModelFactory by assigning the field directly, the same way
 * IntroInjector does for IntroActivity.
 */
package com.britetro.myhdprime.ui.live;

import com.britetro.myhdprime.di.ViewModelFactory;

public final class LiveInjector {

    public static void inject(LiveActivity activity, ViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
