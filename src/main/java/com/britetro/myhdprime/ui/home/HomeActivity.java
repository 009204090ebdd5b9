/*
 * Runs the home screen. BaseActivity injects the factory and obtains the view model, then onCreate
 * binds the layout and attaches the activity as the view. Through HomeView the view model shows
 * the account status, opens the live screen with a section name, opens the password dialog or
 * finishes the screen.
 */
package com.britetro.myhdprime.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.britetro.myhdprime.R;
import com.britetro.myhdprime.base.ui.BaseActivity;
import com.britetro.myhdprime.databinding.HomeLayoutBinding;
import com.britetro.myhdprime.di.ViewModelFactory;
import com.britetro.myhdprime.ui.live.LiveActivity;
import com.britetro.myhdprime.ui.settings.dialogs.password.SettingsPasswordDialog;

/**
 * Home screen: the menu while the account is valid, otherwise the panel's notice.
 */
public class HomeActivity extends BaseActivity<HomeLayoutBinding, HomeViewModel> implements HomeView {

    /**
     * Package-private so HomeInjector can set it; it is filled before createViewModel reads it.
     */
    ViewModelFactory viewModelFactory;

    private HomeViewModel viewModel;
    private HomeLayoutBinding binding;

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding();
        // Attached after createBinding, so showAccountStatus finds the binding already set.
        viewModel.attachView(this);
    }

    @Override
    public HomeViewModel createViewModel() {
        // ViewModelProviders returns the same HomeViewModel across configuration changes, so its
        // constructor, and with it the account check, runs once per screen rather than on each
        // rotation.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_layout;
    }

    @Override
    public void showAccountStatus(String message) {
        binding.accountValid.setText(message);
    }

    @Override
    public void openLive(String section) {
        startActivity(LiveActivity.createIntent(this, section));
    }

    @Override
    public void openSettings() {
        // Shown with a null tag through the fragment manager, which restores the dialog after a
        // configuration change.
        new SettingsPasswordDialog().show(getSupportFragmentManager(), null);
    }

    @Override
    public void exit() {
        finish();
    }
}
