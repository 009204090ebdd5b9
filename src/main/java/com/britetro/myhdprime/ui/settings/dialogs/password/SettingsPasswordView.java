/*
 * Dialog actions the password view model triggers after clicks or validation.
 */
package com.britetro.myhdprime.ui.settings.dialogs.password;

interface SettingsPasswordView {
    void confirm();

    void showError(int messageId);

    void dismiss();
}
