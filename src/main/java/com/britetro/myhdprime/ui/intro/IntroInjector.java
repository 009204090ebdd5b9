/*
 * Gives an IntroActivity its ViewModelFactory by assigning the activity's field directly.
 */
package com.britetro.myhdprime.ui.intro;

import com.britetro.myhdprime.di.ViewModelFactory;

public final class IntroInjector {

    public static void inject(IntroActivity activity, ViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
