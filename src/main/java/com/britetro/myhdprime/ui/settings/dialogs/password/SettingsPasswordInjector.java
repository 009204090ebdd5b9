/*
 * Gives a SettingsPasswordDialog its ViewModelFactory by writing the dialog's field directly, with
 * no other setup.
 */
package com.britetro.myhdprime.ui.settings.dialogs.password;

import com.britetro.myhdprime.di.ViewModelFactory;

public final class SettingsPasswordInjector {

    public static void inject(SettingsPasswordDialog dialog, ViewModelFactory viewModelFactory) {
        dialog.viewModelFactory = viewModelFactory;
    }
}
