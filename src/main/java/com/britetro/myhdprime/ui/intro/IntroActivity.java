/*
 * Shows the sign-in screen and reacts to what IntroViewModel reports. On API 23 and later it first
 * asks for a fixed permission set under request code 1, and builds the form only after the first
 * permission is granted, finishing otherwise; on older versions it builds the form at once. The
 * form switches between activation-code mode and username/password mode, and the choice is kept in
 * the store's code-login flag. Building the form starts the session, which may log in by itself,
 * and the view model then calls back into showStatus, openHome, showUpdateDialog or startDownload
 * to finish the flow.
 */
package com.britetro.myhdprime.ui.intro;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import com.britetro.myhdprime.R;
import com.britetro.myhdprime.base.ui.BaseActivity;
import com.britetro.myhdprime.databinding.IntroBinding;
import com.britetro.myhdprime.di.ViewModelFactory;
import com.britetro.myhdprime.ui.home.HomeActivity;
import com.britetro.myhdprime.utils.FileDownloader;

import java.util.Objects;

/**
 * Activity for managing login and activation.
 */
public class IntroActivity extends BaseActivity<IntroBinding, IntroViewModel> implements IntroView {

    /**
     * Passed to ViewModelProviders in createViewModel, so it must be set before that call.
     */
    ViewModelFactory viewModelFactory;

    private IntroViewModel viewModel;
    private IntroBinding binding;
    /**
     * Permission set passed to askPermissions when a download needs storage write access; it holds
     * the same entries as the array in requestPermissions, in another order.
     */
    private final String[] permissions = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding();
        // Relies on createViewModel having run already, since viewModel is assigned only there.
        viewModel.attachView(this);
        // Below API 23 permissions are granted at install time, so the form is built at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        } else {
            setupViews();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only the first entry of grantResults is checked, so the form appears when that
                // one permission is granted even if later ones are denied; a denial or an empty
                // result, as when the request is interrupted, closes the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupViews();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void attemptLogin() {

        // In code mode the username field holds the activation code and the password field is
        // hidden, so only that one value is checked.
        if (viewModel.store().isCodeLogin()) {
            String code = Objects.requireNonNull(binding.usernameField.getText()).toString();
            if (viewModel.isValidInput(code)) {
                showProgress();
                viewModel.saveActiveCode(code);
            } else {
                Toast.makeText(this, getString(R.string.invalid_active_code), Toast.LENGTH_SHORT).show();
            }
            // Returns so that code mode never falls through to the credential check.
            return;
        }

        String user = Objects.requireNonNull(binding.usernameField.getText()).toString();
        String pass = Objects.requireNonNull(binding.passwordField.getText()).toString();

        // Both fields must be non-empty; otherwise the same invalid-code message is shown as in
        // code mode.
        if (viewModel.isValidInput(user) && viewModel.isValidInput(pass)) {
            showProgress();
            viewModel.saveCredentials(user, pass);
        } else {
            Toast.makeText(this, getString(R.string.invalid_active_code), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openHome() {
        startActivity(HomeActivity.createIntent(this));
        // Finishing removes the sign-in screen from the back stack, so Back from home does not
        // return here.
        finish();
    }

    @Override
    public IntroViewModel createViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(IntroViewModel.class);
        return viewModel;
    }

    @Override
    public void showStatus(String message) {
        // The title text doubles as a status line, and each call replaces the previous message.
        binding.titleText.setText(message);
        binding.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intro;
    }

    @Override
    public void startDownload(String urlString) {

        // From API 29 no storage permission is checked; below that, WRITE_EXTERNAL_STORAGE must
        // already be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            FileDownloader downloadTask = new FileDownloader(this);
            downloadTask.download(urlString);
        } else {
            // The answer arrives in onRequestPermissionsResult under code 1, the same code the
            // startup request uses.
            askPermissions(permissions, 1);
        }
    }

    @Override
    public int getRequestCode() {
        return 1;
    }

    @Override
    public void showUpdateDialog(String urlString) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_message, null);
        final Button yesButton = dialogView.findViewById(R.id.yes_button);
        final Button cancelButton = dialogView.findViewById(R.id.cancel_button);
        final TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        final TextView dialogText = dialogView.findViewById(R.id.dialog_text);

        yesButton.setText(getResources().getString(R.string.update));
        dialogText.setText(getResources().getString(R.string.update_message));
        dialogTitle.setText(getResources().getString(R.string.update_available));
        dialogBuilder.setView(dialogView);


        // The listeners are attached after show(); this works because the buttons belong to the
        // dialogView that was inflated earlier.
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                alertDialog.dismiss();
                startDownload(urlString);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Declining still continues to home, using the account data the view model saved
                // before it asked for this dialog.
                openHome();
            }
        });
    }

    /**
     * Asks for the full set under request code 1, and onRequestPermissionsResult handles the
     * answer; there only the first entry's grant state matters.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES}, 1);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES}, 1);
        }
    }

    private void setupViews() {
        // Plain text when checked, masked otherwise.
        binding.showPasswordCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> binding.passwordField.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()));

        // This checkbox selects code mode: checking it hides the password controls and turns the
        // username field into the activation-code field, and the choice is written to the store at
        // once.
        binding.rememberCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.store().setCodeLogin(isChecked);
            if (isChecked) {
                binding.passwordField.setVisibility(View.GONE);
                binding.showPasswordCheckBox.setVisibility(View.GONE);
                binding.usernameField.setHint(getResources().getString(R.string.active_code));
            } else {
                binding.passwordField.setVisibility(View.VISIBLE);
                binding.showPasswordCheckBox.setVisibility(View.VISIBLE);
                binding.usernameField.setHint(getResources().getString(R.string.username));
            }
        });

        // The listener is registered first so that restoring the saved mode through setChecked
        // runs it whenever the state changes.
        binding.rememberCheckBox.setChecked(viewModel.store().isCodeLogin());
        // Repeats the listener's layout because setChecked fires no callback when the saved value
        // equals the box's current state.
        if (binding.rememberCheckBox.isChecked()) {
            binding.passwordField.setVisibility(View.GONE);
            binding.showPasswordCheckBox.setVisibility(View.GONE);
            binding.usernameField.setHint(getResources().getString(R.string.active_code));
        } else {
            binding.passwordField.setVisibility(View.VISIBLE);
            binding.showPasswordCheckBox.setVisibility(View.VISIBLE);
            binding.usernameField.setHint(getResources().getString(R.string.username));
        }


        // Prefills the saved values for the current mode; null entries leave the field as laid
        // out.
        if (viewModel.store().isCodeLogin()) {
            if (viewModel.store().getDeviceCode() != null) {
                binding.usernameField.setText(viewModel.store().getDeviceCode());
            }
        } else {
            if (viewModel.store().getUsername() != null) {
                binding.usernameField.setText(viewModel.store().getUsername());
            }
            if (viewModel.store().getPassword() != null) {
                binding.passwordField.setText(viewModel.store().getPassword());
            }
        }

        // Must run before the next line, because on first run initSession creates the id that
        // getMacAddress returns; it also starts automatic login or activation when saved values
        // exist.
        viewModel.initSession();
        binding.statusText.setText(viewModel.store().getMacAddress());
    }
}
