/*
 * Sends the dialog's button clicks to the view and checks a password change against the stored
 * settings password. The new password and run-on-start choice are saved only when every check
 * passes.
 */
package com.britetro.myhdprime.ui.settings.dialogs.password;

import com.britetro.myhdprime.R;
import com.britetro.myhdprime.base.ui.BaseViewModel;
import com.britetro.myhdprime.repository.ContentStore;
import com.britetro.myhdprime.utils.SchedulerProvider;

/**
 * ViewModel for the settings password dialog: the settings password and the run-on-start choice.
 */
public class SettingsPasswordViewModel extends BaseViewModel<SettingsPasswordView> {

    public SettingsPasswordViewModel(ContentStore store, SchedulerProvider schedulers) {
        super(store, schedulers);
    }

    public void onCancelClick() {
        view().dismiss();
    }

    public void onConfirmClick() {
        view().confirm();
    }

    public void changePassword(String oldPassword, String password, String confirmation, boolean runOnStart) {
        // The old password is checked first, so a wrong old password reports only that error even
        // if the new pair also differs.
        if (!oldPassword.equals(store().getSettingsPassword())) {
            view().showError(R.string.wrong_password);
        } else if (password.isEmpty() || !password.equals(confirmation)) {
            view().showError(R.string.password_mismatch);
        } else {
            // Password and run-on-start are saved together, so a failed check leaves runOnStart
            // unchanged as well.
            store().setSettingsPassword(password);
            store().setRunOnStart(runOnStart);
            view().dismiss();
        }
    }
}
