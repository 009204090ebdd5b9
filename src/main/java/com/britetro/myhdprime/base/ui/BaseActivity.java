/*
 * Gives the app's activities a common start. onCreate first asks the application to inject the
 * subclass, then calls createViewModel. Subclasses then call createBinding to inflate getLayoutId
 * and bind it to that view model. The order matters because createViewModel reads the injected
 * factory.
 */
package com.britetro.myhdprime.base.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.britetro.myhdprime.BR;
import com.britetro.myhdprime.MyHDPrimeApp;

/**
 * Base of the screens: gets the view model factory injected, creates the view model and binds the layout to it.
 */
public abstract class BaseActivity<B extends ViewDataBinding, V extends BaseViewModel> extends FragmentActivity {
    private V viewModel;

    public abstract V createViewModel();

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MyHDPrimeApp) getApplication()).inject(this);
        super.onCreate(savedInstanceState);
        // Injection ran at the top of onCreate, so the subclass's factory field is set by the time
        // this calls it.
        viewModel = createViewModel();
    }

    /**
     * Must run after onCreate has stored the view model. The viewModel variable is set and flushed
     * at once so the first drawn frame already shows its values.
     */
    public B createBinding() {
        B binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setVariable(BR.viewModel, viewModel);
        binding.executePendingBindings();
        return binding;
    }

    public int getRequestCode() {
        return 0;
    }

    public boolean hasPermission(String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void askPermissions(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Only sets the view model's loading flag; anything bound to getIsLoading reacts.
     */
    public void showProgress() {
        viewModel.setLoading(true);
    }
}
