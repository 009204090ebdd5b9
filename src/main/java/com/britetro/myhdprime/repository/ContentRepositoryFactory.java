/*
 * Builds ContentRepository instances for Dagger from five providers, passing them by position in
 * the order the constructor expects: remote API, context, database, Gson, preferences. create only
 * stores the providers, and each get resolves all five and constructs a repository.
 */
package com.britetro.myhdprime.repository;

import android.content.Context;

import com.google.gson.Gson;

import com.britetro.myhdprime.data.local.db.LocalDatabase;
import com.britetro.myhdprime.remote.RemoteApi;
import com.britetro.myhdprime.repository.local.prefs.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentRepositoryFactory implements Factory<ContentRepository> {
    private final Provider<RemoteApi> remoteApiProvider;
    private final Provider<Context> contextProvider;
    private final Provider<LocalDatabase> databaseProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Preferences> preferencesProvider;

    public ContentRepositoryFactory(Provider<RemoteApi> remoteApiProvider, Provider<Context> contextProvider, Provider<LocalDatabase> databaseProvider, Provider<Gson> gsonProvider, Provider<Preferences> preferencesProvider) {
        this.remoteApiProvider = remoteApiProvider;
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.gsonProvider = gsonProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ContentRepositoryFactory create(Provider<RemoteApi> remoteApiProvider, Provider<Context> contextProvider, Provider<LocalDatabase> databaseProvider, Provider<Gson> gsonProvider, Provider<Preferences> preferencesProvider) {
        // Stores the providers only; nothing is resolved until get or provideInstance runs.
        return new ContentRepositoryFactory(
                remoteApiProvider, contextProvider, databaseProvider, gsonProvider, preferencesProvider
        );
    }

    public static ContentRepository provideInstance(Provider<RemoteApi> remoteApiProvider, Provider<Context> contextProvider, Provider<LocalDatabase> databaseProvider, Provider<Gson> gsonProvider, Provider<Preferences> preferencesProvider) {
        // Calls each provider once per call, so the repository gets whatever those providers hand
        // out at that moment.
        return new ContentRepository(remoteApiProvider.get(), contextProvider.get(), databaseProvider.get(), gsonProvider.get(), preferencesProvider.get());
    }


    @Override
    public ContentRepository get() {
        // Does no caching itself, so each call constructs a new repository.
        return provideInstance(remoteApiProvider, contextProvider, databaseProvider, gsonProvider, preferencesProvider);
    }
}
