/*
 * Runs the settings password dialog. onCreateView injects the factory, gets the view model,
 * attaches the dialog as the view and inflates the bound layout, pre-checking the run-on-start box
 * from the store. confirm reads the three password fields and the checkbox and passes them to
 * changePassword. showError displays a string resource as a short toast.
 */
package com.britetro.myhdprime.ui.settings.dialogs.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.britetro.myhdprime.BR;
import com.britetro.myhdprime.MyHDPrimeApp;
import com.britetro.myhdprime.R;
import com.britetro.myhdprime.databinding.PasswordDialogBinding;
import com.britetro.myhdprime.di.ViewModelFactory;

/**
 * The settings password dialog: change the settings password and the run-on-start choice.
 */
public class SettingsPasswordDialog extends DialogFragment implements SettingsPasswordView {

    /**
     * Package-private so SettingsPasswordInjector can set it; injection at the top of onCreateView
     * fills it before the line that reads it.
     */
    ViewModelFactory viewModelFactory;

    private SettingsPasswordViewModel viewModel;
    private PasswordDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MyHDPrimeApp) requireActivity().getApplication()).inject(this);
        // Scoped to this fragment, so the view model lives as long as the dialog.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SettingsPasswordViewModel.class);
        viewModel.attachView(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.password_dialog, container, false);
        binding.setVariable(BR.viewModel, viewModel);
        // Set after inflation so the box starts from the stored choice.
        binding.runOnStartCheckBox.setChecked(viewModel.store().isRunOnStart());
        return binding.getRoot();
    }

    @Override
    public void confirm() {
        // The fields are read when confirm runs, and their text is passed on unchanged.
        viewModel.changePassword(binding.oldPassword.getText().toString(), binding.password.getText().toString(),
                binding.confirmPassword.getText().toString(), binding.runOnStartCheckBox.isChecked());
    }

    @Override
    public void showError(int messageId) {
        // Takes a string resource id, not text, and shows it briefly.
        Toast.makeText(requireContext(), messageId, Toast.LENGTH_SHORT).show();
    }
}
