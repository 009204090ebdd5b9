/*
 * Holds what every screen's view model shares: the content store, the schedulers, a
 * CompositeDisposable for subscriptions, two observable flags for the layouts, and the screen's
 * view. Subclasses add their subscriptions to disposables(), and all of them are disposed when the
 * ViewModel is cleared.
 */
package com.britetro.myhdprime.base.ui;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import com.britetro.myhdprime.repository.ContentStore;
import com.britetro.myhdprime.utils.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the view models: the store, the schedulers, the subscriptions and the screen's view.
 */
public abstract class BaseViewModel<V> extends ViewModel {
    private final ContentStore store;
    private final SchedulerProvider schedulers;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ObservableBoolean isLoading = new ObservableBoolean();
    /**
     * Set by subclasses; for example, HomeViewModel sets it from the account check's status.
     */
    private final ObservableBoolean isValid = new ObservableBoolean();
    /**
     * Null until attachView is called, so view() returns null before that.
     */
    private V view;

    public BaseViewModel(ContentStore store, SchedulerProvider schedulers) {
        this.store = store;
        this.schedulers = schedulers;
    }

    public ContentStore store() {
        return store;
    }

    public SchedulerProvider schedulers() {
        return schedulers;
    }

    public CompositeDisposable disposables() {
        return disposables;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public V view() {
        return view;
    }

    public void setLoading(boolean loading) {
        isLoading.set(loading);
    }

    public ObservableBoolean getIsLoading() {
        return isLoading;
    }

    public ObservableBoolean getIsValid() {
        return isValid;
    }

    /**
     * Disposing ends pending subscriptions so their callbacks no longer reach the view after the
     * screen is gone.
     */
    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }
}
