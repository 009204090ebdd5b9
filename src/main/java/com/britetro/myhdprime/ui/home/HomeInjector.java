package com.britetro.myhdprime.ui.home;

import com.britetro.myhdprime.di.ViewModelFactory;

/**
 * Gives a HomeActivity the shared ViewModelFactory by writing its package-private field.
 */
public final class HomeInjector {

    public static void inject(HomeActivity activity, ViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
