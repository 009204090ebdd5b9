/*
 * Binds the password dialog layout, keeping the old, new and confirm password fields, the confirm
 * and cancel buttons and a run-on-start check box as public final fields next to a
 * SettingsPasswordViewModel.
 */
package com.britetro.myhdprime.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.britetro.myhdprime.ui.settings.dialogs.password.SettingsPasswordViewModel;

public abstract class PasswordDialogBinding extends ViewDataBinding {
  public final EditText confirmPassword;

  public final EditText oldPassword;

  public final EditText password;

  public final Button confirmButton;

  public final CheckBox runOnStartCheckBox;

  public final Button cancelButton;

  protected SettingsPasswordViewModel mViewModel;

  /**
   * The three EditText parameters are matched only by position, so their order in a caller decides
   * which field is which; the titles, loading bar and restore button are accepted and not stored.
   */
  protected PasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView advancedTitle, EditText confirmPassword, TextView dialogTitle,
      ProgressBar loading, EditText oldPassword, EditText password, Button confirmButton,
      Button restoreBtn, CheckBox runOnStartCheckBox, Button cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPassword = confirmPassword;
    this.oldPassword = oldPassword;
    this.password = password;
    this.confirmButton = confirmButton;
    this.runOnStartCheckBox = runOnStartCheckBox;
    this.cancelButton = cancelButton;
  }
}
