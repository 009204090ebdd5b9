/*
 * Binds the login screen layout: the constructor stores the login button, username and password
 * fields, remember and show-password boxes, progress bar, status and title texts and root as
 * public final fields, and an IntroViewModel is held in a protected field.
 */
package com.britetro.myhdprime.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.britetro.myhdprime.ui.intro.IntroViewModel;

public abstract class IntroBinding extends ViewDataBinding {
  public final Button loginButton;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final EditText usernameField;

  public final CheckBox rememberCheckBox;

  public final ProgressBar progressBar;

  public final TextView statusText;

  public final EditText passwordField;

  public final CheckBox showPasswordCheckBox;

  protected IntroViewModel mViewModel;

  /**
   * Parameters are positional; the logo image and guideline are accepted only to keep that order
   * and are dropped, and swapping the two EditText or two CheckBox arguments would compile yet
   * bind the wrong view.
   */
  protected IntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, ConstraintLayout rootLayout, TextView titleText, ImageView logoImageView,
      EditText usernameField, Guideline guideline, CheckBox rememberCheckBox,
      ProgressBar progressBar, TextView statusText, EditText passwordField,
      CheckBox showPasswordCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.usernameField = usernameField;
    this.rememberCheckBox = rememberCheckBox;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.passwordField = passwordField;
    this.showPasswordCheckBox = showPasswordCheckBox;
  }
}
