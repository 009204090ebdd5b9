/*
 * Builds the app's objects once in onCreate: a Gson instance, a Retrofit client for the panel API,
 * a Room database and the preferences. From these it builds a content repository and wraps it in
 * one ViewModelFactory. Screens later call inject with themselves, and inject hands that single
 * factory to the injector for the screen's class. The factory field is set in onCreate, which
 * Android runs before any activity is created, so inject must not be called earlier.
 */
package com.britetro.myhdprime;

import android.app.Application;

import androidx.room.Room;

import com.britetro.myhdprime.data.local.db.AppDatabase;
import com.britetro.myhdprime.di.ViewModelFactory;
import com.britetro.myhdprime.remote.RemoteApi;
import com.britetro.myhdprime.repository.ContentRepositoryFactory;
import com.britetro.myhdprime.repository.local.prefs.AppPreferences;
import com.britetro.myhdprime.ui.home.HomeActivity;
import com.britetro.myhdprime.ui.home.HomeInjector;
import com.britetro.myhdprime.ui.intro.IntroActivity;
import com.britetro.myhdprime.ui.intro.IntroInjector;
import com.britetro.myhdprime.ui.live.LiveActivity;
import com.britetro.myhdprime.ui.live.LiveInjector;
import com.britetro.myhdprime.ui.settings.dialogs.password.SettingsPasswordDialog;
import com.britetro.myhdprime.ui.settings.dialogs.password.SettingsPasswordInjector;
import com.britetro.myhdprime.utils.SchedulerProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Joins the app: the panel's API, the database, the preferences, the repository and the view model factory,
 * which each screen gets through its injector.
 */
public class MyHDPrimeApp extends Application {
    /**
     * Shared by every screen; null until onCreate has run.
     */
    private ViewModelFactory viewModelFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        // The serializer makes Gson write org.json JSONObject values as real JSON trees by
        // reparsing their text, rather than reflecting over the object's internal fields.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(JSONObject.class, (JsonSerializer<JSONObject>) (src, type, context) -> JsonParser.parseString(src.toString()))
                .create();
        // The base URL comes from a string resource; bodies go through the Gson above and calls
        // return RxJava 2 types.
        RemoteApi remoteApi = new Retrofit.Builder()
                .baseUrl(getString(R.string.panel_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RemoteApi.class);
        // Main-thread queries are allowed, so the DAO's synchronous methods such as
        // hasLiveCategory can run on the calling thread without Room rejecting them.
        AppDatabase database = Room.databaseBuilder(this, AppDatabase.class, "myhdprime.db").allowMainThreadQueries().build();
        AppPreferences preferences = new AppPreferences(this);
        // Each dependency is passed as a supplier; get() builds the repository once here, and
        // every view model created by the factory shares it.
        viewModelFactory = new ViewModelFactory(
                ContentRepositoryFactory.create(() -> remoteApi, () -> this, database::localDatabase, () -> gson, () -> preferences).get(),
                new SchedulerProvider());
    }

    /**
     * Dispatches on the runtime class. A target of any other class is left without a factory, so
     * each new screen needs its own branch here.
     */
    public void inject(Object target) {
        if (target instanceof IntroActivity) {
            IntroInjector.inject((IntroActivity) target, viewModelFactory);
        } else if (target instanceof HomeActivity) {
            HomeInjector.inject((HomeActivity) target, viewModelFactory);
        } else if (target instanceof LiveActivity) {
            LiveInjector.inject((LiveActivity) target, viewModelFactory);
        } else if (target instanceof SettingsPasswordDialog) {
            SettingsPasswordInjector.inject((SettingsPasswordDialog) target, viewModelFactory);
        }
    }
}
