/*
 * Creates view models by reflection. It looks up a public constructor taking ContentStore and
 * SchedulerProvider and passes it the shared instances.
 */
package com.britetro.myhdprime.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.britetro.myhdprime.repository.ContentStore;
import com.britetro.myhdprime.utils.SchedulerProvider;

/**
 * Creates every view model from the store and the schedulers.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final ContentStore store;
    private final SchedulerProvider schedulers;

    public ViewModelFactory(ContentStore store, SchedulerProvider schedulers) {
        this.store = store;
        this.schedulers = schedulers;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // A view model without that exact public constructor fails here, and the failure is
            // rethrown as IllegalArgumentException naming the class.
            return modelClass.getConstructor(ContentStore.class, SchedulerProvider.class).newInstance(store, schedulers);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + modelClass.getName(), e);
        }
    }
}
